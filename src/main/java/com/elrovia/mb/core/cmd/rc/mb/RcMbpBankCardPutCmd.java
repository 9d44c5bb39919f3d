/*
 * Sends an MbpBankCardVO body at command version 2 and stores the reply as one MbpBankCardVO
 * through getModel. Like the get command, it sends no reqCode.
 */
package com.elrovia.mb.core.cmd.rc.mb;

import com.elrovia.mb.core.cmd.rc.ARcHttpCmd;
import com.elrovia.mb.core.code.CmdCode;
import com.elrovia.mb.core.vo.CmdSign;
import com.elrovia.mb.core.vo.MbpBankCardVO;
import com.elrovia.mb.utils.LogUtils;

public class RcMbpBankCardPutCmd extends ARcHttpCmd<CmdSign> {
    private MbpBankCardVO mbpBankCardVO;

    public RcMbpBankCardPutCmd(MbpBankCardVO mbpBankCardVO) {
        super();
        this.mbpBankCardVO = mbpBankCardVO;
    }

    @Override
    public CmdSign req() throws Exception {
        CmdSign cmdSign = super.buildCmdSignPb(
                mbpBankCardVO
        );
        // The version is set after building and before returning. It must stay "2" for this
        // command, independent of the get command's "3".
        cmdSign.setCmdVersion("2");
        return cmdSign;
    }

    @Override
    public void resp(CmdSign resp) throws Exception {
        LogUtils.e("-------更绑银行卡-------" + resp.getSource());
        resp.setData(super.getModel(resp.getSource(), MbpBankCardVO.class));
    }

    @Override
    public void onError(CmdSign error) {
    }

    @Override
    public String getCmdCode() {
        return CmdCode.MBP_BANK_CARD_PUT;
    }
}
