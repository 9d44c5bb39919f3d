/*
 * Submits a new online report as an MbpOnlineReportVO and logs the raw reply. Unlike the patch
 * command, it sends no request code and sets no command version.
 */
package com.elrovia.mb.core.cmd.rc.mb;

import com.elrovia.mb.core.cmd.rc.ARcHttpCmd;
import com.elrovia.mb.core.code.CmdCode;
import com.elrovia.mb.core.vo.CmdSign;
import com.elrovia.mb.core.vo.MbpOnlineReportVO;
import com.elrovia.mb.utils.LogUtils;

public class RcMbpOnlineReportPostCmd extends ARcHttpCmd<CmdSign> {

    private MbpOnlineReportVO mbpOnlineReportVO;

    public RcMbpOnlineReportPostCmd(MbpOnlineReportVO mbpOnlineReportVO) {
        this.mbpOnlineReportVO = mbpOnlineReportVO;
    }

    @Override
    public CmdSign req() throws Exception {
        // Uses the payload-only overload of buildCmdSignPb, with no version call after it.
        return super.buildCmdSignPb(mbpOnlineReportVO);
    }

    @Override
    public void resp(CmdSign cmd) throws Exception {
        // Nothing is parsed here, so setData is not called by this command.
        LogUtils.e("--提交报备信息--" + cmd.getSource());
    }

    @Override
    public String getCmdCode() {
        return CmdCode.MBP_ONLINE_REPORT_POST;
    }
}
