/*
 * Describes one issued coupon code: the issue it belongs to, its receive code, the resulting
 * coupon id, how and by whom it was received, its status and remark, and the full coupon record.
 * Every String getter maps null to "", so an unreceived entry shows blanks rather than null. Only
 * getMbCouponRecoredVO can return null. The class has both tempId and couponTemplateId, and
 * nothing links them.
 */
package com.elrovia.mb.core.vo;

/**
 * 优惠券发放编号表实体bean
 *
 */
public class MbpCouponIssueVO extends BaseVO {

	/**
	 * 发放id
	 */
	private String issueId;

	/**
	 * 领取代码
	 */
	private String receiveCode;

	/**
	 * 优惠券id
	 */
	private String couponId;

	/**
	 * 获得方式
	 */
	private String receiveMethod;

	/**
	 * 用户id
	 */
	private String mbpId;

	/**
	 * 优惠券模板id
	 */
	private String tempId;

	/**
	 * 状态
	 */
	private String status;

	/**
	 * 备注
	 */
	private String remark;

	/**
	 * 领取人id
	 */
	private String receiveUserId;

	/**
	 * 领取日期
	 */
	private String receiveDate;
	/**
	 * 优惠券模板id
	 */
	private String couponTemplateId;
	/**
	 * 发放编号
	 */
	private String issueNum;
	/**
	 * 优惠券信息
	 */
	private MbCouponRecoredVO mbCouponRecoredVO;

	/**
	 * Kept apart from tempId; setting one leaves the other unchanged, so callers must read
	 * whichever field the source filled.
	 */
	public String getCouponTemplateId() {
		return couponTemplateId==null?"":couponTemplateId;
	}

	public void setCouponTemplateId(String couponTemplateId) {
		this.couponTemplateId = couponTemplateId;
	}

	public String getIssueNum() {
		return issueNum==null?"":issueNum;
	}

	public void setIssueNum(String issueNum) {
		this.issueNum = issueNum;
	}

	public String getIssueId() {
		return issueId==null?"":issueId;
	}

	public void setIssueId(String issueId) {
		this.issueId = issueId;
	}

	public String getReceiveCode() {
		return receiveCode==null?"":receiveCode;
	}

	public void setReceiveCode(String receiveCode) {
		this.receiveCode = receiveCode;
	}

	public String getCouponId() {
		return couponId==null?"":couponId;
	}

	public void setCouponId(String couponId) {
		this.couponId = couponId;
	}

	public String getReceiveMethod() {
		return receiveMethod==null?"":receiveMethod;
	}

	public void setReceiveMethod(String receiveMethod) {
		this.receiveMethod = receiveMethod;
	}

	public String getMbpId() {
		return mbpId==null?"":mbpId;
	}

	public void setMbpId(String mbpId) {
		this.mbpId = mbpId;
	}

	public String getTempId() {
		return tempId==null?"":tempId;
	}

	public void setTempId(String tempId) {
		this.tempId = tempId;
	}

	/**
	 * Status is a String here; an unset status reads as "" rather than as any code, so a
	 * comparison against a code string fails for it.
	 */
	public String getStatus() {
		return status==null?"":status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	/**
	 * No default: null when no coupon record was attached, so check before reading from it.
	 */
	public MbCouponRecoredVO getMbCouponRecoredVO() {
		return mbCouponRecoredVO;
	}

	public void setMbCouponRecoredVO(MbCouponRecoredVO mbCouponRecoredVO) {
		this.mbCouponRecoredVO = mbCouponRecoredVO;
	}

	public String getRemark() {
		return remark==null?"":remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getReceiveUserId() {
		return receiveUserId==null?"":receiveUserId;
	}

	public void setReceiveUserId(String receiveUserId) {
		this.receiveUserId = receiveUserId;
	}

	/**
	 * The date stays as text in whatever format it was set in, and reads as "" when unset.
	 */
	public String getReceiveDate() {
		return receiveDate==null?"":receiveDate;
	}

	public void setReceiveDate(String receiveDate) {
		this.receiveDate = receiveDate;
	}
}
