/*
 * Places an order. req sends the request code and BsOrderVO under BS_ORDER_POST with the version
 * overridden to 3. resp parses the returned source as a single BsOrderVO and stores it as the
 * CmdSign data.
 */
package com.elrovia.mb.core.cmd.rc.bs;

import com.elrovia.mb.core.cmd.rc.ARcHttpCmd;
import com.elrovia.mb.core.code.CmdCode;
import com.elrovia.mb.core.vo.BsOrderVO;
import com.elrovia.mb.core.vo.CmdSign;
import com.elrovia.mb.utils.LogUtils;

public class RcBsOrderPostCmd extends ARcHttpCmd<CmdSign> {

	private BsOrderVO bsOrderVO;
	private String reqCode;

	public RcBsOrderPostCmd(String reqCode,BsOrderVO bsOrderVO){
		this.bsOrderVO = bsOrderVO;
		this.reqCode = reqCode;
	}
	
	@Override
	public CmdSign req()throws Exception{
		CmdSign cmdSign = super.buildCmdSignPb(reqCode, bsOrderVO);
		cmdSign.setCmdVersion("3");
		return cmdSign;
	}
	
	@Override
	public void resp(CmdSign cmdSign)throws Exception{
		LogUtils.e("--下单返回数据-- > " + cmdSign.getSource());
		cmdSign.setData(super.getModel(cmdSign.getSource(), BsOrderVO.class));
	}
	
	@Override
	public String getCmdCode() {
		return CmdCode.BS_ORDER_POST;
	}

	@Override
	public void onError(CmdSign cmdSign) {

	}

}
