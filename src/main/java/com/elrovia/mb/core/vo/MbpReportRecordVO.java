/*
 * One review record of a report: an Integer status, a check remark and a check date string, all
 * read-only here.
 */
package com.elrovia.mb.core.vo;

public class MbpReportRecordVO extends BaseVO {

    private Integer status;
    private String checkRemark;
    private String checkDate;

    public Integer getStatus() {
        return status;
    }

    public String getCheckRemark() {
        return checkRemark;
    }

    public String getCheckDate() {
        return checkDate;
    }
}
