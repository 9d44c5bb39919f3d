/*
 * Read-only row of a live list: the status as both a boxed Integer and a display name, plus a
 * name, cover image and room id.
 */
package com.elrovia.mb.core.vo;

public class MbLiveListVO extends BaseVO {

    private String liveStatusName;
    private Integer liveStatus;
    private String name;
    private String coverImg;
    private String roomId;

    public String getLiveStatusName() {
        return liveStatusName;
    }

    public Integer getLiveStatus() {
        return liveStatus;
    }

    public String getName() {
        return name;
    }

    public String getCoverImg() {
        return coverImg;
    }

    public String getRoomId() {
        return roomId;
    }
}
