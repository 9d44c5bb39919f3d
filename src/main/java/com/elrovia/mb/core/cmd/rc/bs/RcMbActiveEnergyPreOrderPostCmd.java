/*
 * Submits the prize picked in an energy-coin redemption: req wraps the stage VO held since
 * construction into a CmdSign, and resp turns the reply text into BsGoodsVO data on the sign it
 * was handed.
 */
package com.elrovia.mb.core.cmd.rc.bs;

import com.elrovia.mb.core.cmd.rc.ARcHttpCmd;
import com.elrovia.mb.core.code.CmdCode;
import com.elrovia.mb.core.vo.BsGoodsVO;
import com.elrovia.mb.core.vo.CmdSign;
import com.elrovia.mb.core.vo.MbActiveEnergyStageVO;
import com.elrovia.mb.utils.LogUtils;

/**
 * <pre>
 * 功    能 : 提交能量币兑现的奖品
 * </pre>
 */

public class RcMbActiveEnergyPreOrderPostCmd extends ARcHttpCmd<CmdSign> {

	private MbActiveEnergyStageVO mbActiveEnergyStageVO;


	public RcMbActiveEnergyPreOrderPostCmd(MbActiveEnergyStageVO mbActiveEnergyStageVO) {
		this.mbActiveEnergyStageVO = mbActiveEnergyStageVO;
	}
	@Override
	public CmdSign req() throws Exception {
		return super.buildCmdSignPb(mbActiveEnergyStageVO);
	}

	@Override
	public void resp(CmdSign req) throws Exception {

		LogUtils.e("===奖品领取详情==== > " + req.getSource());

		// The parsed BsGoodsVO result goes back onto the incoming sign through setData, so callers
		// read it from there.
		req.setData(super.getModels(req.getSource(), BsGoodsVO.class));
	}

	@Override
	public String getCmdCode() {
		return CmdCode.MB_ACTIVE_ENERGY_PRE_ORDER_POST;
	}

	@Override
	public void onError(CmdSign resp) {
	}
}
