/*
 * Sends edits to a live-stream record. req passes both reqcode and the MbMyLiveVO to
 * buildCmdSignPb, and resp only logs the reply source.
 */
package com.elrovia.mb.core.cmd.rc.mb;

import com.elrovia.mb.core.cmd.rc.ARcHttpCmd;
import com.elrovia.mb.core.code.CmdCode;
import com.elrovia.mb.core.vo.CmdSign;
import com.elrovia.mb.core.vo.MbMyLiveVO;
import com.elrovia.mb.utils.LogUtils;

/**
 * 描   述: 修改直播信息
 */

public class MbpMpLiveApplyPatchCmd extends ARcHttpCmd<CmdSign> {
    private String reqcode;
    private MbMyLiveVO mbMyLiveVO;

    public MbpMpLiveApplyPatchCmd(String reqcode,MbMyLiveVO mbMyLiveVO) {
        this.reqcode = reqcode;
        this.mbMyLiveVO = mbMyLiveVO;
    }

    @Override
    public CmdSign req() throws Exception {
        return super.buildCmdSignPb(reqcode,mbMyLiveVO);
    }

    @Override
    public void resp(CmdSign cmdSign) throws Exception {
        // No model is parsed and setData is not called, unlike the get and list commands.
        LogUtils.e("---修改直播信息---"+cmdSign.getSource());
    }

    @Override
    public void onError(CmdSign cmdSign) {

    }

    @Override
    public String getCmdCode() {
        return CmdCode.MBP_MP_LIVE_APPLY_PATCH;
    }
}
