/*
 * Fetches agent registration top-up data (代理注册充值) under SBI_MEMBER_AMOUNT_LIST with no payload,
 * marking the request as command version "2". The reply is parsed as a single
 * MbpUserMemberAmountVO and stored as the reply's data.
 */
package com.elrovia.mb.core.cmd.rc.sbi;

import com.elrovia.mb.core.cmd.rc.ARcHttpCmd;
import com.elrovia.mb.core.code.CmdCode;
import com.elrovia.mb.core.vo.CmdSign;
import com.elrovia.mb.core.vo.MbpUserMemberAmountVO;
import com.elrovia.mb.utils.LogUtils;

/**
 * <p>
 * 代理注册充值
 * </p>
 */
public class RcSbiMemberAmountListCmd extends ARcHttpCmd<CmdSign> {

    @Override
    public CmdSign req() throws Exception {
        CmdSign signPb = super.buildCmdSignPb();
        // Set after building so the version applies to the object that req returns.
        signPb.setCmdVersion("2");
        return signPb;
    }

    @Override
    public void onError(CmdSign response) {

    }

    @Override
    public void resp(CmdSign cmdSign) throws Exception {
        LogUtils.e("--代理注册充值--" + cmdSign.getSource());
        // getModel, not getModels: the reply is one object holding the member lists, not a list.
        MbpUserMemberAmountVO mbpUserMemberAmountVO = super.getModel(cmdSign.getSource(), MbpUserMemberAmountVO.class);
        cmdSign.setData(mbpUserMemberAmountVO);
    }

    @Override
    public String getCmdCode() {
        return CmdCode.SBI_MEMBER_AMOUNT_LIST;
    }
}
