/*
 * Carries a followed user's id and a follow flag, set through setters; no method here reads them
 * back.
 */
package com.elrovia.mb.core.vo;

public class MbpVideoFollowVO extends BaseVO {

    private String followUserId;
    private boolean follow;

    public void setFollowUserId(String followUserId) {
        this.followUserId = followUserId;
    }

    public void setFollow(boolean follow) {
        this.follow = follow;
    }
}
