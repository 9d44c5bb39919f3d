/*
 * Submits a self-shipping logistics record built from the given BsLogisticsVO under
 * BS_LOGISTICS_PUT, with no request code and no version override.
 */
package com.elrovia.mb.core.cmd.rc.bs;

import com.elrovia.mb.core.cmd.rc.ARcHttpCmd;
import com.elrovia.mb.core.code.CmdCode;
import com.elrovia.mb.core.vo.BsLogisticsVO;
import com.elrovia.mb.core.vo.CmdSign;
import com.elrovia.mb.utils.LogUtils;

public class RcBsLogisticsPutCmd extends ARcHttpCmd<CmdSign> {

	private BsLogisticsVO bsLogisticsVO;
	
	public RcBsLogisticsPutCmd(BsLogisticsVO bsLogisticsVO){
		this.bsLogisticsVO = bsLogisticsVO;
	}
	
	@Override
	public CmdSign req()throws Exception{
		return super.buildCmdSignPb(this.bsLogisticsVO);
	}
	
	@Override
	public void resp(CmdSign cmdSign)throws Exception{
		// Only logs the raw source. Nothing is parsed and setData is not called, so this command
		// attaches no data to the CmdSign.
		LogUtils.e("-----提交自己发货------" + cmdSign.getSource());
	}

	@Override
	public String getCmdCode() {
		return CmdCode.BS_LOGISTICS_PUT;
	}

	@Override
	public void onError(CmdSign cmdSign) {

	}

}
