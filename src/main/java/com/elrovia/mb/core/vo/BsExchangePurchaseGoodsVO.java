package com.elrovia.mb.core.vo;

import java.io.Serializable;

/**
 * Pairs one goods object with a limit count. The count reads as 0 when null, while getBsGoodsVO
 * returns the stored reference as it is and may be null.
 */
public class BsExchangePurchaseGoodsVO  extends BaseVO implements Serializable {
    /***
     * 规则
     */
    private Integer limitCount;
    private BsGoodsVO bsGoodsVO;

    public BsGoodsVO getBsGoodsVO() {
        return bsGoodsVO;
    }

    public void setBsGoodsVO(BsGoodsVO bsGoodsVO) {
        this.bsGoodsVO = bsGoodsVO;
    }

    public Integer getLimitCount() {
        if (limitCount == null) return 0;
        return limitCount;
    }

    public void setLimitCount(Integer limitCount) {
        this.limitCount = limitCount;
    }
}
