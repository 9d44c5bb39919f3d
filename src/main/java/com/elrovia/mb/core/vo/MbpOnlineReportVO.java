/*
 * Holds an online-store report: store name, platform, the applicant's real name, mobile and ID
 * card number, online id, and store and end times. It also carries the review history in
 * mbpReportRecordVOList. Status and the record list come back through getters only, while userId
 * and needFile can only be set.
 */
package com.elrovia.mb.core.vo;

import java.util.List;

public class MbpOnlineReportVO extends BaseVO {

    private String onlineStoreName;
    /**
     * Integer here, unlike the String status in MbpUserVO and MbpStockVO, so compare it
     * numerically.
     */
    private Integer status;
    private String platform;
    private String realName;
    private String mobile;
    private String idcardNo;
    private String onlineId;
    /**
     * storeTime and endTime are Strings; no parsing happens here, and nothing checks that one
     * precedes the other.
     */
    private String storeTime;
    private String endTime;
    private String userId;
    private List<MbpReportRecordVO> mbpReportRecordVOList;
    /**
     * needFile is a String with only a setter; this class never reads it.
     */
    private String needFile;

    public String getOnlineStoreName() {
        return onlineStoreName;
    }

    public void setOnlineStoreName(String onlineStoreName) {
        this.onlineStoreName = onlineStoreName;
    }

    public Integer getStatus() {
        return status;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getIdcardNo() {
        return idcardNo;
    }

    public void setIdcardNo(String idcardNo) {
        this.idcardNo = idcardNo;
    }

    public String getOnlineId() {
        return onlineId;
    }

    public void setOnlineId(String onlineId) {
        this.onlineId = onlineId;
    }

    public String getStoreTime() {
        return storeTime;
    }

    public void setStoreTime(String storeTime) {
        this.storeTime = storeTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public List<MbpReportRecordVO> getMbpReportRecordVOList() {
        return mbpReportRecordVOList;
    }

    public void setNeedFile(String needFile) {
        this.needFile = needFile;
    }
}
