/*
 * Serializable, read-only holder of a video address, a cover image and a show flag, so it can
 * travel in Intent extras.
 */
package com.elrovia.mb.ui.activity.entity;

import java.io.Serializable;

public class VideoModel implements Serializable {

    private boolean show;
    private String videoUrl;
    private String cover;

    public boolean isShow() {
        return show;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getCover() {
        return cover;
    }
}
