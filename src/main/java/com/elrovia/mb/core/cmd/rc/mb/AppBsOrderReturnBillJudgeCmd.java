/*
 * Asks the server whether an order item may be returned: req wraps the item VO given at
 * construction, and resp only logs the reply, leaving the answer unparsed in the sign's source.
 */
package com.elrovia.mb.core.cmd.rc.mb;

import com.elrovia.mb.core.cmd.rc.ARcHttpCmd;
import com.elrovia.mb.core.code.CmdCode;
import com.elrovia.mb.core.vo.BsOrderItemVO;
import com.elrovia.mb.core.vo.CmdSign;
import com.elrovia.mb.utils.LogUtils;

/**
 * 判断是否可以退货
 */

public class AppBsOrderReturnBillJudgeCmd extends ARcHttpCmd<CmdSign> {

	private BsOrderItemVO bsOrderItemVO;

	public AppBsOrderReturnBillJudgeCmd(BsOrderItemVO bsOrderItemVO) {
		this.bsOrderItemVO = bsOrderItemVO;
	}

	@Override
	public CmdSign req() throws Exception {

		return super.buildCmdSignPb(bsOrderItemVO);


	}

	@Override
	public void resp(CmdSign model) throws Exception {

		// Nothing is stored with setData, so a caller wanting the verdict has to read getSource
		// itself.
		LogUtils.e("-----是否可以申请售后-----》" + model.getSource());

	}

	@Override
	public String getCmdCode() {
		return CmdCode.BS_ORDER_RETURNBILL_JUDGE_CMD;
	}

	@Override
	public void onError(CmdSign resp) {

	}
}
