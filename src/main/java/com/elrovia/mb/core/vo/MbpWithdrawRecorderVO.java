package com.elrovia.mb.core.vo;

public class MbpWithdrawRecorderVO extends BaseVO {

    private String mbpId;
    private String amount;

    public void setMbpId(String mbpId) {
        this.mbpId = mbpId;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }
}
