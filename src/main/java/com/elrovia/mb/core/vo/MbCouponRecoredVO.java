/*
 * Holds one coupon record: the dates, ids, coupon number, receive code, amount, used flag and
 * status. It also holds the template and user objects, an invalid type, a coupon info text and a
 * query type. Most getters replace null with a default, such as an empty string, zero or 1. The
 * template, user, invalidType and queryType getters return the raw field, which may be null.
 */
package com.elrovia.mb.core.vo;

import java.math.BigDecimal;

/** 
* 优惠券使用记录VO
*/
public class MbCouponRecoredVO extends BaseVO {

	/**  
	 * 获得日期
	*/
	private String getDate;

	/**
	 * 使用日期
	 */
	private String useDate;
	
	/**
	 * 优惠券标识
	 */
	private String bizId;

	/**
	 * 用户Id
	 */
	private String userId;
	
	/**
	 * 优惠券模版id
	 */
	private String couponTemplateId;

	/**
	 * 优惠券模版对象
	 */
	private MbCouponTemplateVO mbCouponTemplateVO;

	/**
	 * 优惠券号码
	 */
	private String couponNo;
	
	/**
	 * 领取码
	 */
	private String receiveCode;
	
	/**
	 * 优惠金额
	 */
	private BigDecimal couponAmount;
	
	/**
	 * 是否消费 1代表未使用，2代表已使用
	 */
	private  Integer hasUsed;
	
	/**
	 * 优惠券状态
	 */
	private  String status;

	/**
	 * 用户信息
	 */
	private MbpUserVO mbpUserVO;

	/**
	 * Has no field comment or default; its getter returns null when unset.
	 */
	private Integer invalidType;

	private String couponInfo;

	/**
	 * Returned raw by its getter, so it is null when unset.
	 */
	private Integer queryType;//用于区分查询有效还是无效优惠券  1:有效 2：无效

	/**
	 * An unset value reads as 1, the "not used" code given in the field comment.
	 */
	public Integer getHasUsed() {
		return null == this.hasUsed ? 1 : this.hasUsed;
	}

	public void setHasUsed(Integer hasUsed) {
		this.hasUsed = hasUsed;
	}

	/**
	 * Reads as BigDecimal.ZERO when unset, so sums over records need no null check.
	 */
	public BigDecimal getCouponAmount() {
		return null == this.couponAmount ? BigDecimal.ZERO : this.couponAmount;
	}

	public void setCouponAmount(BigDecimal couponAmount) {
		this.couponAmount = couponAmount;
	}

	public String getReceiveCode() {
		return null == this.receiveCode ? "" : this.receiveCode;
	}

	public void setReceiveCode(String receiveCode) {
		this.receiveCode = receiveCode;
	}

	public String getCouponNo() {
		return null == this.couponNo ? "" : this.couponNo;
	}

	public void setCouponNo(String couponNo) {
		this.couponNo = couponNo;
	}

	public String getCouponTemplateId() {
		return null == this.couponTemplateId ? "" : this.couponTemplateId;
	}

	public void setCouponTemplateId(String couponTemplateId) {
		this.couponTemplateId = couponTemplateId;
	}

	public String getUserId() {
		return null == this.userId ? "" : this.userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getBizId() {
		return null == this.bizId ? "" : this.bizId;
	}

	public void setBizId(String bizId) {
		this.bizId = bizId;
	}

	public String getUseDate() {
		return null == this.useDate ? "" : this.useDate;
	}

	public void setUseDate(String useDate) {
		this.useDate = useDate;
	}

	/**
	 * The field is named getDate, so the getter reads getGetDate and the bean property is getDate.
	 */
	public String getGetDate() {
		return null == this.getDate ? "" : this.getDate;
	}

	public void setGetDate(String getDate) {
		this.getDate = getDate;
	}

	public String getStatus() {
		return null == this.status ? "" : this.status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	/**
	 * Returned raw, so this is null until a template is set.
	 */
	public MbCouponTemplateVO getMbCouponTemplateVO() {
		return mbCouponTemplateVO;
	}

	public void setMbCouponTemplateVO(MbCouponTemplateVO mbCouponTemplateVO) {
		this.mbCouponTemplateVO = mbCouponTemplateVO;
	}

	/**
	 * Returned raw, so this is null until a user is set.
	 */
	public MbpUserVO getMbpUserVO() {
		return mbpUserVO;
	}

	public void setMbpUserVO(MbpUserVO mbpUserVO) {
		this.mbpUserVO = mbpUserVO;
	}

	public Integer getInvalidType() {
		return invalidType;
	}

	public void setInvalidType(Integer invalidType) {
		this.invalidType = invalidType;
	}

	public String getCouponInfo() {
		return (this.couponInfo==null?"":this.couponInfo);
	}

	public void setCouponInfo(String couponInfo) {
		this.couponInfo = couponInfo;
	}

	public Integer getQueryType() {
		return queryType;
	}

	public void setQueryType(Integer queryType) {
		this.queryType = queryType;
	}
}
