/*
 * Holds a district name, readable and writable, and is nested in MbAddressVO.
 */
package com.elrovia.mb.core.vo;

public class MbDistrictVO extends BaseVO {

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
