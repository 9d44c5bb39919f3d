/*
 * Holds one product line under a shopping-cart group: title, unit price, picture, quantity, SKU
 * text, a checked flag and a low-stock flag, all set in the constructor. Only the quantity and the
 * checked flag can change afterwards.
 */
package com.elrovia.mb.ui.activity.entity;

import java.math.BigDecimal;

/**
 * 购物车分组下的商品
 */
public class ProductInfoBean {

    private String mbmId;

    private String goodsTitle;

    /**
     * BigDecimal keeps the price exact, so multiplying by quantity and summing does not pick up
     * floating-point rounding.
     */
    private BigDecimal goodsPrice;

    private String goodsPic;

    /**
     * Boxed Integer: it may be null, and arithmetic on it unboxes and throws in that case.
     */
    private Integer goodsNum;

    private String goodsId;

    private String skuValue;

    /**
     * 是否选中
     */
    private boolean checked;

    /**
     * 是否库存不足
     */
    private boolean lowStock;

    public ProductInfoBean(String mbmId, String goodsTitle, BigDecimal goodsPrice, String goodsPic, Integer goodsNum,
                           String goodsId, String skuValue, boolean checked, boolean lowStock) {
        this.mbmId = mbmId;
        this.goodsTitle = goodsTitle;
        this.goodsPrice = goodsPrice;
        this.goodsPic = goodsPic;
        this.goodsNum = goodsNum;
        this.goodsId = goodsId;
        this.skuValue = skuValue;
        this.checked = checked;
        this.lowStock = lowStock;
    }

    public String getGoodsTitle() {
        return goodsTitle;
    }

    public BigDecimal getGoodsPrice() {
        return goodsPrice;
    }

    public String getGoodsPic() {
        return goodsPic;
    }

    public Integer getGoodsNum() {
        return goodsNum;
    }

    public void setGoodsNum(Integer goodsNum) {
        this.goodsNum = goodsNum;
    }

    public String getSkuValue() {
        return skuValue;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
