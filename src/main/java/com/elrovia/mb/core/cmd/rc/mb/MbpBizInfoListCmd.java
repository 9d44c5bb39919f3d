/*
 * Fetches the home-page messages: req builds the sign from the request code alone, and resp parses
 * the reply into BizInfoListVO data on the sign.
 */
package com.elrovia.mb.core.cmd.rc.mb;

import com.elrovia.mb.core.cmd.rc.ARcHttpCmd;
import com.elrovia.mb.core.code.CmdCode;
import com.elrovia.mb.core.vo.BizInfoListVO;
import com.elrovia.mb.core.vo.CmdSign;
import com.elrovia.mb.utils.LogUtils;

/**
 * <pre>
 * 功    能 : 获取首页消息
 * </pre>
 */

public class MbpBizInfoListCmd extends ARcHttpCmd<CmdSign> {


	/**
	 * This field is package-private, so other classes in this package can change it before req
	 * runs.
	 */
	String reqCode;

	public MbpBizInfoListCmd(String reqCode) {
		this.reqCode = reqCode;
	}

	@Override
	public CmdSign req() throws Exception {
		return super.buildCmdSignPb(reqCode);
	}

	@Override
	public void resp(CmdSign model) throws Exception {
		LogUtils.e("获取首页滚动公告" + model.getSource());
		model.setData(super.getModels(model.getSource(), BizInfoListVO.class));
	}

	@Override
	public String getCmdCode() {
		return CmdCode.MBP_BIZ_INFO_LIST;
	}
}
