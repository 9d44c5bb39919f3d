/*
 * Groups the upgrade options shown to a user: a background image, two lists of MbpUserMemberVO
 * entries (active and default) and the user reference. The image and both lists have null-safe
 * getters; the user reference does not.
 */
package com.elrovia.mb.core.vo;

import java.util.ArrayList;
import java.util.List;

public class MbpUserMemberLevelVO extends BaseVO {

    private   String       mbmImg;             // 升级原图背景
    private   List<MbpUserMemberVO> activeMbmUser;  // 活动会员升级信息
    private   List<MbpUserMemberVO> defaultMbmUser; // 默认会员升级信息
    private   MbpUserVO     mbpUser;
    
    public String getMbmImg() {
       return mbmImg == null ? "" : mbmImg;
    }
    public void setMbmImg(String mbmImg) {
       this.mbmImg = mbmImg;
    }
    /**
     * For a null field, each call returns a new unstored list, so items added to it are lost
     * unless the list is passed back through the setter.
     */
    public List<MbpUserMemberVO> getActiveMbmUser() {
       return activeMbmUser == null ? new ArrayList<MbpUserMemberVO>() : activeMbmUser;
    }
    public void setActiveMbmUser(List<MbpUserMemberVO> activeMbmUser) {
       this.activeMbmUser = activeMbmUser;
    }
    public List<MbpUserMemberVO> getDefaultMbmUser() {
       return defaultMbmUser == null ? new ArrayList<MbpUserMemberVO>() : defaultMbmUser;
    }
    public void setDefaultMbmUser(List<MbpUserMemberVO> defaultMbmUser) {
       this.defaultMbmUser = defaultMbmUser;
    }
    /**
     * No fallback here, so this can return null.
     */
    public MbpUserVO getMbpUser() {
      return mbpUser;
    }
    public void setMbpUser(MbpUserVO mbpUser) {
      this.mbpUser = mbpUser;
    }
    
}
