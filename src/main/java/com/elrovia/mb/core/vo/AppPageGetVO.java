/*
 * Adds one reqCode string to BaseVO, read back as an empty string when it was never set.
 */
package com.elrovia.mb.core.vo;

public class AppPageGetVO extends BaseVO {

    /**
     * 关联模板code
     */
    private String reqCode;

    public String getReqCode() {
        if (reqCode == null) return "";
        return reqCode;
    }

    public void setReqCode(String reqCode) {
        this.reqCode = reqCode;
    }
}
