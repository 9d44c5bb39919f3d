/*
 * Posts an MbpBankCardVO under MBP_BANK_CARD_POST with cmd version "2". The reply is parsed as one
 * MbpBankCardVO and stored as the CmdSign data.
 */
package com.elrovia.mb.core.cmd.rc.mb;

import com.elrovia.mb.core.cmd.rc.ARcHttpCmd;
import com.elrovia.mb.core.code.CmdCode;
import com.elrovia.mb.core.vo.CmdSign;
import com.elrovia.mb.core.vo.MbpBankCardVO;
import com.elrovia.mb.utils.LogUtils;

public class RcMbpBankCardPostCmd extends ARcHttpCmd<CmdSign> {

    private MbpBankCardVO mbpBankCardVO;

    public RcMbpBankCardPostCmd(MbpBankCardVO mbpBankCardVO) {
        this.mbpBankCardVO = mbpBankCardVO;
    }


    @Override
    public CmdSign req() throws Exception {
        CmdSign cmdSign = super.buildCmdSignPb(mbpBankCardVO);
        // The version is set after the sign is built, so "2" is the value that goes out with the
        // request.
        cmdSign.setCmdVersion("2");
        return cmdSign;
    }

    @Override
    public void resp(CmdSign cmdSign) throws Exception {
        LogUtils.e("-------新增银行卡-------"+cmdSign.getSource());
        // getModel, not getModels, because the reply holds the single created card.
        cmdSign.setData(super.getModel(cmdSign.getSource(), MbpBankCardVO.class));
    }

    @Override
    public void onError(CmdSign error) {

    }

    @Override
    public String getCmdCode() {
        return CmdCode.MBP_BANK_CARD_POST;
    }

}
