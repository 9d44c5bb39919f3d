/*
 * Binds the long connection. It extends ARcSocketCmd rather than the HTTP base, and resp only logs
 * the reply source.
 */
package com.elrovia.mb.core.cmd.rc.socket;

import com.elrovia.mb.core.cmd.rc.ARcSocketCmd;
import com.elrovia.mb.core.code.CmdCode;
import com.elrovia.mb.core.vo.CmdSign;
import com.elrovia.mb.utils.LogUtils;

/**
 * 绑定长连接
 */
public class RsSocketBindCmd extends ARcSocketCmd<CmdSign> {

    @Override
    public CmdSign req() throws Exception {
        return super.buildCmdSignPb();
    }

    @Override
    public void resp(CmdSign cmdSign) throws Exception {
        LogUtils.e("--绑定长连接--" + cmdSign.getSource());
    }

    @Override
    public String getCmdCode() {
        return CmdCode.SOCKET_BIND;
    }
}
