/*
 * Gathers string keys as public static final constants, each holding text spelled exactly like its
 * own name, so every class that uses a key shares one spelling instead of typing literals. Because
 * these are compile-time constants, Java copies their values into each class that uses them, so a
 * changed value takes effect only in callers that are recompiled. Keys are matched by their text,
 * so every value here must stay distinct; two equal values would make their keys
 * indistinguishable.
 */
package com.elrovia.mb.core.utils;

public class BusAction {
    public static final String LOGIN_LOG_OUT = "LOGIN_LOG_OUT";
    public static final String ADD_MINI_GOODS = "ADD_MINI_GOODS";
    public static final String SOCKET_CONNECT = "SOCKET_CONNECT";
    public static final String SOCKET_DISCONNECT = "SOCKET_DISCONNECT";
    /**
     * CMD_RESP and CMD_POST differ only in their suffix, so code matching either one has to
     * compare the whole string.
     */
    public static final String CMD_RESP = "CMD_RESP";
    public static final String CMD_POST = "CMD_POST";
    //商品池刷新
    public static final String REFRESH_GOODS_POOL = "REFRESH_GOODS_POOL";
    //刷新购物车价格
    public static final String REFRESH_CART_PRICE = "REFRESH_CART_PRICE";
    //添加商品到商品池
    public static final String GOODS_POOL = "GOODS_POOL";
    //订单列表刷新
    public static final String ORDERLIST = "ORDERLIST";
    //搜索订单列表刷新
    public static final String SEARCHORDERLIST = "SEARCHORDERLIST";
    //举报列表刷新
    public static final String REPORTLIST = "REPORTLIST";
    //订单列表退货刷新
    public static final String RETURNLIST = "RETURNLIST";
    //拼团列表刷新
    public static final String PAI_ORDERLIST = "PAI_ORDERLIST";
    /**
     * The name and the value share this exact spelling, so any code matching on the text must use
     * it as written.
     */
    public static final String ATTENTION_CANCLE = "ATTENTION_CANCLE";
    //银行卡列表刷新
    public static final String BANK_BRANCH = "BANK_BRANCH";
    //新增地址
    public static final String ADDRESS = "ADDRESS";
    //领取优惠券之后刷新红包
    public static final String FANS_COUPON = "FANS_COUPON";
    /**
     * Like the other keys, ROURSE_PUT, UP_MOBILE and UP_LICENSE carry values identical to their
     * names.
     */
    public static final String ROURSE_PUT = "ROURSE_PUT";
    public static final String UP_MOBILE = "UP_MOBILE";
    public static final String UP_LICENSE = "UP_LICENSE";
    //个人热度更新
    public static final String NOTIFY_ENERGY = "NOTIFY_ENERGY";
    //个人等级更新
    public static final String NOTIFY_HOME_LEVEL_PRICE = "NOTIFY_HOME_LEVEL_PRICE";
    //VIP数据更新
    public static final String NOTIFY_VIP_RANKING = "NOTIFY_VIP_RANKING";
    //个人主页更新
    public static final String NOTIFY_ME_DATA = "NOTIFY_ME_DATA";
    //直播间申请更新
    public static final String NOTIFY_LIVE_APPLY = "NOTIFY_LIVE_APPLY";
    //直播间更新
    public static final String NOTIFY_LIVE_ROOM_UPDATE = "NOTIFY_LIVE_ROOM_UPDATE";

    public static final String GOODS_GET = "GOODS_GET";

    // 通知Message更新
    public static final String NOTIFY_MESSAGE = "NOTIFY_MESSAGE";
    // 通知短视频Message列表刷新
    public static final String UPDATE_SHORT_VIDEO_MESSAGE_LIST = "UPDATE_SHORT_VIDEO_MESSAGE_LIST";
    //更新直播短视频列表
    public static final String UPDATE_VIDEO_LIST= "UPDATE_VIDEO_LIST";
    // 更新举报详情数据信息
    public static final String UPDATE_REPORT_DETAILS= "UPDATE_REPORT_DETAILS";

}
