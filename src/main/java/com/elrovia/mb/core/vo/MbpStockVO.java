/*
 * Stock entry for one sku and user, with a numeric stock and String checkStock and status. skuId
 * and userId can only be set.
 */
package com.elrovia.mb.core.vo;

public class MbpStockVO extends BaseVO {

    private String checkStock;
    /**
     * Integer, so an unset stock is null rather than 0.
     */
    private Integer stock;
    private String skuId;
    private String userId;
    private String status;

    public String getCheckStock() {
        return checkStock;
    }

    public void setCheckStock(String checkStock) {
        this.checkStock = checkStock;
    }

    public Integer getStock() {
        return stock;
    }

    public void setStock(Integer stock) {
        this.stock = stock;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getStatus() {
        return status;
    }
}
