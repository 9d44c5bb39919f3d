/*
 * A video comment with its text, author name and avatar, praise count and flag, reply count and
 * replies. replyCmtId, lastId, videoId and replyId can only be set.
 */
package com.elrovia.mb.core.vo;

import java.util.List;

public class MbpVideoCommentVO extends BaseVO {

    private String replyCmtId;
    private String lastId;
    private String videoId;
    /**
     * replyList nests comments of this same type, so a reply can itself hold replies. The stored
     * list is returned as is.
     */
    private List<MbpVideoCommentVO> replyList;
    private String replyId;
    private String content;
    private String userName;
    private String userAvatar;
    /**
     * setPraise does not touch praiseCount, so a caller that toggles praise adjusts the count
     * itself, for example from 4 to 5.
     */
    private Integer praiseCount;
    private boolean praise;
    private String replyUserName;
    /**
     * replyCount has only a getter and is kept apart from replyList, so the two are not tied
     * together.
     */
    private Integer replyCount;

    public void setReplyCmtId(String replyCmtId) {
        this.replyCmtId = replyCmtId;
    }

    public void setLastId(String lastId) {
        this.lastId = lastId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public List<MbpVideoCommentVO> getReplyList() {
        return replyList;
    }

    public void setReplyList(List<MbpVideoCommentVO> replyList) {
        this.replyList = replyList;
    }

    public void setReplyId(String replyId) {
        this.replyId = replyId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public Integer getPraiseCount() {
        return praiseCount;
    }

    public void setPraiseCount(Integer praiseCount) {
        this.praiseCount = praiseCount;
    }

    public boolean isPraise() {
        return praise;
    }

    public void setPraise(boolean praise) {
        this.praise = praise;
    }

    public String getReplyUserName() {
        return replyUserName;
    }

    public Integer getReplyCount() {
        return replyCount;
    }
}
