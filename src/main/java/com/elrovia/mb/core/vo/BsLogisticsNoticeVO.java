/*
 * Holds a notice text and a show flag, both only readable here.
 */
package com.elrovia.mb.core.vo;

public class BsLogisticsNoticeVO extends BaseVO {

    private boolean show;
    private String text;

    public boolean isShow() {
        return show;
    }

    public String getText() {
        return text;
    }
}
