/*
 * Sends the BsGoodsVO passed in under BS_GOODS_GET at command version 4 and parses the reply back
 * into a single BsGoodsVO. The same class is both the request payload and the result stored as the
 * sign's data.
 */
package com.elrovia.mb.core.cmd.rc.bs;

import com.elrovia.mb.core.cmd.rc.ARcHttpCmd;
import com.elrovia.mb.core.code.CmdCode;
import com.elrovia.mb.core.vo.BsGoodsVO;
import com.elrovia.mb.core.vo.CmdSign;
import com.elrovia.mb.utils.LogUtils;

public class RcBsGoodsGetCmd extends ARcHttpCmd<CmdSign> {

    private BsGoodsVO bsGoodsVO;

    public RcBsGoodsGetCmd(BsGoodsVO bsGoodsVO) {
        this.bsGoodsVO = bsGoodsVO;
    }

    @Override
    public CmdSign req() throws Exception {
        CmdSign signForm = super.buildCmdSignPb(bsGoodsVO);
        // This command uses version 4, where the cart commands use 2; the value is applied after
        // building so it is what gets sent.
        signForm.setCmdVersion("4");
        return signForm;
    }

    @Override
    public void resp(CmdSign sign) throws Exception {
        LogUtils.e("===商品详情==== > " + sign.getSource());
        sign.setData(super.getModel(sign.getSource(), BsGoodsVO.class));
    }

    @Override
    public String getCmdCode() {
        return CmdCode.BS_GOODS_GET;
    }

    @Override
    public void onError(CmdSign sign) {

    }
}
