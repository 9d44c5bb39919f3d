/*
 * Likes a short video. req passes the MbpVideoPraiseVO to buildCmdSignPb under MBP_VIDEO_PRAISE.
 * resp logs the reply source and leaves the CmdSign data unset, since no model is parsed.
 */
package com.elrovia.mb.core.cmd.rc.mb;

import com.elrovia.mb.core.cmd.rc.ARcHttpCmd;
import com.elrovia.mb.core.code.CmdCode;
import com.elrovia.mb.core.vo.CmdSign;
import com.elrovia.mb.core.vo.MbpVideoPraiseVO;
import com.elrovia.mb.utils.LogUtils;

/**
 * 点赞小视频
 */
public class MbpVideoPraiseCmd extends ARcHttpCmd<CmdSign> {
    private MbpVideoPraiseVO mbpVideoPraiseVO;

    public MbpVideoPraiseCmd(MbpVideoPraiseVO mbpVideoPraiseVO) {
        this.mbpVideoPraiseVO = mbpVideoPraiseVO;
    }

    @Override
    public CmdSign req() throws Exception {
        return super.buildCmdSignPb(mbpVideoPraiseVO);
    }

    @Override
    public void resp(CmdSign cmdSign) throws Exception {
        LogUtils.e("--小视频点赞---"+cmdSign.getSource());
    }

    @Override
    public String getCmdCode() {
        return CmdCode.MBP_VIDEO_PRAISE;
    }
}
