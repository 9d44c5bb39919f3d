/*
 * Bank record with code, name and abbreviation, read through getters.
 */
package com.elrovia.mb.core.vo;

public class BankVO extends BaseVO {

    private String bankCode;
    private String bankName;
    private String bank_abbr;

    public String getBankCode() {
        return bankCode;
    }

    public String getBankName() {
        return bankName;
    }

    public String getBank_abbr() {
        return bank_abbr;
    }
}
