/*
 * Requests a random selection from the popularity ranking. req sends reqCode through
 * buildCmdSignPb. resp parses the reply source into VipRankItemVO models with getModels and sets
 * them as the CmdSign data.
 */
package com.elrovia.mb.core.cmd.rc.mb;

import com.elrovia.mb.core.cmd.rc.ARcHttpCmd;
import com.elrovia.mb.core.code.CmdCode;
import com.elrovia.mb.core.vo.CmdSign;
import com.elrovia.mb.core.vo.VipRankItemVO;
import com.elrovia.mb.utils.LogUtils;

/**
 * 人气榜随机显示
 */
public class MbpPopularityRankListRandomCmd extends ARcHttpCmd<CmdSign> {
    private String reqCode;

    public MbpPopularityRankListRandomCmd(String reqCode) {
        this.reqCode = reqCode;
    }

    @Override
    public CmdSign req() throws Exception {
        return super.buildCmdSignPb(reqCode);
    }

    @Override
    public void resp(CmdSign cmdSign) throws Exception {
        LogUtils.e("--注册排行榜列表--"+cmdSign.getSource());
        // The reply is parsed as VipRankItemVO entries, not the VipRankVO used by the plain
        // ranking command.
        cmdSign.setData(super.getModels(cmdSign.getSource(),VipRankItemVO.class));
    }

    @Override
    public String getCmdCode() {
        return CmdCode.MBP_POPULARITY_RANK_LIST_RANDOM;
    }
}
