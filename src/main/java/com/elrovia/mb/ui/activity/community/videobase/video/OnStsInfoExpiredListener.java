package com.elrovia.mb.ui.activity.community.videobase.video;

import com.elrovia.mb.ui.activity.community.videobase.sts.StsTokenInfo;

/**
 * VOD业务STS时间过期监听
 *
 */

public interface OnStsInfoExpiredListener {

    /**
     * sts失效时触发，需要在这里提供新的sts
     */
    StsTokenInfo refreshSts();


    /**
     * STS时间过期时回调
     */
    void onTimeExpired();
}
