/*
 * Carries a shipping carrier name, exposed only through a getter.
 */
package com.elrovia.mb.core.vo;

public class BsShippingVO extends BaseVO {

    private String name;

    public String getName() {
        return name;
    }
}
