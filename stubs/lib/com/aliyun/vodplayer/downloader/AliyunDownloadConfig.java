// Stand-in for the Aliyun VOD downloader's settings (com.aliyun.vodplayer.downloader.AliyunDownloadConfig).
package com.aliyun.vodplayer.downloader;

public class AliyunDownloadConfig {
    String downloadDir;

    public void setDownloadDir(String downloadDir) {
        this.downloadDir = downloadDir;
    }

    public void setMaxNums(int maxNums) {
    }

    public void setSecretImagePath(String secretImagePath) {
    }
}
