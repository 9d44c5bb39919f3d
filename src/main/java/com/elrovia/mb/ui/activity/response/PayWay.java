/*
 * NO is 0 and the others run from 1 to 4 in order, so every code equals its ordinal.
 */
package com.elrovia.mb.ui.activity.response;

/**
 * 支付方式 1:余额支付；2:银行卡支付；3:微信；4:可用卡卷
 */
public enum PayWay {
    NO(0),
    YUE(1),
    BANK(2),
    WEIXIN(3),
    QUAN(4);

    private final int code;

    PayWay(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
