/*
 * Sends a request under MBP_STORE_PATCH with no payload object, and neither resp nor onError does
 * anything with the reply.
 */
package com.elrovia.mb.core.cmd.rc.mb;

import com.elrovia.mb.core.cmd.rc.ARcHttpCmd;
import com.elrovia.mb.core.code.CmdCode;
import com.elrovia.mb.core.vo.CmdSign;

public class RcMbpStorePatchCmd extends ARcHttpCmd<CmdSign> {
    @Override
    public CmdSign req() throws Exception {
        // The no-argument builder is used, so this class adds no body object to the request.
        return super.buildCmdSignPb();
    }

    @Override
    public void onError(CmdSign response) {

    }

    @Override
    public void resp(CmdSign cmdSign) throws Exception {

    }

    @Override
    public String getCmdCode() {
        return CmdCode.MBP_STORE_PATCH;
    }
}
