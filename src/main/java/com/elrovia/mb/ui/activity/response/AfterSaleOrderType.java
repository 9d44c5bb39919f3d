/*
 * Each constant holds a fixed int code read through getCode. The codes run from 0 to 4 in
 * declaration order, so each equals the ordinal.
 */
package com.elrovia.mb.ui.activity.response;

/**
 * 售后列表类型（AfterSaleOrderAllFragment 按它选查询的状态）
 */
public enum AfterSaleOrderType {
    ALL(0),
    REFUNDED(1),
    REFUND(2),
    AUDIT(3),
    REFUNDOFF(4);

    private final int code;

    AfterSaleOrderType(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
