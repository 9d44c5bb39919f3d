/*
 * Sends a BsGoodsPoolVO under BS_GOODS_POOL_BUY. The type of data placed on the sign depends on
 * the reply's response code, so callers must check getRespCode before casting the data.
 */
package com.elrovia.mb.core.cmd.rc.bs;

import com.elrovia.mb.core.cmd.rc.ARcHttpCmd;
import com.elrovia.mb.core.code.CmdCode;
import com.elrovia.mb.core.code.RespCode;
import com.elrovia.mb.core.vo.BsGoodsPoolVO;
import com.elrovia.mb.core.vo.BsOrderVO;
import com.elrovia.mb.core.vo.CmdSign;
import com.elrovia.mb.utils.LogUtils;

public class RcBsGoodsPoolBuyCmd extends ARcHttpCmd<CmdSign> {

    private BsGoodsPoolVO bsGoodsPoolVO;


    public RcBsGoodsPoolBuyCmd(BsGoodsPoolVO bsGoodsPoolVO) {
        this.bsGoodsPoolVO = bsGoodsPoolVO;
    }

    @Override
    public CmdSign req() throws Exception {
        return super.buildCmdSignPb(bsGoodsPoolVO);
    }

    @Override
    public void resp(CmdSign sign) throws Exception {
        LogUtils.e("===商品池下单==== > " + sign.getSource());
        // equals is called on getRespCode, so a null response code throws here. A code equal to
        // GOODS_POOL_LOW_STOCK is parsed as BsGoodsPoolVO, and every other code is parsed as
        // BsOrderVO.
        if (sign.getRespCode().equals(RespCode.GOODS_POOL_LOW_STOCK)) {
            sign.setData(super.getModel(sign.getSource(), BsGoodsPoolVO.class));
        }else{
            sign.setData(super.getModel(sign.getSource(), BsOrderVO.class));
        }

    }

    @Override
    public String getCmdCode() {
        return CmdCode.BS_GOODS_POOL_BUY;
    }

    @Override
    public void onError(CmdSign sign) {

    }
}
