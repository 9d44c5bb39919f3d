/*
 * Holds one goods specification (SKU) and exposes its price as a BigDecimal for reading.
 */
package com.elrovia.mb.core.vo;

import java.math.BigDecimal;

/**
 * 商品规格（SKU）
 */
public class BsGoodsSkuVO extends BaseVO {

    /**
     * 规格价格
     */
    private BigDecimal price;

    public BigDecimal getPrice() {
        return price;
    }
}
