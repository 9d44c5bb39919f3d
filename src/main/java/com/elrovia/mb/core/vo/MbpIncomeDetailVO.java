/*
 * Serves as both an income-detail query and its result rows. The query date range and orderId have
 * setters, while pay date, amounts, remark and order number have only getters.
 */
package com.elrovia.mb.core.vo;

import java.math.BigDecimal;

public class MbpIncomeDetailVO extends BaseVO {

    /**
     * The begin and end dates are plain Strings, so this class checks neither their format nor
     * that the begin date comes first.
     */
    private String queryBeginDate;
    private String queryEndDate;
    private String orderId;
    private String payDate;
    /**
     * incomeAmount and returnAmount are BigDecimal, but orderAmount and payAmount below are
     * Strings. Combining them needs a conversion first.
     */
    private BigDecimal incomeAmount;
    private String remark;
    private String orderNo;
    private BigDecimal returnAmount;
    private String orderAmount;
    private String payAmount;

    public void setQueryBeginDate(String queryBeginDate) {
        this.queryBeginDate = queryBeginDate;
    }

    public void setQueryEndDate(String queryEndDate) {
        this.queryEndDate = queryEndDate;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getPayDate() {
        return payDate;
    }

    public BigDecimal getIncomeAmount() {
        return incomeAmount;
    }

    public String getRemark() {
        return remark;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public BigDecimal getReturnAmount() {
        return returnAmount;
    }

    public String getOrderAmount() {
        return orderAmount;
    }

    public String getPayAmount() {
        return payAmount;
    }
}
