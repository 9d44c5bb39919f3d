/*
 * Requests one page of stock entries under MBP_APPLY_STOCK_LIST from a WmStockVO, built without a
 * request code. The reply is parsed into a list of WmStockVO and stored as the CmdSign data.
 */
package com.elrovia.mb.core.cmd.rc.mb;

import com.elrovia.mb.core.cmd.rc.ARcHttpCmd;
import com.elrovia.mb.core.code.CmdCode;
import com.elrovia.mb.core.vo.CmdSign;
import com.elrovia.mb.core.vo.WmStockVO;
import com.elrovia.mb.utils.LogUtils;

/**
 * @描述 获取库存列表
 */
public class RcMbpStockApplyListCmd extends ARcHttpCmd<CmdSign> {

    private int page;
    private WmStockVO wmStockVO;

    public RcMbpStockApplyListCmd(int page, WmStockVO wmStockVO) {
        this.page = page;
        this.wmStockVO = wmStockVO;
    }

    @Override
    public CmdSign req() throws Exception {
        CmdSign cmdSign = super.buildCmdSignPb( wmStockVO);
        // Pages are fixed at 10 entries; for example, page 2 sends pageIndex 2 and pageSize 10.
        cmdSign.setPageIndex(page);
        cmdSign.setPageSize(10);
        return cmdSign;
    }

    @Override
    public void resp(CmdSign cmdSign) throws Exception {
        LogUtils.e("--获取库存列表-- 》" + cmdSign.getSource());
        cmdSign.setData(super.getModels(cmdSign.getSource(), WmStockVO.class));
    }

    @Override
    public void onError(CmdSign error) {

    }

    @Override
    public String getCmdCode() {
        return CmdCode.MBP_APPLY_STOCK_LIST ;
    }
}
