/*
 * Carries two on/off flags and a text string, with no logic beyond turning a null text into an
 * empty string.
 */
package com.elrovia.mb.core.vo;

public class AppMbpCWithdrawInitVO {
    /**
     * 是否显示可以提现到微信
     */
    private boolean showToPayment;
    /**
     *是否显示可以提现到支付宝
     */
    private boolean showToAliPay;
    /**
     *文案
     */
    private String text;

    /**
     * Both flags are primitive booleans, so an unset flag reads as false rather than null.
     */
    public boolean isShowToPayment() {
        return showToPayment;
    }

    public void setShowToPayment(boolean showToPayment) {
        this.showToPayment = showToPayment;
    }

    public boolean isShowToAliPay() {
        return showToAliPay;
    }

    public void setShowToAliPay(boolean showToAliPay) {
        this.showToAliPay = showToAliPay;
    }

    public String getText() {
        if (text == null) return "";
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
