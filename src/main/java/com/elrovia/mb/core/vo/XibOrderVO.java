/*
 * Carries payment details for an order built around an attached MbpRechargeVO. It holds a status,
 * the chosen pay method, a list of allowed pay methods, a pay URL, a platform pay id, a business
 * id and type, a wxAppUserName string and a transaction-password flag.
 */
package com.elrovia.mb.core.vo;

import java.util.ArrayList;
import java.util.List;

public class XibOrderVO extends BaseVO {

    private MbpRechargeVO mbpRechargeVO;

    private Integer status;

    private Integer payMethod;

    private String payUrl;

    private String platPayId;

    private String bizId;

    private String bizType;

    private String wxAppUserName;

    /**
     * Primitive boolean, so it is false until set, and its getter is isHasTransactionPwd.
     */
    private boolean hasTransactionPwd;

    private List<Integer> payMethodList;

    /**
     * Null reads as 1, so a status that was never set reports 1. Passing null to the setter
     * returns to that reading.
     */
    public Integer getStatus() {
        return this.status==null? 1 : this.status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    /**
     * With no list set, each call returns a new empty ArrayList that is not stored, so items added
     * to it are lost. Use setPayMethodList instead.
     */
    public List<Integer> getPayMethodList() {
        return this.payMethodList==null? new ArrayList<>() : payMethodList;
    }

    public void setPayMethodList(List<Integer> payMethodList) {
        this.payMethodList = payMethodList;
    }

    public String getBizId() {
        return this.bizId==null? "" : this.bizId;
    }

    public void setBizId(String bizId) {
        this.bizId = bizId;
    }

    public String getBizType() {
        return this.bizType==null? "" : this.bizType;
    }

    public void setBizType(String bizType) {
        this.bizType = bizType;
    }

    /**
     * No default: unlike status, an unset pay method returns null, so unboxing it to int throws
     * NullPointerException.
     */
    public Integer getPayMethod() {
        return payMethod;
    }

    public void setPayMethod(Integer payMethod) {
        this.payMethod = payMethod;
    }

    public String getPayUrl() {
        return this.payUrl==null? "" : this.payUrl;
    }

    public void setPayUrl(String payUrl) {
        this.payUrl = payUrl;
    }

    public String getPlatPayId() {
        return this.platPayId==null? "" : this.platPayId;
    }

    public void setPlatPayId(String platPayId) {
        this.platPayId = platPayId;
    }

    public boolean isHasTransactionPwd() {
        return hasTransactionPwd;
    }

    public void setHasTransactionPwd(boolean hasTransactionPwd) {
        this.hasTransactionPwd = hasTransactionPwd;
    }

    public String getWxAppUserName() {
        return this.wxAppUserName==null? "" : this.wxAppUserName;
    }

    public void setWxAppUserName(String wxAppUserName) {
        this.wxAppUserName = wxAppUserName;
    }

    public MbpRechargeVO getMbpRechargeVO() {
        return mbpRechargeVO;
    }

    public void setMbpRechargeVO(MbpRechargeVO mbpRechargeVO) {
        this.mbpRechargeVO = mbpRechargeVO;
    }
}
