/*
 * Fetches one page of the user's live-stream list. req passes reqcode to buildCmdSignPb and then
 * sets paging fields on the returned CmdSign. resp turns the reply source into MbMyLiveVO models
 * through getModels and stores them as the CmdSign data.
 */
package com.elrovia.mb.core.cmd.rc.mb;

import com.elrovia.mb.core.cmd.rc.ARcHttpCmd;
import com.elrovia.mb.core.code.CmdCode;
import com.elrovia.mb.core.vo.CmdSign;
import com.elrovia.mb.core.vo.MbMyLiveVO;
import com.elrovia.mb.utils.LogUtils;

/**
 * 描   述:  我的直播列表
 */

public class MbpMpLiveApplyListCmd extends ARcHttpCmd<CmdSign> {
    private String reqcode;
    private int page;

    public MbpMpLiveApplyListCmd(String reqcode,int page) {
        this.reqcode = reqcode;
        this.page = page;
    }

    @Override
    public CmdSign req() throws Exception {
        CmdSign cmdSign = super.buildCmdSignPb(reqcode);
        // Page size is fixed at 10 here, and only the page index comes from the caller, sent as
        // given.
        cmdSign.setPageSize(10);
        cmdSign.setPageIndex(page);
        return cmdSign;
    }

    @Override
    public void resp(CmdSign cmdSign) throws Exception {
        LogUtils.e("---我的直播列表---"+cmdSign.getSource());
        cmdSign.setData(super.getModels(cmdSign.getSource(),MbMyLiveVO.class));
    }

    @Override
    public void onError(CmdSign cmdSign) {

    }

    @Override
    public String getCmdCode() {
        return CmdCode.MBP_MP_LIVE_APPLY_LIST;
    }
}
