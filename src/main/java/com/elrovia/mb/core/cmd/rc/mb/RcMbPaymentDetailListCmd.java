/*
 * Sends reqCode with a BsOrderVO body as a paged request at command version 2. The reply becomes
 * MbpFinanceDetailVO data through getModels. The caller picks the page and the size is fixed.
 */
package com.elrovia.mb.core.cmd.rc.mb;

import com.elrovia.mb.core.cmd.rc.ARcHttpCmd;
import com.elrovia.mb.core.code.CmdCode;
import com.elrovia.mb.core.vo.BsOrderVO;
import com.elrovia.mb.core.vo.CmdSign;
import com.elrovia.mb.core.vo.MbpFinanceDetailVO;
import com.elrovia.mb.utils.LogUtils;

/**
 * 获取APP货款或预存款变动明细
 */
public class RcMbPaymentDetailListCmd extends ARcHttpCmd<CmdSign> {

    private BsOrderVO bsOrderVO;
    /**
     * page is a primitive int, so it always holds a value and can never be null, unlike the
     * Integer page in the message list command.
     */
    private int page;
    private String reqCode;

    public RcMbPaymentDetailListCmd(BsOrderVO bsOrderVO, int page, String reqCode) {
        super();
        this.bsOrderVO = bsOrderVO;
        this.page = page;
        this.reqCode = reqCode;
    }

    @Override
    public CmdSign req() throws Exception {
        CmdSign cmdSign = super.buildCmdSignPb(
                reqCode,
                bsOrderVO
        );
        // The page index comes from the caller and the size is fixed at 10. The version string "2"
        // is sent with every request of this command.
        cmdSign.setPageIndex(page);
        cmdSign.setPageSize(10);
        cmdSign.setCmdVersion("2");
        return cmdSign;
    }

    @Override
    public void resp(CmdSign resp) throws Exception {
        LogUtils.e("------APP货款 或 预存款变动明细------" + resp.getSource());
        resp.setData(super.getModels(resp.getSource(), MbpFinanceDetailVO.class));
    }

    @Override
    public String getCmdCode() {
        return CmdCode.MB_PAYMENT_DETAIL_LIST;
    }
}
