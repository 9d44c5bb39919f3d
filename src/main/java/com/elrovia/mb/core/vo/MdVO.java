/*
 * Carries a single seed string, which can only be read through its getter.
 */
package com.elrovia.mb.core.vo;

public class MdVO extends BaseVO {

    private String seed;

    public String getSeed() {
        return seed;
    }
}
