/*
 * Sends a request that takes no input: req calls the no-argument buildCmdSignPb. resp parses the
 * source as one BsLogisticsNoticeVO with getModel and stores it as the CmdSign data.
 */
package com.elrovia.mb.core.cmd.rc.bs;

import com.elrovia.mb.core.cmd.rc.ARcHttpCmd;
import com.elrovia.mb.core.code.CmdCode;
import com.elrovia.mb.core.vo.BsLogisticsNoticeVO;
import com.elrovia.mb.core.vo.CmdSign;
import com.elrovia.mb.utils.LogUtils;

/**
 * 获取物流通知
 */
public class RcBsLogisticsNoticeGetCmd extends ARcHttpCmd<CmdSign> {

	@Override
	public CmdSign req()throws Exception{
		return super.buildCmdSignPb();
	}
	
	@Override
	public void resp(CmdSign cmdSign)throws Exception{
		LogUtils.e("---获取物流通知---" + cmdSign.getSource());
		// A single model is parsed here, not a list as in the logistics list command.
		cmdSign.setData(super.getModel(cmdSign.getSource(), BsLogisticsNoticeVO.class));
	}
	
	@Override
	public String getCmdCode() {
		return CmdCode.BS_LOGISTICS_NOTICE_GET;
	}

	@Override
	public void onError(CmdSign cmdSign) {

	}

}
