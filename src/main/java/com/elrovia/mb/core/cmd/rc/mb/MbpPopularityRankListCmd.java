/*
 * Requests the popularity ranking. req sends only reqCode through buildCmdSignPb. resp parses the
 * reply source into a single VipRankVO with getModel and sets it as the CmdSign data.
 */
package com.elrovia.mb.core.cmd.rc.mb;

import com.elrovia.mb.core.cmd.rc.ARcHttpCmd;
import com.elrovia.mb.core.code.CmdCode;
import com.elrovia.mb.core.vo.CmdSign;
import com.elrovia.mb.core.vo.VipRankVO;
import com.elrovia.mb.utils.LogUtils;

/**
 * 人气榜
 */
public class MbpPopularityRankListCmd extends ARcHttpCmd<CmdSign> {
    private String reqCode;

    public MbpPopularityRankListCmd(String reqCode) {
        this.reqCode = reqCode;
    }

    @Override
    public CmdSign req() throws Exception {
        return super.buildCmdSignPb(reqCode);
    }

    @Override
    public void resp(CmdSign cmdSign) throws Exception {
        LogUtils.e("--人气排行榜列表--"+cmdSign.getSource());
        // A single VipRankVO is read here, while the random variant parses VipRankItemVO items
        // with getModels.
        cmdSign.setData(super.getModel(cmdSign.getSource(),VipRankVO.class));
    }

    @Override
    public String getCmdCode() {
        return CmdCode.MBP_POPULARITY_RANK_LIST;
    }
}
