/*
 * Returns a live room id and its share URL together, and both getters yield an empty string rather
 * than null when a value was never set.
 */
package com.elrovia.mb.core.vo;

public class MbpLiveIndexVO {

    private String roomId;
    private String shareUrl;

    public String getRoomId() {
        return roomId == null ? "" : roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getShareUrl() {
        return shareUrl == null ? "" : shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }
}
