/*
 * Requests the available payment amounts in pages of 20 with command version "3", always passing
 * the request code to the builder. Unlike the list commands here, resp parses the reply with
 * getModel into a single MbpUserPaymentVO rather than with getModels.
 */
package com.elrovia.mb.core.cmd.rc.mb;

import com.elrovia.mb.core.cmd.rc.ARcHttpCmd;
import com.elrovia.mb.core.code.CmdCode;
import com.elrovia.mb.core.vo.CmdSign;
import com.elrovia.mb.core.vo.MbpUserPaymentVO;
import com.elrovia.mb.utils.LogUtils;

/**
 * @Title: 获取可用货款
 **/
public class RcMbpUserPaymentListCmd extends ARcHttpCmd<CmdSign> {
    private String reqCode;
    private int page;
    private MbpUserPaymentVO mbpUserPaymentVO;

    public RcMbpUserPaymentListCmd(String reqCode, int page, MbpUserPaymentVO mbpUserPaymentVO) {
        this.reqCode = reqCode;
        this.page = page;
        this.mbpUserPaymentVO = mbpUserPaymentVO;
    }

    @Override
    public CmdSign req() throws Exception {
        // reqCode is passed as given, with no empty check, so a null code still reaches the
        // two-argument builder.
        CmdSign cmdSign = super.buildCmdSignPb(reqCode, mbpUserPaymentVO);
        cmdSign.setCmdVersion("3");
        cmdSign.setPageIndex(page);
        cmdSign.setPageSize(20);
        return cmdSign;
    }

    @Override
    public void resp(CmdSign resp) throws Exception {
        LogUtils.e("--------获取可用货款--------" + resp.getSource());
        resp.setData(super.getModel(resp.getSource(), MbpUserPaymentVO.class));
    }

    @Override
    public String getCmdCode() {
        return CmdCode.MBP_USER_PAYMENT_LIST;
    }
}
