/*
 * Command fetching live room details. req builds the CmdSign from the MbpLiveRoomVO given at
 * construction. resp logs the reply source, parses it into an MbpLiveRoomVO and stores that with
 * setData. onError logs the failing reply's msg.
 */
package com.elrovia.mb.core.cmd.rc.mb;

import com.elrovia.mb.core.cmd.rc.ARcHttpCmd;
import com.elrovia.mb.core.code.CmdCode;
import com.elrovia.mb.core.vo.CmdSign;
import com.elrovia.mb.core.vo.MbpLiveRoomVO;
import com.elrovia.mb.utils.LogUtils;

/**
 * 直播间详情
 */
public class RcMbpLiveRoomGetCmd extends ARcHttpCmd<CmdSign> {

    private MbpLiveRoomVO mbpLiveRoomVO;

    public RcMbpLiveRoomGetCmd(MbpLiveRoomVO mbpLiveRoomVO) {
        this.mbpLiveRoomVO = mbpLiveRoomVO;
    }

    @Override
    public void onError(CmdSign cmdSign) {
        LogUtils.e("-直播间详情错误--" + cmdSign.getMsg());
    }

    @Override
    public CmdSign req() throws Exception {
        return super.buildCmdSignPb(mbpLiveRoomVO);
    }

    @Override
    public void resp(CmdSign data) throws Exception {
        LogUtils.e("-直播间详情--" + data.getSource());
        // The result goes on the reply, not into the mbpLiveRoomVO field, so that field keeps the
        // request values.
        MbpLiveRoomVO roomVO = super.getModel(data.getSource(),MbpLiveRoomVO.class);
        data.setData(roomVO);
    }

    @Override
    public String getCmdCode() {
        return CmdCode.MBP_LIVE_ROOM_GET;
    }
}
