/*
 * Plain data holder for one user's dashboard statistics: sales, income, member and order counts,
 * plus nested user, level-rule, monthly and interview objects. Most getters turn an unset (null)
 * field into a default, so callers can read values without null checks. The default depends on the
 * field: "" for most text and amounts, "0" for count-like strings, "0.00" for some money figures,
 * 0 for the Integer order counters, and a fresh empty object or list for the user and level-rule
 * references. The monthly and interview objects have no such guard and may come back null. No
 * method reads any other field, so setters can be called in any order.
 */
package com.elrovia.mb.core.vo;

import java.util.ArrayList;
import java.util.List;

/**
 * Numeric figures are kept as String, so any arithmetic or formatting is done by the producer or
 * consumer, not here.
 */
public class MbpStatisticsVO extends BaseVO {

   private String      userId;                 // 用户编号
   private String      monthPrice;             // 月收益
   private String      totalSales;             // 总的销售额
   private String      monthSales;             // 本月销售额
   private String      todaySales;             // 今日销售额
   private String      todayGv;                // 今日奉献值
   private String      todayOrder;             // 今日订单量
   private String      memberCount;            // 线下体验用户
   private String      monthMemberCount;       // 线下体验会员数量
   private String      monthMemberAmount;      // 线下体验会员营业额
   private String      totalIncome;            // 总收入
   private String      monthIncome;            // 本月有效分润收入
   private String      weekIncome;             // 本周有效分润收入
   private String      todayIncome;            // 今日实时预估收入
   private String      dueInIncome;            // 待入账收入
   private String      followGoodsCount;       // 关注商品数量
   private String      materialCount;          // 文案总数
   private String      groupCount;             // 群
   private String      couponCount;            // 优惠券
   private MbpUserVO   mbpUserVO;              // 用户信息
   private String      vouchersCount;          // 已获得红包
   private List<MbLevelVO> mbLevelVOList;          // 人气升级规则
   private boolean             showReservation;

   private MbpStatisticsMonthVO mbpStatisticsMonthVO;
   private MbpInterviewVO interviewRecordVO;
   private String preMonthPayAmount;   // 上月消费金额
   private String preMonthPayAmountText;     // 消费金额说明
   //订单统计
    private Integer followCount;        // 关注数量
    private Integer inviteCount;        // 转发邀请
    private Integer unPayCount;         // 待付款
    private Integer PayedCount;         // 待发货
    private Integer sendCount;          // 待收货
    private Integer uncommentCount;     // 待评价
    private Integer billCount;          // 全部订单
    private String yesterdayIncome;
    private String currentMonthIncome;

   public String getUserId() {
      return userId == null ? "" : userId;
   }

   public void setUserId(String userId) {
      this.userId = userId;
   }

   public String getMonthPrice() {
      return monthPrice == null ? "" : monthPrice;
   }

   public void setMonthPrice(String monthPrice) {
      this.monthPrice = monthPrice;
   }

   public String getTotalSales() {
      return totalSales == null ? "" : totalSales;
   }

   public void setTotalSales(String totalSales) {
      this.totalSales = totalSales;
   }

   public String getMonthSales() {
      return monthSales == null ? "" : monthSales;
   }

   public void setMonthSales(String monthSales) {
      this.monthSales = monthSales;
   }

   public String getTodaySales() {
      return todaySales == null ? "" : todaySales;
   }

   public void setTodaySales(String todaySales) {
      this.todaySales = todaySales;
   }

   public String getTodayGv() {
      return todayGv == null ? "" : todayGv;
   }

   public void setTodayGv(String todayGv) {
      this.todayGv = todayGv;
   }

   /**
    * Unlike the "" fallback above, this and the other count-style string getters (member counts,
    * followed goods, materials, groups) return "0" when unset, so a client gets a numeric-looking
    * value.
    */
   public String getTodayOrder() {
      return todayOrder == null ? "0" : todayOrder;
   }

   public void setTodayOrder(String todayOrder) {
      this.todayOrder = todayOrder;
   }

   public String getMemberCount() {
      return memberCount == null ? "0" : memberCount;
   }

   public void setMemberCount(String memberCount) {
      this.memberCount = memberCount;
   }

   public String getMonthMemberCount() {
      return monthMemberCount == null ? "0" : monthMemberCount;
   }

   public void setMonthMemberCount(String monthMemberCount) {
      this.monthMemberCount = monthMemberCount;
   }

   /**
    * Falls back to "" rather than "0", even though the matching member count above falls back to
    * "0".
    */
   public String getMonthMemberAmount() {
      return monthMemberAmount == null ? "" : monthMemberAmount;
   }

   public void setMonthMemberAmount(String monthMemberAmount) {
      this.monthMemberAmount = monthMemberAmount;
   }

   public String getTotalIncome() {
      return totalIncome == null ? "" : totalIncome;
   }

   public void setTotalIncome(String totalIncome) {
      this.totalIncome = totalIncome;
   }

   public String getMonthIncome() {
      return monthIncome == null ? "" : monthIncome;
   }

   public void setMonthIncome(String monthIncome) {
      this.monthIncome = monthIncome;
   }

   public String getWeekIncome() {
      return weekIncome == null ? "" : weekIncome;
   }

   public void setWeekIncome(String weekIncome) {
      this.weekIncome = weekIncome;
   }

