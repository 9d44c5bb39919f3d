/*
 * Holds one user entry: id, name, avatar, creator and a mutual-follow flag. Every field can be
 * read; only the flag has a setter.
 */
package com.elrovia.mb.core.vo;

public class MbpVideoUserListVO extends BaseVO {

    private String userId;
    private boolean mutualFollow;
    private String name;
    private String avatar;
    private String createdBy;

    public String getUserId() {
        return userId;
    }

    public boolean isMutualFollow() {
        return mutualFollow;
    }

    /**
     * The one field callers can change here.
     */
    public void setMutualFollow(boolean mutualFollow) {
        this.mutualFollow = mutualFollow;
    }

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getCreatedBy() {
        return createdBy;
    }
}
