/*
 * User coupon data where the user id and status are set by the caller, while the BsCouponVO and
 * its start and end times are read.
 */
package com.elrovia.mb.core.vo;

public class MbpCouponVO extends BaseVO {

    private String userId;
    private Integer status;
    private BsCouponVO bsCouponVO;
    private String startTime;
    private String endTime;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public BsCouponVO getBsCouponVO() {
        return bsCouponVO;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }
}
