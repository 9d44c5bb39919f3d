/*
 * Requests short videos under MBP_VIDEO_LIST and sets the reply, parsed with getModels into
 * MbpVideoVO entries, as the response data. The request code selects the builder overload, and the
 * VO is absent when the one-argument constructor is used.
 */
package com.elrovia.mb.core.cmd.rc.mb;

import com.elrovia.mb.core.cmd.rc.ARcHttpCmd;
import com.elrovia.mb.core.code.CmdCode;
import com.elrovia.mb.core.vo.CmdSign;
import com.elrovia.mb.core.vo.MbpVideoVO;
import com.elrovia.mb.utils.LogUtils;

public class RcMbpVideoListCmd extends ARcHttpCmd<CmdSign> {
    private String reqCode;
    private MbpVideoVO mbpVideoVO;

    public RcMbpVideoListCmd(String reqCode, MbpVideoVO mbpVideoVO) {
        this.reqCode = reqCode;
        this.mbpVideoVO = mbpVideoVO;
    }

    /**
     * This constructor leaves mbpVideoVO null, so req hands null to whichever builder overload it
     * picks.
     */
    public RcMbpVideoListCmd(String reqCode) {
        this.reqCode = reqCode;
    }

    @Override
    public CmdSign req() throws Exception {
        CmdSign cmdSign = null;
        // Only null skips the request code; an empty string still goes to the two-argument
        // overload.
        if (reqCode == null) {
            cmdSign = super.buildCmdSignPb(mbpVideoVO);
        } else {
            cmdSign = super.buildCmdSignPb(reqCode, mbpVideoVO);
        }
        // Both branches set 20, so every request asks for pages of 20, including "MBP_VIDEO_HOT"
        // and a null code, and no page index is set.
        if (reqCode != null && !reqCode.equals("MBP_VIDEO_HOT")) {
            cmdSign.setPageSize(20);
        } else {
            cmdSign.setPageSize(20);
        }
        return cmdSign;
    }

    @Override
    public void resp(CmdSign resp) throws Exception {

        LogUtils.e("--短视频列表--" + resp.getSource());
        resp.setData(super.getModels(resp.getSource(), MbpVideoVO.class));
    }

    @Override
    public String getCmdCode() {
        return CmdCode.MBP_VIDEO_LIST;
    }

    @Override
    public void onError(CmdSign r) {

    }
}
