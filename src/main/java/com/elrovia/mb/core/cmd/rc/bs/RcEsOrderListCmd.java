/*
 * Searches orders. The request carries an EsOrderSerachVO with the version overridden to 2. The
 * response is parsed with getModels into BsOrderVO items, the same type the order list command
 * stores, so search results and plain order lists share one model.
 */
package com.elrovia.mb.core.cmd.rc.bs;

import com.elrovia.mb.core.cmd.rc.ARcHttpCmd;
import com.elrovia.mb.core.code.CmdCode;
import com.elrovia.mb.core.vo.BsOrderVO;
import com.elrovia.mb.core.vo.CmdSign;
import com.elrovia.mb.core.vo.EsOrderSerachVO;
import com.elrovia.mb.utils.LogUtils;

public class RcEsOrderListCmd extends ARcHttpCmd<CmdSign> {
	
	private EsOrderSerachVO esOrderSerachVO;
	
	public RcEsOrderListCmd(EsOrderSerachVO esOrderSerachVO){
		this.esOrderSerachVO = esOrderSerachVO;
	}
	
	@Override
	public CmdSign req()throws Exception{
		CmdSign cmdSign = super.buildCmdSignPb(this.esOrderSerachVO);
		cmdSign.setCmdVersion("2");
		return cmdSign;
	}
	
	@Override
	public void resp(CmdSign cmdSign)throws Exception{
		LogUtils.e("----订单搜索结果-----" + cmdSign.getSource());
		cmdSign.setData(super.getModels(cmdSign.getSource(), BsOrderVO.class));
	}

	@Override
	public String getCmdCode() {
		return CmdCode.ES_ORDER_LIST;
	}
}
