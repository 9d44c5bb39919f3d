/*
 * Links one goods item to a live room by their two ids, with the full goods view attached; the ids
 * read as "" when unset.
 */
package com.elrovia.mb.core.vo;

/**
 * 直播间商品VO
 */
public class MbpMpLiveGoodsVO extends BaseVO {
    /**
     * 直播间Id
     */
    private String mpLiveId;
    /**
     * 商品Id
     */
    private String goodsId;
    /**
     * 商品VO
     */
    private BsGoodsVO bsGoodsVO;

    public String getMpLiveId() {
        return mpLiveId == null ? "" : mpLiveId;
    }

    public void setMpLiveId(String mpLiveId) {
        this.mpLiveId = mpLiveId;
    }

    public String getGoodsId() {
        return goodsId == null ? "" : goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    /**
     * Returns null until the goods view is set, unlike the id getters.
     */
    public BsGoodsVO getBsGoodsVO() {
        return bsGoodsVO;
    }

    public void setBsGoodsVO(BsGoodsVO bsGoodsVO) {
        this.bsGoodsVO = bsGoodsVO;
    }
}
