/*
 * Bank card record: card number, bank abbreviation and name, two card images, audit status and
 * remark, a linked MbpUserVO and a YbPersonRegInfoVO. The card and image fields and the audit
 * status can be set, while the user, the audit remark and the YbPersonRegInfoVO can only be read.
 */
package com.elrovia.mb.core.vo;

public class MbpBankCardVO extends BaseVO {

    private String cardNo;
    private String bankAbbr;
    private String bankName;
    private String bankCardImg;
    private String bankCardHandImg;
    private MbpUserVO mbpUserVO;
    /**
     * The audit status is a String, while the remark beside it has no setter here.
     */
    private String auditStatus;
    private String auditRemark;
    /**
     * Holds the nested object by reference, and it is null when absent.
     */
    private YbPersonRegInfoVO ybPersonRegInfoVO;

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getBankAbbr() {
        return bankAbbr;
    }

    public void setBankAbbr(String bankAbbr) {
        this.bankAbbr = bankAbbr;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getBankCardImg() {
        return bankCardImg;
    }

    public void setBankCardImg(String bankCardImg) {
        this.bankCardImg = bankCardImg;
    }

    public String getBankCardHandImg() {
        return bankCardHandImg;
    }

    public void setBankCardHandImg(String bankCardHandImg) {
        this.bankCardHandImg = bankCardHandImg;
    }

    public MbpUserVO getMbpUserVO() {
        return mbpUserVO;
    }

    public String getAuditStatus() {
        return auditStatus;
    }

    public void setAuditStatus(String auditStatus) {
        this.auditStatus = auditStatus;
    }

    public String getAuditRemark() {
        return auditRemark;
    }

    public YbPersonRegInfoVO getYbPersonRegInfoVO() {
        return ybPersonRegInfoVO;
    }
}
