/*
 * Sends a recharge as a request code plus an MbpRechargeVO under command version "5". The reply is
 * parsed back into an MbpRechargeVO and set as the command's data.
 */
package com.elrovia.mb.core.cmd.rc.mb;

import com.elrovia.mb.core.cmd.rc.ARcHttpCmd;
import com.elrovia.mb.core.code.CmdCode;
import com.elrovia.mb.core.vo.CmdSign;
import com.elrovia.mb.core.vo.MbpRechargeVO;
import com.elrovia.mb.utils.LogUtils;

public class RcMbpRechargePostCmd extends ARcHttpCmd<CmdSign> {
    /**
     * Sent ahead of the recharge payload and not inspected locally.
     */
    private String reqCode;
    private MbpRechargeVO mbpRechargeVO;

    public RcMbpRechargePostCmd(String reqCode, MbpRechargeVO mbpRechargeVO) {
        this.reqCode = reqCode;
        this.mbpRechargeVO = mbpRechargeVO;
    }

    @Override
    public CmdSign req() throws Exception {
        CmdSign cmdSign = super.buildCmdSignPb(reqCode, mbpRechargeVO);
        // Version "5" is the highest set by any command in this package; the others use "2", "3"
        // or "4", or set none.
        cmdSign.setCmdVersion("5");
        return cmdSign;
    }

    @Override
    public void resp(CmdSign cmd) throws Exception {
        LogUtils.e("------充值结果-------" + cmd.getSource());
        // The reply is parsed into a new MbpRechargeVO, and the object passed to the constructor
        // is not updated.
        MbpRechargeVO rechargeVO = super.getModel(cmd.getSource(), MbpRechargeVO.class);
        cmd.setData(rechargeVO);
    }

    @Override
    public String getCmdCode() {
        return CmdCode.MBP_RECHARGE_POST;
    }

    @Override
    public void onError(CmdSign cmd) {

    }
}
