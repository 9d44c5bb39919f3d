/*
 * One sales row with a date, and amount and profit as Strings. Only userId can be set; the other
 * fields are read-only.
 */
package com.elrovia.mb.core.vo;

public class MbpSalesVO extends BaseVO {

    private String userId;
    private String saleDate;
    private String amount;
    private String profit;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getSaleDate() {
        return saleDate;
    }

    public String getAmount() {
        return amount;
    }

    public String getProfit() {
        return profit;
    }
}
