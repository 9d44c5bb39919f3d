/*
 * Sends an order deletion request built only from a BsOrderVO under BS_ORDER_DEL, keeping the
 * builder's version.
 */
package com.elrovia.mb.core.cmd.rc.bs;

import com.elrovia.mb.core.cmd.rc.ARcHttpCmd;
import com.elrovia.mb.core.code.CmdCode;
import com.elrovia.mb.core.vo.BsOrderVO;
import com.elrovia.mb.core.vo.CmdSign;

public class RcBsOrderDelCmd extends ARcHttpCmd<CmdSign> {

	private BsOrderVO bsOrderVO;

	public RcBsOrderDelCmd(BsOrderVO bsOrderVO){
		this.bsOrderVO = bsOrderVO;
	}
	
	@Override
	public CmdSign req()throws Exception{
		return super.buildCmdSignPb(this.bsOrderVO);
	}
	
	@Override
	public void resp(CmdSign cmdSign)throws Exception{
		// Parses the source as a BsOrderVO, but the result is not assigned and setData is not
		// called, so this command attaches no data.
		super.getModel(cmdSign.getSource(), BsOrderVO.class);
	}
	
	@Override
	public String getCmdCode() {
		return CmdCode.BS_ORDER_DEL;
	}

	@Override
	public void onError(CmdSign cmdSign) {

	}

}
