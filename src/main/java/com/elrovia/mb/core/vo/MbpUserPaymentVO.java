/*
 * Result of a user search: the keyword, member and partner counts, the matching users and an
 * account total. The counts read as 0 and the total as "0" when unset; the user list comes back as
 * a fresh empty list; the keyword is returned raw.
 */
package com.elrovia.mb.core.vo;

import java.util.ArrayList;
import java.util.List;

public class MbpUserPaymentVO extends BaseVO {

    private String            keyWords;   // 查询关键字
    private Integer         mbpCount;   // 会员人数
    private Integer         mbcCount;   // 合作伙伴人数
    private List<MbpUserVO> mbpUserList;// 用户信息
    private String            userFinance;// 用户账户总金额
    
    
    /**
     * A null list yields a new, unstored ArrayList on each call.
     */
    public List<MbpUserVO> getMbpUserList() {
      return mbpUserList == null ? new ArrayList<MbpUserVO>() : mbpUserList;
    }
    public void setMbpUserList(List<MbpUserVO> mbpUserList) {
      this.mbpUserList = mbpUserList;
    }
    public String getUserFinance() {
      return userFinance == null ? "0" : userFinance;
    }
    public void setUserFinance(String userFinance) {
      this.userFinance = userFinance;
    }
    /**
     * No null guard, unlike the other getters in this class.
     */
    public String getKeyWords() {
       return keyWords;
    }
    public void setKeyWords(String keyWords) {
       this.keyWords = keyWords;
    }
    public Integer getMbpCount() {
       return mbpCount == null ? 0 : mbpCount;
    }
    public void setMbpCount(Integer mbpCount) {
       this.mbpCount = mbpCount;
    }
    public Integer getMbcCount() {
       return mbcCount == null ? 0 : mbcCount;
    }
    public void setMbcCount(Integer mbcCount) {
       this.mbcCount = mbcCount;
    }
    
}
