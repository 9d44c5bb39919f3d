/*
 * Sends an MbNoticeVO under the MB_NOTICE_PUT cmd code, built without a request code, and reads
 * the reply source through getModel as a single MbNoticeVO.
 */
package com.elrovia.mb.core.cmd.rc.mb;

import com.elrovia.mb.core.cmd.rc.ARcHttpCmd;
import com.elrovia.mb.core.code.CmdCode;
import com.elrovia.mb.core.vo.CmdSign;
import com.elrovia.mb.core.vo.MbNoticeVO;

public class RcMbNoticePutCmd extends ARcHttpCmd<CmdSign> {

    private MbNoticeVO mbNoticeVO;

    public RcMbNoticePutCmd(MbNoticeVO mbNoticeVO) {
        this.mbNoticeVO = mbNoticeVO;
    }


    @Override
    public CmdSign req() throws Exception {
        // No request code and no paging are set here.
        return super.buildCmdSignPb(mbNoticeVO);
    }

    @Override
    public void resp(CmdSign cmdSign) throws Exception {
        super.getModel(cmdSign.getSource(), MbNoticeVO.class);
    }

    @Override
    public void onError(CmdSign error) {

    }

    @Override
    public String getCmdCode() {
        return CmdCode.MB_NOTICE_PUT;
    }

}
