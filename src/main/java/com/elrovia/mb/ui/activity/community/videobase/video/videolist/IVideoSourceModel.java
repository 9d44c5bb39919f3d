package com.elrovia.mb.ui.activity.community.videobase.video.videolist;

import com.aliyun.vodplayer.media.AliyunVidSts;

/**
 * 视频列表里的一条视频
 */
public interface IVideoSourceModel {

    /**
     * 视频id
     */
    String getId();

    /**
     * 封面图地址
     */
    String getCover();

    /**
     * 播放源(点播视频id)
     */
    AliyunVidSts getVidStsSource();
}
