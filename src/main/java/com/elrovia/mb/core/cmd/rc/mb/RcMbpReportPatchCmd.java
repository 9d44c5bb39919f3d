/*
 * Edits a submitted report by sending a request code and an MbpReportVO with command version "3".
 * Both the reply message and the source are logged, and no result model is built.
 */
package com.elrovia.mb.core.cmd.rc.mb;

import com.elrovia.mb.core.cmd.rc.ARcHttpCmd;
import com.elrovia.mb.core.code.CmdCode;
import com.elrovia.mb.core.vo.CmdSign;
import com.elrovia.mb.core.vo.MbpReportVO;
import com.elrovia.mb.utils.LogUtils;

public class RcMbpReportPatchCmd extends ARcHttpCmd<CmdSign> {

    /**
     * Sent before the report payload, as in the other patch commands here.
     */
    private String reqCode;
    private MbpReportVO mbpReportVO;

    public RcMbpReportPatchCmd(String reqCode, MbpReportVO mbpReportVO) {
        this.reqCode = reqCode;
        this.mbpReportVO = mbpReportVO;
    }

    @Override
    public CmdSign req() throws Exception {
        // Same version as the request in RcMbpReportGetCmd, but here a request code goes before
        // the payload.
        CmdSign cmdSign = super.buildCmdSignPb(reqCode, mbpReportVO);
        cmdSign.setCmdVersion("3");
        return cmdSign;
    }

    @Override
    public void resp(CmdSign cmd) throws Exception {
        // getMsg is logged before getSource; neither is parsed, and setData is not called.
        LogUtils.e("---------修改提交Msg-------" + cmd.getMsg());
        LogUtils.e("---------修改提交信息-------" + cmd.getSource());

    }

    @Override
    public String getCmdCode() {
        return CmdCode.MBP_REPORT_PATCH;
    }

    @Override
    public void onError(CmdSign cmd) {

    }
}
