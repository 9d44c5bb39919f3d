/*
 * Outgoing feedback submission made of a type, a member id, remark text and images held in one
 * string, each filled through a setter.
 */
package com.elrovia.mb.core.vo;

public class SbiFeedbackVO extends BaseVO {

    private String type;
    private String mbpId;
    private String remark;
    private String images;

    public void setType(String type) {
        this.type = type;
    }

    public void setMbpId(String mbpId) {
        this.mbpId = mbpId;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setImages(String images) {
        this.images = images;
    }
}
