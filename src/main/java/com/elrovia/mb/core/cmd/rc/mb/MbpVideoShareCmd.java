/*
 * Gets a share link for a short video. req sends the MbpVideoVO through buildCmdSignPb. resp
 * parses the reply source with getModel and sets the result as the CmdSign data.
 */
package com.elrovia.mb.core.cmd.rc.mb;

import com.elrovia.mb.core.cmd.rc.ARcHttpCmd;
import com.elrovia.mb.core.code.CmdCode;
import com.elrovia.mb.core.vo.CmdSign;
import com.elrovia.mb.core.vo.MbpLiveIndexVO;
import com.elrovia.mb.core.vo.MbpVideoVO;
import com.elrovia.mb.utils.LogUtils;

/**
 * 获取分享小视频链接
 */
public class MbpVideoShareCmd extends ARcHttpCmd<CmdSign> {
    private MbpVideoVO mbpVideoVO;

    public MbpVideoShareCmd(MbpVideoVO mbpVideoVO) {
        this.mbpVideoVO = mbpVideoVO;
    }

    @Override
    public CmdSign req() throws Exception {
        return super.buildCmdSignPb(mbpVideoVO);
    }

    @Override
    public void resp(CmdSign cmdSign) throws Exception {
        LogUtils.e("--获取视频链接--"+cmdSign.getSource());
        // The reply is parsed as MbpLiveIndexVO, a different type from the MbpVideoVO sent in req.
        cmdSign.setData(super.getModel(cmdSign.getSource(),MbpLiveIndexVO.class));
    }

    @Override
    public String getCmdCode() {
        return CmdCode.MBP_VIDEO_SHARE;
    }
}
