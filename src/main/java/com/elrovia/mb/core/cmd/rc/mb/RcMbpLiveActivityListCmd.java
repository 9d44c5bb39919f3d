/*
 * Command fetching the live activity list. The MbpLiveActivityVO passed in is built into the
 * request by req. resp turns the reply source into a list of MbpLiveActivityVO through getModels
 * and stores that List on the reply.
 */
package com.elrovia.mb.core.cmd.rc.mb;

import com.elrovia.mb.core.cmd.rc.ARcHttpCmd;
import com.elrovia.mb.core.code.CmdCode;
import com.elrovia.mb.core.vo.CmdSign;
import com.elrovia.mb.core.vo.MbpLiveActivityVO;
import com.elrovia.mb.utils.LogUtils;

import java.util.List;

/**
 * 直播活动列表
 */
public class RcMbpLiveActivityListCmd extends ARcHttpCmd<CmdSign> {

    private MbpLiveActivityVO liveActivityVO;

    public RcMbpLiveActivityListCmd(MbpLiveActivityVO liveActivityVO) {
        this.liveActivityVO = liveActivityVO;
    }

    @Override
    public void onError(CmdSign cmdSign) {

    }

    @Override
    public CmdSign req() throws Exception {
        return super.buildCmdSignPb(liveActivityVO);
    }

    @Override
    public void resp(CmdSign data) throws Exception {
        LogUtils.e("直播活动列表 -- 》 " + data.getSource());
        // The plural getModels yields a List, so callers must cast getData to
        // List<MbpLiveActivityVO>, not to a single VO.
        List<MbpLiveActivityVO> mbpLiveActivityVOS = super.getModels(data.getSource(), MbpLiveActivityVO.class);
        data.setData(mbpLiveActivityVOS);
    }

    @Override
    public String getCmdCode() {
        return CmdCode.MBP_LIVE_ACTIVITY_LIST;
    }
}
