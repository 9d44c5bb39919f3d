/*
 * Sends a logout command over HTTP with a sign that has no request code or data. resp only logs
 * the returned message and source and clears no stored state.
 */
package com.elrovia.mb.core.cmd.rc;

import com.elrovia.mb.core.code.CmdCode;
import com.elrovia.mb.core.vo.CmdSign;
import com.elrovia.mb.utils.LogUtils;

public class SessionDeleteCmd extends ARcHttpCmd<CmdSign> {

    @Override
    public CmdSign req() throws Exception {
        return super.buildCmdSignPb();
    }

    @Override
    public void resp(CmdSign sign) throws Exception {
        LogUtils.e("-- 退出登录Msg  -- 》 " + sign.getMsg());
        LogUtils.e("-- 退出登录  -- 》 " + sign.getSource());
    }

    @Override
    public String getCmdCode() {
        return CmdCode.SESSION_DELETE;
    }
}
