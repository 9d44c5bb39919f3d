/*
 * Holds a report entry whose id and type can be written, while its status, reject reason and store
 * name can only be read.
 */
package com.elrovia.mb.core.vo;

public class CustomReportVO extends BaseVO {

    private String reportId;
    private Integer type;
    /**
     * Boxed Integer, so a missing status reads as null, not zero.
     */
    private Integer reportStatus;
    private String rejectReason;
    private String storeName;

    public String getReportId() {
        return reportId;
    }

    public void setReportId(String reportId) {
        this.reportId = reportId;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Integer getReportStatus() {
        return reportStatus;
    }

    public String getRejectReason() {
        return rejectReason;
    }

    public String getStoreName() {
        return storeName;
    }
}
