/*
 * Fetches member-level upgrade data. resp logs the source and parses it into one
 * MbpUserMemberLevelVO, which becomes the CmdSign data.
 */
package com.elrovia.mb.core.cmd.rc.mb;

import com.elrovia.mb.core.vo.MbpUserMemberLevelVO;
import com.elrovia.mb.core.cmd.rc.ARcHttpCmd;
import com.elrovia.mb.core.code.CmdCode;
import com.elrovia.mb.core.vo.CmdSign;
import com.elrovia.mb.utils.LogUtils;

/**
 * 获取升级数据
 */
public class RcMbpLevelUpgradeCmd extends ARcHttpCmd<CmdSign> {

    @Override
    public CmdSign req() throws Exception {
        return super.buildCmdSignPb();
    }

    @Override
    public void resp(CmdSign cmdSign) throws Exception {
        LogUtils.e("--获取升级数据--" + cmdSign.getSource());
        cmdSign.setData(super.getModel(cmdSign.getSource(), MbpUserMemberLevelVO.class));
    }

    @Override
    public String getCmdCode() {
        return CmdCode.MB_LEVEL_UPGRADE;
    }
}
