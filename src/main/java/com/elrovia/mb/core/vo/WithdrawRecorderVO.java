/*
 * Describes one withdrawal record: its number, the owner id with attached user and finance
 * objects, the payout channel and bank details, amounts, fee, status, reject remark, receipt and
 * two status code strings. Money values are kept as strings, and no getter converts or checks
 * them. Only some getters apply null defaults, so a caller must check the rest for null.
 */
package com.elrovia.mb.core.vo;

public class WithdrawRecorderVO extends BaseVO {

    private String withdrawNo;

    private String mbpId;

    private MbpUserVO mbpUserVO;

    private MbpFinanceVO mbpFinanceVO;

    private String keywords;

    private Integer withdrawType;

    private String withdrawTypeInfo;

    private String bankName;

    private String branchName;

    private String amount;

    private String realName;

    private String collectionAccount;

    private String bankAccountNo;

    private String transactionPwd;

    private Integer status;

    private String fee;

    private String rejectRemark;

    private String receipt;

    private String realAmount;

    private String bankTrxStatusCode;

    private String transferStatusCode;

    /**
     * Returned as stored, so it may be null, unlike withdrawNo below, which reads as an empty
     * string.
     */
    public String getMbpId() {
        return mbpId;
    }

    public void setMbpId(String mbpId) {
        this.mbpId = mbpId;
    }

    public String getWithdrawNo() {
        return this.withdrawNo==null? "" : this.withdrawNo;
    }

    public void setWithdrawNo(String withdrawNo) {
        this.withdrawNo = withdrawNo;
    }

    /**
     * No default: an unset type returns null, and unboxing it into an int would throw
     * NullPointerException.
     */
    public Integer getWithdrawType() {
        return withdrawType;
    }

    public void setWithdrawType(Integer withdrawType) {
        this.withdrawType = withdrawType;
    }

    /**
     * Null reads as the string "0", so callers comparing or parsing the value see "0" for an unset
     * amount. Fee and realAmount get no such default and can come back null.
     */
    public String getAmount() {
        return this.amount==null? "0" : this.amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getRejectRemark() {
        return this.rejectRemark==null? "" : this.rejectRemark;
    }

    public void setRejectRemark(String rejectRemark) {
        this.rejectRemark = rejectRemark;
    }

    /**
     * Null reads as -2, so an unset status is reported as a concrete number that callers comparing
     * status codes treat like any other value. Passing null to the setter restores that -2
     * reading.
     */
    public Integer getStatus() {
        return this.status==null? -2 : this.status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getReceipt() {
        return this.receipt==null? "" : this.receipt;
    }

    public void setReceipt(String receipt) {
        this.receipt = receipt;
    }

    public String getCollectionAccount() {
        return this.collectionAccount==null? "" : this.collectionAccount;
    }

    public void setCollectionAccount(String collectionAccount) {
        this.collectionAccount = collectionAccount;
    }

    public MbpUserVO getMbpUserVO() {
        return mbpUserVO;
    }

    public void setMbpUserVO(MbpUserVO mbpUserVO) {
        this.mbpUserVO = mbpUserVO;
    }

    public MbpFinanceVO getMbpFinanceVO() {
        return mbpFinanceVO;
    }

    public void setMbpFinanceVO(MbpFinanceVO mbpFinanceVO) {
        this.mbpFinanceVO = mbpFinanceVO;
    }

    public String getRealName() {
        return this.realName==null? "" : this.realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    /**
     * Null reads as an empty string, as with every other defaulted text field here, so an empty
     * result does not show whether a value was ever set.
     */
    public String getTransactionPwd() {
        return this.transactionPwd==null? "" : this.transactionPwd;
    }

    public void setTransactionPwd(String transactionPwd) {
        this.transactionPwd = transactionPwd;
    }

    public String getKeywords() {
        return this.keywords==null? "" : this.keywords;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    public String getWithdrawTypeInfo() {
        return this.withdrawTypeInfo==null? "" : this.withdrawTypeInfo;
    }

    public void setWithdrawTypeInfo(String withdrawTypeInfo) {
        this.withdrawTypeInfo = withdrawTypeInfo;
    }

    /**
     * The bank fields, fee, real amount and both status codes below have no defaults and return
     * exactly what was set, null included.
     */
    public String getBankAccountNo() {
        return bankAccountNo;
    }

    public void setBankAccountNo(String bankAccountNo) {
        this.bankAccountNo = bankAccountNo;
    }

    public String getFee() {
        return fee;
    }

    public void setFee(String fee) {
        this.fee = fee;
    }

    public String getBankTrxStatusCode() {
        return bankTrxStatusCode;
    }

    public void setBankTrxStatusCode(String bankTrxStatusCode) {
        this.bankTrxStatusCode = bankTrxStatusCode;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getBranchName() {
        return branchName;
    }

    public void setBranchName(String branchName) {
        this.branchName = branchName;
    }

    public String getRealAmount() {
        return realAmount;
    }

    public void setRealAmount(String realAmount) {
        this.realAmount = realAmount;
    }

    public String getTransferStatusCode() {
        return transferStatusCode;
    }

    public void setTransferStatusCode(String transferStatusCode) {
        this.transferStatusCode = transferStatusCode;
    }
}
