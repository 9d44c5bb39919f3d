package com.elrovia.mb.core.vo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Groups a list of exchange goods entries with a limit count and is Serializable, so both
 * non-transient fields are written out with the object.
 */
public class BsExchangePurchaseGoodsMapVO  extends BaseVO implements Serializable {
    /**
     * 兑换的商品
     */
    private List<BsExchangePurchaseGoodsVO> bsExchangePurchaseGoodsVOList;
    /***
     * 限制次数
     */
    private Integer limitCount;

    public List<BsExchangePurchaseGoodsVO> getBsExchangePurchaseGoodsVOList() {
        // A null list yields a fresh, unstored ArrayList, so callers can loop over it safely, but
        // additions are lost until setBsExchangePurchaseGoodsVOList is called.
        if (bsExchangePurchaseGoodsVOList == null) return new ArrayList<>();
        return bsExchangePurchaseGoodsVOList;
    }

    public void setBsExchangePurchaseGoodsVOList(List<BsExchangePurchaseGoodsVO> bsExchangePurchaseGoodsVOList) {
        this.bsExchangePurchaseGoodsVOList = bsExchangePurchaseGoodsVOList;
    }

    public Integer getLimitCount() {
        // A null limit reads as 0.
        if (limitCount == null) return 0;
        return limitCount;
    }

    public void setLimitCount(Integer limitCount) {
        this.limitCount = limitCount;
    }
}
