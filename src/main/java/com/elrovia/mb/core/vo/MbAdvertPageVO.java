/*
 * Exposes a single picture field, pic3, through a getter.
 */
package com.elrovia.mb.core.vo;

public class MbAdvertPageVO extends BaseVO {

    private String pic3;

    public String getPic3() {
        return pic3;
    }
}
