/*
 * Carries one coupon issue batch: its template, issue number, owner, received and unreceived
 * counts, the list of individual issue entries, and the moreSize and lastId fields. String getters
 * turn null into "", and the list getter turns null into an empty list, so callers can iterate and
 * display without null checks.
 */
package com.elrovia.mb.core.vo;

import java.util.ArrayList;
import java.util.List;

/**
 * 优惠券发放记录表实体bean
 *
 */
public class MbpCouponIssueRecordVO extends BaseVO {

	/**
	 * 优惠券模板id
	 */
	private String tempId;

	/**
	 * 发放编号
	 */
	private String issueNum;

	/**
	 * 用户id
	 */
	private String mbpId;

	/**
	 * Despite the field's name, it holds MbpCouponIssueVO entries, one per issued code.
	 */
	private List<MbpCouponIssueVO> mbpCouponIssueRecordVOList;
	
	private MbCouponTemplateVO mbCouponTemplateVO;
	/**
	 * 优惠券模板id
	 */
	private String couponTemplateId;
	/**
	 * 未领取数量
	 */
	private String unreceivedNum;
	
	/**
	 * 已领取数量
	 */
	private String receivedNum;

	/**
	 * A primitive int, so it starts at 0 and can never be null.
	 */
	private int moreSize = 0;

	/**
	 * 注意是最小领取id
	 */
	private String lastId;

	public String getReceivedNum() {
		return receivedNum==null?"":receivedNum;
	}

	public void setReceivedNum(String receivedNum) {
		this.receivedNum = receivedNum;
	}

	public String getIssueNum() {
		return issueNum==null?"":issueNum;
	}

	public void setIssueNum(String issueNum) {
		this.issueNum = issueNum;
	}

	public String getCouponTemplateId() {
		return couponTemplateId==null?"":couponTemplateId;
	}

	public void setCouponTemplateId(String couponTemplateId) {
		this.couponTemplateId = couponTemplateId;
	}

	/**
	 * Counts are kept as Strings; an unset count reads as "", not "0", so code that parses the
	 * result as a number must handle the empty case.
	 */
	public String getUnreceivedNum() {
		return unreceivedNum==null?"":unreceivedNum;
	}

	public void setUnreceivedNum(String unreceivedNum) {
		this.unreceivedNum = unreceivedNum;
	}

	public MbCouponTemplateVO getMbCouponTemplateVO() {
		return mbCouponTemplateVO;
	}

	public void setMbCouponTemplateVO(MbCouponTemplateVO mbCouponTemplateVO) {
		this.mbCouponTemplateVO = mbCouponTemplateVO;
	}

	public String getMbpId() {
		return mbpId==null?"":mbpId;
	}

	public void setMbpId(String mbpId) {
		this.mbpId = mbpId;
	}

	/**
	 * When the field is null, each call returns a new empty ArrayList that is not stored, so
	 * adding to it leaves this object unchanged; attach entries through
	 * setMbpCouponIssueRecordVOList.
	 */
	public List<MbpCouponIssueVO> getMbpCouponIssueRecordVOList() {
		return mbpCouponIssueRecordVOList==null?new ArrayList<>():mbpCouponIssueRecordVOList;
	}

	public void setMbpCouponIssueRecordVOList(List<MbpCouponIssueVO> mbpCouponIssueRecordVOList) {
		this.mbpCouponIssueRecordVOList = mbpCouponIssueRecordVOList;
	}

	public String getTempId() {
		return tempId==null?"":tempId;
	}

	public void setTempId(String tempId) {
		this.tempId = tempId;
	}

	public int getMoreSize() {
		return moreSize;
	}

	public void setMoreSize(int moreSize) {
		this.moreSize = moreSize;
	}

	public String getLastId() {
		return lastId==null?"":lastId;
	}

	public void setLastId(String lastId) {
		this.lastId = lastId;
	}
}
