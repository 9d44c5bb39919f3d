/*
 * Shares a fan coupon: req sends the coupon VO under a fixed request code, and resp does nothing,
 * so a reply is followed by neither logging nor parsed data.
 */
package com.elrovia.mb.core.cmd.rc.mb;

import com.elrovia.mb.core.cmd.rc.ARcHttpCmd;
import com.elrovia.mb.core.code.CmdCode;
import com.elrovia.mb.core.vo.CmdSign;
import com.elrovia.mb.core.vo.MbpCouponVO;

/**
 * <pre>
 * 功    能 : 特粉优惠券分享
 * </pre>
 */

public class MbpCouponIssuePostCmd extends ARcHttpCmd<CmdSign> {

	private MbpCouponVO mMbpCouponVO;

	public MbpCouponIssuePostCmd(MbpCouponVO mMbpCouponVO) {
		this.mMbpCouponVO = mMbpCouponVO;
	}

	@Override
	public CmdSign req() throws Exception {
		// The request code is a literal here rather than a constructor argument.
		return super.buildCmdSignPb("BS_COUPON_TEMP_FANS", mMbpCouponVO);
	}

	@Override
	public void resp(CmdSign model) throws Exception {

	}

	@Override
	public String getCmdCode() {
		return CmdCode.MBP_COUPON_ISSUE_POST;
	}

	@Override
	public void onError(CmdSign resp) {

	}
}
