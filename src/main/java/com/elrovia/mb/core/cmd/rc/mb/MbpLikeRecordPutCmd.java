/*
 * Likes or unlikes an entry: req sends the request code with the rank item VO, and resp parses the
 * reply back into a VipRankItemVO set as the sign's data.
 */
package com.elrovia.mb.core.cmd.rc.mb;

import com.elrovia.mb.core.cmd.rc.ARcHttpCmd;
import com.elrovia.mb.core.code.CmdCode;
import com.elrovia.mb.core.vo.CmdSign;
import com.elrovia.mb.core.vo.VipRankItemVO;
import com.elrovia.mb.utils.LogUtils;

/**
 * 功能 ：点赞与取消点赞
 */

public class MbpLikeRecordPutCmd extends ARcHttpCmd<CmdSign> {

	private String reqCode;
	private VipRankItemVO mVipRankVO;

	public MbpLikeRecordPutCmd(String reqCode, VipRankItemVO mVipRankVO) {
		this.reqCode = reqCode;
		this.mVipRankVO = mVipRankVO;
	}

	@Override
	public CmdSign req() throws Exception {
		return super.buildCmdSignPb(reqCode, mVipRankVO);
	}

	@Override
	public void resp(CmdSign model) throws Exception {
		LogUtils.e("--点赞与取消点赞--" + model.getSource());
		// The reply is read into the same VO type that was sent.
		model.setData(super.getModel(model.getSource(), VipRankItemVO.class));
	}

	@Override
	public String getCmdCode() {
		return CmdCode.MBP_LIKE_RECORD_PUT;
	}
}
