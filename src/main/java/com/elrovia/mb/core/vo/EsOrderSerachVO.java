/*
 * Carries the filters and paging for an order search: user id, status, order mark and a keyword.
 * The field comments give the status and mark codes, which are held as strings. String getters
 * return an empty string for null, so an unset filter is seen as empty.
 */
package com.elrovia.mb.core.vo;

/**
 * 封装ES查询VO
 */
public class EsOrderSerachVO extends BaseVO {

    /**
     * 用户id
     */
    private String mbpUserId;
    /**
     * 订单状态 10待支付 20待发货 30待收货 40交易成功 50交易关闭
     */
    private String orderStatus;

    /**
     * 订单标识 1 普通订单2 砍价抢购 3 拍卖4 积分兑换 5 超值520 6 拼团购买
     */
    private String orderMark;

    /**
     * 订单编号搜索关键字
     */
    private String keywords;
    /**
     * 当前页
     */
    private int pageIndex = 1;
    /**
     * 页尺寸
     */
    private int pageSize = 10;

    public String getMbpUserId() {
        return (null == this.mbpUserId ? "" : this.mbpUserId);
    }

    public void setMbpUserId(String mbpUserId) {
        this.mbpUserId = mbpUserId;
    }

    public String getOrderStatus() {
        return (null == this.orderStatus ? "" : this.orderStatus);
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getOrderMark() {
        return (null == this.orderMark ? "" : this.orderMark);
    }

    public void setOrderMark(String orderMark) {
        this.orderMark = orderMark;
    }

    public String getKeywords() {
        return (null == this.keywords ? "" : this.keywords);
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    /**
     * No range check is done, so zero or negative values are stored as given.
     */
    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    /**
     * Prints the raw fields, so an unset string shows as null here even though its getter returns
     * an empty string.
     */
    @Override
    public String toString() {
        return "EsOrderSerachVO{" +
                "mbpUserId='" + mbpUserId + '\'' +
                ", orderStatus='" + orderStatus + '\'' +
                ", orderMark='" + orderMark + '\'' +
                ", keywords='" + keywords + '\'' +
                ", pageIndex=" + pageIndex +
                ", pageSize=" + pageSize +
                '}';
    }
}
