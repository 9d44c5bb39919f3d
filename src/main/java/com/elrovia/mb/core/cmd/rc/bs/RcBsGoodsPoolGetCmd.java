/*
 * Sends a BsGoodsPoolVO under BS_GOODS_POOL_GET and parses the reply into one BsGoodsPoolVO stored
 * as the sign's data. This is the same type the buy command returns when stock is low.
 */
package com.elrovia.mb.core.cmd.rc.bs;

import com.elrovia.mb.core.cmd.rc.ARcHttpCmd;
import com.elrovia.mb.core.code.CmdCode;
import com.elrovia.mb.core.vo.BsGoodsPoolVO;
import com.elrovia.mb.core.vo.CmdSign;
import com.elrovia.mb.utils.LogUtils;

public class RcBsGoodsPoolGetCmd extends ARcHttpCmd<CmdSign> {

    private BsGoodsPoolVO bsGoodsPoolVO;

    public RcBsGoodsPoolGetCmd(BsGoodsPoolVO bsGoodsPoolVO) {
        this.bsGoodsPoolVO = bsGoodsPoolVO;
    }

    @Override
    public CmdSign req() throws Exception {
        return super.buildCmdSignPb(bsGoodsPoolVO);

    }

    @Override
    public void resp(CmdSign sign) throws Exception {
        LogUtils.e("===商品池==== > " + sign.getSource());
        // Parsing happens whatever the response code is; only the raw source is logged beforehand.
        sign.setData(super.getModel(sign.getSource(), BsGoodsPoolVO.class));
    }

    @Override
    public String getCmdCode() {
        return CmdCode.BS_GOODS_POOL_GET;
    }

    @Override
    public void onError(CmdSign sign) {

    }
}
