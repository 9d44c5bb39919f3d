/*
 * Looks up the specification list for a goods item. req passes the request code and BsGoodsVO to
 * the builder, and resp sets the reply, parsed with getModels into WmStockVO entries, as the
 * response data. The request carries goods data, but the reply is read as stock entries.
 */
package com.elrovia.mb.core.cmd.rc.mb;

import com.elrovia.mb.core.cmd.rc.ARcHttpCmd;
import com.elrovia.mb.core.code.CmdCode;
import com.elrovia.mb.core.vo.BsGoodsVO;
import com.elrovia.mb.core.vo.CmdSign;
import com.elrovia.mb.core.vo.WmStockVO;
import com.elrovia.mb.utils.LogUtils;

/**
 * @Title:根据商品获取规格列表
 **/
public class RcWmStockListCmd extends ARcHttpCmd<CmdSign> {

    private String reqCode;
    private BsGoodsVO bsGoodsVO;

    public RcWmStockListCmd(String reqCode,BsGoodsVO bsGoodsVO) {
        this.reqCode = reqCode;
        this.bsGoodsVO = bsGoodsVO;
    }

    @Override
    public CmdSign req() throws Exception {
       return super.buildCmdSignPb(reqCode,bsGoodsVO);
    }

    @Override
    public void resp(CmdSign resp) throws Exception {
        LogUtils.e("根据商品获取规格列表 = " + resp.getSource());
        resp.setData(super.getModels(resp.getSource(), WmStockVO.class));
    }

    @Override
    public String getCmdCode() {
        return CmdCode.WM_STOCK_LIST;
    }

    @Override
    public void onError(CmdSign r) {

    }
}
