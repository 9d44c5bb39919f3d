package com.elrovia.mb.core.vo;

import java.io.Serializable;

/**
 * Holds one goods entry of a pool together with its quantity limits, ids and goods object, and
 * fills in defaults for null fields. The limits read 0, the bought count reads 1 and the buyable
 * count falls back to the maximum.
 */
public class BsGoodsPoolItemVO extends BaseVO implements Serializable {
    /**
     * 最大加入数量
     */
    private Integer maxNum;

    /***
     * 最小加入数量
     */
    private Integer minNum;

    /***
     * 能购买的最大数量
     */
    private Integer canBuyNum;

    /***
     * 加入商品的数量
     */
    private Integer buyNum;
    /**
     * 商品对象数据
     */
    private BsGoodsVO bsGoodsVO;

    /**
     * 商品id
     */
    private String goodsId;
    /**
     * skuId
     */
    private String skuId;
    /**
     * 商品池id
     */
    private String poolId;

    public Integer getMaxNum() {
        if (maxNum == null) return 0;
        return maxNum;
    }

    public void setMaxNum(Integer maxNum) {
        this.maxNum = maxNum;
    }

    public Integer getMinNum() {
        if (minNum == null) return 0;
        return minNum;
    }

    public void setMinNum(Integer minNum) {
        this.minNum = minNum;
    }

    public Integer getCanBuyNum() {
        // The fallbacks chain: with canBuyNum null and maxNum 5 this returns 5, and with both null
        // it returns 0 through getMaxNum's own default.
        if (canBuyNum == null) return getMaxNum();
        return canBuyNum;
    }

    public void setCanBuyNum(Integer canBuyNum) {
        this.canBuyNum = canBuyNum;
    }

    public Integer getBuyNum() {
        // An unset count reads 1, not the 0 that minNum gives. Nothing here keeps buyNum between
        // minNum and maxNum.
        if (buyNum == null) return 1;
        return buyNum;
    }

    public void setBuyNum(Integer buyNum) {
        this.buyNum = buyNum;
    }

    public String getGoodsId() {
        if (goodsId == null) return "";
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public BsGoodsVO getBsGoodsVO() {
        // A null goods object yields a new, unstored BsGoodsVO on each call, so edits made to it
        // are lost.
        if(bsGoodsVO == null) {
            return new BsGoodsVO();
        }
        return bsGoodsVO;
    }

    public void setBsGoodsVO(BsGoodsVO bsGoodsVO) {
        this.bsGoodsVO = bsGoodsVO;
    }

    public String getPoolId() {
        if (poolId == null) return "";
        return poolId;
    }

    public void setPoolId(String poolId) {
        this.poolId = poolId;
    }

    public String getSkuId() {
        if (skuId == null) return "";
        return skuId;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }
}
