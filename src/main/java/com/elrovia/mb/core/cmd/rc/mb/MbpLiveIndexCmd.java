/*
 * Checks live-room access: req sends a sign with no arguments, and resp parses the reply into
 * MbpLiveIndexVO and saves its room id in the shared Prefer instance.
 */
package com.elrovia.mb.core.cmd.rc.mb;

import com.elrovia.mb.core.cmd.rc.ARcHttpCmd;
import com.elrovia.mb.core.code.CmdCode;
import com.elrovia.mb.core.vo.CmdSign;
import com.elrovia.mb.core.vo.MbpLiveIndexVO;
import com.elrovia.mb.utils.LogUtils;
import com.elrovia.mb.utils.Prefer;

/**
 * <pre>
 * 功    能 : 判断是否有权限roomID
 * </pre>
 */

public class MbpLiveIndexCmd extends ARcHttpCmd<CmdSign> {


	@Override
	public CmdSign req() throws Exception {
		return super.buildCmdSignPb();
	}

	@Override
	public void resp(CmdSign model) throws Exception {
		LogUtils.e("--是否有权限roomId--" + model.getSource());
		MbpLiveIndexVO mbpLiveIndexVO = super.getModel(model.getSource(), MbpLiveIndexVO.class);
		// getRoomId is called directly on the parsed result, so a reply that yields no model would
		// throw here.
		Prefer.getInstance().setRoomId(mbpLiveIndexVO.getRoomId());
	}

	@Override
	public String getCmdCode() {
		return CmdCode.MBP_LIVE_INDEX;
	}
}
