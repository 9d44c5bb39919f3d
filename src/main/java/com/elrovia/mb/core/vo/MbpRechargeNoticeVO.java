/*
 * Reports a user's recharge and divide totals: the cumulative deposited amount, a free amount and
 * the list of divide records.
 */
package com.elrovia.mb.core.vo;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 用户充值及分成信息VO
 */
public class MbpRechargeNoticeVO extends BaseVO implements Serializable {

    /**
     * 累计入库玉币数
     */
    private BigDecimal sumDepositAmount;

    /**
     * 赠送玉币数
     */
    private BigDecimal freeAmount;
    /**
     * 充值及分成信息数组
     */
    private List<YbDivideVO> ybDivideVOList;

    /**
     * There is no default here: this total may be null while getFreeAmount returns
     * BigDecimal.ZERO, so adding the two needs a null check on this one.
     */
    public BigDecimal getSumDepositAmount() {
        return sumDepositAmount;
    }

    public void setSumDepositAmount(BigDecimal sumDepositAmount) {
        this.sumDepositAmount = sumDepositAmount;
    }

    public BigDecimal getFreeAmount() {
        return freeAmount == null ? BigDecimal.ZERO : freeAmount;
    }

    public void setFreeAmount(BigDecimal freeAmount) {
        this.freeAmount = freeAmount;
    }

    /**
     * A null list gives a new empty list on each call, and adding to that list stores nothing
     * here.
     */
    public List<YbDivideVO> getYbDivideVOList() {
        return ybDivideVOList == null ? new ArrayList<>() : ybDivideVOList;
    }

    public void setYbDivideVOList(List<YbDivideVO> ybDivideVOList) {
        this.ybDivideVOList = ybDivideVOList;
    }
}
