/*
 * Carries a single praise flag, a primitive boolean that defaults to false and can only be set.
 */
package com.elrovia.mb.core.vo;

public class MbpVideoCommentPraiseVO extends BaseVO {

    private boolean praise;

    public void setPraise(boolean praise) {
        this.praise = praise;
    }
}
