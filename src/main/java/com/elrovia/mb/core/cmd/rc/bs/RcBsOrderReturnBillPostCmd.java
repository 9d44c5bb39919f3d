/*
 * Submits a return bill built from the BsOrderReturnBillVO alone, with no request code and the
 * version overridden to 4 after building.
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
public class RcBsOrderReturnBillPostCmd extends ARcHttpCmd<CmdSign> {

	private BsOrderReturnBillVO bsOrderReturnBillVO;

	public RcBsOrderReturnBillPostCmd(BsOrderReturnBillVO bsOrderReturnBillVO){
		this.bsOrderReturnBillVO = bsOrderReturnBillVO;
	}

	@Override
	public CmdSign req()throws Exception{
		CmdSign cmdSign = super.buildCmdSignPb(this.bsOrderReturnBillVO);
		cmdSign.setCmdVersion("4");
		return cmdSign;
	}
	
	@Override
	public void resp(CmdSign cmdSign)throws Exception{
		// Parses the source as a BsOrderReturnBillVO but keeps no result. setData is not called,
		// so this command attaches no data.
		super.getModel(cmdSign.getSource(), BsOrderReturnBillVO.class);
	}
	
	@Override
	public String getCmdCode() {
		return CmdCode.BS_ORDER_RETURN_BILL_POST;
	}

	@Override
	public void onError(CmdSign cmdSign) {

	}

}
