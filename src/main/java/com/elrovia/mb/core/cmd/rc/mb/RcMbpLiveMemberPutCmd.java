/*
 * Command for entering or leaving a live room. The class holds no flag for which action it
 * performs, so that distinction can only travel in the reqCode or the MbpLiveActivityVO, both of
 * which go to the builder. resp only logs the reply source.
 */
package com.elrovia.mb.core.cmd.rc.mb;

import com.elrovia.mb.core.cmd.rc.ARcHttpCmd;
import com.elrovia.mb.core.code.CmdCode;
import com.elrovia.mb.core.vo.CmdSign;
import com.elrovia.mb.core.vo.MbpLiveActivityVO;
import com.elrovia.mb.utils.LogUtils;

/**
 * 进入或离开直播间接口
 */
public class RcMbpLiveMemberPutCmd  extends ARcHttpCmd<CmdSign> {

    private String reqCode;
    private MbpLiveActivityVO mbpLiveActivityVO;

    public RcMbpLiveMemberPutCmd(String reqCode,MbpLiveActivityVO mbpLiveActivityVO) {
        this.reqCode = reqCode;
        this.mbpLiveActivityVO = mbpLiveActivityVO;
    }

    @Override
    public void onError(CmdSign cmdSign) {

    }

    @Override
    public CmdSign req() throws Exception {
        return super.buildCmdSignPb(reqCode,mbpLiveActivityVO);
    }

    @Override
    public void resp(CmdSign data) throws Exception {
        LogUtils.e("---进入或离开直播间---"+ data.getSource());
    }

    @Override
    public String getCmdCode() {
        return CmdCode.MBP_LIVE_MEMBER_PUT;
    }
}
