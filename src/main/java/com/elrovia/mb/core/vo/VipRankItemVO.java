/*
 * Holds one entry of a ranking list: a user id, an attached user object, and rank, popularity,
 * invite and like figures. The count figures are strings whose getters turn null into "0", while
 * id and rank turn null into an empty string. Every getter except the user object's therefore
 * returns non-null.
 */
package com.elrovia.mb.core.vo;

public class VipRankItemVO extends BaseVO {

    //用户的ID
    private String userId;

    private MbpUserVO mbpUserVO;

    //排名
    private String rank;

    //用户的人气
    private String popularity;

    //用户的总邀请人数
    private String userCount;

    //用户的总点赞量
    private String likeCount;

    //是否已为当前用户点赞
    private Integer hasLike;

    public String getUserId() {
        return this.userId==null? "" : this.userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getLikeCount() {
        return this.likeCount==null? "0" : this.likeCount;
    }

    public void setLikeCount(String likeCount) {
        this.likeCount = likeCount;
    }

    public String getRank() {
        return this.rank==null? "" : this.rank;
    }

    public void setRank(String rank) {
        this.rank = rank;
    }

    /**
     * Null reads as 0. The setter stores whatever Integer it is given, and no value is checked
     * here.
     */
    public Integer getHasLike() {
        return this.hasLike==null? 0 : this.hasLike;
    }

    public void setHasLike(Integer hasLike) {
        this.hasLike = hasLike;
    }

    public MbpUserVO getMbpUserVO() {
        return mbpUserVO;
    }

    public void setMbpUserVO(MbpUserVO mbpUserVO) {
        this.mbpUserVO = mbpUserVO;
    }

    public String getPopularity() {
        return this.popularity==null? "0" : this.popularity;
    }

    public void setPopularity(String popularity) {
        this.popularity = popularity;
    }

    public String getUserCount() {
        return this.userCount==null? "0" : this.userCount;
    }

    public void setUserCount(String userCount) {
        this.userCount = userCount;
    }
}
