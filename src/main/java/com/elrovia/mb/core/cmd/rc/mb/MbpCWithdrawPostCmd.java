/*
 * Requests a withdrawal from the withdrawable prepaid goods balance: req sends the withdraw-record
 * VO given at construction, and resp only logs the reply, setting no data.
 */
package com.elrovia.mb.core.cmd.rc.mb;

import com.elrovia.mb.core.cmd.rc.ARcHttpCmd;
import com.elrovia.mb.core.code.CmdCode;
import com.elrovia.mb.core.vo.CmdSign;
import com.elrovia.mb.core.vo.MbpCWithdrawRecorderVO;
import com.elrovia.mb.utils.LogUtils;

/**
 * <pre>
 * 功    能 :可提现预存货款提现
 * </pre>
 */

public class MbpCWithdrawPostCmd extends ARcHttpCmd<CmdSign> {


	private MbpCWithdrawRecorderVO mbpCWithdrawRecorderVO;

	public MbpCWithdrawPostCmd(MbpCWithdrawRecorderVO mbpCWithdrawRecorderVO) {
		this.mbpCWithdrawRecorderVO = mbpCWithdrawRecorderVO;
	}

	@Override
	public CmdSign req() throws Exception {
		// The VO is passed as is, with no request code, so the one-argument overload is used.
		return super.buildCmdSignPb(mbpCWithdrawRecorderVO);
	}

	@Override
	public void resp(CmdSign model) throws Exception {
		LogUtils.e("--可提现预存货款提现---" + model.getSource());
	}

	@Override
	public String getCmdCode() {
		return CmdCode.MBP_C_WITHDRAW_POST;
	}
}
