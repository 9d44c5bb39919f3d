/*
 * Carries a ranking list, the current user's own entry and a tip text for one response.
 */
package com.elrovia.mb.core.vo;

import java.util.ArrayList;
import java.util.List;

public class MbpRankingByInvestmentListVO {
    private VipRankVO mySelf;
    private List<VipRankVO> rankingList;
    private String tip;

    /**
     * mySelf has no default and stays null until set, while the list and the tip fall back to
     * empty values.
     */
    public VipRankVO getMySelf() {
        return mySelf;
    }

    public void setMySelf(VipRankVO mySelf) {
        this.mySelf = mySelf;
    }

    public List<VipRankVO> getRankingList() {
        return rankingList == null ? new ArrayList<>() : rankingList;
    }

    public void setRankingList(List<VipRankVO> rankingList) {
        this.rankingList = rankingList;
    }

    public String getTip() {
        return tip == null ? "" : tip;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }
}
