/*
 * Sends a WmStockVO under MBM_STOCK_LIST, built without a request code. The reply source is parsed
 * into a list of WmStockVO and stored as the CmdSign data.
 */
package com.elrovia.mb.core.cmd.rc.mb;

import com.elrovia.mb.core.cmd.rc.ARcHttpCmd;
import com.elrovia.mb.core.code.CmdCode;
import com.elrovia.mb.core.vo.CmdSign;
import com.elrovia.mb.core.vo.WmStockVO;
import com.elrovia.mb.utils.LogUtils;

/**
 * @描述 商品规格库存列表 指令
 */
public class RcMbmStockListCmd extends ARcHttpCmd<CmdSign> {

    private WmStockVO wmStockVO;

    public RcMbmStockListCmd(WmStockVO wmStockVO) {
        this.wmStockVO = wmStockVO;
    }

    @Override
    public CmdSign req() throws Exception {
        return super.buildCmdSignPb( wmStockVO);
    }

    @Override
    public void resp(CmdSign cmdSign) throws Exception {
        LogUtils.e("----商品详情的规格库存----"+cmdSign.getSource());
        // getModels yields a list even for a single stock entry, so callers read a collection from
        // the sign's data.
        cmdSign.setData(super.getModels(cmdSign.getSource(), WmStockVO.class));
    }

    @Override
    public void onError(CmdSign error) {

    }

    @Override
    public String getCmdCode() {
        return CmdCode.MBM_STOCK_LIST ;
    }

}
