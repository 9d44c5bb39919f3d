/*
 * Holds one gift in a stage: the goods id and object, a count held as a string, and the owning
 * stage id. Id and count getters return an empty string for null.
 */
package com.elrovia.mb.core.vo;

/**
 * 
 * 活动期数赠品表VO类.
 * 
 * @category VO
 *
 */
public class MbActiveEnergyStageGiftVO extends BaseVO {
    /**
     * 商品ID
     */
    private String goodsId;

    /**
     * 商品VO
     */
    private BsGoodsVO bsGoodsVO;

    /**
     * 商品数量
     */
    private String count;

    /**
     * 多期赠品活动阶段表主键ID
     */
    private String mbActiveEnergyStageId;

    public String getGoodsId() {
        return this.goodsId == null ? "" : this.goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    /**
     * Returned raw, so this may be null when no goods object is set.
     */
    public BsGoodsVO getBsGoodsVO() {
        return bsGoodsVO;
    }

    public void setBsGoodsVO(BsGoodsVO bsGoodsVO) {
        this.bsGoodsVO = bsGoodsVO;
    }

    public String getCount() {
        return this.count == null ? "" : this.count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getMbActiveEnergyStageId() {
        return this.mbActiveEnergyStageId == null ? "" : this.mbActiveEnergyStageId;
    }

    public void setMbActiveEnergyStageId(String mbActiveEnergyStageId) {
        this.mbActiveEnergyStageId = mbActiveEnergyStageId;
    }

}
