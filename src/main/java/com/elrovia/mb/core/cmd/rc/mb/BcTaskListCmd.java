/*
 * Fetches the sign-in task list: req builds the sign from the request code alone, and resp parses
 * the reply into TaskVO data placed on the sign.
 */
package com.elrovia.mb.core.cmd.rc.mb;

import com.elrovia.mb.core.cmd.rc.ARcHttpCmd;
import com.elrovia.mb.core.code.CmdCode;
import com.elrovia.mb.core.vo.CmdSign;
import com.elrovia.mb.core.vo.TaskVO;
import com.elrovia.mb.utils.LogUtils;

/**
 * 签到获取
 * <pre>
 * 功    能 : 签到任务列表
 * </pre>
 */

public class BcTaskListCmd extends ARcHttpCmd<CmdSign> {

	/**
	 * The sole value this command passes to buildCmdSignPb.
	 */
	private String reqCode;

	public BcTaskListCmd(String reqCode) {
		this.reqCode = reqCode;
	}

	@Override
	public CmdSign req() throws Exception {
		return super.buildCmdSignPb(reqCode);
	}

	@Override
	public void resp(CmdSign model) throws Exception {
		LogUtils.e("--签到数据--" + model.getSource());
		model.setData(super.getModels(model.getSource(), TaskVO.class));
	}

	@Override
	public String getCmdCode() {
		//签到任务列表
		return CmdCode.BC_TASK_LIST;
	}
}
