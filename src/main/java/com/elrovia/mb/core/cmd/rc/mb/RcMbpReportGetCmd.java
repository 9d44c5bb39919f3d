/*
 * Looks up a submitted report for a CustomReportVO using command version "3", and parses the reply
 * into one MbpReportVO placed on the command.
 */
package com.elrovia.mb.core.cmd.rc.mb;

import com.elrovia.mb.core.cmd.rc.ARcHttpCmd;
import com.elrovia.mb.core.code.CmdCode;
import com.elrovia.mb.core.vo.CmdSign;
import com.elrovia.mb.core.vo.CustomReportVO;
import com.elrovia.mb.core.vo.MbpReportVO;
import com.elrovia.mb.utils.LogUtils;

public class RcMbpReportGetCmd extends ARcHttpCmd<CmdSign> {
    /**
     * Holds a CustomReportVO, whatever its name says, and serves only as the query sent in req.
     */
    private CustomReportVO mbpReportVO;

    public RcMbpReportGetCmd(CustomReportVO mbpReportVO) {
        this.mbpReportVO = mbpReportVO;
    }

    @Override
    public CmdSign req() throws Exception {
        CmdSign cmdSign = super.buildCmdSignPb(mbpReportVO);
        // Version "3" matches the report patch command, while the report post and list commands
        // use "2".
        cmdSign.setCmdVersion("3");
        return cmdSign;
    }

    @Override
    public void resp(CmdSign cmd) throws Exception {
        LogUtils.e("----获取已提交报备信息-----" + cmd.getSource());
        // This local shadows the field of the same name, and the field itself is left untouched.
        MbpReportVO mbpReportVO = super.getModel(cmd.getSource(), MbpReportVO.class);
        cmd.setData(mbpReportVO);
    }

    @Override
    public String getCmdCode() {
        return CmdCode.MBP_REPORT_GET;
    }

    @Override
    public void onError(CmdSign cmd) {

    }
}
