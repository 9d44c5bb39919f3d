/*
 * Read-only description of a coupon template: type, value as BigDecimal, title, minimum order
 * amount, usage text, detail, validity fields, remark, a fans flag and an expiry-soon flag. No
 * field has a setter here.
 */
package com.elrovia.mb.core.vo;

import java.math.BigDecimal;

public class MbCouponTemplateVO extends BaseVO {

    private Integer type;
    /**
     * BigDecimal keeps the exact value, while limitOrderAmount beside it is plain text.
     */
    private BigDecimal value;
    private String title;
    private String limitOrderAmount;
    private String userDateStr;
    private String detail;
    /**
     * The validity type and its dates are all strings, so comparisons need parsing first.
     */
    private String effectiveType;
    private String startDate;
    private String endDate;
    private String effectiveTime;
    private String remark;
    private Integer isFans;
    /**
     * Primitive boolean, so it reads false when never set.
     */
    private boolean willOverTime;

    public Integer getType() {
        return type;
    }

    public BigDecimal getValue() {
        return value;
    }

    public String getTitle() {
        return title;
    }

    public String getLimitOrderAmount() {
        return limitOrderAmount;
    }

    public String getUserDateStr() {
        return userDateStr;
    }

    public String getDetail() {
        return detail;
    }

    public String getEffectiveType() {
        return effectiveType;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getEffectiveTime() {
        return effectiveTime;
    }

    public String getRemark() {
        return remark;
    }

    public Integer getIsFans() {
        return isFans;
    }

    public boolean isWillOverTime() {
        return willOverTime;
    }
}
