/*
 * Follows the user behind a video. req hands the MbpVideoFollowVO to buildCmdSignPb under
 * MBP_VIDEO_FOLLOW. resp logs the reply source without parsing it or setting any CmdSign data.
 */
package com.elrovia.mb.core.cmd.rc.mb;

import com.elrovia.mb.core.cmd.rc.ARcHttpCmd;
import com.elrovia.mb.core.code.CmdCode;
import com.elrovia.mb.core.vo.CmdSign;
import com.elrovia.mb.core.vo.MbpVideoFollowVO;
import com.elrovia.mb.utils.LogUtils;

public class MbpVideoFollowCmd extends ARcHttpCmd<CmdSign> {
    private MbpVideoFollowVO mbpVideoFollowVO;

    public MbpVideoFollowCmd(MbpVideoFollowVO mbpVideoFollowVO) {
        this.mbpVideoFollowVO = mbpVideoFollowVO;
    }

    @Override
    public CmdSign req() throws Exception {
        return super.buildCmdSignPb(mbpVideoFollowVO);
    }

    @Override
    public void resp(CmdSign cmdSign) throws Exception {
        LogUtils.e("--关注视频用户--"+cmdSign.getSource());
    }

    @Override
    public String getCmdCode() {
        return CmdCode.MBP_VIDEO_FOLLOW;
    }
}
