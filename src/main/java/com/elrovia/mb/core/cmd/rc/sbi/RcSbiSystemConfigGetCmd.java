/*
 * Requests configuration for one string code. req passes reqCode straight to buildCmdSignPb under
 * SBI_SYSTEM_CONFIG_GET. resp only logs the raw source and sets no parsed data on the CmdSign.
 */
package com.elrovia.mb.core.cmd.rc.sbi;

import com.elrovia.mb.core.cmd.rc.ARcHttpCmd;
import com.elrovia.mb.core.code.CmdCode;
import com.elrovia.mb.core.vo.CmdSign;
import com.elrovia.mb.utils.LogUtils;

public class RcSbiSystemConfigGetCmd extends ARcHttpCmd<CmdSign> {

    private String reqCode;

    public RcSbiSystemConfigGetCmd(String reqCode) {
        this.reqCode = reqCode;
    }

    /**
     * Failures are swallowed without any logging.
     */
    @Override
    public void onError(CmdSign cmdSign) {

    }

    @Override
    public CmdSign req() throws Exception {
        return super.buildCmdSignPb(reqCode);
    }

    @Override
    public void resp(CmdSign cmdSign) throws Exception {
        LogUtils.e("--获取APP相关配置信息--" + cmdSign.getSource());
    }

    @Override
    public String getCmdCode() {
        return CmdCode.SBI_SYSTEM_CONFIG_GET;
    }
}
