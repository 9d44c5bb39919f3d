/*
 * Fetches the investment ranking with no caller input. req calls buildCmdSignPb with no arguments
 * and sets a version. resp parses the reply source into one VipRankVO and sets it as the CmdSign
 * data.
 */
package com.elrovia.mb.core.cmd.rc.mb;

import com.elrovia.mb.core.cmd.rc.ARcHttpCmd;
import com.elrovia.mb.core.code.CmdCode;
import com.elrovia.mb.core.vo.CmdSign;
import com.elrovia.mb.core.vo.VipRankVO;
import com.elrovia.mb.utils.LogUtils;

/**
 * 招商排行榜
 */
public class MbpRankingByInvestmentListCmd extends ARcHttpCmd<CmdSign> {

    @Override
    public CmdSign req() throws Exception {
        CmdSign cmdSign = super.buildCmdSignPb();
        // Version "2" is set on every request and replaces whatever version buildCmdSignPb
        // assigned.
        cmdSign.setCmdVersion("2");
        return cmdSign;
    }

    @Override
    public void resp(CmdSign cmdSign) throws Exception {
        LogUtils.e("--招商排行榜列表--"+cmdSign.getSource());
        cmdSign.setData(super.getModel(cmdSign.getSource(),VipRankVO.class));
    }

    @Override
    public String getCmdCode() {
        return CmdCode.MBP_RANKING_BY_INVESTMENT_LIST;
    }
}
