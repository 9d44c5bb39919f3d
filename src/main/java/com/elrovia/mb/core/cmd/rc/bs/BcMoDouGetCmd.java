/*
 * Gets the user's mo dou balance. req uses buildCmdSignPb, and resp parses the source into one
 * MdVO. The command is identified by CmdCode.BC_USER_GET.
 */
package com.elrovia.mb.core.cmd.rc.bs;

import com.elrovia.mb.core.vo.MdVO;
import com.elrovia.mb.core.cmd.rc.ARcHttpCmd;
import com.elrovia.mb.core.code.CmdCode;
import com.elrovia.mb.core.vo.CmdSign;
import com.elrovia.mb.utils.LogUtils;

/**
 * 获取墨豆
 */
public class BcMoDouGetCmd extends ARcHttpCmd<CmdSign> {

    @Override
    public CmdSign req() throws Exception {
        return super.buildCmdSignPb();
    }

    @Override
    public void resp(CmdSign cmdSign) throws Exception {
        LogUtils.e("--获取墨豆--" + cmdSign.getSource());
        cmdSign.setData(super.getModel(cmdSign.getSource(), MdVO.class));
    }

    @Override
    public String getCmdCode() {
        return CmdCode.BC_USER_GET;
    }
}
