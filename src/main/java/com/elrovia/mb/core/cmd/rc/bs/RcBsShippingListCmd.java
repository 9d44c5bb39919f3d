/*
 * req builds the request from the BsShippingVO, with no request code and no version override. resp
 * parses the source with getModels into BsShippingVO items and stores them as the CmdSign data.
 */
package com.elrovia.mb.core.cmd.rc.bs;

import com.elrovia.mb.core.cmd.rc.ARcHttpCmd;
import com.elrovia.mb.core.code.CmdCode;
import com.elrovia.mb.core.vo.BsShippingVO;
import com.elrovia.mb.core.vo.CmdSign;

/**
 * 获取物流公司列表
 */
public class RcBsShippingListCmd extends ARcHttpCmd<CmdSign> {

	private BsShippingVO bsShippingVO;
	
	public RcBsShippingListCmd(BsShippingVO bsShippingVO){
		this.bsShippingVO = bsShippingVO;
	}
	
	@Override
	public CmdSign req()throws Exception{
		return super.buildCmdSignPb(this.bsShippingVO);
	}
	
	@Override
	public void resp(CmdSign cmdSign)throws Exception{
		cmdSign.setData(super.getModels(cmdSign.getSource(), BsShippingVO.class));
	}
	
	@Override
	public String getCmdCode() {
		return CmdCode.BS_SHIPPING_LIST;
	}

	@Override
	public void onError(CmdSign cmdSign) {

	}

}
