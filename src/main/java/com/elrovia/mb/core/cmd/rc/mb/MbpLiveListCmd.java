/*
 * Lists the live streams. Unlike the single-object commands, resp uses getModels, so the data
 * becomes a list of MbLiveListVO parsed from the source.
 */
package com.elrovia.mb.core.cmd.rc.mb;

import com.elrovia.mb.core.vo.MbLiveListVO;
import com.elrovia.mb.core.cmd.rc.ARcHttpCmd;
import com.elrovia.mb.core.code.CmdCode;
import com.elrovia.mb.core.vo.CmdSign;
import com.elrovia.mb.utils.LogUtils;

/**
 * 小程序直播列表
 */
public class MbpLiveListCmd extends ARcHttpCmd<CmdSign> {

    @Override
    public CmdSign req() throws Exception {
        return super.buildCmdSignPb();
    }

    @Override
    public void resp(CmdSign cmdSign) throws Exception {
        LogUtils.e("--小程序直播列表--" + cmdSign.getSource());
        cmdSign.setData(super.getModels(cmdSign.getSource(), MbLiveListVO.class));
    }

    @Override
    public String getCmdCode() {
        return CmdCode.MBP_MP_LIVE_LIST;
    }
}
