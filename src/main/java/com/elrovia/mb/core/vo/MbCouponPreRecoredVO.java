/*
 * Bundles a coupon record list with a display text and a flag that controls whether a button is
 * shown. Text and list getters replace null with an empty value.
 */
package com.elrovia.mb.core.vo;

import java.util.ArrayList;
import java.util.List;

/** 
* 系统中间展示单机对象
*/
public class MbCouponPreRecoredVO extends BaseVO {

	private boolean isShowPutInBtn; //是否展示核算入账按钮  false:不显示  true:显示
	private String text; //展示文本

	private List<MbCouponRecoredVO> recordList; //优惠券记录列表


	public MbCouponPreRecoredVO() {
		super();
	}

	public boolean isShowPutInBtn() {
		return isShowPutInBtn;
	}

	/**
	 * The setter name drops the "is", so bean tools see the property as showPutInBtn.
	 */
	public void setShowPutInBtn(boolean isShowPutInBtn) {
		this.isShowPutInBtn = isShowPutInBtn;
	}

	public String getText() {
		return null == this.text ? "" : this.text;
	}

	public void setText(String text) {
		this.text = text;
	}

	/**
	 * When unset, each call returns a new empty list that is not stored.
	 */
	public List<MbCouponRecoredVO> getRecordList() {
		return null == this.recordList ? new ArrayList<MbCouponRecoredVO>() : this.recordList;
	}

	public void setRecordList(List<MbCouponRecoredVO> recordList) {
		this.recordList = recordList;
	}
	
}
