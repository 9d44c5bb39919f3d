/*
 * Groups the data of one divide or reversal record: identifying numbers, a type and status code,
 * item and recharge lists, a single item and recharge, an amount and a confirm flag. Most getters
 * return fields as stored, which may be null. Only getMbpRechargeVO and getRechargeAmount
 * substitute defaults.
 */
package com.elrovia.mb.core.vo;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * YbDivideVO
 * 移宝实体类
 */
public class YbDivideVO extends BaseVO implements Serializable{
    private Integer type; //服务器取值,拆分，冲正类型，1,拆分，2,冲正
    private String parentMerchantNo; //服务器取值,上级商户号，如果是一级商户这个字段值为null
    private String merchantNo; //服务器取值,商户号
    private String orderNo; //服务器取值,订单编号
    private String uniqueOrderNo; //服务器取值,唯一订单号
    private String divideRequestId; //服务器取值,移宝请求号
    private String contractNo; //服务器取值,合同号
    /**
     * 服务器取值,移宝状态：
     * 0-初始化，
     * 1-轮询中，
     * 2-成功，
     * 3-失败，
     * 4-请求异常
     */
    private Integer status;
    /**
     * 基本接入实体
     */
    private List<YbDivideItemVO> ybDivideItemVOList;

    /**
     * Held apart from the single mbpRechargeVO below; setting one does not touch the other.
     */
    private List<MbpRechargeVO> mbpRechargeVOList;

    private YbDivideItemVO ybDivideItemVO;

    private MbpRechargeVO mbpRechargeVO;

    private BigDecimal rechargeAmount;

    /**
     * A string flag with no default, so its getter may return null.
     */
    private String hasConfirm;

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public String getParentMerchantNo() {
        return parentMerchantNo;
    }

    public void setParentMerchantNo(String parentMerchantNo) {
        this.parentMerchantNo = parentMerchantNo;
    }

    public String getMerchantNo() {
        return merchantNo;
    }

    public void setMerchantNo(String merchantNo) {
        this.merchantNo = merchantNo;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getUniqueOrderNo() {
        return uniqueOrderNo;
    }

    public void setUniqueOrderNo(String uniqueOrderNo) {
        this.uniqueOrderNo = uniqueOrderNo;
    }

    public String getDivideRequestId() {
        return divideRequestId;
    }

    public void setDivideRequestId(String divideRequestId) {
        this.divideRequestId = divideRequestId;
    }

    public String getContractNo() {
        return contractNo;
    }

    public void setContractNo(String contractNo) {
        this.contractNo = contractNo;
    }

    /**
     * Returns the raw code, which is null until set; no default status is assumed here.
     */
    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    /**
     * Unlike getMbpRechargeVO, this getter has no default. It returns null until
     * setYbDivideItemVOList is called, so callers must check before iterating.
     */
    public List<YbDivideItemVO> getYbDivideItemVOList() {
        return ybDivideItemVOList;
    }

    public void setYbDivideItemVOList(List<YbDivideItemVO> ybDivideItemVOList) {
        this.ybDivideItemVOList = ybDivideItemVOList;
    }

    public List<MbpRechargeVO> getMbpRechargeVOList() {
        return mbpRechargeVOList;
    }

    public void setMbpRechargeVOList(List<MbpRechargeVO> mbpRechargeVOList) {
        this.mbpRechargeVOList = mbpRechargeVOList;
    }

    public YbDivideItemVO getYbDivideItemVO() {
        return ybDivideItemVO;
    }

    public void setYbDivideItemVO(YbDivideItemVO ybDivideItemVO) {
        this.ybDivideItemVO = ybDivideItemVO;
    }

    public MbpRechargeVO getMbpRechargeVO() {
        // When unset, each call returns a new empty MbpRechargeVO without storing it. Changes made
        // to that object are lost, and the next call gives another fresh instance; use
        // setMbpRechargeVO to keep one.
        if (mbpRechargeVO == null) {
            return new MbpRechargeVO();
        }
        return mbpRechargeVO;
    }

    public void setMbpRechargeVO(MbpRechargeVO mbpRechargeVO) {
        this.mbpRechargeVO = mbpRechargeVO;
    }

    public BigDecimal getRechargeAmount() {
        // Unset reads as BigDecimal.ZERO, so getRechargeAmount().add(x) works without a null
        // check, but a stored zero and an unset amount look the same.
        if (rechargeAmount == null) {
            return BigDecimal.ZERO;
        }
        return rechargeAmount;
    }

    public void setRechargeAmount(BigDecimal rechargeAmount) {
        this.rechargeAmount = rechargeAmount;
    }

    public String getHasConfirm() {
        return hasConfirm;
    }

    public void setHasConfirm(String hasConfirm) {
        this.hasConfirm = hasConfirm;
    }
}
