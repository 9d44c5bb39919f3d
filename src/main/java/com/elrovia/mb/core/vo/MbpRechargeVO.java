/*
 * Carries one recharge record with its order number, source, amount, type, audit status and
 * remark, the user it belongs to, several linked ids, divide data and the level name after the
 * change. Getters replace null with a default so callers can compare values without null checks.
 * Those defaults differ by field: -1 for the integer codes, "-1" for source and hasDivide,
 * BigDecimal.ZERO for amount, and "" for the other strings. The two nested views, mbpUserVO and
 * ybDivideVO, are returned as stored and may be null.
 */
package com.elrovia.mb.core.vo;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 用户充值信息VO
 */
public class MbpRechargeVO extends BaseVO implements Serializable {

    /**
     * 充值订单编号
     */
    private String rechargeNo;

    /**
     * 来源：线下充值：0；会员收益充值:1;
     */
    private String source;

    /**
     * 充值金额
     */
    private BigDecimal amount;

    /**
     * 财务备注
     */
    private String auditRemark;

    /**
     * 充值类型：1、充值玉币；2：充值保证金、货款；
     */
    private Integer type;

    /**
     * 充值状态：0：审核中；1：已通过；2：驳回；
     */
    private Integer status;
    /**
     * 会员相关信息
     */
    private MbpUserVO mbpUserVO;
    /**
     * 用户id
     */
    private String mbpId;
    /**
     * 是否已分成：-1、未分成；1、已分成；
     */
    private String hasDivide;
    /**
     * 充值平台
     */
    private String rechargeTo;
    /**
     * 保证金额度
     */
    private String marginAmount;

    /**
     * mbm_id
     */
    private String mbmId;

    /**
     * refundRequestId
     */
    private String refundRequestId;

    /**
     * ybDivideVO
     */
    private YbDivideVO ybDivideVO;

    /**
     * 变化后等级
     */
    private String afterLevelName;

    /**
     * 冻结转余额标识
     */
    private Integer bizType;

    /**
     * An unset type reads as -1, outside the documented codes 1 and 2, so it matches neither
     * recharge kind.
     */
    public Integer getType() {
        return type == null ? -1 : type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public String getRechargeNo() {
        return rechargeNo == null ? "" : rechargeNo;
    }

    public void setRechargeNo(String rechargeNo) {
        this.rechargeNo = rechargeNo;
    }

    public String getMbpId() {
        return mbpId == null ? "" : mbpId;
    }

    public void setMbpId(String mbpId) {
        this.mbpId = mbpId;
    }

    /**
     * Source is a String code and an unset value reads as "-1", so comparisons must use string
     * values such as "0", not integers.
     */
    public String getSource() {
        return source == null ? "-1" : source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    /**
     * An unset amount reads as BigDecimal.ZERO, so summing amounts over records never fails on a
     * missing value.
     */
    public BigDecimal getAmount() {
        return amount == null ? BigDecimal.ZERO : amount;
    }

    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }

    public String getAuditRemark() {
        return auditRemark == null ? "" : auditRemark;
    }

    public void setAuditRemark(String auditRemark) {
        this.auditRemark = auditRemark;
    }

    /**
     * An unset status reads as -1, so a record with no status is not taken as 0, under review.
     */
    public Integer getStatus() {
        return status == null ? -1 : status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public MbpUserVO getMbpUserVO() {
        return mbpUserVO;
    }

    public void setMbpUserVO(MbpUserVO mbpUserVO) {
        this.mbpUserVO = mbpUserVO;
    }

    /**
     * "-1" is also the documented code for not yet divided, so an unset flag and an explicit
     * not-divided record read the same.
     */
    public String getHasDivide() {
        return hasDivide == null ? "-1" : this.hasDivide;
    }

    public void setHasDivide(String hasDivide) {
        this.hasDivide = hasDivide;
    }

    public String getMbmId() {
        return mbmId == null ? "" : mbmId;
    }

    public void setMbmId(String mbmId) {
        this.mbmId = mbmId;
    }

    public String getRechargeTo() {
        return rechargeTo == null ? "" : rechargeTo;
    }

    public void setRechargeTo(String rechargeTo) {
        this.rechargeTo = rechargeTo;
    }

    /**
     * Kept as text, so an unset margin reads as "" rather than zero, and parsing it as a number
     * needs an empty check first.
     */
    public String getMarginAmount() {
        return marginAmount == null ? "" : marginAmount;
    }

    public void setMarginAmount(String marginAmount) {
        this.marginAmount = marginAmount;
    }

    public String getRefundRequestId() {
        return refundRequestId == null ? "" : refundRequestId;
    }

    public void setRefundRequestId(String refundRequestId) {
        this.refundRequestId = refundRequestId;
    }

    public YbDivideVO getYbDivideVO() {
        return ybDivideVO;
    }

    public void setYbDivideVO(YbDivideVO ybDivideVO) {
        this.ybDivideVO = ybDivideVO;
    }

    public String getAfterLevelName() {
        return afterLevelName == null ? "" : afterLevelName;
    }

    public void setAfterLevelName(String afterLevelName) {
        this.afterLevelName = afterLevelName;
    }

    /**
     * An unset value reads as -1, matching the other integer codes in this class.
     */
    public Integer getBizType() {
        return bizType == null ? -1 : bizType;
    }

    public void setBizType(Integer bizType) {
        this.bizType = bizType;
    }
}
