/*
 * Describes a return bill for an order: order number, type and status, goods title and image,
 * return type, description, amount and count, plus the seller address id and the drop shipping id.
 * Only status and the seller address id have setters, and every other field is read through
 * getters.
 */
package com.elrovia.mb.core.vo;

public class EsOrderReturnBillVO extends BaseVO {

    /**
     * Two status fields coexist: this Integer status and the String orderStatus below, which are
     * separate values.
     */
    private Integer status;
    private String orderStatus;
    private String mbcId;
    private String sellerAddressId;
    private String orderNo;
    private String goodsImg;
    private Integer orderType;
    private String dropShippingId;
    private Integer returnType;
    private String goodsTitle;
    private String returnDesc;
    /**
     * The amount and count are text, so compare or add them only after parsing.
     */
    private String returnAmount;
    private String returnCount;

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public String getMbcId() {
        return mbcId;
    }

    public String getSellerAddressId() {
        return sellerAddressId;
    }

    public void setSellerAddressId(String sellerAddressId) {
        this.sellerAddressId = sellerAddressId;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getGoodsImg() {
        return goodsImg;
    }

    public Integer getOrderType() {
        return orderType;
    }

    public String getDropShippingId() {
        return dropShippingId;
    }

    public Integer getReturnType() {
        return returnType;
    }

    public String getGoodsTitle() {
        return goodsTitle;
    }

    public String getReturnDesc() {
        return returnDesc;
    }

    public String getReturnAmount() {
        return returnAmount;
    }

    public String getReturnCount() {
        return returnCount;
    }
}
