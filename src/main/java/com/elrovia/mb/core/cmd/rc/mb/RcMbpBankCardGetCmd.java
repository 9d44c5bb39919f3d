/*
 * Sends an MbpBankCardVO body at command version 3 and stores the reply as one MbpBankCardVO
 * through getModel. No reqCode is sent.
 */
package com.elrovia.mb.core.cmd.rc.mb;

import com.elrovia.mb.core.cmd.rc.ARcHttpCmd;
import com.elrovia.mb.core.code.CmdCode;
import com.elrovia.mb.core.vo.CmdSign;
import com.elrovia.mb.core.vo.MbpBankCardVO;
import com.elrovia.mb.utils.LogUtils;

public class RcMbpBankCardGetCmd extends ARcHttpCmd<CmdSign> {
    private MbpBankCardVO mbpBankCardVO;

    public RcMbpBankCardGetCmd(MbpBankCardVO mbpBankCardVO) {
        super();
        this.mbpBankCardVO = mbpBankCardVO;
    }

    @Override
    public CmdSign req() throws Exception {
        CmdSign cmdSign = super.buildCmdSignPb(
                mbpBankCardVO
        );
        // The version is "3" here but "2" in the put command for the same card type. Each command
        // sets its own version on the built request.
        cmdSign.setCmdVersion("3");
        return cmdSign;
    }

    @Override
    public void resp(CmdSign resp) throws Exception {
        LogUtils.e("-------获取银行卡信息-------" + resp.getSource());
        resp.setData(super.getModel(resp.getSource(), MbpBankCardVO.class));
    }

    @Override
    public void onError(CmdSign error) {
    }

    @Override
    public String getCmdCode() {
        return CmdCode.MBP_BANK_CARD_GET;
    }
}
