/*
 * Serves two calls under one command code, chosen by whether reqCode is null. With a null code, it
 * requests a notice and parses it into an MbpRechargeNoticeVO. With a code, it sends that code and
 * only logs the reply.
 */
package com.elrovia.mb.core.cmd.rc.mb;

import com.elrovia.mb.core.cmd.rc.ARcHttpCmd;
import com.elrovia.mb.core.code.CmdCode;
import com.elrovia.mb.core.vo.CmdSign;
import com.elrovia.mb.core.vo.MbpRechargeNoticeVO;
import com.elrovia.mb.utils.LogUtils;

public class RcMbpRechargeNoticeCmd extends ARcHttpCmd<CmdSign> {
    /**
     * A null value selects the query mode, and any non-null value selects the second mode.
     */
    private String reqCode;

    public RcMbpRechargeNoticeCmd(String reqCode) {
        this.reqCode = reqCode;
    }

    @Override
    public CmdSign req() throws Exception {
        // Uses the same null check as resp, so for one instance the request and the reply handling
        // always take matching branches.
        return reqCode == null ? super.buildCmdSignPb() : super.buildCmdSignPb(reqCode);
    }

    @Override
    public void resp(CmdSign cmd) throws Exception {
        // Only the null branch sets data; in the other branch no parsed model is attached to the
        // command.
        if (reqCode == null) {
            LogUtils.e("------下级充值需补足货款-------" + cmd.getSource());
            MbpRechargeNoticeVO mbpRechargeNoticeVO = super.getModel(cmd.getSource(), MbpRechargeNoticeVO.class);
            cmd.setData(mbpRechargeNoticeVO);
        } else {
            LogUtils.e("------确定补足货款-------" + cmd.getSource());
        }
    }

    @Override
    public String getCmdCode() {
        return CmdCode.MBP_RECHARGE_NOTICE;
    }

    @Override
    public void onError(CmdSign cmd) {

    }
}
