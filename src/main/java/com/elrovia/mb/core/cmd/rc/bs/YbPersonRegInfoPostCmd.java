/*
 * Posts the personal registration info. resp only logs the reply source and sets no data, so
 * callers get back only the CmdSign itself.
 */
package com.elrovia.mb.core.cmd.rc.bs;

import com.elrovia.mb.core.cmd.rc.ARcHttpCmd;
import com.elrovia.mb.core.code.CmdCode;
import com.elrovia.mb.core.vo.CmdSign;
import com.elrovia.mb.utils.LogUtils;

/**
 * 营部开户
 */
public class YbPersonRegInfoPostCmd extends ARcHttpCmd<CmdSign> {

    @Override
    public CmdSign req() throws Exception {
        return super.buildCmdSignPb();
    }

    @Override
    public void resp(CmdSign cmdSign) throws Exception {
        LogUtils.e("--营部开户--" + cmdSign.getSource());
    }

    @Override
    public String getCmdCode() {
        return CmdCode.YB_PERSON_REG_INFO_POST;
    }
}
