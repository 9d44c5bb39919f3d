/*
 * Sends a private message: req passes the request code and message VO to buildCmdSignPb, and resp
 * only logs the reply without setting data, so callers see just the raw source.
 */
package com.elrovia.mb.core.cmd.rc.mb;

import com.elrovia.mb.core.cmd.rc.ARcHttpCmd;
import com.elrovia.mb.core.code.CmdCode;
import com.elrovia.mb.core.vo.CmdSign;
import com.elrovia.mb.core.vo.MbMessageCenterVO;
import com.elrovia.mb.utils.LogUtils;

/**
 *功能 ： 发送私信
 */


public class MbMessageCenterPostCmd extends ARcHttpCmd<CmdSign> {

	private MbMessageCenterVO mbMessageCenterVO;
	private String reqCode;

	/**
	 * The argument order is VO then request code, the reverse of some sibling commands.
	 */
	public MbMessageCenterPostCmd(MbMessageCenterVO mbMessageCenterVO, String reqCode) {
		this.mbMessageCenterVO = mbMessageCenterVO;
		this.reqCode = reqCode;
	}

	@Override
	public CmdSign req() throws Exception {
		return super.buildCmdSignPb(reqCode, mbMessageCenterVO);
	}

	@Override
	public void resp(CmdSign model) throws Exception {
		LogUtils.e("发送私信"+model.getSource());
	}

	@Override
	public String getCmdCode() {
		return CmdCode.MB_MESSAGE_CENTER_POST;
	}
}
