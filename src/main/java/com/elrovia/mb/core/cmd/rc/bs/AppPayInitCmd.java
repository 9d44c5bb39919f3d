/*
 * Sends the order value given to the constructor as the request and parses the reply back into the
 * same order type. req passes it to buildCmdSignPb. resp logs the raw source, converts it with
 * getModel and attaches it to the sign with setData.
 */
package com.elrovia.mb.core.cmd.rc.bs;

import com.elrovia.mb.core.cmd.rc.ARcHttpCmd;
import com.elrovia.mb.core.code.CmdCode;
import com.elrovia.mb.core.vo.CmdSign;
import com.elrovia.mb.core.vo.XibOrderVO;
import com.elrovia.mb.utils.LogUtils;

/**
 * 支付初始化
 */
public class AppPayInitCmd extends ARcHttpCmd<CmdSign> {

    private XibOrderVO xibOrderVO;

    public AppPayInitCmd(XibOrderVO xibOrderVO) {
        this.xibOrderVO = xibOrderVO;
    }

    @Override
    public CmdSign req() throws Exception {

        return super.buildCmdSignPb(xibOrderVO);
    }

    @Override
    public void resp(CmdSign sign) throws Exception {

        LogUtils.e("--支付初始化--" + sign.getSource());
        // This local shadows the field, so the field keeps the request value and only the sign
        // carries the parsed reply.
        XibOrderVO xibOrderVO = super.getModel(sign.getSource(), XibOrderVO.class);
        sign.setData(xibOrderVO);

    }

    @Override
    public String getCmdCode() {
        return CmdCode.APP_PAY_INIT;
    }


}
