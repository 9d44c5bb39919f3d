/*
 * Read-only view of an order submission: order and pay amounts as text, a status, membership level
 * fields, a super VIP marker as text and the user as MbpUserVO.
 */
package com.elrovia.mb.core.vo;

public class BsOrderSubmitChainVO extends BaseVO {

    /**
     * Both amounts are strings, so callers must parse them before doing arithmetic.
     */
    private String orderAmount;
    private String payAmount;
    private Integer status;
    private String memberLevel;
    private MbpUserVO userVO;
    private String reduceMemberLevel;
    private String isSuperVip;

    public String getOrderAmount() {
        return orderAmount;
    }

    public String getPayAmount() {
        return payAmount;
    }

    public Integer getStatus() {
        return status;
    }

    public String getMemberLevel() {
        return memberLevel;
    }

    public MbpUserVO getUserVO() {
        return userVO;
    }

    public String getReduceMemberLevel() {
        return reduceMemberLevel;
    }

    public String getIsSuperVip() {
        return isSuperVip;
    }
}
