/*
 * Describes one chat-room message tied to a live stream and room: its text, sender id and name,
 * message type and a read count, with maxChatId carried alongside. The nested AlivcMsgType enum
 * pairs each message kind with the integer stored in type, so getType can be compared against
 * getMsgType(). The String getters never return null.
 */
package com.elrovia.mb.core.vo;

public class MbpLiveChatRecordVO extends BaseVO {
    /**
     * 聊天室直播视频id
     */
    private String streamId;
    /**
     * 直播平台返回房间号
     */
    private String roomId;
    /**
     * 内容
     */
    private String content;
    /**
     * 信息创建人id
     */
    private String userId;
    /**
     * 用户类型 1、聊天内容；2、进入聊天室，判断枚举类AlivcMsgType
     */
    private Integer type;

    /**
     * 用户名称
     */
    private String name;

    /**
     * 最末条消息id
     */
    private Integer maxChatId;

    /**
     * 有效阅读次数
     */
    private String readCount;

    /**
     * An unset type reads as 2, the code of ALIVC_MESSAGE_TYPE_LOGIN, so a record without a type
     * is treated as an entry into the room, not as a chat line.
     */
    public Integer getType() {
        return type == null ? 2 : type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public String getUserId() {
        return userId == null ? "" : userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getContent() {
        return content == null ? "" : content;
    }

    public void setContent(String content) {
        this.content = content;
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

    public String getName() {
        return name == null ? "" : name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Unlike the other getters this returns null when unset, so unboxing it to an int without a
     * check throws a NullPointerException.
     */
    public Integer getMaxChatId() {
        return maxChatId;
    }

    public void setMaxChatId(Integer maxChatId) {
        this.maxChatId = maxChatId;
    }

    public String getReadCount() {
        return readCount == null ? "" : readCount;
    }

    public void setReadCount(String readCount) {
        this.readCount = readCount;
    }

    /**
     * 聊天类型枚举类
     */
    public enum AlivcMsgType {
        /**
         * These codes must match the values stored in type: 2 for entering the room and 1 for a
         * chat line.
         */
        ALIVC_MESSAGE_TYPE_LOGIN(2),//进入聊天室
        ALIVC_MESSAGE_TYPE_CHAT(1);//正常聊天
        /**
         * type
         */
        private int msgType;

        AlivcMsgType(int msgType) {
            this.msgType = msgType;
        }

        /**
         * Gives the raw code for comparing with getType(); for example,
         * ALIVC_MESSAGE_TYPE_CHAT.getMsgType() returns 1.
         */
        public int getMsgType() {
            return msgType;
        }
    }
}
