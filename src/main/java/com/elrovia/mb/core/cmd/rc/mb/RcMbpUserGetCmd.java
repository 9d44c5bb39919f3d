/*
 * Fetches user details by sending a request code and an MbpUserVO under command version "4". The
 * reply is parsed into an MbpUserVO and set as the command's data.
 */
package com.elrovia.mb.core.cmd.rc.mb;

import com.elrovia.mb.core.cmd.rc.ARcHttpCmd;
import com.elrovia.mb.core.code.CmdCode;
import com.elrovia.mb.core.vo.CmdSign;
import com.elrovia.mb.core.vo.MbpUserVO;
import com.elrovia.mb.utils.LogUtils;

public class RcMbpUserGetCmd extends ARcHttpCmd<CmdSign> {

    private String reqCode;
    private MbpUserVO mbpUserVO;

    public RcMbpUserGetCmd(String reqCode, MbpUserVO mbpUserVO) {
        this.reqCode = reqCode;
        this.mbpUserVO = mbpUserVO;
    }

    @Override
    public CmdSign req() throws Exception {
        // Version "4" is set only here; the other user commands in this package set no version.
        CmdSign cmdSign = super.buildCmdSignPb(reqCode, mbpUserVO);
        cmdSign.setCmdVersion("4");
        return cmdSign;
    }

    @Override
    public void resp(CmdSign cmd) throws Exception {
        LogUtils.e("--获取我的界面个人信息--》" + cmd.getSource());
        // The local shadows the field, and only the parsed reply is handed back through setData.
        MbpUserVO mbpUserVO = super.getModel(cmd.getSource(), MbpUserVO.class);
        cmd.setData(mbpUserVO);
    }

    @Override
    public String getCmdCode() {
        return CmdCode.MBP_USER_GET;
    }

    @Override
    public void onError(CmdSign cmd) {

    }
}
