/*
 * Holds one live activity for display: its room and stream ids, title, cover, description,
 * keywords, start time, host name, view count and video path, plus a lastId value. Every getter
 * turns a null field into a default, so a serialized copy has no null entries. Any further shared
 * fields come from BaseVO.
 */
package com.elrovia.mb.core.vo;

public class MbpLiveActivityVO extends BaseVO {
    private Integer status;
    private String title;
    private String roomId;
    private String streamId;
    private String cover;
    private String describe;
    private String keywords;
    private String startTime;
    private String userName;
    /**
     * Start time and read count are kept as text, not as a date or a number, so unset values read
     * as "" rather than 0, and callers that parse them must handle the empty string.
     */
    private String readCount;
    private String videoPath;
    private String lastId;

    /**
     * An unset status reads as 2, not 0 or -1 as in the sibling views, so code that branches on
     * status treats a missing value as state 2.
     */
    public Integer getStatus() {
        return status == null ? 2 : status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getRoomId() {
        return roomId == null ? "" : roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getStreamId() {
        return streamId == null ? "" : streamId;
    }

    public void setStreamId(String streamId) {
        this.streamId = streamId;
    }

    public String getCover() {
        return cover == null ? "" : cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getStartTime() {
        return startTime == null ? "" : startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getUserName() {
        return userName == null ? "" : userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getReadCount() {
        return readCount == null ? "" : readCount;
    }

    public void setReadCount(String readCount) {
        this.readCount = readCount;
    }

    public String getVideoPath() {
        return videoPath == null ? "" : videoPath;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    /**
     * Returns "" when unset, so an absent value and an explicit empty string look the same to
     * callers.
     */
    public String getLastId() {
        return lastId == null ? "" : lastId;
    }

    public void setLastId(String lastId) {
        this.lastId = lastId;
    }

    public String getDescribe() {
        return describe == null ? "" : describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public String getKeywords() {
        return keywords == null ? "" : keywords;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }
}
