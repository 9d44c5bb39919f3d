/*
 * Sends a coupon-issue record patch: req passes the caller's request code and coupon VO to
 * buildCmdSignPb, and resp only logs the reply.
 */
package com.elrovia.mb.core.cmd.rc.mb;

import com.elrovia.mb.core.cmd.rc.ARcHttpCmd;
import com.elrovia.mb.core.code.CmdCode;
import com.elrovia.mb.core.vo.CmdSign;
import com.elrovia.mb.core.vo.MbpCouponIssueVO;
import com.elrovia.mb.utils.LogUtils;

/**
 * <pre>
 * 功    能 : 优惠券备注编辑
 * </pre>
 */

public class AppMbpCouponIssueRecordPatchCmd extends ARcHttpCmd<CmdSign> {

	private MbpCouponIssueVO couponIssueVO;
	private String reqCode;


	/**
	 * The request code comes first here, unlike some sibling commands that take the VO first; the
	 * two are typed differently, so swapping them fails to compile.
	 */
	public AppMbpCouponIssueRecordPatchCmd(String reqCode, MbpCouponIssueVO couponIssueVO) {
		this.couponIssueVO = couponIssueVO;
		this.reqCode = reqCode;
	}

	@Override
	public CmdSign req() throws Exception {
		return super.buildCmdSignPb(reqCode, couponIssueVO);
	}

	@Override
	public void resp(CmdSign model) throws Exception {
		LogUtils.e("--兑换优惠券/编辑备注--" + model.getSource());
	}

	@Override
	public String getCmdCode() {
		return CmdCode.MBP_COUPON_ISSUE_RECORD_PATCH;
	}

	@Override
	public void onError(CmdSign resp) {

	}
}
