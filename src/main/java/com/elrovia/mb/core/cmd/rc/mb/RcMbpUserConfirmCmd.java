/*
 * Looks up a user by sending an MbpUserVO under the sub-user confirm code. The reply is parsed
 * into an MbpUserVO and set as the command's data.
 */
package com.elrovia.mb.core.cmd.rc.mb;

import com.elrovia.mb.core.cmd.rc.ARcHttpCmd;
import com.elrovia.mb.core.code.CmdCode;
import com.elrovia.mb.core.vo.CmdSign;
import com.elrovia.mb.core.vo.MbpUserVO;
import com.elrovia.mb.utils.LogUtils;

public class RcMbpUserConfirmCmd extends ARcHttpCmd<CmdSign> {
    private MbpUserVO mbpUserVO;

    public RcMbpUserConfirmCmd(MbpUserVO mbpUserVO) {
        this.mbpUserVO = mbpUserVO;
    }

    @Override
    public CmdSign req() throws Exception {
        // Same request shape as RcMbpUserBaseInfoGetCmd; only getCmdCode tells the two requests
        // apart.
        return super.buildCmdSignPb(mbpUserVO);
    }

    @Override
    public void resp(CmdSign cmd) throws Exception {
        LogUtils.e("--手机号获取用户信息--》" + cmd.getSource());
        MbpUserVO mbpUserVO = super.getModel(cmd.getSource(), MbpUserVO.class);
        cmd.setData(mbpUserVO);
    }

    @Override
    public String getCmdCode() {
        // This constant, not the class name, is what sets this request apart from
        // RcMbpUserBaseInfoGetCmd.
        return CmdCode.MBP_SUB_USER_CONFIRM;
    }

    @Override
    public void onError(CmdSign cmd) {

    }
}
