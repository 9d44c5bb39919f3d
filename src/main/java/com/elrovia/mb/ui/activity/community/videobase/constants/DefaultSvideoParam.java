package com.elrovia.mb.ui.activity.community.videobase.constants;

import android.os.Environment;

/**
 * 短视频默认参数
 */
public class DefaultSvideoParam {

    /**
     * 视频下载目录
     */
    public static final String DIR_DOWNLOAD = Environment.getExternalStorageDirectory().getAbsolutePath() + "/mb_video_download/";
}
