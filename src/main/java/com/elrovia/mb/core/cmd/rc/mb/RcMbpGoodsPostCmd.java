/*
 * Command that requests a goods record from a request code plus an MbpGoodsVO. req builds the
 * CmdSign from both and marks it as command version "3". resp logs the raw reply source, parses it
 * as an MbpGoodsVO and stores that on the same CmdSign, so callers read the result through
 * getData.
 */
package com.elrovia.mb.core.cmd.rc.mb;

import com.elrovia.mb.core.cmd.rc.ARcHttpCmd;
import com.elrovia.mb.core.code.CmdCode;
import com.elrovia.mb.core.vo.CmdSign;
import com.elrovia.mb.core.vo.MbpGoodsVO;
import com.elrovia.mb.utils.LogUtils;

/**
 * 根据显示者当前店铺中推荐的商品或者普通用户分享的二维码查看商品
 */
public class RcMbpGoodsPostCmd extends ARcHttpCmd<CmdSign> {

    private String reqCode;
    private MbpGoodsVO mbpGoodsVO;

    public RcMbpGoodsPostCmd(String reqCode, MbpGoodsVO mbpGoodsVO) {
        this.reqCode = reqCode;
        this.mbpGoodsVO = mbpGoodsVO;
    }

    @Override
    public void onError(CmdSign cmdSign) {

    }

    @Override
    public CmdSign req() throws Exception {
        CmdSign cmdSign = super.buildCmdSignPb(reqCode, mbpGoodsVO);
        cmdSign.setCmdVersion("3");
        return cmdSign;
    }

    @Override
    public void resp(CmdSign data) throws Exception {
        LogUtils.e("-----分享商品二维码 或 店铺------" + data.getSource());
        data.setData(super.getModel(data.getSource(), MbpGoodsVO.class));
    }

    @Override
    public String getCmdCode() {
        return CmdCode.MBP_GOODS_POST;
    }
}
