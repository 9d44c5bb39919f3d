/*
 * Sends an order, with no request code or version override, under BS_REPURCHASE_GOODS_GET. The
 * reply comes back as one BsRepurchaseGoodsVO parsed from the sign's source.
 */
package com.elrovia.mb.core.cmd.rc.bs;

import com.elrovia.mb.core.cmd.rc.ARcHttpCmd;
import com.elrovia.mb.core.code.CmdCode;
import com.elrovia.mb.core.vo.BsOrderVO;
import com.elrovia.mb.core.vo.BsRepurchaseGoodsVO;
import com.elrovia.mb.core.vo.CmdSign;
import com.elrovia.mb.utils.LogUtils;

public class BsRepurchaseGoodsGetCmd extends ARcHttpCmd<CmdSign> {
    private BsOrderVO bsOrderVO;

    public BsRepurchaseGoodsGetCmd(BsOrderVO bsOrderVO) {
        this.bsOrderVO = bsOrderVO;
    }

    @Override
    public CmdSign req() throws Exception {
        return super.buildCmdSignPb(bsOrderVO);
    }


    @Override
    public void resp(CmdSign sign) throws Exception {
        LogUtils.e("--是否支付换购活动" + sign.getSource());
        // The parsed value is held in a local and then set as the sign's data, which is where
        // callers read the result.
        BsRepurchaseGoodsVO repurchaseGoodsVO = super.getModel(sign.getSource(), BsRepurchaseGoodsVO.class);
        sign.setData(repurchaseGoodsVO);
    }




    @Override
    public String getCmdCode() {
        return CmdCode.BS_REPURCHASE_GOODS_GET;
    }


}
