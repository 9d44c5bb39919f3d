/*
 * Builds a request from an MbUserCertificateVO body alone, with no reqCode. The reply becomes one
 * MbUserCertificateVO through getModel and is stored as data. The VO passed in is used only on the
 * request side.
 */
package com.elrovia.mb.core.cmd.rc.mb;

import com.elrovia.mb.core.cmd.rc.ARcHttpCmd;
import com.elrovia.mb.core.code.CmdCode;
import com.elrovia.mb.core.vo.CmdSign;
import com.elrovia.mb.core.vo.MbUserCertificateVO;
import com.elrovia.mb.utils.LogUtils;

public class RcMbUserCertificateGetCmd extends ARcHttpCmd<CmdSign> {
    private MbUserCertificateVO mbUserCertificateVO;

    public RcMbUserCertificateGetCmd(MbUserCertificateVO mbUserCertificateVO) {
        super();
        this.mbUserCertificateVO = mbUserCertificateVO;
    }

    @Override
    public CmdSign req() throws Exception {
        // This single-argument builder overload takes only the body. It differs from the put
        // command, which also passes a reqCode.
        return super.buildCmdSignPb(
                mbUserCertificateVO
        );
    }

    @Override
    public void resp(CmdSign resp) throws Exception {
        LogUtils.e("----获取认证信息----" + resp.getSource());
        resp.setData(super.getModel(resp.getSource(), MbUserCertificateVO.class));
    }

    @Override
    public void onError(CmdSign error) {
    }

    @Override
    public String getCmdCode() {
        return CmdCode.MB_USER_CERTIFICATE_GET;
    }
}
