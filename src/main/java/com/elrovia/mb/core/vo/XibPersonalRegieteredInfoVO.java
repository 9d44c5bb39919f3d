/*
 * Carries one person's registration, bank-card binding and identity details as plain fields, each
 * stored by its setter exactly as given. Every getter replaces a null field with a default: 0 for
 * needRegXIB and "" for each string. This lets callers compare or display values without null
 * checks. toString reads the raw fields instead, so unset ones appear there as null. Nothing
 * checks or links the fields to each other.
 */
package com.elrovia.mb.core.vo;

public class XibPersonalRegieteredInfoVO extends BaseVO{
    /*星邦是否注册*/
    private Integer needRegXIB;
    /**
     * Kept separately from custName below; the two are set and read independently, and nothing
     * copies one into the other.
     */
    private String name;
    private String bankCode;
    /**
     * bankCardNo and cardNo are distinct fields with their own accessors; setting one leaves the
     * other unchanged.
     */
    private String bankCardNo;
    private String bankName;
    /*充值，解绑银行卡，注册返回结果*/
    private String retUrl;
    private String cardNo;
    /**
     * btnText and btnType are independent strings with no shown link between them; each reads as
     * "" when unset.
     */
    private String btnText;
    //是否已经绑定  1，已绑定  其他 = 未绑定
    private String isBind;
    private String btnType;
    //是否已实名  00=未实名  01=已实名
    private String regType;
    //是否已认证0 未认证 1 认证
    private String isCert;
    private String transId;
    /**
     * mobileCode and phoneDynCode are two separate strings, and nothing here keeps them in step.
     */
    private String mobileCode;
    /*个人客户基本信息*/
    /*客户名称*/
    private String custName;
    /*证件号码*/
    private String idNo;
    /*开户银行*/
    private String openBank;
    /*手机号*/
    private String mobileNo;
    /*证件有效期*/
    private String legalExpireDate;
    /*签发日期*/
    private String legalAuthDate;
    /*户籍地址*/
    private String legalAddress;
    /*发卡机构*/
    private String issueOffice;
    private String phoneDynCode;

    /**
     * An unset flag reads as 0, so a caller cannot tell a never-set value from an explicit 0.
     */
    public Integer getNeedRegXIB() {
        if(needRegXIB == null)
            return 0;
        return needRegXIB;
    }

    public void setNeedRegXIB(Integer needRegXIB) {
        this.needRegXIB = needRegXIB;
    }

    public String getName() {
        if(name == null)
            return "";
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getBankCode() {
        if(bankCode == null)
            return "";
        return bankCode;
    }

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }

    public String getBankCardNo() {
        if(bankCardNo == null)
            return "";
        return bankCardNo;
    }

    public void setBankCardNo(String bankCardNo) {
        this.bankCardNo = bankCardNo;
    }

