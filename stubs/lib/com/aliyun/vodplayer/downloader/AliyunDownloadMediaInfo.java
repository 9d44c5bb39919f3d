// Stand-in for the Aliyun VOD downloader's item (com.aliyun.vodplayer.downloader.AliyunDownloadMediaInfo).
package com.aliyun.vodplayer.downloader;

public class AliyunDownloadMediaInfo {
    private final String vid;
    private final String quality;
    private final String format;
    private final String savePath;

    AliyunDownloadMediaInfo(String vid, String quality, String format, String savePath) {
        this.vid = vid;
        this.quality = quality;
        this.format = format;
        this.savePath = savePath;
    }

    public String getVid() {
        return vid;
    }

    public String getQuality() {
        return quality;
    }

    public String getFormat() {
        return format;
    }

    public String getSavePath() {
        return savePath;
    }

    public boolean isEncripted() {
        return false;
    }
}
