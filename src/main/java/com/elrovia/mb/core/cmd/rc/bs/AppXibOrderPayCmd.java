/*
 * Sends an order value and parses the reply back into an order value. req wraps the field with
 * buildCmdSignPb. resp logs the raw source, converts it with getModel and attaches it to the sign
 * with setData.
 */
package com.elrovia.mb.core.cmd.rc.bs;

import com.elrovia.mb.core.cmd.rc.ARcHttpCmd;
import com.elrovia.mb.core.code.CmdCode;
import com.elrovia.mb.core.vo.CmdSign;
import com.elrovia.mb.core.vo.XibOrderVO;
import com.elrovia.mb.utils.LogUtils;

/**
 * 支付结果
 */
public class AppXibOrderPayCmd extends ARcHttpCmd<CmdSign> {

    private XibOrderVO xibOrderVO;

    public AppXibOrderPayCmd(XibOrderVO xibOrderVO) {
        this.xibOrderVO = xibOrderVO;
    }

    @Override
    public CmdSign req() throws Exception {



        return super.buildCmdSignPb(xibOrderVO);
    }

    @Override
    public void resp(CmdSign sign) throws Exception {

        LogUtils.e("--支付结果--" + sign.getSource());
        // This local shadows the field, so the request order is left in the field and the sign
        // alone carries the reply.
        XibOrderVO xibOrderVO = super.getModel(sign.getSource(), XibOrderVO.class);
        sign.setData(xibOrderVO);

    }

    @Override
    public String getCmdCode() {
        // Apart from its log text, this code is the only difference from the pay init and order
        // sync commands, which share this exact flow.
        return CmdCode.XIB_ORDER_PAY;
    }



}
