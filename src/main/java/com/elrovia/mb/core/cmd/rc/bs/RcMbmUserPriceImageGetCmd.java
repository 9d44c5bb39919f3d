/*
 * Fetches the link to the business price-table image: req sends the user VO given at construction,
 * and resp parses the reply into BsAccreditVO and stores it as the sign's data.
 */
package com.elrovia.mb.core.cmd.rc.bs;

import com.elrovia.mb.core.cmd.rc.ARcHttpCmd;
import com.elrovia.mb.core.code.CmdCode;
import com.elrovia.mb.core.vo.BsAccreditVO;
import com.elrovia.mb.core.vo.CmdSign;
import com.elrovia.mb.core.vo.MbmUserVO;
import com.elrovia.mb.utils.LogUtils;

/**
 * <pre>
 * 功    能 : 获取生意总价格表的图片链接
 * </pre>
 */

public class RcMbmUserPriceImageGetCmd extends ARcHttpCmd<CmdSign> {

	private MbmUserVO mbmUserVO;

	public RcMbmUserPriceImageGetCmd(MbmUserVO mbmUserVO) {
		this.mbmUserVO = mbmUserVO;
	}

	@Override
	public CmdSign req() throws Exception {
		return super.buildCmdSignPb(mbmUserVO);
	}

	@Override
	public void resp(CmdSign sign) throws Exception {
		LogUtils.e("价格表链接---" + sign.getSource());
		// The reply text is parsed through getModel into BsAccreditVO and attached to the same
		// sign via setData for the caller.
		sign.setData(super.getModel(sign.getSource(), BsAccreditVO.class));
	}

	@Override
	public String getCmdCode() {
		return CmdCode.MBM_USER_PRICE_IMAGE_GET;
	}

	@Override
	public void onError(CmdSign resp) {

	}
}
