/*
 * Read-only holder for one finance-detail row. Every field has a getter and none has a setter, so
 * no code in this class assigns the values.
 */
package com.elrovia.mb.core.vo;

import java.math.BigDecimal;

public class MbpFinanceDetailVO extends BaseVO {

    private String title;
    private Integer status;
    private Integer source;
    /**
     * returnAmount and price are BigDecimal, while oneYuanOrderAmount below is kept as text and
     * needs parsing before any arithmetic.
     */
    private BigDecimal returnAmount;
    private BigDecimal price;
    private String oneYuanOrderAmount;
    private String createDate;

    public String getTitle() {
        return title;
    }

    public Integer getStatus() {
        return status;
    }

    public Integer getSource() {
        return source;
    }

    public BigDecimal getReturnAmount() {
        return returnAmount;
    }

    public BigDecimal getPrice() {
        return price;
    }

    public String getOneYuanOrderAmount() {
        return oneYuanOrderAmount;
    }

    public String getCreateDate() {
        return createDate;
    }
}
