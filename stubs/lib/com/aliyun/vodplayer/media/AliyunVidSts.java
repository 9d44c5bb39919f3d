// Stand-in for the Aliyun VOD source by video id and STS token (com.aliyun.vodplayer.media.AliyunVidSts).
package com.aliyun.vodplayer.media;

public class AliyunVidSts {
    private String vid;

    public String getVid() {
        return vid;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    public void setQuality(String quality) {
    }

    public void setTitle(String title) {
    }

    public void setAkSceret(String akSceret) {
    }

    public void setAcId(String acId) {
    }

    public void setSecurityToken(String securityToken) {
    }
}
