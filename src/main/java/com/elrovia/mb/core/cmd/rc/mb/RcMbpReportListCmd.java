/*
 * Fetches the report center list with no parameters under command version "2", and parses the
 * reply as a list of CustomReportVO.
 */
package com.elrovia.mb.core.cmd.rc.mb;

import com.elrovia.mb.core.cmd.rc.ARcHttpCmd;
import com.elrovia.mb.core.code.CmdCode;
import com.elrovia.mb.core.vo.CmdSign;
import com.elrovia.mb.core.vo.CustomReportVO;
import com.elrovia.mb.utils.LogUtils;

import java.util.List;

/**
 * Has no constructor arguments and no state, so every instance sends the same request.
 */
public class RcMbpReportListCmd extends ARcHttpCmd<CmdSign> {

    @Override
    public CmdSign req() throws Exception {
        // Uses the no-argument overload of buildCmdSignPb, because neither a request code nor a
        // payload is sent.
        CmdSign cmdSign = super.buildCmdSignPb();
        cmdSign.setCmdVersion("2");
        return cmdSign;
    }

    @Override
    public void resp(CmdSign cmd) throws Exception {
        LogUtils.e("--报备中心列表--" + cmd.getSource());
        // Each list item becomes a CustomReportVO, which is the type that RcMbpReportGetCmd and
        // RcMbpOnlineReportGetCmd take as their input.
        List<CustomReportVO> customReportVOS = super.getModels(cmd.getSource(), CustomReportVO.class);
        cmd.setData(customReportVOS);
    }

    @Override
    public String getCmdCode() {
        return CmdCode.MBP_REPORT_LIST;
    }

    @Override
    public void onError(CmdSign cmd) {

    }
}
