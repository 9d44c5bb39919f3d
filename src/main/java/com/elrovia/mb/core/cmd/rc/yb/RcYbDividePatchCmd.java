/*
 * Sends a confirmation request for a YbDivideVO, passing the string "MB_DIVIDE_CONFIRM" to the
 * builder together with the payload, while getCmdCode reports YB_DIVIDE_PATCH. The reply is only
 * logged. onError is not overridden, so the ARcHttpCmd implementation applies.
 */
package com.elrovia.mb.core.cmd.rc.yb;

import com.elrovia.mb.core.cmd.rc.ARcHttpCmd;
import com.elrovia.mb.core.code.CmdCode;
import com.elrovia.mb.core.vo.CmdSign;
import com.elrovia.mb.core.vo.YbDivideVO;
import com.elrovia.mb.utils.LogUtils;

public class RcYbDividePatchCmd extends ARcHttpCmd<CmdSign> {

    private YbDivideVO ybDivideVO;

    public RcYbDividePatchCmd(YbDivideVO ybDivideVO) {
        this.ybDivideVO = ybDivideVO;
    }

    @Override
    public CmdSign req() throws Exception {
        // This two-argument builder takes a string that differs from the value getCmdCode returns.
        return super.buildCmdSignPb("MB_DIVIDE_CONFIRM", ybDivideVO);
    }

    @Override
    public void resp(CmdSign cmdSign) throws Exception {
        // The reply is logged only; no data is set on cmdSign.
        LogUtils.e("------确定补足------" + cmdSign.getSource());
    }

    @Override
    public String getCmdCode() {
        return CmdCode.YB_DIVIDE_PATCH;
    }
}
