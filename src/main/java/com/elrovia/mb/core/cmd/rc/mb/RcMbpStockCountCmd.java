/*
 * Sends an MbpStockVO under MBP_STOCK_COUNT, built without a request code, and only logs the reply
 * source.
 */
package com.elrovia.mb.core.cmd.rc.mb;

import com.elrovia.mb.core.cmd.rc.ARcHttpCmd;
import com.elrovia.mb.core.code.CmdCode;
import com.elrovia.mb.core.vo.CmdSign;
import com.elrovia.mb.core.vo.MbpStockVO;
import com.elrovia.mb.utils.LogUtils;

/**
 * @描述 库存数量
 */
public class RcMbpStockCountCmd extends ARcHttpCmd<CmdSign> {

    private MbpStockVO mbpStockVO;

    public RcMbpStockCountCmd(MbpStockVO mbpStockVO) {
        this.mbpStockVO = mbpStockVO;
    }

    @Override
    public CmdSign req() throws Exception {
        return super.buildCmdSignPb( mbpStockVO);
    }

    @Override
    public void resp(CmdSign cmdSign) throws Exception {
        // No data is set here, so nothing parsed is stored on the CmdSign for callers.
        LogUtils.e("--获取库存总数-- 》" + cmdSign.getSource());
    }

    @Override
    public void onError(CmdSign error) {

    }

    @Override
    public String getCmdCode() {
        return CmdCode.MBP_STOCK_COUNT ;
    }

}
