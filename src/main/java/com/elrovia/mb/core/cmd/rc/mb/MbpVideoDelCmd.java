/*
 * Deletes a short video. req passes the MbpVideoVO to buildCmdSignPb under MBP_VIDEO_DEL. resp
 * only logs the reply source and sets no data on the CmdSign.
 */
package com.elrovia.mb.core.cmd.rc.mb;

import com.elrovia.mb.core.cmd.rc.ARcHttpCmd;
import com.elrovia.mb.core.code.CmdCode;
import com.elrovia.mb.core.vo.CmdSign;
import com.elrovia.mb.core.vo.MbpVideoVO;
import com.elrovia.mb.utils.LogUtils;

/**
 * 删除小视频
 */
public class MbpVideoDelCmd extends ARcHttpCmd<CmdSign> {
    /**
     * Supplied at construction and sent as the whole request payload.
     */
    private MbpVideoVO mbpVideoVO;

    public MbpVideoDelCmd(MbpVideoVO mbpVideoVO) {
        this.mbpVideoVO = mbpVideoVO;
    }

    @Override
    public CmdSign req() throws Exception {
        return super.buildCmdSignPb(mbpVideoVO);
    }

    @Override
    public void resp(CmdSign cmdSign) throws Exception {
        LogUtils.e("--删除小视频--"+cmdSign.getSource());
    }

    @Override
    public String getCmdCode() {
        return CmdCode.MBP_VIDEO_DEL;
    }
}
