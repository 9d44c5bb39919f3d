// Stand-in for the Umeng share SDK's mini-program content (com.umeng.socialize.media.UMMin).
package com.umeng.socialize.media;

public class UMMin extends BaseMediaObject {
    public UMMin(String url) {
    }

    public void setPath(String path) {
    }

    public void setUserName(String userName) {
    }
}
