/*
 * Codes 1 to 4 follow declaration order, so each equals the ordinal plus one.
 */
package com.elrovia.mb.ui.activity.response;

/**
 * 我的抢单列表类型（code - 1 为页签下标）
 */
public enum RobbingType {
    ALL(1),
    NOSEND(2),
    SENDING(3),
    CLOSE(4);

    private final int code;

    RobbingType(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
