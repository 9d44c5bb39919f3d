/*
 * Sends a stock-count list query built from an MbpStockVO and turns the reply into a list of
 * MbpStockVO. req wraps the stored query object into the outgoing CmdSign, resp parses the reply's
 * source text into models, and getCmdCode supplies MBP_STOCK_LIST.
 */
package com.elrovia.mb.core.cmd.rc.mb;

import com.elrovia.mb.core.cmd.rc.ARcHttpCmd;
import com.elrovia.mb.core.code.CmdCode;
import com.elrovia.mb.core.vo.CmdSign;
import com.elrovia.mb.core.vo.MbpStockVO;
import com.elrovia.mb.utils.LogUtils;

/**
 * <p>
 * 盘点库存列表
 * </p>
 */
public class RcMbpStockListCmd extends ARcHttpCmd<CmdSign> {

    /**
     * The query object given at construction; it is read only when req builds the request.
     */
    private MbpStockVO mbpStockVO;

    public RcMbpStockListCmd(MbpStockVO mbpStockVO) {
        this.mbpStockVO = mbpStockVO;
    }

    @Override
    public CmdSign req() throws Exception {
        return super.buildCmdSignPb(mbpStockVO);
    }

    @Override
    public void resp(CmdSign cmdSign) throws Exception {
        LogUtils.e("--获取盘点库存列表-- 》" + cmdSign.getSource());
        // Replaces the reply's data with the parsed list, so callers read typed models instead of
        // the raw source string.
        cmdSign.setData(super.getModels(cmdSign.getSource(), MbpStockVO.class));
    }

    @Override
    public void onError(CmdSign response) {

    }


    @Override
    public String getCmdCode() {
        return CmdCode.MBP_STOCK_LIST;
    }
}
