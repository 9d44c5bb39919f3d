package com.elrovia.mb.core.vo;

public class BsGoodspPrivateVO extends BaseVO {

    private boolean checked;
    private String title;

    public boolean isChecked() {
        return checked;
    }

    public String getTitle() {
        return title;
    }
}
