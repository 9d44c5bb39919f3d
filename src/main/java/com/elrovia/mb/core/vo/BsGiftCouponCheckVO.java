package com.elrovia.mb.core.vo;

/**
 * Pairs a coupon template, which may be null, with a flag that reads false until set. getCoupon
 * has no null fallback, so callers must check it first.
 */
public class BsGiftCouponCheckVO extends BaseVO {
    /**
     * 红包对象
     */
    private MbCouponTemplateVO coupon;
    /**
     * 是否存在新优惠券
     */
    private boolean hasNotice;


    public MbCouponTemplateVO getCoupon() {
        return coupon;
    }

    public void setCoupon(MbCouponTemplateVO coupon) {
        this.coupon = coupon;
    }

    public boolean isHasNotice() {
        return hasNotice;
    }

    public void setHasNotice(boolean hasNotice) {
        this.hasNotice = hasNotice;
    }
}
