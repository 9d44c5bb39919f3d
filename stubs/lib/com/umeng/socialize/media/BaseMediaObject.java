// Stand-in for the Umeng share SDK's shared content base (com.umeng.socialize.media): the setters callers
// call. No sharing app is installed, so nothing reads them.
package com.umeng.socialize.media;

public abstract class BaseMediaObject {
    public void setTitle(String title) {
    }

    public void setDescription(String description) {
    }

    public void setThumb(UMImage thumb) {
    }
}
