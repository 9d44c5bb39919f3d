/*
 * Fetches logistics entries for a BsLogisticsVO. req builds the CmdSign from the value object
 * alone, with no request code and no version override. resp parses the response source with
 * getModels into BsLogisticsVO items and stores them as the CmdSign data.
 */
package com.elrovia.mb.core.cmd.rc.bs;

import com.elrovia.mb.core.cmd.rc.ARcHttpCmd;
import com.elrovia.mb.core.code.CmdCode;
import com.elrovia.mb.core.vo.BsLogisticsVO;
import com.elrovia.mb.core.vo.CmdSign;

public class RcBsLogisticsListCmd extends ARcHttpCmd<CmdSign> {

	private BsLogisticsVO bsLogisticsVO;
	
	public RcBsLogisticsListCmd(BsLogisticsVO bsLogisticsVO){
		this.bsLogisticsVO = bsLogisticsVO;
	}
	
	@Override
	public CmdSign req()throws Exception{
		return super.buildCmdSignPb(this.bsLogisticsVO);
	}
	
	@Override
	public void resp(CmdSign cmdSign)throws Exception{
		cmdSign.setData(super.getModels(cmdSign.getSource(), BsLogisticsVO.class));
	}
	
	@Override
	public String getCmdCode() {
		return CmdCode.BS_LOGISTICS_LIST;
	}

	@Override
	public void onError(CmdSign cmdSign) {

	}

}
