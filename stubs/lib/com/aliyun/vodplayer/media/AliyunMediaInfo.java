// Stand-in for the Aliyun VOD player's media info (com.aliyun.vodplayer.media.AliyunMediaInfo).
package com.aliyun.vodplayer.media;

public class AliyunMediaInfo {
    private String title;
    private String postUrl;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPostUrl() {
        return postUrl;
    }

    public void setPostUrl(String postUrl) {
        this.postUrl = postUrl;
    }

    /**
     * The duration is dropped here, unlike the SDK class, which keeps it.
     */
    public void setDuration(int duration) {
    }
}
