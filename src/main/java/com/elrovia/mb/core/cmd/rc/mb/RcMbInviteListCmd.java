/*
 * Builds an invite request from a request code and an MbInviteVO under the MB_INVITE_LIST cmd
 * code. On a SUCCESS reply, the scheduler's resp call parses the reply source into a list of
 * MbInviteVO and stores it as the CmdSign data.
 */
package com.elrovia.mb.core.cmd.rc.mb;

import com.elrovia.mb.core.cmd.rc.ARcHttpCmd;
import com.elrovia.mb.core.code.CmdCode;
import com.elrovia.mb.core.vo.CmdSign;
import com.elrovia.mb.core.vo.MbInviteVO;
import com.elrovia.mb.utils.LogUtils;

public class RcMbInviteListCmd extends ARcHttpCmd<CmdSign> {

    private MbInviteVO mbInviteVO;
    private String reqCode;

    public RcMbInviteListCmd(String reqCode, MbInviteVO mbInviteVO) {
        this.reqCode = reqCode;
        this.mbInviteVO = mbInviteVO;
    }

    @Override
    public CmdSign req() throws Exception {
        return super.buildCmdSignPb(reqCode, mbInviteVO);
    }

    @Override
    public void resp(CmdSign cmdSign) throws Exception {
        LogUtils.e("--已邀请-- 》 " + cmdSign.getSource() );
        // The parsed list replaces the sign's data, so callers read the models from the same
        // CmdSign after resp.
        cmdSign.setData(super.getModels(cmdSign.getSource(), MbInviteVO.class));
    }

    @Override
    public void onError(CmdSign error) {

    }

    @Override
    public String getCmdCode() {
        return CmdCode.MB_INVITE_LIST;
    }

}
