/*
 * Describes a live room as shown to clients: its name, number, cover, owner id, name and avatar,
 * the stream id with its stream and RTMP addresses, a read count and two status codes. Every
 * String getter maps null to an empty string, and status maps null to 0. Only publishStatus is
 * returned as stored. Any further shared fields come from BaseVO.
 */
package com.elrovia.mb.core.vo;

public class MbpLiveRoomVO extends BaseVO {

    /**
     * 0,未发布直播间，1:直播中，2：回放
     */
    private Integer status;
    /**
     * Kept apart from status and, unlike it, has no default value in its getter.
     */
    private Integer publishStatus;
    private String roomName;
    private String roomNo;
    private String cover;
    private String streamId;
    private String userId;
    private String streamUrl;
    private String rtmpUrl;
    private String readCount;
    private String userName;
    private String userAvatar;

    /**
     * An unset status reads as 0, the documented code for a room that has not been published, so a
     * new object counts as unpublished until status is set.
     */
    public Integer getStatus() {
        return status == null ? 0 : status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getRoomName() {
        return roomName == null ? "" : roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public String getRoomNo() {
        return roomNo == null ? "" : roomNo;
    }

    public void setRoomNo(String roomNo) {
        this.roomNo = roomNo;
    }

    public String getCover() {
        return cover == null ? "" : cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getStreamId() {
        return streamId == null ? "" : streamId;
    }

    public void setStreamId(String streamId) {
        this.streamId = streamId;
    }

    public String getUserId() {
        return userId == null ? "" : userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getStreamUrl() {
        return streamUrl == null ? "" : streamUrl;
    }

    public void setStreamUrl(String streamUrl) {
        this.streamUrl = streamUrl;
    }

    public String getRtmpUrl() {
        return rtmpUrl == null ? "" : rtmpUrl;
    }

    public void setRtmpUrl(String rtmpUrl) {
        this.rtmpUrl = rtmpUrl;
    }

    public String getReadCount() {
        return readCount == null ? "" : readCount;
    }

    public void setReadCount(String readCount) {
        this.readCount = readCount;
    }

    public String getUserName() {
        return userName == null ? "" : userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserAvatar() {
        return userAvatar == null ? "" : userAvatar;
    }

    public void setUserAvatar(String userAvatar) {
        this.userAvatar = userAvatar;
    }

    /**
     * Returns null when unset, so comparing it with an int or unboxing it needs a null check
     * first.
     */
    public Integer getPublishStatus() {
        return publishStatus;
    }

    public void setPublishStatus(Integer publishStatus) {
        this.publishStatus = publishStatus;
    }
}
