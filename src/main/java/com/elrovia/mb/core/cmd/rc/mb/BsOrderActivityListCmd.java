/*
 * Lists the resident activities: req sends the request code with the activity VO, and resp parses
 * the reply into BsActivityVO data, so the same VO type serves as both request body and result
 * type.
 */
package com.elrovia.mb.core.cmd.rc.mb;

import com.elrovia.mb.core.cmd.rc.ARcHttpCmd;
import com.elrovia.mb.core.code.CmdCode;
import com.elrovia.mb.core.vo.BsActivityVO;
import com.elrovia.mb.core.vo.CmdSign;
import com.elrovia.mb.utils.LogUtils;

/**
 * 常驻活动列表
 */

public class BsOrderActivityListCmd extends ARcHttpCmd<CmdSign> {

	private BsActivityVO bsActivityVO;
	private String reqCode;

	/**
	 * Takes the VO first and the request code second.
	 */
	public BsOrderActivityListCmd(BsActivityVO bsActivityVO, String reqCode) {
		this.bsActivityVO = bsActivityVO;
		this.reqCode = reqCode;
	}

	@Override
	public CmdSign req() throws Exception {
		return super.buildCmdSignPb(reqCode, bsActivityVO);
	}

	@Override
	public void resp(CmdSign model) throws Exception {
		LogUtils.e("---星球活动列表--- > " + model.getSource());
		model.setData(super.getModels(model.getSource(), BsActivityVO.class));
	}

	@Override
	public String getCmdCode() {
		return CmdCode.BS_ORDER_ACTIVITY_LIST;
	}

	@Override
	public void onError(CmdSign resp) {

	}
}
