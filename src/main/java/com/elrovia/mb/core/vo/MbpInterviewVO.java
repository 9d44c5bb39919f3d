/*
 * Carries one application between an applicant and the person applied to. It pairs the two ids
 * with their full user views, the request and audit remarks and a status code. The getters for the
 * code, ids and remarks never return null, so callers can compare or render them directly. The two
 * user views are returned exactly as set.
 */
package com.elrovia.mb.core.vo;

import java.io.Serializable;

/**
 * 申请同窗VO
 */
public class MbpInterviewVO implements Serializable {

    /**
     *申请状态：可申请：0；申请中：1；通过：2；驳回：3；
     */
    private Integer status;
    /**
     *申请者id
     */
    private String applicantId;
    /**
     *被申请者id
     */
    private String interviewId;
    /**
     *申请理由
     */
    private String requestRemark;
    /**
     *审核理由
     */
    private String auditRemark;
    /**
     *申请人
     */
    private MbpUserVO applicantUser;
    /**
     *被申请人
     */
    private MbpUserVO interviewUser;

    /**
     * An unset status reads as -1, which lies outside the documented codes 0 to 3, so a missing
     * value is never mistaken for 0, open for application.
     */
    public Integer getStatus() {
        return status == null ? -1 : status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getApplicantId() {
        return applicantId == null ? "" : applicantId;
    }

    public void setApplicantId(String applicantId) {
        this.applicantId = applicantId;
    }

    public String getInterviewId() {
        return interviewId == null ? "" : interviewId;
    }

    public void setInterviewId(String interviewId) {
        this.interviewId = interviewId;
    }

    public String getRequestRemark() {
        return requestRemark == null ? "" : requestRemark;
    }

    public void setRequestRemark(String requestRemark) {
        this.requestRemark = requestRemark;
    }

    public String getAuditRemark() {
        return auditRemark == null ? "" : auditRemark;
    }

    public void setAuditRemark(String auditRemark) {
        this.auditRemark = auditRemark;
    }

    /**
     * There is no default here: both user views return null until set, so callers must check them
     * before reading their fields.
     */
    public MbpUserVO getApplicantUser() {
        return applicantUser;
    }

    public void setApplicantUser(MbpUserVO applicantUser) {
        this.applicantUser = applicantUser;
    }

    public MbpUserVO getInterviewUser() {
        return interviewUser;
    }

    public void setInterviewUser(MbpUserVO interviewUser) {
        this.interviewUser = interviewUser;
    }
}
