/*
 * Records whether an order activity condition is met and the text describing it; getMeetDesc
 * returns an empty string when no text was set.
 */
package com.elrovia.mb.core.vo;

public class BsOrderActivityConditionVO extends BaseVO {

    /** 是否满足条件 */
    private boolean hasMeet;

    /** 条件描述 */
    private String meetDesc;

    public String getMeetDesc() {
        return meetDesc == null ? "" : meetDesc;
    }

    public void setMeetDesc(String meetDesc) {
        this.meetDesc = meetDesc;
    }

    public boolean isHasMeet() {
        return hasMeet;
    }

    public void setHasMeet(boolean hasMeet) {
        this.hasMeet = hasMeet;
    }
}
