/*
 * Fetches one order's details. req combines the request code with the BsOrderVO and sets command
 * version 6. resp parses the source as a single BsOrderVO and stores it as the CmdSign data.
 */
package com.elrovia.mb.core.cmd.rc.bs;

import com.elrovia.mb.core.cmd.rc.ARcHttpCmd;
import com.elrovia.mb.core.code.CmdCode;
import com.elrovia.mb.core.vo.BsOrderVO;
import com.elrovia.mb.core.vo.CmdSign;
import com.elrovia.mb.utils.LogUtils;

public class RcBsOrderGetCmd extends ARcHttpCmd<CmdSign> {

	private BsOrderVO bsOrderVO;
	private String reqCode;

	public RcBsOrderGetCmd(String reqCode, BsOrderVO bsOrderVO){
		this.bsOrderVO = bsOrderVO;
		this.reqCode = reqCode;
	}
	
	@Override
	public CmdSign req()throws Exception{
		CmdSign cmdSign = super.buildCmdSignPb(reqCode, this.bsOrderVO);
		// Set after building so it overrides the builder's value. The order list command uses the
		// same version string.
		cmdSign.setCmdVersion("6");
		return cmdSign;
	}
	
	@Override
	public void resp(CmdSign cmdSign)throws Exception{
		LogUtils.e("-----获取订单详情-----》" + cmdSign.getSource());
		cmdSign.setData(super.getModel(cmdSign.getSource(), BsOrderVO.class));
	}
	
	@Override
	public String getCmdCode() {
		return CmdCode.BS_ORDER_GET;
	}

	@Override
	public void onError(CmdSign cmdSign) {

	}

}
