/*
 * Searches return bills using the same EsOrderSerachVO type as the order search, with no version
 * override. resp parses the source with getModels into EsOrderReturnBillVO items, not
 * BsOrderReturnBillVO, and stores them as the CmdSign data.
 */
package com.elrovia.mb.core.cmd.rc.bs;

import com.elrovia.mb.core.cmd.rc.ARcHttpCmd;
import com.elrovia.mb.core.code.CmdCode;
import com.elrovia.mb.core.vo.CmdSign;
import com.elrovia.mb.core.vo.EsOrderReturnBillVO;
import com.elrovia.mb.core.vo.EsOrderSerachVO;
import com.elrovia.mb.utils.LogUtils;

public class RcEsOrderReturnBillListCmd extends ARcHttpCmd<CmdSign> {
	
	private EsOrderSerachVO esOrderSerachVO;
	
	public RcEsOrderReturnBillListCmd(EsOrderSerachVO esOrderSerachVO){
		this.esOrderSerachVO = esOrderSerachVO;
	}
	
	@Override
	public CmdSign req()throws Exception{
		return super.buildCmdSignPb(this.esOrderSerachVO);
	}
	
	@Override
	public void resp(CmdSign cmdSign)throws Exception{
		LogUtils.e("----订单搜索结果-----" + cmdSign.getSource());
		cmdSign.setData(super.getModels(cmdSign.getSource(), EsOrderReturnBillVO.class));
	}

	@Override
	public String getCmdCode() {
		return CmdCode.ES_ORDER_RETURN_BILL_LIST;
	}
}
