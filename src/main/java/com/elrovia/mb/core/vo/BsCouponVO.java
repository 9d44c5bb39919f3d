/*
 * Coupon with a price, a type and a full-price value.
 */
package com.elrovia.mb.core.vo;

import java.math.BigDecimal;

public class BsCouponVO extends BaseVO {

    /**
     * BigDecimal keeps the price exact, with no floating-point rounding.
     */
    private BigDecimal price;
    /**
     * Integer rather than int, so it is null when no value was set.
     */
    private Integer type;
    private String fullPrice;

    public BigDecimal getPrice() {
        return price;
    }

    public void setPrice(BigDecimal price) {
        this.price = price;
    }

    public Integer getType() {
        return type;
    }

    public String getFullPrice() {
        return fullPrice;
    }
}
