/*
 * Command that sends a live chat message held in an MbpLiveChatRecordVO. req wraps the VO through
 * the superclass builder. resp logs the reply's msg field rather than its source and stores no
 * data on the reply.
 */
package com.elrovia.mb.core.cmd.rc.mb;

import com.elrovia.mb.core.cmd.rc.ARcHttpCmd;
import com.elrovia.mb.core.code.CmdCode;
import com.elrovia.mb.core.vo.CmdSign;
import com.elrovia.mb.core.vo.MbpLiveChatRecordVO;
import com.elrovia.mb.utils.LogUtils;

/**
 * 发送聊天信息
 */
public class RcMbpLiveChatRecordPostCmd extends ARcHttpCmd<CmdSign> {

    private MbpLiveChatRecordVO mbpLiveChatRecordVO;

    public RcMbpLiveChatRecordPostCmd(MbpLiveChatRecordVO mbpLiveChatRecordVO) {
        this.mbpLiveChatRecordVO = mbpLiveChatRecordVO;
    }

    @Override
    public void onError(CmdSign cmdSign) {

    }

    @Override
    public CmdSign req() throws Exception {
        return super.buildCmdSignPb(mbpLiveChatRecordVO);
    }

    @Override
    public void resp(CmdSign data) throws Exception {
        LogUtils.e("--发送聊天消息--" + data.getMsg());
    }

    @Override
    public String getCmdCode() {
        return CmdCode.MBP_LIVE_CHAT_RECORD_POST;
    }
}
