/*
 * Creates a live stream by handing the MbMyLiveVO to buildCmdSignPb in req. Unlike the patch
 * command, no reqcode is sent. resp only logs the reply source and sets no data.
 */
package com.elrovia.mb.core.cmd.rc.mb;

import com.elrovia.mb.core.cmd.rc.ARcHttpCmd;
import com.elrovia.mb.core.code.CmdCode;
import com.elrovia.mb.core.vo.CmdSign;
import com.elrovia.mb.core.vo.MbMyLiveVO;
import com.elrovia.mb.utils.LogUtils;

/**
 * 描   述: 创建直播
 */

public class MbpMpLiveApplyPostCmd extends ARcHttpCmd<CmdSign> {
    /**
     * Set once in the constructor and read only in req.
     */
    private MbMyLiveVO mbMyLiveVO;

    public MbpMpLiveApplyPostCmd(MbMyLiveVO mbMyLiveVO) {
        this.mbMyLiveVO = mbMyLiveVO;
    }

    @Override
    public CmdSign req() throws Exception {
        return super.buildCmdSignPb(mbMyLiveVO);
    }

    @Override
    public void resp(CmdSign cmdSign) throws Exception {
        LogUtils.e("---创建直播---"+cmdSign.getSource());
    }

    @Override
    public void onError(CmdSign cmdSign) {

    }

    @Override
    public String getCmdCode() {
        return CmdCode.MBP_MP_LIVE_APPLY_POST;
    }
}
