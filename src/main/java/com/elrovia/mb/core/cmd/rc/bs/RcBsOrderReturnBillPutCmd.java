/*
 * Updates a return bill. req combines a request code with the BsOrderReturnBillVO and sets version
 * 2. Like the post command, resp parses the source as a BsOrderReturnBillVO without storing it.
 */
package com.elrovia.mb.core.cmd.rc.bs;

import com.elrovia.mb.core.cmd.rc.ARcHttpCmd;
import com.elrovia.mb.core.code.CmdCode;
import com.elrovia.mb.core.vo.BsOrderReturnBillVO;
import com.elrovia.mb.core.vo.CmdSign;

/**
 * 售后订单业务命令
 * 
 */
public class RcBsOrderReturnBillPutCmd extends ARcHttpCmd<CmdSign> {

	private String reqCode;
	private BsOrderReturnBillVO bsOrderReturnBillVO;

	public RcBsOrderReturnBillPutCmd(String reqCode, BsOrderReturnBillVO bsOrderReturnBillVO){
		this.reqCode = reqCode;
		this.bsOrderReturnBillVO = bsOrderReturnBillVO;
	}
	
	@Override
	public CmdSign req()throws Exception{
		CmdSign cmdSign = super.buildCmdSignPb(reqCode, this.bsOrderReturnBillVO);
		// Placed after buildCmdSignPb so this version replaces the builder's. The get, list, post
		// and put return bill commands set 3, 3, 4 and 2 respectively.
		cmdSign.setCmdVersion("2");
		return cmdSign;
	}
	
	@Override
	public void resp(CmdSign cmdSign)throws Exception{
		super.getModel(cmdSign.getSource(), BsOrderReturnBillVO.class);
	}
	
	@Override
	public String getCmdCode() {
		return CmdCode.BS_ORDER_RETURN_BILL_PUT;
	}

	@Override
	public void onError(CmdSign cmdSign) {

	}

}
