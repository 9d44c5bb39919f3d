/*
 * Request body carrying a text and an address, which can be set but not read here.
 */
package com.elrovia.mb.core.vo;

public class KbCleanReqVO extends BaseVO {

    private String text;
    private String address;

    public void setText(String text) {
        this.text = text;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
