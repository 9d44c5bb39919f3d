/*
 * Submits an offline report as an MbpReportVO under command version "2" and parses the reply into
 * an MbpReportVO.
 */
package com.elrovia.mb.core.cmd.rc.mb;

import com.elrovia.mb.core.cmd.rc.ARcHttpCmd;
import com.elrovia.mb.core.code.CmdCode;
import com.elrovia.mb.core.vo.CmdSign;
import com.elrovia.mb.core.vo.MbpReportVO;
import com.elrovia.mb.utils.LogUtils;

public class RcMbpReportPostCmd extends ARcHttpCmd<CmdSign> {

    /**
     * Only the payload is sent, with no request code for a new submission.
     */
    private MbpReportVO mbpReportVO;

    public RcMbpReportPostCmd(MbpReportVO mbpReportVO) {
        this.mbpReportVO = mbpReportVO;
    }

    @Override
    public CmdSign req() throws Exception {
        // Uses the payload-only overload, unlike RcMbpReportPatchCmd, which adds a request code in
        // front.
        CmdSign cmdSign = super.buildCmdSignPb(mbpReportVO);
        cmdSign.setCmdVersion("2");
        return cmdSign;
    }

    @Override
    public void resp(CmdSign cmd) throws Exception {
        LogUtils.e("------线下报备提交信息-----" + cmd.getSource());
        MbpReportVO mbpReportVO = super.getModel(cmd.getSource(), MbpReportVO.class);
    }

    @Override
    public String getCmdCode() {
        return CmdCode.MBP_REPORT_POST;
    }

    @Override
    public void onError(CmdSign cmd) {

    }
}
