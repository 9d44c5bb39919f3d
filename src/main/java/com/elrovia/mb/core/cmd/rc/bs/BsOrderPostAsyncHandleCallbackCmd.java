/*
 * Sends an order value and parses the reply into an order value only when the reply's response
 * code is exactly SUCCESS. req wraps the field with buildCmdSignPb. resp logs the whole sign
 * first, then checks the code before calling getModel.
 */
package com.elrovia.mb.core.cmd.rc.bs;

import com.elrovia.mb.core.cmd.rc.ARcHttpCmd;
import com.elrovia.mb.core.code.CmdCode;
import com.elrovia.mb.core.vo.BsOrderVO;
import com.elrovia.mb.core.vo.CmdSign;
import com.elrovia.mb.utils.LogUtils;

/**
 * 订单同步 前端命令
 *
 */
public class BsOrderPostAsyncHandleCallbackCmd extends ARcHttpCmd<CmdSign> {

    private BsOrderVO bsOrderVO;

    public BsOrderPostAsyncHandleCallbackCmd(BsOrderVO bsOrderVO) {
        this.bsOrderVO = bsOrderVO;
    }

    @Override
    public CmdSign req() throws Exception {
        return super.buildCmdSignPb(bsOrderVO);
    }

    @Override
    public void resp(CmdSign sign) throws Exception {
        LogUtils.e("--订单同步--"+sign);
        // The match is exact and case-sensitive: a code of "success" or "FAIL" skips parsing,
        // setData is not called, and the sign's data is left untouched here.
        if(sign.getRespCode().equals("SUCCESS")) {
            BsOrderVO bsOrderVO = super.getModel(sign.getSource(),BsOrderVO.class);
            sign.setData(bsOrderVO);
        }

    }

    @Override
    public String getCmdCode() {
        return CmdCode.BS_ORDER_POST_ASYNC_HANDLE_CALLBACK;
    }
}
