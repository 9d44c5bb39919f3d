/*
 * Sends an MbUserCertificateVO under the caller's reqCode for this command code. resp only logs
 * the reply source.
 */
package com.elrovia.mb.core.cmd.rc.mb;

import com.elrovia.mb.core.cmd.rc.ARcHttpCmd;
import com.elrovia.mb.core.code.CmdCode;
import com.elrovia.mb.core.vo.CmdSign;
import com.elrovia.mb.core.vo.MbUserCertificateVO;
import com.elrovia.mb.utils.LogUtils;

public class RcMbUserCertificatePutCmd extends ARcHttpCmd<CmdSign> {
    private String reqCode;
    private MbUserCertificateVO mbUserCertificateVO;

    public RcMbUserCertificatePutCmd(String reqCode, MbUserCertificateVO mbUserCertificateVO) {
        super();
        this.reqCode = reqCode;
        this.mbUserCertificateVO = mbUserCertificateVO;
    }

    @Override
    public CmdSign req() throws Exception {
        return super.buildCmdSignPb(
                reqCode,
                mbUserCertificateVO
        );
    }

    @Override
    public void resp(CmdSign resp) throws Exception {
        // Unlike the get command, resp makes no setData call, so nothing is parsed from the reply
        // into data here.
        LogUtils.e("-----实名认证------" + resp.getSource());
    }

    @Override
    public void onError(CmdSign error) {
    }

    @Override
    public String getCmdCode() {
        return CmdCode.MB_USER_CERTIFICATE_PUT;
    }
}
