/*
 * Order and social counters for one user. The same seven counts also appear, with identical
 * accessors, in MbpStatisticsVO. Each getter returns 0 when its field is null, so callers can
 * unbox the result without a null check. Nothing here computes or cross-checks the figures; for
 * example, billCount is not derived from the other order states.
 */
package com.elrovia.mb.core.vo;

public class MbpUserStatisticsVO extends BaseVO {

  private Integer followCount;    // 关注数量
  private Integer inviteCount;    // 转发邀请
  private Integer unPayCount;     // 待付款
  /**
   * The capitalised field name does not affect the bean property, which the accessors below expose
   * as "payedCount".
   */
  private Integer PayedCount;     // 待发货
  private Integer sendCount;      // 待收货
  private Integer uncommentCount; // 待评价
  private Integer billCount;      // 全部订单
  
    public Integer getFollowCount() {
        return followCount == null ? 0 : followCount;
    }
    public void setFollowCount(Integer followCount) {
        this.followCount = followCount;
    }
    public Integer getInviteCount() {
        return inviteCount == null ? 0 : inviteCount;
    }
    public void setInviteCount(Integer inviteCount) {
        this.inviteCount = inviteCount;
    }
    public Integer getUnPayCount() {
        return unPayCount == null ? 0 : unPayCount;
    }
    public void setUnPayCount(Integer unPayCount) {
        this.unPayCount = unPayCount;
    }
    public Integer getPayedCount() {
       return PayedCount == null ? 0 : PayedCount;
    }
    /**
     * The parameter differs from the field only in case, so the assignment needs no "this.".
     */
    public void setPayedCount(Integer payedCount) {
      PayedCount = payedCount;
    }
    public Integer getSendCount() {
        return sendCount == null ? 0 : sendCount;
    }
    public void setSendCount(Integer sendCount) {
        this.sendCount = sendCount;
    }
    public Integer getUncommentCount() {
        return uncommentCount == null ? 0 : uncommentCount;
    }
    public void setUncommentCount(Integer uncommentCount) {
        this.uncommentCount = uncommentCount;
    }
    public Integer getBillCount() {
        return billCount == null ? 0 : billCount;
    }
    public void setBillCount(Integer billCount) {
        this.billCount = billCount;
    }
    
  
}
