/*
 * Adds an image string, an id and a content string to BaseVO. Each getter substitutes an empty
 * string for null, so callers can bind the values to text without null checks.
 */
package com.elrovia.mb.core.vo;

public class BizInfoListVO extends BaseVO {
    /***
     * 店铺图片
     */
    private String mbpHeadImg;
    /**
     * 商品id
     */
    private String goodsId;
    /***
     * 商品名称
     */
    private String content;

    public String getMbpHeadImg() {
        if (mbpHeadImg == null) return "";
        return mbpHeadImg;
    }

    public void setMbpHeadImg(String mbpHeadImg) {
        this.mbpHeadImg = mbpHeadImg;
    }

    public String getGoodsId() {
        if (goodsId == null) return "";
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getContent() {
        if (content == null) return "";
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
