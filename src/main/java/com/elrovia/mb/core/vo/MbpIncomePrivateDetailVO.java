/*
 * Holds one private-circle income query result: total paid, total earned, a historical maximum,
 * the detail rows and the queried date range. The getters map null to "0" for the totals,
 * BigDecimal.ZERO for the maximum, an empty list for the rows and "" for the dates.
 */
package com.elrovia.mb.core.vo;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 私有圈收入明细
 */
public class MbpIncomePrivateDetailVO extends BaseVO {
    /**
     * 总支出
     */
    private String totalPayAmount;
    /**
     * 总收益
     */
    private String totalIncomeAmount;
    /**
     * 圈股，合作、战略伙伴那历史最大
     */
    private BigDecimal totalIncomeMaxAmount;
    /**
     * 收益明细
     */
    private List<MbpIncomeDetailVO> dataList;

    /**
     * 查询开始日期
     */
    private String queryBeginDate;

    /**
     * 查询结束的日期
     */
    private String queryEndDate;

    public String getTotalPayAmount() {
        return totalPayAmount == null ? "0" : totalPayAmount;
    }

    public void setTotalPayAmount(String totalPayAmount) {
        this.totalPayAmount = totalPayAmount;
    }

    public String getTotalIncomeAmount() {
        return totalIncomeAmount == null ? "0" : totalIncomeAmount;
    }

    public void setTotalIncomeAmount(String totalIncomeAmount) {
        this.totalIncomeAmount = totalIncomeAmount;
    }

    /**
     * Returning BigDecimal.ZERO on null means compareTo against an unset maximum treats it as zero
     * instead of throwing.
     */
    public BigDecimal getTotalIncomeMaxAmount() {
        return totalIncomeMaxAmount == null ? BigDecimal.ZERO : totalIncomeMaxAmount;
    }

    public void setTotalIncomeMaxAmount(BigDecimal totalIncomeMaxAmount) {
        this.totalIncomeMaxAmount = totalIncomeMaxAmount;
    }

    /**
     * A null field yields a new, unstored list on each call, so add rows through setDataList
     * rather than through the returned list.
     */
    public List<MbpIncomeDetailVO> getDataList() {
        return dataList == null ? new ArrayList<>() : dataList;
    }

    public void setDataList(List<MbpIncomeDetailVO> dataList) {
        this.dataList = dataList;
    }

    /**
     * Dates are kept as text in the format they were set in, and read as "" when unset.
     */
    public String getQueryEndDate() {
        return queryEndDate == null ? "" : queryEndDate;
    }

    public void setQueryEndDate(String queryEndDate) {
        this.queryEndDate = queryEndDate;
    }

    public String getQueryBeginDate() {
        return queryBeginDate == null ? "" : queryBeginDate;
    }

    public void setQueryBeginDate(String queryBeginDate) {
        this.queryBeginDate = queryBeginDate;
    }
}
