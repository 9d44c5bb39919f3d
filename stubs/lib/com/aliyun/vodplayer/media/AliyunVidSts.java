// Stand-in for the Aliyun VOD source by video id and STS token (com.aliyun.vodplayer.media.AliyunVidSts).
package com.aliyun.vodplayer.media;

public class AliyunVidSts {
    private String vid;
    private String quality;
    private String title;
    private String akSceret;
    private String acId;
    private String securityToken;

    public String getVid() {
        return vid;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    public String getQuality() {
        return quality;
    }

    public void setQuality(String quality) {
        this.quality = quality;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setAkSceret(String akSceret) {
        this.akSceret = akSceret;
    }

    public void setAcId(String acId) {
        this.acId = acId;
    }

    public void setSecurityToken(String securityToken) {
        this.securityToken = securityToken;
    }
}
