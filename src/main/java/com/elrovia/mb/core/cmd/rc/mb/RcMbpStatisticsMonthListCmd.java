/*
 * Requests monthly statistics by sending an MbpStatisticsMonthVO, and parses the reply as a list
 * of that same type.
 */
package com.elrovia.mb.core.cmd.rc.mb;

import com.elrovia.mb.core.cmd.rc.ARcHttpCmd;
import com.elrovia.mb.core.code.CmdCode;
import com.elrovia.mb.core.vo.CmdSign;
import com.elrovia.mb.core.vo.MbpStatisticsMonthVO;
import com.elrovia.mb.utils.LogUtils;

import java.util.List;

public class RcMbpStatisticsMonthListCmd extends ARcHttpCmd<CmdSign> {
    /**
     * Query object sent unchanged; none of its fields are read or changed here.
     */
    private MbpStatisticsMonthVO mbpStatisticsMonthVO;

    public RcMbpStatisticsMonthListCmd(MbpStatisticsMonthVO mbpStatisticsMonthVO) {
        this.mbpStatisticsMonthVO = mbpStatisticsMonthVO;
    }

    @Override
    public CmdSign req() throws Exception {
        // A payload-only request, with no request code and no version set afterwards.
        return super.buildCmdSignPb(mbpStatisticsMonthVO);
    }

    @Override
    public void resp(CmdSign cmd) throws Exception {
        LogUtils.e("-----发展概况----" + cmd.getSource());
        // The reply comes back as a list of the type that was sent, so one query object can yield
        // several entries.
        List<MbpStatisticsMonthVO> mbpStatisticsMonthVOS = super.getModels(cmd.getSource(), MbpStatisticsMonthVO.class);
        cmd.setData(mbpStatisticsMonthVOS);
    }

    @Override
    public String getCmdCode() {
        return CmdCode.MBP_STATISTICS_MONTH_LIST;
    }

    @Override
    public void onError(CmdSign cmd) {

    }
}
