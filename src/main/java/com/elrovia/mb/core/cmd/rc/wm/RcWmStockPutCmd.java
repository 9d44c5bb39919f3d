/*
 * Submits a stock count (库存盘点) from a WmStockVO under WM_STOCK_PUT. The reply is parsed, but the
 * result is neither stored nor returned.
 */
package com.elrovia.mb.core.cmd.rc.wm;

import com.elrovia.mb.core.cmd.rc.ARcHttpCmd;
import com.elrovia.mb.core.code.CmdCode;
import com.elrovia.mb.core.vo.CmdSign;
import com.elrovia.mb.core.vo.WmStockVO;

/**
 * <p>
 * 库存盘点
 * </p>
 */
public class RcWmStockPutCmd extends ARcHttpCmd<CmdSign> {
    private WmStockVO wmStockVO;

    public RcWmStockPutCmd(WmStockVO wmStockVO) {
        this.wmStockVO = wmStockVO;
    }

    @Override
    public CmdSign req() throws Exception {
        return super.buildCmdSignPb(wmStockVO);
    }

    @Override
    public void onError(CmdSign response) {

    }

    @Override
    public void resp(CmdSign cmdSign) throws Exception {
        // The parsed model is not kept and cmdSign's data is left unchanged, so callers see no
        // typed result.
        super.getModel(cmdSign.getSource(), WmStockVO.class);

    }

    @Override
    public String getCmdCode() {
        return CmdCode.WM_STOCK_PUT;
    }
}
