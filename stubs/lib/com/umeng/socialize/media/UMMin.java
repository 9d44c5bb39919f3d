// Stand-in for the Umeng share SDK's mini-program content (com.umeng.socialize.media.UMMin).
package com.umeng.socialize.media;

public class UMMin extends BaseMediaObject {
    private String url;
    private String path;
    private String userName;

    public UMMin(String url) {
        this.url = url;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
