/*
 * Updates an address, sending the MbAddressVO given at construction through the base-class builder
 * as the request body. resp() reads the response source as an MbAddressVO but sets no data on the
 * response.
 */
package com.elrovia.mb.core.cmd.rc.mb;

import com.elrovia.mb.core.cmd.rc.ARcHttpCmd;
import com.elrovia.mb.core.code.CmdCode;
import com.elrovia.mb.core.vo.CmdSign;
import com.elrovia.mb.core.vo.MbAddressVO;

public class RcMbAddressPutCmd extends ARcHttpCmd<CmdSign> {

    private MbAddressVO mbAddressVO;

    public RcMbAddressPutCmd(MbAddressVO mbAddressVO)
    {
        this.mbAddressVO = mbAddressVO;
    }

    @Override
    public CmdSign req() throws Exception {
        return super.buildCmdSignPb(mbAddressVO);
    }

    @Override
    public void resp(CmdSign response) throws Exception {
      super.getModel(response.getSource(),MbAddressVO.class);
    }

    @Override
    public void onError(CmdSign error) {

    }

    @Override
    public String getCmdCode() {
        return CmdCode.MB_ADDRESS_PUT;
    }
}
