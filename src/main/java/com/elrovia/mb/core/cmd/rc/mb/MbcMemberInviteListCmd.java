/*
 * Lists the user's invitations: req builds the sign from the invite VO and fixes the page size,
 * and resp parses the reply into MemberInviteVO data on the sign.
 */
package com.elrovia.mb.core.cmd.rc.mb;

import com.elrovia.mb.core.cmd.rc.ARcHttpCmd;
import com.elrovia.mb.core.code.CmdCode;
import com.elrovia.mb.core.vo.CmdSign;
import com.elrovia.mb.core.vo.MemberInviteVO;
import com.elrovia.mb.utils.LogUtils;

/**
 * 获取我的邀请列表
 */

public class MbcMemberInviteListCmd extends ARcHttpCmd<CmdSign> {

	private MemberInviteVO memberInviteVO;

	public MbcMemberInviteListCmd(MemberInviteVO memberInviteVO) {
		this.memberInviteVO = memberInviteVO;
	}

	@Override
	public CmdSign req() throws Exception {
		CmdSign cmdSign = super.buildCmdSignPb(memberInviteVO);
		// Page size 15 is set here but no page index is, so the index is whatever buildCmdSignPb
		// or the VO supplies.
		cmdSign.setPageSize(15);
		return cmdSign;
	}

	@Override
	public void resp(CmdSign model) throws Exception {
		LogUtils.e("--------获取我的邀请列表-------" + model.getSource());
		model.setData(super.getModels(model.getSource(), MemberInviteVO.class));
	}

	@Override
	public String getCmdCode() {
		return CmdCode.MBC_MEMBER_INVITE_LIST;
	}
}
