/*
 * Requests one live-stream record. req packs the MbMyLiveVO from the constructor with
 * buildCmdSignPb. resp logs the reply source and stores getModel's MbMyLiveVO result as the
 * CmdSign data, under the code MBP_MP_LIVE_APPLY_GET.
 */
package com.elrovia.mb.core.cmd.rc.mb;

import com.elrovia.mb.core.cmd.rc.ARcHttpCmd;
import com.elrovia.mb.core.code.CmdCode;
import com.elrovia.mb.core.vo.CmdSign;
import com.elrovia.mb.core.vo.MbMyLiveVO;
import com.elrovia.mb.utils.LogUtils;

/**
 * 描   述: 获取直播详情
 */

public class MbpMpLiveApplyGetCmd extends ARcHttpCmd<CmdSign> {
    private MbMyLiveVO mbMyLiveVO;

    public MbpMpLiveApplyGetCmd(MbMyLiveVO mbMyLiveVO) {
        this.mbMyLiveVO = mbMyLiveVO;
    }

    @Override
    public CmdSign req() throws Exception {
        return super.buildCmdSignPb(mbMyLiveVO);
    }

    @Override
    public void resp(CmdSign cmdSign) throws Exception {
        LogUtils.e("---获取直播详情---"+cmdSign.getSource());
        // The reply is parsed into one MbMyLiveVO with getModel, while the list command uses
        // getModels.
        cmdSign.setData(super.getModel(cmdSign.getSource(),MbMyLiveVO.class));
    }

    @Override
    public void onError(CmdSign cmdSign) {

    }

    @Override
    public String getCmdCode() {
        return CmdCode.MBP_MP_LIVE_APPLY_GET;
    }
}
