/*
 * Carries a title and a checked flag, both readable and writable, on top of BaseVO.
 */
package com.elrovia.mb.core.vo;

public class BsGoodspPrivateVO extends BaseVO {

    /**
     * Primitive boolean, so it defaults to false rather than null.
     */
    private boolean checked;
    private String title;

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
