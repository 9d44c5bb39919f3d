/*
 * Queries the stock-count list under WM_STOCK_LIST with a WmStockVO as the filter, then parses the
 * reply into a list of WmStockVO. resp stores that list as the reply's data.
 */
package com.elrovia.mb.core.cmd.rc.wm;

import com.elrovia.mb.core.cmd.rc.ARcHttpCmd;
import com.elrovia.mb.core.code.CmdCode;
import com.elrovia.mb.core.vo.CmdSign;
import com.elrovia.mb.core.vo.WmStockVO;
import com.elrovia.mb.utils.LogUtils;

/**
 * <p>
 * 盘点库存列表
 * </p>
 */
public class RcWmStockListCmd extends ARcHttpCmd<CmdSign> {

    /**
     * The filter object from the constructor, read only by req when it builds the request.
     */
    private WmStockVO wmStockPrivateVO;

    public RcWmStockListCmd(WmStockVO wmStockPrivateVO) {
        this.wmStockPrivateVO = wmStockPrivateVO;
    }

    @Override
    public CmdSign req() throws Exception {
        return super.buildCmdSignPb(wmStockPrivateVO);
    }

    @Override
    public void resp(CmdSign cmdSign) throws Exception {
        LogUtils.e("--获取库存盘点列表-- 》" + cmdSign.getSource());
        // Parses the source into a list and sets it as data, so the caller reads typed WmStockVO
        // items.
        cmdSign.setData(super.getModels(cmdSign.getSource(), WmStockVO.class));
    }

    @Override
    public void onError(CmdSign response) {

    }
    @Override
    public String getCmdCode() {
        return CmdCode.WM_STOCK_LIST;
    }
}
