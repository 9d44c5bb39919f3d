/*
 * Each constant carries an int code from 1 to 5 in declaration order, so every code is one more
 * than its ordinal.
 */
package com.elrovia.mb.ui.activity.response;

/**
 * 订单列表类型（OrderActivity 的页签，code - 1 为页签下标）
 */
public enum OrderType {
    ALL(1),
    NOPAY(2),
    ROBBING(3),
    SENDGOODS(4),
    GETDOODS(5);

    private final int code;

    OrderType(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
