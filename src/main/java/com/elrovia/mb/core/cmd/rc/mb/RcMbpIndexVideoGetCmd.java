/*
 * Command fetching the video to play. req builds a CmdSign with no body through the no-argument
 * builder. resp logs the reply source, parses it as a VideoModel and stores that on the reply via
 * setData for the caller.
 */
package com.elrovia.mb.core.cmd.rc.mb;

import com.elrovia.mb.core.cmd.rc.ARcHttpCmd;
import com.elrovia.mb.core.code.CmdCode;
import com.elrovia.mb.core.vo.CmdSign;
import com.elrovia.mb.ui.activity.entity.VideoModel;
import com.elrovia.mb.utils.LogUtils;

/**
 * 视频播放
 * 这个获取视频是为了播放
 */
public class RcMbpIndexVideoGetCmd extends ARcHttpCmd<CmdSign> {

    @Override
    public void onError(CmdSign cmdSign) {

    }

    @Override
    public CmdSign req() throws Exception {
        return super.buildCmdSignPb();
    }

    @Override
    public void resp(CmdSign data) throws Exception {
        LogUtils.e("--视频播放-" + data.getSource());
        VideoModel videoModel = super.getModel(data.getSource(), VideoModel.class);
        data.setData(videoModel);
    }

    @Override
    public String getCmdCode() {
        return CmdCode.MBP_INDEX_VIDEO_GET;
    }
}
