/*
 * Sends an order together with a request code as command BS_ORDER_POST_HANDLE_CENTER and turns the
 * reply into a single BsOrderVO. req builds the signed form from the two constructor values. resp
 * parses the reply's source and stores the order as the sign's data.
 */
package com.elrovia.mb.core.cmd.rc.bs;

import com.elrovia.mb.core.cmd.rc.ARcHttpCmd;
import com.elrovia.mb.core.code.CmdCode;
import com.elrovia.mb.core.vo.BsOrderVO;
import com.elrovia.mb.core.vo.CmdSign;
import com.elrovia.mb.utils.LogUtils;

public class BsOrderPostHandleCenterCmd extends ARcHttpCmd<CmdSign> {
    private BsOrderVO bsOrderVO;
    private String reqCode;

    public BsOrderPostHandleCenterCmd(String reqCode, BsOrderVO bsOrderVO) {
        this.bsOrderVO = bsOrderVO;
        this.reqCode = reqCode;
    }


    @Override
    public CmdSign req() throws Exception {
        CmdSign signForm = super.buildCmdSignPb(reqCode,bsOrderVO);
        // Set on the form after buildCmdSignPb returns, so version 4 is what the outgoing form
        // carries.
        signForm.setCmdVersion("4");
        return signForm;
    }


    @Override
    public void resp(CmdSign sign) throws Exception {
        // The response code is logged before parsing, but the order is parsed the same way
        // whatever that code is.
        LogUtils.e("--下单返回数据  是否同步-- > " + sign.getRespCode());
        LogUtils.e("--下单返回数据-- > " + sign.getSource());
        sign.setData(super.getModel(sign.getSource(), BsOrderVO.class));
    }



    @Override
    public String getCmdCode() {
        return CmdCode.BS_ORDER_POST_HANDLE_CENTER;
    }

    @Override
    public void onError(CmdSign sign) {
    }
}
