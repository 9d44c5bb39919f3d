/*
 * Checks whether a payment upgrade is needed. req delegates to buildCmdSignPb; resp logs the reply
 * source and parses it into one XibPersonalRegieteredInfoVO placed in the CmdSign data.
 */
package com.elrovia.mb.core.cmd.rc.bs;

import com.elrovia.mb.core.vo.XibPersonalRegieteredInfoVO;
import com.elrovia.mb.core.cmd.rc.ARcHttpCmd;
import com.elrovia.mb.core.code.CmdCode;
import com.elrovia.mb.core.vo.CmdSign;
import com.elrovia.mb.utils.LogUtils;

/**
 * 是否需要支付升级
 */
public class AppXibPersonalRegieteredInfoCheckCmd extends ARcHttpCmd<CmdSign> {

    @Override
    public CmdSign req() throws Exception {
        return super.buildCmdSignPb();
    }

    @Override
    public void resp(CmdSign cmdSign) throws Exception {
        LogUtils.e("--是否需要支付升级--" + cmdSign.getSource());
        cmdSign.setData(super.getModel(cmdSign.getSource(), XibPersonalRegieteredInfoVO.class));
    }

    @Override
    public String getCmdCode() {
        return CmdCode.XIB_PERSONAL_REGIETERED_INFO_CHECK;
    }
}
