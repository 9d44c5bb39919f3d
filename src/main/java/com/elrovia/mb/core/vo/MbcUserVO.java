/*
 * Exposes a single name field through a getter.
 */
package com.elrovia.mb.core.vo;

public class MbcUserVO extends BaseVO {

    private String name;

    public String getName() {
        return name;
    }
}
