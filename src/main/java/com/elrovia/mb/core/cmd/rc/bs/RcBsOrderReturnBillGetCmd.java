/*
 * Fetches one after-sales return bill. req builds the CmdSign from the BsOrderReturnBillVO alone
 * and sets version 3. resp parses the source as a single BsOrderReturnBillVO and stores it as the
 * CmdSign data, while the list command parses the same type with getModels instead.
 */
package com.elrovia.mb.core.cmd.rc.bs;

import com.elrovia.mb.core.cmd.rc.ARcHttpCmd;
import com.elrovia.mb.core.code.CmdCode;
import com.elrovia.mb.core.vo.BsOrderReturnBillVO;
import com.elrovia.mb.core.vo.CmdSign;
import com.elrovia.mb.utils.LogUtils;

public class RcBsOrderReturnBillGetCmd extends ARcHttpCmd<CmdSign> {

	private BsOrderReturnBillVO bsOrderReturnBillVO;

	public RcBsOrderReturnBillGetCmd(BsOrderReturnBillVO bsOrderReturnBillVO){
		this.bsOrderReturnBillVO = bsOrderReturnBillVO;
	}
	
	@Override
	public CmdSign req()throws Exception{
		CmdSign cmdSign = super.buildCmdSignPb(this.bsOrderReturnBillVO);
		cmdSign.setCmdVersion("3");
		return cmdSign;
	}
	
	@Override
	public void resp(CmdSign cmdSign)throws Exception{
		LogUtils.e("---售后详情---" + cmdSign.getSource());
		cmdSign.setData(super.getModel(cmdSign.getSource(), BsOrderReturnBillVO.class));
	}
	
	@Override
	public String getCmdCode() {
		return CmdCode.BS_ORDER_RETURN_BILL_GET;
	}

	@Override
	public void onError(CmdSign cmdSign) {

	}

}
