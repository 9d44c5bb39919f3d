/*
 * Sends an MbNoticeVO under the MB_NOTICE_DEL cmd code, built without a request code. The reply is
 * only logged, so resp sets no data on the CmdSign.
 */
package com.elrovia.mb.core.cmd.rc.mb;

import com.elrovia.mb.core.cmd.rc.ARcHttpCmd;
import com.elrovia.mb.core.code.CmdCode;
import com.elrovia.mb.core.vo.CmdSign;
import com.elrovia.mb.core.vo.MbNoticeVO;
import com.elrovia.mb.utils.LogUtils;

/**
 * @描述 删除通知消息 指令
 */
public class RcMbNoticeDeleteCmd extends ARcHttpCmd<CmdSign> {

    private MbNoticeVO mbNoticeVO;

    public RcMbNoticeDeleteCmd(MbNoticeVO mbNoticeVO) {
        this.mbNoticeVO = mbNoticeVO;
    }

    @Override
    public CmdSign req() throws Exception {
        // Uses the buildCmdSignPb overload that takes just the VO, unlike the list commands that
        // also pass a request code.
        return super.buildCmdSignPb( mbNoticeVO);
    }

    @Override
    public void resp(CmdSign cmdSign) throws Exception {
        LogUtils.e("==删除通知消息== 》 " + cmdSign.getSource() );
    }

    @Override
    public String getCmdCode() {
        return CmdCode.MB_NOTICE_DEL;
    }

    @Override
    public void onError(CmdSign error) {

    }
}
