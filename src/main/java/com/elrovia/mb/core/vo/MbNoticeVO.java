/*
 * Notice with content that can be read, a status that can be read or written, and a user id that
 * can only be set.
 */
package com.elrovia.mb.core.vo;

public class MbNoticeVO extends BaseVO {

    private Integer status;
    private String userId;
    private String content;

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getContent() {
        return content;
    }
}
