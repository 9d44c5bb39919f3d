/*
 * Holds one membership level's display and payment data: name, price, amount paid, margin, level,
 * whether an upgrade is allowed, and a selection flag. All amounts are kept as strings, so any
 * arithmetic needs parsing first.
 */
package com.elrovia.mb.core.vo;

public class MbLevelPrivateVO extends BaseVO {
    private String levelName;

    /**
     * Level price, stored as text, the same as the other amounts here.
     */
    private String levelAmount;

    /**
     * 已付
     */
    private String payAmount;

    /**
     * 能否升级
     */
    private boolean canUpgrade;

    /**
     * vip等级
     */
    private String level;

    /**
     * 是否被选中
     */
    private boolean isChoosed;

    public String getLevelName() {
        return levelName;
    }

    public void setLevelName(String levelName) {
        this.levelName = levelName;
    }

    public String getLevelAmount() {
        return levelAmount;
    }

    public void setLevelAmount(String levelAmount) {
        this.levelAmount = levelAmount;
    }

    public String getPayAmount() {
        return payAmount;
    }

    public void setPayAmount(String payAmount) {
        this.payAmount = payAmount;
    }

    /**
     * Under JavaBeans naming, this boolean getter exposes a property called canUpgrade.
     */
    public boolean isCanUpgrade() {
        return canUpgrade;
    }

    public void setCanUpgrade(boolean canUpgrade) {
        this.canUpgrade = canUpgrade;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    /**
     * Because the field already starts with "is", the getter reuses that name and the bean
     * property is "choosed", not "isChoosed".
     */
    public boolean isChoosed() {
        return isChoosed;
    }

    /**
     * The setter pairs with isChoosed() as the "choosed" property; it writes the isChoosed field
     * directly.
     */
    public void setChoosed(boolean choosed) {
        isChoosed = choosed;
    }

    /**
     * 保证金
     */
    private String marginAmount;

    /**
     * Returns the margin amount, which is declared after the other accessors and is stored as a
     * string like the other amounts.
     */
    public String getMarginAmount() {
        return marginAmount;
    }

    public void setMarginAmount(String marginAmount) {
        this.marginAmount = marginAmount;
    }
}
