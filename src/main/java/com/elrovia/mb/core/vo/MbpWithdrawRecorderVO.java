/*
 * Holds a withdrawal request to send: the member id, the amount kept as a string and the
 * withdrawal type code, each filled through its own setter.
 */
package com.elrovia.mb.core.vo;

public class MbpWithdrawRecorderVO extends BaseVO {

    private String mbpId;
    private String amount;
    /**
     * 提现方式: PayType's code
     */
    private Integer withdrawType;

    public void setMbpId(String mbpId) {
        this.mbpId = mbpId;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setWithdrawType(Integer withdrawType) {
        this.withdrawType = withdrawType;
    }
}
