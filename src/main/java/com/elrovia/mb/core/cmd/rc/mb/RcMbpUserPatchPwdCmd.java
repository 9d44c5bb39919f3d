/*
 * Sends the forgotten-password change built from the given MbpUserVO under MBP_USER_PATCH_PWD. The
 * reply is only logged and nothing is set as the response data, so callers get no parsed model
 * from this command.
 */
package com.elrovia.mb.core.cmd.rc.mb;

import com.elrovia.mb.core.cmd.rc.ARcHttpCmd;
import com.elrovia.mb.core.code.CmdCode;
import com.elrovia.mb.core.vo.CmdSign;
import com.elrovia.mb.core.vo.MbpUserVO;
import com.elrovia.mb.utils.LogUtils;

/**
 * @Title:忘记密码--修改密码
 **/
public class RcMbpUserPatchPwdCmd extends ARcHttpCmd<CmdSign> {

    private MbpUserVO mbpUserVO;

    public RcMbpUserPatchPwdCmd(MbpUserVO mbpUserVO) {
        this.mbpUserVO = mbpUserVO;
    }

    @Override
    public CmdSign req() throws Exception {
        return super.buildCmdSignPb(mbpUserVO);
    }

    @Override
    public void resp(CmdSign resp) throws Exception {
        LogUtils.e("--忘记密码修改密码--》" + resp.getSource());
    }

    @Override
    public String getCmdCode() {
        return CmdCode.MBP_USER_PATCH_PWD;
    }

    @Override
    public void onError(CmdSign r) {

    }
}
