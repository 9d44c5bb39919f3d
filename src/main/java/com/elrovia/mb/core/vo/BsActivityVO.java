package com.elrovia.mb.core.vo;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Describes one activity with text fields, start and end times held as strings, a BigDecimal
 * amount, two flags and a list of condition objects. String getters replace null with an empty
 * string and the list getter replaces it with a new empty list. getActivityAmount has no such
 * fallback and can return null, so arithmetic on it needs its own check.
 */
public class BsActivityVO extends BaseVO {

    /**
     * 活动标题
     */
    private String title;
    /**
     * 活动备注
     */
    private String remark;
    /**
     * 开始时间
     */
    private String startTime;
    /**
     * 结束时间
     */
    private String endTime;
    /**
     * 可优惠金额
     */
    private BigDecimal activityAmount;
    /**
     * 是否达到条件
     */
    private boolean hasMeet;
    /**
     * 优惠券的id
     */
    private String mbmId;
    /**
     * 是否选中
     */
    private boolean selected;

    /**
     * 活动条件列表
     */
    private List<BsOrderActivityConditionVO> bsOrderActivityConditionVOList;

    public String getTitle() {
        if (title == null) return "";
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getRemark() {
        if (remark == null) return "";
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * Times are kept as raw strings and are neither parsed nor compared here.
     */
    public String getStartTime() {
        if (startTime == null) return "";
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        if (endTime == null) return "";
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public BigDecimal getActivityAmount() {
        return activityAmount;
    }

    public void setActivityAmount(BigDecimal activityAmount) {
        this.activityAmount = activityAmount;
    }

    /**
     * Both flags are primitives and read false until they are set.
     */
    public boolean isHasMeet() {
        return hasMeet;
    }

    public void setHasMeet(boolean hasMeet) {
        this.hasMeet = hasMeet;
    }

    public List<BsOrderActivityConditionVO> getBsOrderActivityConditionVOList() {
        // The fallback list is a new object on each call and is never stored, so adding to it
        // while the field is null changes nothing; call the setter to attach a list.
        if (bsOrderActivityConditionVOList == null) return new ArrayList<>();
        return bsOrderActivityConditionVOList;
    }

    public void setBsOrderActivityConditionVOList(List<BsOrderActivityConditionVO> bsOrderActivityConditionVOList) {
        this.bsOrderActivityConditionVOList = bsOrderActivityConditionVOList;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getMbmId() {
        if (mbmId == null) return "";
        return mbmId;
    }

    public void setMbmId(String mbmId) {
        this.mbmId = mbmId;
    }
}
