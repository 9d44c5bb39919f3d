/*
 * Carries one task's display and reward data between layers as a plain bean with no logic beyond
 * null defaults. The name reads as an empty string and the three Integer counters read as 0 when
 * unset. The other references are returned as stored and may be null. A nested execute record can
 * be attached alongside the task fields.
 */
package com.elrovia.mb.core.vo;

public class TaskVO extends BaseVO {

    private String category;

    private TaskExecuteRecordVO taskExecuteRecordVO;

    //排序
    private String order;

    //获取积分
    private Integer rewardSeed;

    private Integer checkInTime;

    //权限
    private String permission;

    /**
     * Kept as a boxed array with no null default. The getter hands back this same array object, so
     * a caller's edits change it here, and an unset value stays null.
     */
    private Integer[] dayCheckInSeed;

    //频率
    private Integer frequency;

    private String icon;

    private String name;

    public String getName() {
        return this.name==null? "" : this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public TaskExecuteRecordVO getTaskExecuteRecordVO() {
        return taskExecuteRecordVO;
    }

    public void setTaskExecuteRecordVO(TaskExecuteRecordVO taskExecuteRecordVO) {
        this.taskExecuteRecordVO = taskExecuteRecordVO;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public Integer getRewardSeed() {
        // Null reads as 0, so a caller cannot tell an unset reward from an explicit zero.
        return rewardSeed==null? 0 : rewardSeed;
    }

    public void setRewardSeed(Integer rewardSeed) {
        this.rewardSeed = rewardSeed;
    }

    public Integer getFrequency() {
        return frequency==null? 0 : frequency;
    }

    public void setFrequency(Integer frequency) {
        this.frequency = frequency;
    }

    public String getOrder() {
        return order;
    }

    public void setOrder(String order) {
        this.order = order;
    }

    public String getPermission() {
        return permission;
    }

    public void setPermission(String permission) {
        this.permission = permission;
    }

    public Integer[] getDayCheckInSeed() {
        return dayCheckInSeed;
    }

    public void setDayCheckInSeed(Integer[] dayCheckInSeed) {
        this.dayCheckInSeed = dayCheckInSeed;
    }

    public Integer getCheckInTime() {
        return checkInTime==null? 0 : checkInTime;
    }

    public void setCheckInTime(Integer checkInTime) {
        this.checkInTime = checkInTime;
    }
}
