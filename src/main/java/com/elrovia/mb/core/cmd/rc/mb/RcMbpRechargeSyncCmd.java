/*
 * Sends a recharge request under MBP_RECHARGE_SYNC with cmd version "2". The request carries a
 * YbRechargeVO, but the reply is parsed as a single YbRechargePayVO and stored as the CmdSign
 * data.
 */
package com.elrovia.mb.core.cmd.rc.mb;

import com.elrovia.mb.core.cmd.rc.ARcHttpCmd;
import com.elrovia.mb.core.code.CmdCode;
import com.elrovia.mb.core.vo.CmdSign;
import com.elrovia.mb.core.vo.YbRechargePayVO;
import com.elrovia.mb.core.vo.YbRechargeVO;
import com.elrovia.mb.utils.LogUtils;

/**
 * @描述 充值 指令
 */
public class RcMbpRechargeSyncCmd extends ARcHttpCmd<CmdSign> {

    private String reqCode;
    private YbRechargeVO ybRechargeVO;


    public RcMbpRechargeSyncCmd(String reqCode, YbRechargeVO ybRechargeVO) {
        this.reqCode = reqCode;
        this.ybRechargeVO = ybRechargeVO;
    }


    @Override
    public CmdSign req() throws Exception {
        CmdSign cmdSign;
        // A null reqCode selects the builder overload without a request code; both branches then
        // get version "2".
        if(reqCode!=null)
        {
             cmdSign = super.buildCmdSignPb(reqCode, ybRechargeVO);
        } else {
             cmdSign = super.buildCmdSignPb(ybRechargeVO);
        }
        cmdSign.setCmdVersion("2");
        return cmdSign;
    }

    @Override
    public void resp(CmdSign cmdSign) throws Exception {
        LogUtils.e("------充值支付结果-----"+cmdSign.getSource());
        // The reply type differs from the request VO, so callers read a YbRechargePayVO from the
        // data.
        cmdSign.setData(super.getModel(cmdSign.getSource(), YbRechargePayVO.class));
    }

    @Override
    public String getCmdCode() {
        return CmdCode.MBP_RECHARGE_SYNC;
    }
}
