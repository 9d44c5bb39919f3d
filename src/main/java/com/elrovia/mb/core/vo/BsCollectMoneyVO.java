package com.elrovia.mb.core.vo;

/**
 * Holds an image string, an amount and a user id, all as strings. The amount is kept as text and
 * never parsed here, and every getter returns an empty string in place of null.
 */
public class BsCollectMoneyVO extends BaseVO {
    /***
     * 收款码
     */
    private String collectCodeImg;
    /***
     * 金额
     */
    private String money;
    /***
     * 用户id
     */
    private String userId;

    public String getMoney() {
        if (money == null) return "";
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getCollectCodeImg() {
        if (collectCodeImg == null) return "";
        return collectCodeImg;
    }

    public void setCollectCodeImg(String collectCodeImg) {
        this.collectCodeImg = collectCodeImg;
    }

    public String getUserId() {
        if (userId == null) return "";
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
