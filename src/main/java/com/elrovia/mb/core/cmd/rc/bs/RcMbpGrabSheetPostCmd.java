/*
 * Sends a grab-order action for the order VO given at construction, using command version 2; resp
 * only logs the raw reply and sets no data, so callers get nothing parsed on the sign.
 */
package com.elrovia.mb.core.cmd.rc.bs;

import com.elrovia.mb.core.cmd.rc.ARcHttpCmd;
import com.elrovia.mb.core.code.CmdCode;
import com.elrovia.mb.core.vo.BsOrderVO;
import com.elrovia.mb.core.vo.CmdSign;
import com.elrovia.mb.utils.LogUtils;

/**
 * <pre>
 * 功    能 : 抢单操作
 * </pre>
 */

public class RcMbpGrabSheetPostCmd extends ARcHttpCmd<CmdSign> {

	private BsOrderVO bsOrderVO;

	public RcMbpGrabSheetPostCmd(BsOrderVO bsOrderVO) {
		this.bsOrderVO = bsOrderVO;
	}

	@Override
	public CmdSign req() throws Exception {
		CmdSign sign = super.buildCmdSignPb(bsOrderVO);
		// Set after buildCmdSignPb so version 2 is what goes out.
		sign.setCmdVersion("2");
		return sign;
	}

	@Override
	public void resp(CmdSign model) throws Exception {
		LogUtils.e("-----抢单操作----" + model.getSource());
	}

	@Override
	public String getCmdCode() {
		return CmdCode.MBP_GRAB_SHEET_POST;
	}

	@Override
	public void onError(CmdSign resp) {

	}
}
