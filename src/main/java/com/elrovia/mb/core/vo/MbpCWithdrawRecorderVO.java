/*
 * Holds one reward-money withdrawal record: amount, status, withdrawal number, payout type and
 * account, payee name, rejection remark and receipt, plus the linked user and finance objects.
 * Setters store values as given. Most String getters turn an unset field into "", and the amount
 * into "0", so display code can use them without null checks. The type, user and finance getters
 * return null when unset.
 */
package com.elrovia.mb.core.vo;

/**
 * 奖励金提现记录表实体bean
 *
 */
public class MbpCWithdrawRecorderVO extends BaseVO {

	/**
	 * 金额
	 */
	private String amount;

	/**
	 * -1 :待审核， 5：待付款，0：待确认，1：已完成，2：已拒绝
	 */

	private Integer status;
	/**
	 * 提现用户id
	 */

	private String mbpId;

	/**
	 * 提现编号
	 */
	private String withdrawNo;

	/**
	 * 支付类型 0:银行支付, 1:支付宝
	 */
	private Integer withdrawType;
	/**
	 * 拒绝原因
	 */

	private String rejectRemark;

	/**
	 * 收款账户
	 */
	private String collectionAccount;
	/**
	 * 回执
	 */

	private String receipt;
	/**
	 * 真实姓名
	 */
	private String realName;
	/**
	 * 交易密码
	 */
	private String transactionPwd;
	/**
	 * 关键字
	 */
	private String keywords;
	/**
	 * 支付方式及其账号
	 */
	private String withdrawTypeInfo;

	/**
	 * The withdrawing user's details, set apart from mbpId; nothing here keeps the two in step,
	 * and the getter can return null.
	 */
	private MbpUserVO mbpUserVO;

	public MbpUserVO getMbpUserVO() {
		return mbpUserVO;
	}

	public void setMbpUserVO(MbpUserVO mbpUserVO) {
		this.mbpUserVO = mbpUserVO;
	}

	/**
	 * Finance snapshot attached to the record; it has no default and may be null.
	 */
	private MbpFinanceVO mbpFinanceVO;

	/**
	 * The amount stays a String; an unset value reads as "0", so formatting code sees zero rather
	 * than null, but any other text passes through unchanged.
	 */
	public String getAmount() {
		return amount == null ? "0" : amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	/**
	 * An unset status reads as -1, which the field's list gives as pending review, so a record
	 * with no status is treated as awaiting review.
	 */
	public Integer getStatus() {
		return status == null ? -1 : status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	public String getMbpId() {
		return mbpId == null ? "" : mbpId;
	}

	public void setMbpId(String mbpId) {
		this.mbpId = mbpId;
	}

	public String getWithdrawNo() {
		return withdrawNo == null ? "" : withdrawNo;
	}

	public void setWithdrawNo(String withdrawNo) {
		this.withdrawNo = withdrawNo;
	}

	/**
	 * No default here: the Integer may be null, and unboxing it into an int, for example in a
	 * switch on 0 or 1, throws NullPointerException.
	 */
	public Integer getWithdrawType() {
		return withdrawType;
	}

	public void setWithdrawType(Integer withdrawType) {
		this.withdrawType = withdrawType;
	}

	public String getRejectRemark() {
		return rejectRemark == null ? "" : rejectRemark;
	}

	public void setRejectRemark(String rejectRemark) {
		this.rejectRemark = rejectRemark;
	}

	public String getReceipt() {
		return receipt == null ? "" : receipt;
	}

	public void setReceipt(String receipt) {
		this.receipt = receipt;
	}

	public String getCollectionAccount() {
		return collectionAccount == null ? "" : collectionAccount;
	}

	public void setCollectionAccount(String collectionAccount) {
		this.collectionAccount = collectionAccount;
	}

	public String getRealName() {
		return realName == null ? "" : realName;
	}

	public void setRealName(String realName) {
		this.realName = realName;
	}

	public String getTransactionPwd() {
		return transactionPwd == null ? "" : transactionPwd;
	}

	public void setTransactionPwd(String transactionPwd) {
		this.transactionPwd = transactionPwd;
	}

	public String getKeywords() {
		return keywords == null ? "" : keywords;
	}

	public void setKeywords(String keywords) {
		this.keywords = keywords;
	}

	public String getWithdrawTypeInfo() {
		return withdrawTypeInfo == null ? "" : withdrawTypeInfo;
	}

	public void setWithdrawTypeInfo(String withdrawTypeInfo) {
		this.withdrawTypeInfo = withdrawTypeInfo;
	}

	public MbpFinanceVO getMbpFinanceVO() {
		return mbpFinanceVO;
	}

	public void setMbpFinanceVO(MbpFinanceVO mbpFinanceVO) {
		this.mbpFinanceVO = mbpFinanceVO;
	}

}
