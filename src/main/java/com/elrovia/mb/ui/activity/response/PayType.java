/*
 * The codes run from -1 for NO up to 4 for YUE, so each code is its ordinal minus one.
 */
package com.elrovia.mb.ui.activity.response;

/**
 * 提现方式 0:银行卡, 1:支付宝
 */
public enum PayType {
    NO(-1),
    C(0),
    ZHIFUBAO(1),
    WEIXIN(2),
    BANK(3),
    YUE(4);

    private final int code;

    PayType(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
