/*
 * Fetches gift details: req builds the sign from the request code alone, and resp logs the reply
 * and parses it into MbpGiftRecordVO, which it sets as the sign's data.
 */
package com.elrovia.mb.core.cmd.rc.mb;

import com.elrovia.mb.core.cmd.rc.ARcHttpCmd;
import com.elrovia.mb.core.code.CmdCode;
import com.elrovia.mb.core.vo.CmdSign;
import com.elrovia.mb.core.vo.MbpGiftRecordVO;
import com.elrovia.mb.utils.LogUtils;

/**
 * <pre>
 * 功    能 : 获取礼品详情
 * </pre>
 */

public class MbpGiftReceiveListCmd extends ARcHttpCmd<CmdSign> {
	private String reqCode;

	public MbpGiftReceiveListCmd(String reqCode) {
		this.reqCode = reqCode;
	}

	@Override
	public CmdSign req() throws Exception {
		return super.buildCmdSignPb(reqCode);
	}

	@Override
	public void resp(CmdSign req) throws Exception {

		LogUtils.e("---礼品领取列表--- > " + req.getSource());
		req.setData(super.getModel(req.getSource(), MbpGiftRecordVO.class));
	}

	@Override
	public String getCmdCode() {
		// Reports the gift-record list command code, though resp reads the reply through getModel
		// rather than getModels.
		return CmdCode.MBP_GIFT_RECORD_LIST;
	}

	@Override
	public void onError(CmdSign resp) {

	}
}
