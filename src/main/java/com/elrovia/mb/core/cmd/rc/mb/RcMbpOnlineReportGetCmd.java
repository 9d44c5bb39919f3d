/*
 * Requests online report details for a CustomReportVO and parses the reply into a single
 * MbpOnlineReportVO.
 */
package com.elrovia.mb.core.cmd.rc.mb;

import com.elrovia.mb.core.cmd.rc.ARcHttpCmd;
import com.elrovia.mb.core.code.CmdCode;
import com.elrovia.mb.core.vo.CmdSign;
import com.elrovia.mb.core.vo.CustomReportVO;
import com.elrovia.mb.core.vo.MbpOnlineReportVO;
import com.elrovia.mb.utils.LogUtils;

/**
 * The value object given to the constructor goes out with command version "2" in req. In resp, the
 * parsed reply is placed on the same CmdSign through setData.
 */
public class RcMbpOnlineReportGetCmd extends ARcHttpCmd<CmdSign> {
    private CustomReportVO customReportVO;

    public RcMbpOnlineReportGetCmd(CustomReportVO customReportVO) {
        this.customReportVO = customReportVO;
    }

    @Override
    public CmdSign req() throws Exception {
        // The query is built from the payload alone, without a request code, and then marked with
        // version "2".
        CmdSign cmdSign = super.buildCmdSignPb(customReportVO);
        cmdSign.setCmdVersion("2");
        return cmdSign;
    }

    @Override
    public void resp(CmdSign cmd) throws Exception {
        LogUtils.e("---获取线上报备信息---" + cmd.getSource());
        // The type that comes back differs from the type sent: a CustomReportVO goes out and an
        // MbpOnlineReportVO comes back.
        MbpOnlineReportVO mbpOnlineReportVO = super.getModel(cmd.getSource(), MbpOnlineReportVO.class);
        cmd.setData(mbpOnlineReportVO);
    }

    @Override
    public String getCmdCode() {
        return CmdCode.MBP_ONLINE_REPORT_GET;
    }
}
