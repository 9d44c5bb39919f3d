/*
 * Loads one page of the grab-order list for a user: req adds a version and paging to the base
 * sign, and resp parses the reply into BsOrderVO data on the sign.
 */
package com.elrovia.mb.core.cmd.rc.bs;

import com.elrovia.mb.core.cmd.rc.ARcHttpCmd;
import com.elrovia.mb.core.code.CmdCode;
import com.elrovia.mb.core.vo.BsOrderVO;
import com.elrovia.mb.core.vo.CmdSign;
import com.elrovia.mb.core.vo.MbpUserVO;
import com.elrovia.mb.utils.LogUtils;

/**
 * <pre>
 * 功    能 : 获取抢单列表
 * </pre>
 */

public class RcMbpGrabSheetListCmd extends ARcHttpCmd<CmdSign> {


	/**
	 * Passed unchanged as pageIndex.
	 */
	private int page;
	private MbpUserVO mbpUserVO;


	public RcMbpGrabSheetListCmd(int page, MbpUserVO mbpUserVO) {
		this.page = page;
		this.mbpUserVO = mbpUserVO;
	}

	@Override
	public CmdSign req() throws Exception {
		CmdSign cmdSign = super.buildCmdSignPb(mbpUserVO);
		// Set after buildCmdSignPb so these values are the ones sent; for example, page 2 requests
		// pageIndex 2 with 10 rows per page.
		cmdSign.setCmdVersion("3");
		cmdSign.setPageSize(10);
		cmdSign.setPageIndex(page);
		return cmdSign;
	}

	@Override
	public void resp(CmdSign model) throws Exception {
		LogUtils.e("--获取抢单列表---》 " + model.getSource());
		model.setData(super.getModels(model.getSource(), BsOrderVO.class));
	}

	@Override
	public String getCmdCode() {
		return CmdCode.MBP_GRAB_SHEET_LIST;
	}

	@Override
	public void onError(CmdSign resp) {

	}
}
