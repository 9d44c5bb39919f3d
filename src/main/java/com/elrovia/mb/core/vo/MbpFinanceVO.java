/*
 * Holds a user's money and asset figures: cash balance; deposit, frozen and margin balances;
 * withdrawable amount; points, coins, contribution and valuation; arrears; recharge and sales
 * totals; and nested statistics. The figures come in two kinds. BigDecimal fields have getters
 * that turn null into BigDecimal.ZERO, and String fields have getters that turn null into "", or
 * into "0" for the withdrawable amount. Arrears is stored as a String but read back as a
 * BigDecimal, parsed on each call with Android's TextUtils. The recharge and sale getters return
 * the stored value unchanged, so they may return null.
 */
package com.elrovia.mb.core.vo;

import android.text.TextUtils;

import java.math.BigDecimal;

/**
 * 用户营收VO
 */

public class MbpFinanceVO extends BaseVO {

    /**
     * 用户id
     */
    private String userId;
    /**
     * 余额 （金钱）
     */
    private String balance;

    /**
     * 保证金余额
     */
    private BigDecimal depositBalance;
    /**
     * 冻结的保证金
     */
    private BigDecimal freezeDepositBalance;
    /**
     * 营销保证金
     */
    private BigDecimal marginBalance;
    /**
     * 可提现金额
     */
    private String cCanWithdrawAmount;
    /**
     * 冻结金额
     */
    private String freezeBalance;
    /**
     * 可使用积分 （系统赠送或官方商城购物赠送）
     */
    private String points;
    /**
     * 可使用币（圈子外用户粉尖赠送或圈子内部才可使用币）
     */
    private String coins;
    /**
     * 可追加贡献度（圈主被粉尖赠送贡献度或圈主普通交易平台分红贡献度）
     */
    private String contributionRate;
    /**
     * 估值
     */
    private String valuation;
    /**
     * 欠款
     */
    private String arrearsOfPayment;
    /**
     * 盈保总余额
     */
    private String reserveDepositBalance;

    /**
     * 充值余额
     */
    private BigDecimal cRechargeBalance;

    /**
     * 销售金额
     */
    private BigDecimal cSaleAmount;
    /**
     * 易宝账户余额
     */
    private BigDecimal ybBalance;

    /**
     * Another BigDecimal balance with no description; its getter reads null as zero like the
     * others.
     */
    private BigDecimal xibBalance;

    /**
     * 用户统计
     */
    private MbpStatisticsVO mbpStatisticsVO;

    /**
     * Mapping null to BigDecimal.ZERO lets callers use add or compareTo directly; the deposit,
     * frozen deposit, margin and xib getters follow the same pattern.
     */
    public BigDecimal getYbBalance() {
        return ybBalance == null ? BigDecimal.ZERO : ybBalance;
    }

    public void setYbBalance(BigDecimal ybBalance) {
        this.ybBalance = ybBalance;
    }

    public BigDecimal getDepositBalance() {
        return depositBalance == null ? BigDecimal.ZERO : depositBalance;
    }

    public void setDepositBalance(BigDecimal depositBalance) {
        this.depositBalance = depositBalance;
    }

    public BigDecimal getFreezeDepositBalance() {
        return freezeDepositBalance == null ? BigDecimal.ZERO : freezeDepositBalance;
    }

    public void setFreezeDepositBalance(BigDecimal freezeDepositBalance) {
        this.freezeDepositBalance = freezeDepositBalance;
    }

    public BigDecimal getMarginBalance() {
        return marginBalance == null ? BigDecimal.ZERO : marginBalance;
    }

    public void setMarginBalance(BigDecimal marginBalance) {
        this.marginBalance = marginBalance;
    }

    /**
     * TextUtils.isEmpty covers both null and "", and either gives BigDecimal.ZERO. Otherwise the
     * text is parsed again on each call, so "12.50" gives 12.50, while non-numeric text such as
     * "abc" makes the BigDecimal constructor throw NumberFormatException.
     */
    public BigDecimal getArrearsOfPayment() {
        return TextUtils.isEmpty(arrearsOfPayment) ? BigDecimal.ZERO : new BigDecimal(arrearsOfPayment);
    }

    /**
     * This setter takes a String while the getter returns a BigDecimal, so the format of a value
     * set here is only checked when it is read.
     */
    public void setArrearsOfPayment(String arrearsOfPayment) {
        this.arrearsOfPayment = arrearsOfPayment;
    }

    /**
     * An unset value reads as "0", unlike balance and freezeBalance, which read as "", so code
     * comparing these strings must allow for both.
     */
    public String getcCanWithdrawAmount() {
        return cCanWithdrawAmount == null ? "0" : cCanWithdrawAmount;
    }

    public void setcCanWithdrawAmount(String cCanWithdrawAmount) {
        this.cCanWithdrawAmount = cCanWithdrawAmount;
    }

    public BigDecimal getXibBalance() {
        return xibBalance == null ? BigDecimal.ZERO : xibBalance;
    }

    public void setXibBalance(BigDecimal xibBalance) {
        this.xibBalance = xibBalance;
    }

    public String getUserId() {
        return userId == null ? "" : userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * The balance is text and reads as "" when unset; new BigDecimal rejects "", so parse the
     * result only after checking for empty.
     */
    public String getBalance() {
        return balance == null ? "" : balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getFreezeBalance() {
        return freezeBalance == null ? "" : freezeBalance;
    }

    public void setFreezeBalance(String freezeBalance) {
        this.freezeBalance = freezeBalance;
    }

    public String getPoints() {
        return points == null ? "" : points;
    }

    public void setPoints(String points) {
        this.points = points;
    }

    public String getCoins() {
        return coins == null ? "" : coins;
    }

    public void setCoins(String coins) {
        this.coins = coins;
    }

    public String getContributionRate() {
        return contributionRate == null ? "" : contributionRate;
    }

    public void setContributionRate(String contributionRate) {
        this.contributionRate = contributionRate;
    }

    public String getValuation() {
        return valuation == null ? "" : valuation;
    }

    public void setValuation(String valuation) {
        this.valuation = valuation;
    }

    public String getReserveDepositBalance() {
        return reserveDepositBalance == null ? "" : reserveDepositBalance;
    }

    public void setReserveDepositBalance(String reserveDepositBalance) {
        this.reserveDepositBalance = reserveDepositBalance;
    }

    /**
     * No default: null until statistics are attached.
     */
    public MbpStatisticsVO getMbpStatisticsVO() {
        return mbpStatisticsVO;
    }

    public void setMbpStatisticsVO(MbpStatisticsVO mbpStatisticsVO) {
        this.mbpStatisticsVO = mbpStatisticsVO;
    }

    /**
     * There is no null-to-zero mapping here, so callers using the result in arithmetic must check
     * for null first; getcSaleAmount works the same way.
     */
    public BigDecimal getcRechargeBalance() {
        return cRechargeBalance;
    }

    public void setcRechargeBalance(BigDecimal cRechargeBalance) {
        this.cRechargeBalance = cRechargeBalance;
    }

    public BigDecimal getcSaleAmount() {
        return cSaleAmount;
    }

    public void setcSaleAmount(BigDecimal cSaleAmount) {
        this.cSaleAmount = cSaleAmount;
    }
}
