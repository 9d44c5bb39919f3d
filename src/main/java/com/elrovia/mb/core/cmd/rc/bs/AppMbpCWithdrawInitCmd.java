/*
 * Requests the withdrawal setup. req delegates to buildCmdSignPb; resp logs the raw reply and
 * parses it into a single AppMbpCWithdrawInitVO set as the CmdSign data.
 */
package com.elrovia.mb.core.cmd.rc.bs;

import com.elrovia.mb.core.vo.AppMbpCWithdrawInitVO;
import com.elrovia.mb.core.cmd.rc.ARcHttpCmd;
import com.elrovia.mb.core.code.CmdCode;
import com.elrovia.mb.core.vo.CmdSign;
import com.elrovia.mb.utils.LogUtils;

/**
 * 提现配置
 */
public class AppMbpCWithdrawInitCmd extends ARcHttpCmd<CmdSign> {

    @Override
    public CmdSign req() throws Exception {
        return super.buildCmdSignPb();
    }

    @Override
    public void resp(CmdSign cmdSign) throws Exception {
        LogUtils.e("--提现配置--" + cmdSign.getSource());
        cmdSign.setData(super.getModel(cmdSign.getSource(), AppMbpCWithdrawInitVO.class));
    }

    @Override
    public String getCmdCode() {
        return CmdCode.MBP_C_WITHDRAW_INIT;
    }
}
