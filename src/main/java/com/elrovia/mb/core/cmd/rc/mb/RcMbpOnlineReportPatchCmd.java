/*
 * Resubmits an edited online report by sending a request code and an MbpOnlineReportVO under
 * command version "2". The reply is only logged.
 */
package com.elrovia.mb.core.cmd.rc.mb;

import com.elrovia.mb.core.cmd.rc.ARcHttpCmd;
import com.elrovia.mb.core.code.CmdCode;
import com.elrovia.mb.core.vo.CmdSign;
import com.elrovia.mb.core.vo.MbpOnlineReportVO;
import com.elrovia.mb.utils.LogUtils;

public class RcMbpOnlineReportPatchCmd extends ARcHttpCmd<CmdSign> {

    private MbpOnlineReportVO mbpOnlineReportVO;
    /**
     * Passed to buildCmdSignPb before the payload, in the same way the other patch commands in
     * this package send their code.
     */
    private String reqCode;

    public RcMbpOnlineReportPatchCmd(String reqCode, MbpOnlineReportVO mbpOnlineReportVO) {
        this.reqCode = reqCode;
        this.mbpOnlineReportVO = mbpOnlineReportVO;
    }

    @Override
    public CmdSign req() throws Exception {
        // The version is set after building, so "2" is the value this request carries.
        CmdSign cmdSign = super.buildCmdSignPb(reqCode, mbpOnlineReportVO);
        cmdSign.setCmdVersion("2");
        return cmdSign;
    }

    @Override
    public void resp(CmdSign cmd) throws Exception {
        // Only the raw source is logged, and no model is parsed from the reply.
        LogUtils.e("--修改报备信息，重新提交---" + cmd.getSource());
    }

    @Override
    public String getCmdCode() {
        return CmdCode.MBP_ONLINE_REPORT_PATCH;
    }
}
