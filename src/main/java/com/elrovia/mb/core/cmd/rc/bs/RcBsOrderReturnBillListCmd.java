/*
 * Pages through after-sales return bills. Each instance is fixed to one page index, so the next
 * page needs a new command. req sets the version, the page index and a page size of 10 on the
 * built CmdSign. resp parses the items with getModels.
 */
package com.elrovia.mb.core.cmd.rc.bs;

import com.elrovia.mb.core.cmd.rc.ARcHttpCmd;
import com.elrovia.mb.core.code.CmdCode;
import com.elrovia.mb.core.vo.BsOrderReturnBillVO;
import com.elrovia.mb.core.vo.CmdSign;
import com.elrovia.mb.utils.LogUtils;

/**
 * 售后订单业务命令
 * 
 */
public class RcBsOrderReturnBillListCmd extends ARcHttpCmd<CmdSign> {

	/**
	 * Copied into setPageIndex as given. The code neither checks it nor shows whether the first
	 * page is 0 or 1.
	 */
	private int page;
	private String reqCode;
	private BsOrderReturnBillVO bsOrderReturnBillVO;

	public RcBsOrderReturnBillListCmd(int page, String reqCode, BsOrderReturnBillVO bsOrderReturnBillVO){
		this.page = page;
		this.reqCode = reqCode;
		this.bsOrderReturnBillVO = bsOrderReturnBillVO;
	}

	@Override
	public CmdSign req()throws Exception{
		CmdSign cmdSign = super.buildCmdSignPb(reqCode, bsOrderReturnBillVO);
		cmdSign.setCmdVersion("3");
		cmdSign.setPageIndex(page);
		// The size is constant: constructing with page 3 sends page index 3 with a page size of
		// 10.
		cmdSign.setPageSize(10);
		return cmdSign;
	}
	
	@Override
	public void resp(CmdSign cmdSign)throws Exception{
		LogUtils.e("----售后订单--->" + cmdSign.getSource());
		cmdSign.setData(super.getModels(cmdSign.getSource(), BsOrderReturnBillVO.class));
	}
	
	@Override
	public String getCmdCode() {
		return CmdCode.BS_ORDER_RETURN_BILL_LIST;
	}

	@Override
	public void onError(CmdSign cmdSign) {

	}

}
