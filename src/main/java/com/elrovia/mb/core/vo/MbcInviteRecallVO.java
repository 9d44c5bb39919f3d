/*
 * Carries a String status, readable and writable, and a reject remark that can only be read.
 */
package com.elrovia.mb.core.vo;

public class MbcInviteRecallVO extends BaseVO {

    private String status;
    private String rejectRemark;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getRejectRemark() {
        return rejectRemark;
    }
}
