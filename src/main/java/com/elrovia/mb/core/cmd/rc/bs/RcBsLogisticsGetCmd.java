/*
 * Fetches a goods logistics record. req builds a CmdSign from the request code and the given
 * BsLogisticsVO, then fixes its command version. resp parses the returned source into
 * BsLogisticsVO items and stores them as the CmdSign data.
 */
package com.elrovia.mb.core.cmd.rc.bs;

import com.elrovia.mb.core.cmd.rc.ARcHttpCmd;
import com.elrovia.mb.core.code.CmdCode;
import com.elrovia.mb.core.vo.BsLogisticsVO;
import com.elrovia.mb.core.vo.CmdSign;
import com.elrovia.mb.utils.LogUtils;

public class RcBsLogisticsGetCmd extends ARcHttpCmd<CmdSign> {

	private BsLogisticsVO bsLogisticsVO;

	private String reqCode;
	
	public RcBsLogisticsGetCmd(String reqCode, BsLogisticsVO bsLogisticsVO){
		this.bsLogisticsVO = bsLogisticsVO;
		this.reqCode = reqCode;
	}

	@Override
	public CmdSign req()throws Exception{
		CmdSign cmdSign = super.buildCmdSignPb(reqCode, this.bsLogisticsVO);
		// Set after buildCmdSignPb, so this fixed version replaces the value on the CmdSign the
		// builder returned.
		cmdSign.setCmdVersion("3");
		return cmdSign;
	}
	
	@Override
	public void resp(CmdSign cmdSign)throws Exception{
		LogUtils.e("-------商品物流信息-------" + cmdSign.getSource());
		// This uses getModels, the same plural parser the list command uses, not getModel, even
		// though this is a get.
		cmdSign.setData(super.getModels(cmdSign.getSource(), BsLogisticsVO.class));
	}
	
	@Override
	public String getCmdCode() {
		return CmdCode.BS_LOGISTICS_GET;
	}

	@Override
	public void onError(CmdSign cmdSign) {

	}

}
