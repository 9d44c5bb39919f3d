/*
 * Deletes an address: req() sends the MbAddressVO given at construction through the base-class
 * builder as the request body. Nothing is read from the reply, so the response reaches the caller
 * with no data set on it.
 */
package com.elrovia.mb.core.cmd.rc.mb;

import com.elrovia.mb.core.cmd.rc.ARcHttpCmd;
import com.elrovia.mb.core.code.CmdCode;
import com.elrovia.mb.core.vo.CmdSign;
import com.elrovia.mb.core.vo.MbAddressVO;

public class RcMbAddressDelCmd extends ARcHttpCmd<CmdSign> {

    private MbAddressVO mbAddressVO;

    public RcMbAddressDelCmd(MbAddressVO mbAddressVO)
    {
        this.mbAddressVO  =mbAddressVO;
    }

    @Override
    public CmdSign req() throws Exception {
        return super.buildCmdSignPb(mbAddressVO);
    }

    @Override
    public void resp(CmdSign response) throws Exception {

    }

    @Override
    public void onError(CmdSign error) {

    }

    @Override
    public String getCmdCode() {
        return CmdCode.MB_ADDRESS_DEL;
    }
}
