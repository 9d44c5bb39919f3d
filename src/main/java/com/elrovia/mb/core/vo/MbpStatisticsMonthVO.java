/*
 * Monthly statistics for one user: month, sales, sales growth rate, member count and member
 * growth, all readable but not settable here. Only userId has a setter.
 */
package com.elrovia.mb.core.vo;

import java.math.BigDecimal;

public class MbpStatisticsMonthVO extends BaseVO {

    private String userId;
    private String month;
    /**
     * sales is a BigDecimal, but the growth and member figures are Strings, so arithmetic across
     * them needs parsing.
     */
    private BigDecimal sales;
    private String salesGrowthRate;
    private String memberCount;
    private String memberGrowth;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getMonth() {
        return month;
    }

    public BigDecimal getSales() {
        return sales;
    }

    public String getSalesGrowthRate() {
        return salesGrowthRate;
    }

    public String getMemberCount() {
        return memberCount;
    }

    public String getMemberGrowth() {
        return memberGrowth;
    }
}
