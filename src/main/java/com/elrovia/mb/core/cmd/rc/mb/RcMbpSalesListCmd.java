/*
 * Lists sales income details under MBP_SALES_LIST for a request code and an MbpSalesVO. The reply
 * source is parsed into a list of MbpSalesVO and stored as the CmdSign data.
 */
package com.elrovia.mb.core.cmd.rc.mb;

import com.elrovia.mb.core.cmd.rc.ARcHttpCmd;
import com.elrovia.mb.core.code.CmdCode;
import com.elrovia.mb.core.vo.CmdSign;
import com.elrovia.mb.core.vo.MbpSalesVO;
import com.elrovia.mb.utils.LogUtils;

/**
 * @描述 业绩收入明细 指令
 */
public class RcMbpSalesListCmd extends ARcHttpCmd<CmdSign> {

    private MbpSalesVO mbpSalesVO;
    private String reqCode;

    public RcMbpSalesListCmd(String reqCode, MbpSalesVO mbpSalesVO) {
        this.reqCode = reqCode;
        this.mbpSalesVO = mbpSalesVO;
    }

    @Override
    public CmdSign req() throws Exception {
        // The request code is passed to the builder together with the VO, with no paging set.
        return super.buildCmdSignPb(reqCode, mbpSalesVO);
    }

    @Override
    public void resp(CmdSign cmdSign) throws Exception {
        LogUtils.e("------业绩收入明细--------"+cmdSign.getSource());
        cmdSign.setData(super.getModels(cmdSign.getSource(), MbpSalesVO.class));
    }

    @Override
    public void onError(CmdSign error) {

    }

    @Override
    public String getCmdCode() {
        return CmdCode.MBP_SALES_LIST;
    }

}
