package com.elrovia.mb.core.code;

/**
 * 类描述：通用响应码
 */
public class RespCode {

    //成功
    public static String SUCCESS = "SUCCESS";
    //失败
    public static String FAIL = "FAIL";
    //登录成功
    public static String LOGIN_SUCCESS = "LOGIN_SUCCESS";
    //登录微信内部登录失败
    public static String LOGIN_WX_FAIL = "LOGIN_WX_FAIL";
    //注册成功
    public static String REGISTER_SUCCESS = "REGISTER_SUCCESS";

    // 同步处理订单
    public static String ORDER_POST_SYNC = "ORDER_POST_SYNC";
    // 业务中心异步处理订单
    public static String ORDER_POST_ASYNC = "ORDER_POST_ASYNC";
    // 订单处理异常
    public static String ORDER_POST_FAIL = "ORDER_POST_FAIL";

    //用户未设置支付密码
    public static String USER_NO_TRANSACTION_PWD = "USER_NO_TRANSACTION_PWD";
    //商品拉取库存不足
    public static String GOODS_POOL_LOW_STOCK = "GOODS_POOL_LOW_STOCK";

    //会话超时
    public static String SESSION_TIMEOUT = "SESSION_TIMEOUT";

    // 充值成功
    public static String MBP_RECHARGE_SUCCESS = "MBP_RECHARGE_SUCCESS";

}