   /**
    * Money figures in this group fall back to "0.00" when null: today's, yesterday's and
    * current-month income and last month's pay amount. The other income getters fall back to "".
    */
   public String getTodayIncome() {
      return todayIncome == null ? "0.00" : todayIncome;
   }

   public void setTodayIncome(String todayIncome) {
      this.todayIncome = todayIncome;
   }

   public String getDueInIncome() {
      return dueInIncome == null ? "" : dueInIncome;
   }

   public void setDueInIncome(String dueInIncome) {
      this.dueInIncome = dueInIncome;
   }

   public String getFollowGoodsCount() {
      return followGoodsCount == null ? "0" : followGoodsCount;
   }

   public void setFollowGoodsCount(String followGoodsCount) {
      this.followGoodsCount = followGoodsCount;
   }

   public String getMaterialCount() {
      return materialCount == null ? "0" : materialCount;
   }

   public void setMaterialCount(String materialCount) {
      this.materialCount = materialCount;
   }

   public String getGroupCount() {
      return groupCount == null ? "0" : groupCount;
   }

   public void setGroupCount(String groupCount) {
      this.groupCount = groupCount;
   }

   /**
    * The coupon and voucher counts fall back to "", not "0", unlike the other count-style strings.
    */
   public String getCouponCount() {
      return couponCount == null ? "" : couponCount;
   }

   public void setCouponCount(String couponCount) {
      this.couponCount = couponCount;
   }

   /**
    * When unset, each call builds a new MbpUserVO that is not stored. Changes made to that
    * returned object are lost unless it is passed back through setMbpUserVO.
    */
   public MbpUserVO getMbpUserVO() {
      return mbpUserVO == null ? new MbpUserVO() : mbpUserVO;
   }

   public void setMbpUserVO(MbpUserVO mbpUserVO) {
      this.mbpUserVO = mbpUserVO;
   }

   public String getVouchersCount() {
      return vouchersCount == null ? "" : vouchersCount;
   }

   public void setVouchersCount(String vouchersCount) {
      this.vouchersCount = vouchersCount;
   }

   /**
    * Like getMbpUserVO, a null field yields a new, unstored ArrayList on each call. Adding to it
    * does not change this object until the list is handed to setMbLevelVOList.
    */
   public List<MbLevelVO> getMbLevelVOList() {
      return mbLevelVOList == null ? new ArrayList<MbLevelVO>() : mbLevelVOList;
   }

   public void setMbLevelVOList(List<MbLevelVO> mbLevelVOList) {
      this.mbLevelVOList = mbLevelVOList;
   }

   /**
    * No null fallback here. Callers must check for null before dereferencing.
    */
   public MbpStatisticsMonthVO getMbpStatisticsMonthVO() {
      return mbpStatisticsMonthVO;
   }

   public void setMbpStatisticsMonthVO(MbpStatisticsMonthVO mbpStatisticsMonthVO) {
      this.mbpStatisticsMonthVO = mbpStatisticsMonthVO;
   }

   /**
    * A primitive boolean, so it reads false until set to true.
    */
   public boolean isShowReservation() {
      return showReservation;
   }

   public void setShowReservation(boolean showReservation) {
      this.showReservation = showReservation;
   }

   /**
    * Returned as-is and may be null, unlike the guarded user reference.
    */
   public MbpInterviewVO getInterviewRecordVO() {
      return interviewRecordVO;
   }

   public void setInterviewRecordVO(MbpInterviewVO interviewRecordVO) {
      this.interviewRecordVO = interviewRecordVO;
   }

   /**
    * For example, a null pay amount reads as "0.00", while the matching explanatory text below
    * reads as "".
    */
   public String getPreMonthPayAmount() {
      return preMonthPayAmount == null ? "0.00" : preMonthPayAmount;
   }

   public void setPreMonthPayAmount(String preMonthPayAmount) {
      this.preMonthPayAmount = preMonthPayAmount;
   }

   public String getPreMonthPayAmountText() {
       return preMonthPayAmountText == null ? "" : preMonthPayAmountText;
   }

   public void setPreMonthPayAmountText(String preMonthPayAmountText) {
       this.preMonthPayAmountText = preMonthPayAmountText;
   }

    /**
     * The Integer counters from here on return 0 for null. That value auto-boxes back to Integer,
     * so unboxing by the caller cannot throw.
     */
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

    /**
     * The field is named PayedCount with a capital P, but the accessor names still give the bean
     * property "payedCount".
     */
    public Integer getPayedCount() {
       return PayedCount == null ? 0 : PayedCount;
    }

    /**
     * The parameter differs from the field only in case, so the plain assignment reaches the field
     * without "this.".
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

    /**
     * Same "0.00" fallback as the other money figures in this class.
     */
    public String getYesterdayIncome() {
        return yesterdayIncome == null ?  "0.00" : yesterdayIncome;
    }

    public void setYesterdayIncome(String yesterdayIncome) {
        this.yesterdayIncome = yesterdayIncome;
    }

    public String getCurrentMonthIncome() {
        return currentMonthIncome == null ? "0.00" : currentMonthIncome;
    }

    public void setCurrentMonthIncome(String currentMonthIncome) {
        this.currentMonthIncome = currentMonthIncome;
    }

}
