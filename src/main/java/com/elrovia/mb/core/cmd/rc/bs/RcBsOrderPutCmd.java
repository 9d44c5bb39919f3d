/*
 * Sends an order update under BS_ORDER_PUT from a request code and a BsOrderVO, with the version
 * overridden to 3 after building.
 */
package com.elrovia.mb.core.cmd.rc.bs;

import com.elrovia.mb.core.cmd.rc.ARcHttpCmd;
import com.elrovia.mb.core.code.CmdCode;
import com.elrovia.mb.core.vo.BsOrderVO;
import com.elrovia.mb.core.vo.CmdSign;
import com.elrovia.mb.utils.LogUtils;

/**
 * 付款、确认收货/取消订单
 * 
 */
public class RcBsOrderPutCmd extends ARcHttpCmd<CmdSign> {

	private String reqCode;
	private BsOrderVO bsOrderVO;
	
	public RcBsOrderPutCmd(String reqCode, BsOrderVO bsOrderVO){
		this.reqCode = reqCode;
		this.bsOrderVO= bsOrderVO;
	}

	@Override
	public CmdSign req()throws Exception{
		CmdSign cmdSign = super.buildCmdSignPb(reqCode, this.bsOrderVO);
		cmdSign.setCmdVersion("3");
		return cmdSign;
	}
	
	@Override
	public void resp(CmdSign cmdSign)throws Exception{
		// Only logs the raw source. Nothing is parsed or passed to setData, so this command
		// attaches no data to the CmdSign.
		LogUtils.e("--付款、确认收货/取消订单---" + cmdSign.getSource());
	}

	@Override
	public String getCmdCode() {
		return CmdCode.BS_ORDER_PUT;
	}

	@Override
	public void onError(CmdSign cmdSign) {

	}

}
