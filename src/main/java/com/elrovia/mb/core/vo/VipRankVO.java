/*
 * Bundles the current user's own ranking figures with the list of ranking entries, each a
 * VipRankItemVO. The self fields mirror an entry's fields and use the same null defaults: an empty
 * string for rank, "0" for the count strings, and 0 for the like flag.
 */
package com.elrovia.mb.core.vo;

import java.util.ArrayList;
import java.util.List;

public class VipRankVO extends BaseVO {

    //排名
    private String selfRank;

    private MbpUserVO selfUserInfo;

    //用户的人气
    private String selfPopularity;

    //用户的点赞量
    private String selfLikeCount;

    //用户的邀请人数
    private String selfUserCount;

    //是否已为当前用户点赞
    private Integer hasLike;

    private List<VipRankItemVO> rankingList;

    public Integer getHasLike() {
        return this.hasLike==null? 0 : this.hasLike;
    }

    public void setHasLike(Integer hasLike) {
        this.hasLike = hasLike;
    }

    public String getSelfRank() {
        return this.selfRank==null? "" : selfRank;
    }

    public void setSelfRank(String selfRank) {
        this.selfRank = selfRank;
    }

    public String getSelfPopularity() {
        return this.selfPopularity==null? "0" : selfPopularity;
    }

    public void setSelfPopularity(String selfPopularity) {
        this.selfPopularity = selfPopularity;
    }

    public String getSelfLikeCount() {
        return this.selfLikeCount==null? "0" : selfLikeCount;
    }

    public void setSelfLikeCount(String selfLikeCount) {
        this.selfLikeCount = selfLikeCount;
    }

    /**
     * When no list was set, each call builds a new empty ArrayList and does not store it, so items
     * added to the result are lost. Populate the list through setRankingList instead.
     */
    public List<VipRankItemVO> getRankingList() {
        return this.rankingList==null? new ArrayList<>() : rankingList;
    }

    public void setRankingList(List<VipRankItemVO> rankingList) {
        this.rankingList = rankingList;
    }

    /**
     * Unlike the other getters here, this one has no null default, so callers must handle a
     * missing user object.
     */
    public MbpUserVO getSelfUserInfo() {
        return selfUserInfo;
    }

    public void setSelfUserInfo(MbpUserVO selfUserInfo) {
        this.selfUserInfo = selfUserInfo;
    }

    public String getSelfUserCount() {
        return this.selfUserCount==null? "0" : selfUserCount;
    }

    public void setSelfUserCount(String selfUserCount) {
        this.selfUserCount = selfUserCount;
    }
}
