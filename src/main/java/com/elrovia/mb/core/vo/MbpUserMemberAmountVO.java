/*
 * Model that RcSbiMemberAmountListCmd parses from its reply: a background image for the member
 * list plus two lists of MbpUserMemberVO. Either list stays null until a setter assigns it, so
 * callers should check before iterating.
 */
package com.elrovia.mb.core.vo;

import java.util.List;

/**
 * <p>
 * 代理注册充值 信息
 * </p>
 */
public class MbpUserMemberAmountVO extends BaseVO {

    private String mbmImg; //会员列表背景图

    private List<MbpUserMemberVO> activeMbmUser; //可以被选中的会员

    private List<MbpUserMemberVO> defaultMbmUser; //默认列表

    public String getMbmImg() {
        return mbmImg;
    }

    public void setMbmImg(String mbmImg) {
        this.mbmImg = mbmImg;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made by the caller change this
     * object.
     */
    public List<MbpUserMemberVO> getActiveMbmUser() {
        return activeMbmUser;
    }

    public void setActiveMbmUser(List<MbpUserMemberVO> activeMbmUser) {
        this.activeMbmUser = activeMbmUser;
    }

    /**
     * Like the active list, this returns the field directly and may be null.
     */
    public List<MbpUserMemberVO> getDefaultMbmUser() {
        return defaultMbmUser;
    }

    public void setDefaultMbmUser(List<MbpUserMemberVO> defaultMbmUser) {
        this.defaultMbmUser = defaultMbmUser;
    }
}
