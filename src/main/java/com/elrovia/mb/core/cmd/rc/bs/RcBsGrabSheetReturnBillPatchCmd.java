/*
 * Sends a request code and a BsOrderReturnBillVO under BS_GRAB_SHEET_RETURN_BILL_PATCH at command
 * version 2, then parses the reply as the same return-bill type.
 */
package com.elrovia.mb.core.cmd.rc.bs;

import com.elrovia.mb.core.cmd.rc.ARcHttpCmd;
import com.elrovia.mb.core.code.CmdCode;
import com.elrovia.mb.core.vo.BsOrderReturnBillVO;
import com.elrovia.mb.core.vo.CmdSign;

public class RcBsGrabSheetReturnBillPatchCmd extends ARcHttpCmd<CmdSign> {
    private String reqCode;
    private BsOrderReturnBillVO bsOrderReturnBillVO;

    public RcBsGrabSheetReturnBillPatchCmd(String reqCode, BsOrderReturnBillVO bsOrderReturnBillVO) {
        this.reqCode = reqCode;
        this.bsOrderReturnBillVO = bsOrderReturnBillVO;
    }

    @Override
    public CmdSign req() throws Exception {
        CmdSign signForm = super.buildCmdSignPb(reqCode, bsOrderReturnBillVO);
        // Set after building so the outgoing form carries version 2, matching the cart and goods
        // list commands.
        signForm.setCmdVersion("2");
        return signForm;
    }


    @Override
    public void resp(CmdSign sign) throws Exception {
        // Only the parse is done; the result is not stored on the sign, so this method puts no
        // data there. Any exception from getModel still leaves resp through its throws clause.
        super.getModel(sign.getSource(), BsOrderReturnBillVO.class);
    }

    @Override
    public String getCmdCode() {
        return CmdCode.BS_GRAB_SHEET_RETURN_BILL_PATCH;
    }

    @Override
    public void onError(CmdSign sign) {

    }
}
