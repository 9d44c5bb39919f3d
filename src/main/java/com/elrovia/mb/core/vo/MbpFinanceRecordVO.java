/*
 * Describes one line of revenue detail: business id and number, user, amount, description, type
 * and its text, date, running balance and a lastId field. The getters keep callers clear of null:
 * the BigDecimal amount reads as BigDecimal.ZERO, the balance as "0", and the other strings as "".
 */
package com.elrovia.mb.core.vo;

import java.math.BigDecimal;

/**
 * 营收明细VO
 */

public class MbpFinanceRecordVO extends BaseVO {
    /**
     * 业务id
     */
    private String bizId;
    /**
     * 业务流水号
     */
    private String bizNo;
    /**
     * 用户id
     */
    private String userId;
    /**
     * 收益金额（人民币）
     */
    private BigDecimal amount;
    /**
     * 业务描述（详情）
     */
    private String opDesc;
    /**
     * 业务类型
     */
    private String bizType;
    /**
     * 业务类型描述
     */
    private String bizTypeDesc;
    /**
     * 业务时间
     */
    private String opDate;
    /**
     * 余额
     */
    private String surplusAmount;
    /**
     * 缓存最后一行数据的id
     */
    private String lastId;

    /**
     * The balance is text and reads as "0" when unset; it is not computed from amount here.
     */
    public String getSurplusAmount() {
        return surplusAmount == null ? "0" : surplusAmount;
    }

    public void setSurplusAmount(String surplusAmount) {
        this.surplusAmount = surplusAmount;
    }

    /**
     * Returning BigDecimal.ZERO when unset lets callers use add or compareTo with no null check;
     * summing three records where one amount is unset gives the total of the other two.
     */
    public BigDecimal getAmount() {
        return amount == null ? BigDecimal.ZERO : amount;
    }

    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }

    public String getBizType() {
        return bizType == null ? "" : bizType;
    }

    public void setBizType(String bizType) {
        this.bizType = bizType;
    }

    public String getBizTypeDesc() {
        return bizTypeDesc == null ? "" : bizTypeDesc;
    }

    public void setBizTypeDesc(String bizTypeDesc) {
        this.bizTypeDesc = bizTypeDesc;
    }

    public String getUserId() {
        return userId == null ? "" : userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getBizId() {
        return bizId == null ? "" : bizId;
    }

    public void setBizId(String bizId) {
        this.bizId = bizId;
    }

    public String getBizNo() {
        return bizNo == null ? "" : bizNo;
    }

    public void setBizNo(String bizNo) {
        this.bizNo = bizNo;
    }

    public String getOpDesc() {
        return opDesc == null ? "" : opDesc;
    }

    public void setOpDesc(String opDesc) {
        this.opDesc = opDesc;
    }

    public String getOpDate() {
        return opDate == null ? "" : opDate;
    }

    public void setOpDate(String opDate) {
        this.opDate = opDate;
    }

    /**
     * Reads as "" when unset, so a caller can detect a missing id with isEmpty().
     */
    public String getLastId() {
        return lastId == null ? "" : lastId;
    }

    public void setLastId(String lastId) {
        this.lastId = lastId;
    }
}
