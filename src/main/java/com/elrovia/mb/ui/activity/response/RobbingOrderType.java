/*
 * The codes run from 1 to 4 in declaration order, each one more than the ordinal.
 */
package com.elrovia.mb.ui.activity.response;

/**
 * 抢单售后列表类型
 */
public enum RobbingOrderType {
    ALL(1),
    AUDIT(2),
    END(3),
    CLOSE(4);

    private final int code;

    RobbingOrderType(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
