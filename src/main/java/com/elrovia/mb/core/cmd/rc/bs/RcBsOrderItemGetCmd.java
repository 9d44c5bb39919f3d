/*
 * req builds the request from the BsOrderItemVO alone, with no request code, then overrides the
 * version to 3. resp parses one BsOrderItemVO from the source and stores it as the CmdSign data.
 */
package com.elrovia.mb.core.cmd.rc.bs;

import com.elrovia.mb.core.cmd.rc.ARcHttpCmd;
import com.elrovia.mb.core.code.CmdCode;
import com.elrovia.mb.core.vo.BsOrderItemVO;
import com.elrovia.mb.core.vo.CmdSign;
import com.elrovia.mb.utils.LogUtils;

/**
 * 获取申请售后的订单项数据
 * 
 */
public class RcBsOrderItemGetCmd extends ARcHttpCmd<CmdSign> {

	private BsOrderItemVO bsOrderItemVO;

	public RcBsOrderItemGetCmd(BsOrderItemVO bsOrderItemVO){
		this.bsOrderItemVO = bsOrderItemVO;
	}
	

	
	@Override
	public CmdSign req()throws Exception{
		CmdSign cmdSign = super.buildCmdSignPb(this.bsOrderItemVO);
		// This must follow buildCmdSignPb, because the builder returns the CmdSign whose version
		// this line replaces.
		cmdSign.setCmdVersion("3");
		return cmdSign;
	}
	
	@Override
	public void resp(CmdSign cmdSign)throws Exception{
		LogUtils.e("---获取申请售后的item数据---" + cmdSign.getSource());
		cmdSign.setData(super.getModel(cmdSign.getSource(), BsOrderItemVO.class));
	}
	
	@Override
	public String getCmdCode() {
		return CmdCode.BS_ORDER_ITEM_GET;
	}

	@Override
	public void onError(CmdSign cmdSign) {

	}

}
