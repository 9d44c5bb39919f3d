/*
 * Fetches the configuration of a micro page: req picks the buildCmdSignPb overload by whether the
 * VO carries a request code, and resp parses the reply into MbmUserVO data on the sign.
 */
package com.elrovia.mb.core.cmd.rc.mb;

import com.google.gson.Gson;
import com.elrovia.mb.core.cmd.rc.ARcHttpCmd;
import com.elrovia.mb.core.code.CmdCode;
import com.elrovia.mb.core.vo.AppPageGetVO;
import com.elrovia.mb.core.vo.CmdSign;
import com.elrovia.mb.core.vo.MbmUserVO;
import com.elrovia.mb.utils.EmptyUtils;
import com.elrovia.mb.utils.LogUtils;

/**
 * <pre>
 * 功    能 : 微页面配置获取
 * </pre>
 */

public class AppPageGetCmd extends ARcHttpCmd<CmdSign> {

	private AppPageGetVO appPageGetVO;

	public AppPageGetCmd(AppPageGetVO appPageGetVO) {
		this.appPageGetVO = appPageGetVO;
	}

	@Override
	public CmdSign req() throws Exception {
		LogUtils.e("--微页面参数--" + new Gson().toJson(appPageGetVO));
		// A reqCode that EmptyUtils counts as empty falls back to the VO-only overload;
		// appPageGetVO must be non-null, since getReqCode is called on it.
		return EmptyUtils.isNotEmpty(appPageGetVO.getReqCode()) ? super.buildCmdSignPb(appPageGetVO.getReqCode(), appPageGetVO) : super.buildCmdSignPb(appPageGetVO);
	}

	@Override
	public void resp(CmdSign model) throws Exception {
		LogUtils.e("--新版首页数据--" + model.getSource());
		model.setData(super.getModel(model.getSource(), MbmUserVO.class));
	}

	@Override
	public String getCmdCode() {
		return CmdCode.APP_PAGE_GET;
	}
}
