/*
 * Fetches account-opening info. It shares XibPersonalRegieteredInfoVO with the check command, but
 * is told apart by its own CmdCode; resp parses the source into that VO as data.
 */
package com.elrovia.mb.core.cmd.rc.bs;

import com.elrovia.mb.core.vo.XibPersonalRegieteredInfoVO;
import com.elrovia.mb.core.cmd.rc.ARcHttpCmd;
import com.elrovia.mb.core.code.CmdCode;
import com.elrovia.mb.core.vo.CmdSign;
import com.elrovia.mb.utils.LogUtils;

/**
 * 获取开户信息
 */
public class AppXibPersonalRegieteredInfoGetCmd extends ARcHttpCmd<CmdSign> {

    @Override
    public CmdSign req() throws Exception {
        return super.buildCmdSignPb();
    }

    @Override
    public void resp(CmdSign cmdSign) throws Exception {
        LogUtils.e("--获取开户信息--" + cmdSign.getSource());
        cmdSign.setData(super.getModel(cmdSign.getSource(), XibPersonalRegieteredInfoVO.class));
    }

    @Override
    public String getCmdCode() {
        return CmdCode.XIB_PERSONAL_REGIETERED_INFO_GET;
    }
}
