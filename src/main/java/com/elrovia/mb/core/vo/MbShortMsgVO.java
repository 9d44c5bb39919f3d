/*
 * Carries a mobile number that can be set but not read here.
 */
package com.elrovia.mb.core.vo;

public class MbShortMsgVO extends BaseVO {

    private String mobile;

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
