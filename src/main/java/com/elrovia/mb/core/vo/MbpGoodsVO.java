/*
 * Pairs a user id with a goods id. sharedImgUrl has only a getter, so this class offers no way to
 * assign it.
 */
package com.elrovia.mb.core.vo;

public class MbpGoodsVO extends BaseVO {

    private String userId;
    private String goodsId;
    private String sharedImgUrl;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getSharedImgUrl() {
        return sharedImgUrl;
    }
}
