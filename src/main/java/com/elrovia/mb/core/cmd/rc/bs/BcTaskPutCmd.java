/*
 * Sends a task value together with a request code chosen by the caller, and only logs the reply.
 * req passes both to the two-argument buildCmdSignPb, reqCode first. resp writes the raw source to
 * the log and never calls setData, so no parsed model is attached to the sign.
 */
package com.elrovia.mb.core.cmd.rc.bs;

import com.elrovia.mb.core.cmd.rc.ARcHttpCmd;
import com.elrovia.mb.core.code.CmdCode;
import com.elrovia.mb.core.vo.CmdSign;
import com.elrovia.mb.core.vo.TaskVO;
import com.elrovia.mb.utils.LogUtils;

/**
 * 领取奖励 或 签到 前端命令
 */
public class BcTaskPutCmd extends ARcHttpCmd<CmdSign> {

    private TaskVO signSourceBean;
    /**
     * The caller supplies this at construction instead of it coming from CmdCode, and req sends it
     * next to the task.
     */
    private String reqCode;


    public BcTaskPutCmd(TaskVO signSourceBean,String reqCode) {
        this.signSourceBean = signSourceBean;
        this.reqCode = reqCode;
    }

    @Override
    public CmdSign req() throws Exception {
        return super.buildCmdSignPb(reqCode,signSourceBean);
    }

    @Override
    public void resp(CmdSign sign) throws Exception {
        LogUtils.e("--领取奖励或签到--"+sign.getSource());
    }

    @Override
    public String getCmdCode() {
        // This code is fixed for the class, while reqCode varies per instance.
        return CmdCode.BC_TASK_PUT;
    }


}