    public String getBankName() {
        if(bankName == null)
            return "";
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getRetUrl() {
        if(retUrl == null)
            return "";
        return retUrl;
    }

    public void setRetUrl(String retUrl) {
        this.retUrl = retUrl;
    }

    public String getCardNo() {
        if(cardNo == null)
            return "";
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getBtnText() {
        if(btnText == null)
            return "";
        return btnText;
    }

    public void setBtnText(String btnText) {
        this.btnText = btnText;
    }

    /**
     * Unset reads as "", and since only "1" counts as bound, an object with no value set reads as
     * not bound.
     */
    public String getIsBind() {
        if(isBind == null)
            return "";
        return isBind;
    }

    public void setIsBind(String isBind) {
        this.isBind = isBind;
    }

    public String getBtnType() {
        if(btnType == null)
            return "";
        return btnType;
    }

    public void setBtnType(String btnType) {
        this.btnType = btnType;
    }

    /**
     * Unset reads as "", which matches neither "00" nor "01"; for example
     * "00".equals(getRegType()) is false on a fresh object, so it is not treated as unverified
     * either.
     */
    public String getRegType() {
        if(regType == null)
            return "";
        return regType;
    }

    public void setRegType(String regType) {
        this.regType = regType;
    }

    /**
     * As with regType, an unset value reads as "", which is neither "0" nor "1", so a check for
     * either state fails until a value is set.
     */
    public String getIsCert() {
        if(isCert == null)
            return "";
        return isCert;
    }

    public void setIsCert(String isCert) {
        this.isCert = isCert;
    }

    /**
     * The "" default means an empty result can stand for either a never-set id or one set to "".
     */
    public String getTransId() {
        if(transId == null)
            return "";
        return transId;
    }

    public void setTransId(String transId) {
        this.transId = transId;
    }

    public String getMobileCode() {
        if(mobileCode == null)
            return "";
        return mobileCode;
    }

    public void setMobileCode(String mobileCode) {
        this.mobileCode = mobileCode;
    }

    public String getCustName() {
        if(custName == null)
            return "";
        return custName;
    }

    public void setCustName(String custName) {
        this.custName = custName;
    }

    public String getIdNo() {
        if(idNo == null)
            return "";
        return idNo;
    }

    public void setIdNo(String idNo) {
        this.idNo = idNo;
    }

    public String getOpenBank() {
        if(openBank == null)
            return "";
        return openBank;
    }

    public void setOpenBank(String openBank) {
        this.openBank = openBank;
    }

    public String getMobileNo() {
        if(mobileNo == null)
            return "";
        return mobileNo;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    public String getLegalExpireDate() {
        if(legalExpireDate == null)
            return "";
        return legalExpireDate;
    }

    public void setLegalExpireDate(String legalExpireDate) {
        this.legalExpireDate = legalExpireDate;
    }

    public String getLegalAuthDate() {
        if(legalAuthDate == null)
            return "";
        return legalAuthDate;
    }

    public void setLegalAuthDate(String legalAuthDate) {
        this.legalAuthDate = legalAuthDate;
    }

    public String getLegalAddress() {
        if(legalAddress == null)
            return "";
        return legalAddress;
    }

    public void setLegalAddress(String legalAddress) {
        this.legalAddress = legalAddress;
    }

    public String getIssueOffice() {
        if(issueOffice == null)
            return "";
        return issueOffice;
    }

    public void setIssueOffice(String issueOffice) {
        this.issueOffice = issueOffice;
    }

    public String getPhoneDynCode() {
        if(phoneDynCode == null)
            return "";
        return phoneDynCode;
    }

    public void setPhoneDynCode(String phoneDynCode) {
        this.phoneDynCode = phoneDynCode;
    }

    @Override
    public String toString() {
        // Builds the text from the fields rather than the getters, so an unset needRegXIB prints
        // as null instead of 0, and unset strings print as 'null'. It lists every field, including
        // the identity, card and phone numbers as stored.
        return "XibPersonalRegieteredInfoVO{" +
                "needRegXIB=" + needRegXIB +
                ", name='" + name + '\'' +
                ", bankCode='" + bankCode + '\'' +
                ", bankCardNo='" + bankCardNo + '\'' +
                ", bankName='" + bankName + '\'' +
                ", retUrl='" + retUrl + '\'' +
                ", cardNo='" + cardNo + '\'' +
                ", btnText='" + btnText + '\'' +
                ", isBind='" + isBind + '\'' +
                ", btnType='" + btnType + '\'' +
                ", regType='" + regType + '\'' +
                ", isCert='" + isCert + '\'' +
                ", transId='" + transId + '\'' +
                ", mobileCode='" + mobileCode + '\'' +
                ", custName='" + custName + '\'' +
                ", idNo='" + idNo + '\'' +
                ", openBank='" + openBank + '\'' +
                ", mobileNo='" + mobileNo + '\'' +
                ", legalExpireDate='" + legalExpireDate + '\'' +
                ", legalAuthDate='" + legalAuthDate + '\'' +
                ", legalAddress='" + legalAddress + '\'' +
                ", issueOffice='" + issueOffice + '\'' +
                ", phoneDynCode='" + phoneDynCode + '\'' +
                '}';
    }
}
