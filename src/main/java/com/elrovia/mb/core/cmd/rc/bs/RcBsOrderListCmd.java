/*
 * Fetches a list of orders. req builds the CmdSign from the request code and a BsOrderVO and sets
 * version 6. resp parses the source with getModels into BsOrderVO items and stores them as the
 * CmdSign data.
 */
package com.elrovia.mb.core.cmd.rc.bs;

import com.elrovia.mb.core.cmd.rc.ARcHttpCmd;
import com.elrovia.mb.core.code.CmdCode;
import com.elrovia.mb.core.vo.BsOrderVO;
import com.elrovia.mb.core.vo.CmdSign;
import com.elrovia.mb.utils.LogUtils;

public class RcBsOrderListCmd extends ARcHttpCmd<CmdSign> {

	private BsOrderVO bsOrderVO;
	private String reqCode;

	public RcBsOrderListCmd(String reqCode, BsOrderVO bsOrderVO){
		this.reqCode = reqCode;
		this.bsOrderVO = bsOrderVO;
	}
	
	@Override
	public CmdSign req()throws Exception{
		// Unlike RcBsOrderReturnBillListCmd, this command sets no page index or page size on the
		// CmdSign.
		CmdSign cmdSign = super.buildCmdSignPb(reqCode, bsOrderVO);
		cmdSign.setCmdVersion("6");
		return cmdSign;
	}
	
	@Override
	public void resp(CmdSign cmdSign)throws Exception{
		LogUtils.e("--获取订单列表---》 " + cmdSign.getSource());
		cmdSign.setData(super.getModels(cmdSign.getSource(), BsOrderVO.class));
	}
	
	@Override
	public String getCmdCode() {
		return CmdCode.BS_ORDER_LIST;
	}

	@Override
	public void onError(CmdSign cmdSign) {

	}

}
