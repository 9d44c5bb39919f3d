/*
 * One membership-upgrade option with its id, amount, level, margin and selection flag. Null
 * handling varies by getter. mbmId, levelName, memberLevel and margin give "", and amount gives
 * "0". mbmUser, mbmImg, desc, minRecharge and subWeight return null as-is, so callers need their
 * own checks for those.
 */
package com.elrovia.mb.core.vo;

public class MbpUserMemberVO extends BaseVO {

    private  String  mbmUser;       // 本人升级基本信息
    private  String  mbmId;         // 会员充值ID
    private  String  mbmImg;        // 会员充值金额图片
    private  String  amount;        // 充值金额
    private  String  desc;          // 充值说明
    private  String  minRecharge;   // 最小消费
    private  String  levelName;     // 当前级别信息
    private  String  memberLevel;   // 会员等级
    private  String  subWeight;     // 等级主分润比例
    private  String  margin;        // 距离级别  消费金额
    /**
     * Stored as Integer so that "unset" can be told apart from any value the producer assigns.
     */
    private  Integer canLevelUp;    // 是否可升级
    private  boolean isChecked;     // 是否选中参数

    public String getMbmUser() {
       return mbmUser;
    }

    public void setMbmUser(String mbmUser) {
       this.mbmUser = mbmUser;
    }

    public String getMbmId() {
       return mbmId == null ? "" : mbmId;
    }

    public void setMbmId(String mbmId) {
       this.mbmId = mbmId;
    }

    public String getMbmImg() {
        return mbmImg;
    }

    public void setMbmImg(String mbmImg) {
        this.mbmImg = mbmImg;
    }

    public String getAmount() {
       return amount == null ? "0" : amount;
    }

    public void setAmount(String amount) {
       this.amount = amount;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getMinRecharge() {
        return minRecharge;
    }

    public void setMinRecharge(String minRecharge) {
        this.minRecharge = minRecharge;
    }

    public String getLevelName() {
       return levelName == null ? "" : levelName;
    }

    public void setLevelName(String levelName) {
       this.levelName = levelName;
    }

    public String getMemberLevel() {
       return memberLevel == null ? "" : memberLevel;
    }

    public void setMemberLevel(String memberLevel) {
       this.memberLevel = memberLevel;
    }

    public String getSubWeight() {
        return subWeight;
    }

    public void setSubWeight(String subWeight) {
        this.subWeight = subWeight;
    }

    public String getMargin() {
       return margin == null ? "" : margin;
    }

    public void setMargin(String margin) {
       this.margin = margin;
    }

    /**
     * An unset value reads as -1. A caller seeing -1 therefore cannot tell it from an explicit -1
     * passed to the setter.
     */
    public Integer getCanLevelUp() {
       return canLevelUp == null ? -1 : canLevelUp;
    }

    public void setCanLevelUp(Integer canLevelUp) {
       this.canLevelUp = canLevelUp;
    }

    /**
     * The field is named isChecked, but the accessor pair isChecked/setChecked makes the bean
     * property "checked".
     */
    public boolean isChecked() {
       return isChecked;
    }

    public void setChecked(boolean isChecked) {
       this.isChecked = isChecked;
    }
    
}
