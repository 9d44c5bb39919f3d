/*
 * Bean carrying a user's card-page details: the nested user object plus a set of text fields for
 * invitation counts, images, upgrade hints and fan or popularity figures. Every String getter here
 * returns "" when its field is null, so an unset value and an empty one look the same to callers.
 * Only the nested MbpUserVO is returned without a null guard.
 */
package com.elrovia.mb.core.vo;

public class MbpUserCardInfoGetVO extends BaseVO {

    /**
     * Unlike MbpStatisticsVO, the getter for this reference does not substitute a new object, so
     * it can return null.
     */
    private MbpUserVO mbpUserVO; //用户信息
    private String    seed; //VIP种子
    private String    inviteVipAmount; //直接邀请Vip数量
    private String    backGroundImage; //用户背景图片地址
    /**
     * Yes/no-style facts such as this one and the real-name flag are stored as strings. Their
     * getters give "" when unset, not any false-like value.
     */
    private String    upgrade; //是否可升级
    private String    recommendReward; //推荐比例
    private String    realNameAuthentication; //是否实名认证
    private String    enjoyRights; //特权
    /**
     * Not linked to followGoods below. The fans/fansAmount and popularity/popularityAmount pairs
     * are also independent fields, and each must be set on its own.
     */
    private String    followGoodsCount; //关注商品数量
    private String    fansAmount; //粉丝数量
    private String    popularityAmount; //人气数量
    private String    fans; //粉丝数量
    private String    followGoods; //关注商品数量
    private String    popularity; //人气
    private String    targetInviteVipAmount;//目标发展Vip数量
    private String    tipInfo;              //升级提示
    private String imgUrl; //二维码图片地址

    public MbpUserVO getMbpUserVO() {
        return mbpUserVO;
    }

    public void setMbpUserVO(MbpUserVO mbpUserVO) {
        this.mbpUserVO = mbpUserVO;
    }

    public String getSeed() {
        return seed == null ? "" : seed;
    }

    public void setSeed(String seed) {
        this.seed = seed;
    }

    public String getInviteVipAmount() {
        return inviteVipAmount == null ? "" : inviteVipAmount;
    }

    public void setInviteVipAmount(String inviteVipAmount) {
        this.inviteVipAmount = inviteVipAmount;
    }

    public String getBackGroundImage() {
        return backGroundImage == null ? "" : backGroundImage;
    }

    public void setBackGroundImage(String backGroundImage) {
        this.backGroundImage = backGroundImage;
    }

    public String getUpgrade() {
        return upgrade == null ? "" : upgrade;
    }

    public void setUpgrade(String upgrade) {
        this.upgrade = upgrade;
    }

    public String getRecommendReward() {
        return recommendReward == null ? "" : recommendReward;
    }

    public void setRecommendReward(String recommendReward) {
        this.recommendReward = recommendReward;
    }

    public String getRealNameAuthentication() {
        return realNameAuthentication == null ? "" : realNameAuthentication;
    }

    public void setRealNameAuthentication(String realNameAuthentication) {
        this.realNameAuthentication = realNameAuthentication;
    }

    public String getEnjoyRights() {
        return enjoyRights == null ? "" : enjoyRights;
    }

    public void setEnjoyRights(String enjoyRights) {
        this.enjoyRights = enjoyRights;
    }

    /**
     * Returns "" for null, whereas the field of the same name in MbpStatisticsVO returns "0".
     */
    public String getFollowGoodsCount() {
        return followGoodsCount == null ? "" : followGoodsCount;
    }

    public void setFollowGoodsCount(String followGoodsCount) {
        this.followGoodsCount = followGoodsCount;
    }

    public String getFansAmount() {
        return fansAmount == null ? "" : fansAmount;
    }

    public void setFansAmount(String fansAmount) {
        this.fansAmount = fansAmount;
    }

    public String getPopularityAmount() {
        return popularityAmount == null ? "" : popularityAmount;
    }

    public void setPopularityAmount(String popularityAmount) {
        this.popularityAmount = popularityAmount;
    }

    public String getFans() {
        return fans == null ? "" : fans;
    }

    public void setFans(String fans) {
        this.fans = fans;
    }

    public String getFollowGoods() {
        return followGoods == null ? "" : followGoods;
    }

    public void setFollowGoods(String followGoods) {
        this.followGoods = followGoods;
    }

    public String getPopularity() {
        return popularity == null ? "" : popularity;
    }

    public void setPopularity(String popularity) {
        this.popularity = popularity;
    }

    public String getTargetInviteVipAmount() {
       return targetInviteVipAmount == null ? "" : targetInviteVipAmount;
    }

    public void setTargetInviteVipAmount(String targetInviteVipAmount) {
       this.targetInviteVipAmount = targetInviteVipAmount;
    }

    public String getTipInfo() {
      return tipInfo == null ? "" : tipInfo;
    }

    public void setTipInfo(String tipInfo) {
      this.tipInfo = tipInfo;
    }

    /**
     * The image address is passed through as given; no URL checking happens here.
     */
    public String getImgUrl() {
        return imgUrl == null ? "" : imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}
