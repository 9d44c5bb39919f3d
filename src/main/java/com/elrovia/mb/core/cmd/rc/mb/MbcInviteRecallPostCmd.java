/*
 * Submits a recall request for an invitee: req sends the request code with the invite VO, and resp
 * only logs the reply, so nothing parsed is placed on the sign.
 */
package com.elrovia.mb.core.cmd.rc.mb;

import com.elrovia.mb.core.cmd.rc.ARcHttpCmd;
import com.elrovia.mb.core.code.CmdCode;
import com.elrovia.mb.core.vo.CmdSign;
import com.elrovia.mb.core.vo.MemberInviteVO;
import com.elrovia.mb.utils.LogUtils;

/**
 * 申请召回
 */

public class MbcInviteRecallPostCmd extends ARcHttpCmd<CmdSign> {

	private MemberInviteVO memberInviteVO;
	private String reqCode;

	/**
	 * The request code comes first, then the invite VO.
	 */
	public MbcInviteRecallPostCmd(String reqCode, MemberInviteVO memberInviteVO) {
		this.memberInviteVO = memberInviteVO;
		this.reqCode = reqCode;
	}

	@Override
	public CmdSign req() throws Exception {
		return super.buildCmdSignPb(reqCode, memberInviteVO);
	}

	@Override
	public void resp(CmdSign model) throws Exception {
		LogUtils.e("申请召回" + model.getSource());
	}

	@Override
	public String getCmdCode() {
		return CmdCode.MBC_INVITE_RECALL_POST;
	}
}
