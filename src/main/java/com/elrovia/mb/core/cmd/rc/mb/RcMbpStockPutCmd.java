/*
 * Submits a stock count under MBP_STOCK_PUT, using an MbpUserVO as the request payload. The reply
 * is only logged, so the CmdSign passed to resp keeps whatever data it already held.
 */
package com.elrovia.mb.core.cmd.rc.mb;

import com.elrovia.mb.core.cmd.rc.ARcHttpCmd;
import com.elrovia.mb.core.code.CmdCode;
import com.elrovia.mb.core.vo.CmdSign;
import com.elrovia.mb.core.vo.MbpUserVO;
import com.elrovia.mb.utils.LogUtils;

/**
 * <p>
 * 盘点库存
 * </p>
 */
public class RcMbpStockPutCmd extends ARcHttpCmd<CmdSign> {
    /**
     * Payload handed to buildCmdSignPb in req; it is not used anywhere else.
     */
    private MbpUserVO mbpUserVO;

    public RcMbpStockPutCmd(MbpUserVO mbpUserVO) {
        this.mbpUserVO = mbpUserVO;
    }

    @Override
    public CmdSign req() throws Exception {
        return super.buildCmdSignPb(mbpUserVO);
    }

    @Override
    public void onError(CmdSign response) {

    }

    @Override
    public void resp(CmdSign cmdSign) throws Exception {
        // Only the raw source is logged; no data is set on cmdSign.
        LogUtils.e("------盘点库存-------" + cmdSign.getSource());

    }

    @Override
    public String getCmdCode() {
        return CmdCode.MBP_STOCK_PUT;
    }
}
