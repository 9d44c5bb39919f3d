/*
 * Sends the upgrade command. resp only logs the reply source and leaves the CmdSign data
 * untouched.
 */
package com.elrovia.mb.core.cmd.rc.mb;

import com.elrovia.mb.core.cmd.rc.ARcHttpCmd;
import com.elrovia.mb.core.code.CmdCode;
import com.elrovia.mb.core.vo.CmdSign;
import com.elrovia.mb.utils.LogUtils;

/**
 * 升级
 */
public class RcMbpUserUpgradeCmd extends ARcHttpCmd<CmdSign> {

    @Override
    public CmdSign req() throws Exception {
        return super.buildCmdSignPb();
    }

    @Override
    public void resp(CmdSign cmdSign) throws Exception {
        LogUtils.e("--升级--" + cmdSign.getSource());
    }

    @Override
    public String getCmdCode() {
        return CmdCode.MBP_USER_UPGRADE;
    }
}
