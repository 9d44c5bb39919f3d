/*
 * Sends the user VO given at construction under BS_AUTHORIZATION_DOWNLOAD. The reply becomes a
 * single BsAccreditVO stored as the sign's data.
 */
package com.elrovia.mb.core.cmd.rc.bs;

import com.elrovia.mb.core.cmd.rc.ARcHttpCmd;
import com.elrovia.mb.core.code.CmdCode;
import com.elrovia.mb.core.vo.BsAccreditVO;
import com.elrovia.mb.core.vo.CmdSign;
import com.elrovia.mb.core.vo.MbpUserVO;

public class RcBsAuthorizationDownloadCmd extends ARcHttpCmd<CmdSign> {
    private MbpUserVO mbpUserVO;


    public RcBsAuthorizationDownloadCmd(MbpUserVO mbpUserVO) {
        this.mbpUserVO = mbpUserVO;
    }

    @Override
    public CmdSign req() throws Exception {
        return super.buildCmdSignPb(mbpUserVO);
    }

    @Override
    public void resp(CmdSign sign) throws Exception {
        // Unlike most commands here, the raw source is not logged first, and any exception from
        // getModel leaves resp through its throws clause.
        sign.setData(super.getModel(sign.getSource(), BsAccreditVO.class));
    }

    @Override
    public String getCmdCode() {
        return CmdCode.BS_AUTHORIZATION_DOWNLOAD;
    }

    @Override
    public void onError(CmdSign sign) {

    }
}
