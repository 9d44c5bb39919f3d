/*
 * Holds one red packet record as strings: the order, the rule, the sharing user, the issued and
 * received share counts, and a version. Every getter turns a null field into an empty string, so
 * callers never get null back. The counts are strings, so callers must parse them, and an unset
 * count reads as an empty string rather than zero.
 */
package com.elrovia.mb.core.vo;

/**
 * 红包实体VO类
 *
 */
public class BsRedPacketVO extends BaseVO {

	/**
	 * 订单ID
	 */
	private String orderId;
	
	/**
	 * 红包规则Id
	 */
	private String ruleId;
	
	/**
	 * 分享用户Id
	 */
	private String shareUserId;
	
	/**
	 * 发放份数
	 */
	private String issueNum;
	
	/**
	 * 已领取份数
	 */
	private String receivedNum;
	
	
	/**
	 * Has no field comment; its getter returns an empty string when the field is unset.
	 */
	private String version;

	public String getOrderId() {
		return  (null == this.orderId ? "" :this.orderId );
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public String getRuleId() {
		return  (null == this.ruleId ? "" :this.ruleId );
	}

	public void setRuleId(String ruleId) {
		this.ruleId = ruleId;
	}

	public String getShareUserId() {
		return  (null == this.shareUserId ? "" :this.shareUserId );
	}

	public void setShareUserId(String shareUserId) {
		this.shareUserId = shareUserId;
	}

	public String getIssueNum() {
		return  (null == this.issueNum ? "" :this.issueNum );
	}

	public void setIssueNum(String issueNum) {
		this.issueNum = issueNum;
	}

	public String getReceivedNum() {
		return  (null == this.receivedNum ? "" :this.receivedNum );
	}

	public void setReceivedNum(String receivedNum) {
		this.receivedNum = receivedNum;
	}

	public String getVersion() {
		return  (null == this.version ? "" :this.version );
	}

	public void setVersion(String version) {
		this.version = version;
	}
}
