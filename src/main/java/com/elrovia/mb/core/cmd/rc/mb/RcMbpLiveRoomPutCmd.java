/*
 * Command that starts or stops a live broadcast using only a request code. req passes reqCode
 * alone to the builder, with no VO body. resp parses the reply source as an MbpLiveRoomVO and
 * stores it on the reply for the caller.
 */
package com.elrovia.mb.core.cmd.rc.mb;

import com.elrovia.mb.core.cmd.rc.ARcHttpCmd;
import com.elrovia.mb.core.code.CmdCode;
import com.elrovia.mb.core.vo.CmdSign;
import com.elrovia.mb.core.vo.MbpLiveRoomVO;
import com.elrovia.mb.utils.LogUtils;

/**
 * 开启直播或关闭直播
 */
public class RcMbpLiveRoomPutCmd extends ARcHttpCmd<CmdSign> {


    private String reqCode;

    public RcMbpLiveRoomPutCmd(String reqCode) {
        this.reqCode = reqCode;
    }

    @Override
    public void onError(CmdSign cmdSign) {

    }

    @Override
    public CmdSign req() throws Exception {
        return super.buildCmdSignPb(reqCode);
    }

    @Override
    public void resp(CmdSign data) throws Exception {
        LogUtils.e("--开启直播或关闭直播--" + data.getSource());
        MbpLiveRoomVO mbpLiveRoomVO = super.getModel(data.getSource(), MbpLiveRoomVO.class);
        data.setData(mbpLiveRoomVO);
    }

    @Override
    public String getCmdCode() {
        return CmdCode.MBP_LIVE_ROOM_PUT;
    }
}
