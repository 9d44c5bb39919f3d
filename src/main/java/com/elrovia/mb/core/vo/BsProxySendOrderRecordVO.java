/*
 * Holds one proxy-recharge record for an order: the order, user and recharge ids, a member level,
 * a status code, shipping details and an embedded BsOrderVO. Each String getter returns "" for a
 * null field, and the embedded order getter returns a new empty BsOrderVO. Only getPagination can
 * return null.
 */
package com.elrovia.mb.core.vo;

import java.io.Serializable;

/***
 *  订单代充表
 */
public class BsProxySendOrderRecordVO extends BaseVO implements Serializable {


    private String orderId; //订单id
    public String getOrderId() {
        return orderId == null ? "" : orderId;
    }
    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }


    private String userId; //用户id

    public String getUserId() {
        return userId == null ? "" : userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }


    private String memberLevel; //会员等级

    public String getMemberLevel() {
        return memberLevel == null ? "" : memberLevel;
    }

    public void setMemberLevel(String memberLevel) {
        this.memberLevel = memberLevel;
    }

    private String rechargeId; //充值id

    public String getRechargeId() {
        return rechargeId == null ? "" : rechargeId;
    }

    public void setRechargeId(String rechargeId) {
        this.rechargeId = rechargeId;
    }

    private String status; //状态	0 待处理，1已完成，-1已取消

    public String getStatus() {
        // An unset status reads as "", which matches none of the three codes in the field comment,
        // so callers can tell an unset record from a pending one.
        return status == null ? "" : status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    private Integer pagination; //分页，也是是否筛选今日处理的订单

    public Integer getPagination() {
        // Returns null when unset, so unboxing it without a null check throws
        // NullPointerException.
        return pagination;
    }

    public void setPagination(Integer pagination) {
        this.pagination = pagination;
    }

    private String createdDateStr;

    public String getCreatedDateStr() {
        return createdDateStr == null ? "" : createdDateStr;
    }

    public void setCreatedDateStr(String createdDateStr) {
        this.createdDateStr = createdDateStr;
    }

    private BsOrderVO bsOrderVO;

    public BsOrderVO getBsOrderVO() {
        // While the field is unset, each call returns a new empty BsOrderVO that is not stored.
        // Fill the order through setBsOrderVO; its own getters then supply the order defaults.
        return bsOrderVO == null ? new BsOrderVO() : bsOrderVO;
    }

    public void setBsOrderVO(BsOrderVO bsOrderVO) {
        this.bsOrderVO = bsOrderVO;
    }

    private String shippingId;

    public String getShippingId() {
        return shippingId == null ? "" : shippingId;
    }

    public void setShippingId(String shippingId) {
        this.shippingId = shippingId;
    }

    private String shippingNo;

    public String getShippingNo() {
        return shippingNo == null ? "" : shippingNo;
    }

    public void setShippingNo(String shippingNo) {
        this.shippingNo = shippingNo;
    }
}
