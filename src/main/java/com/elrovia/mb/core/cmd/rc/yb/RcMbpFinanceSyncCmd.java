/*
 * Builds a request from an MbpUserVO under the MBP_FINANCE_SYNC code. resp is empty, so the reply
 * is neither logged nor parsed and no data is set on the CmdSign.
 */
package com.elrovia.mb.core.cmd.rc.yb;

import com.elrovia.mb.core.cmd.rc.ARcHttpCmd;
import com.elrovia.mb.core.code.CmdCode;
import com.elrovia.mb.core.vo.CmdSign;
import com.elrovia.mb.core.vo.MbpUserVO;

public class RcMbpFinanceSyncCmd extends ARcHttpCmd<CmdSign> {

    /**
     * Held from construction and only read when req builds the request.
     */
    private MbpUserVO mbpUserVO;

    public RcMbpFinanceSyncCmd(MbpUserVO mbpUserVO) {
        this.mbpUserVO = mbpUserVO;
    }

    @Override
    public CmdSign req() throws Exception {
        return super.buildCmdSignPb(mbpUserVO);
    }

    @Override
    public void resp(CmdSign cmdSign) throws Exception {

    }

    @Override
    public String getCmdCode() {
        return CmdCode.MBP_FINANCE_SYNC;
    }
}
