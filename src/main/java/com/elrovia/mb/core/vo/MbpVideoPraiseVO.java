/*
 * Carries one praise flag, set only through its setter.
 */
package com.elrovia.mb.core.vo;

public class MbpVideoPraiseVO extends BaseVO {

    private boolean praise;

    public void setPraise(boolean praise) {
        this.praise = praise;
    }
}
