/*
 * Holds request codes as public static final String constants, and each value is exactly its own
 * field name. Because field names are unique, no two codes share a value, and every code reads
 * clearly wherever it is printed or compared. There is no state or behaviour, so callers only
 * reference the fields. These are compile-time constants, so their text is copied into each class
 * that uses them when that class is compiled, and a changed value only reaches classes compiled
 * afterwards.
 */
package com.elrovia.mb.ui.activity;

public class ReqCode {

    /**
     * These are the login codes, one per login path, and the three values share only the LOGIN_
     * prefix.
     */
    public static final String LOGIN_PWD      = "LOGIN_PWD";
    public static final String LOGIN_MOBILE   = "LOGIN_MOBILE";
    public static final String LOGIN_WX       = "LOGIN_WX";

    /***********************发送短信验证码***********************/
    public static final String SMS_MBP_FORGET_PWD      = "SMS_MBP_FORGET_PWD";
    /**
     * The SMS codes come in two forms: one uses the MBP_ prefix after SMS_ and three use MB_APP_,
     * so a handler that matches on a prefix must allow for both.
     */
    public static final String SMS_MB_APP_LOGIN        = "SMS_MB_APP_LOGIN";
    public static final String SMS_MB_APP_REGISTER     = "SMS_MB_APP_REGISTER";
    public static final String SMS_MB_APP_FORGET       = "SMS_MB_APP_FORGET";
    /***********************用户个人信息更改相关、实名认证***********************/

    public static final String MBP_USER_BIND_WX               = "MBP_USER_BIND_WX";               //绑定微信
    public static final String MBP_USER_GET_SUPER             = "MBP_USER_GET_SUPER";
    /**
     * Unlike its neighbours it has no MBP_USER_ prefix, but its value still equals its name, so
     * search for this exact string when tracing its uses.
     */
    public static final String SET_TRANSACTION_PWD            = "SET_TRANSACTION_PWD";               //设置交易密码
    public static final String MBP_USER_SET_LOGIN_PWD                 = "MBP_USER_SET_LOGIN_PWD";               //设置登录密码
    public static final String MBP_USER_PATCH_LOGIN_PWD               = "MBP_USER_PATCH_LOGIN_PWD";               //修改登录密码

    /**
     * The three certificate codes differ only in their last word, so a prefix test on
     * MBP_USER_CERTIFICATE_ would group all three together.
     */
    public static final String MBP_USER_CERTIFICATE_POST      = "MBP_USER_CERTIFICATE_POST";               //获取实名看是否存在
    public static final String MBP_USER_CERTIFICATE_UPDATE    = "MBP_USER_CERTIFICATE_UPDATE";               //修改实名信息
    public static final String MBP_USER_CERTIFICATE_CANCEL    = "MBP_USER_CERTIFICATE_CANCEL";               //解绑实名信息
    public static final String UPDATE_MBP_USER_NAME                   = "UPDATE_MBP_USER_NAME";               //更改姓名
    public static final String UPDATE_MBP_USER_AVATAR                 = "UPDATE_MBP_USER_AVATAR";               //更改头像
    public static final String UPDATE_MBP_USER_ADDRESS                = "UPDATE_MBP_USER_ADDRESS";               //更改地址信息
    public static final String UPDATE_MBP_WECHAT                      = "UPDATE_MBP_WECHAT";               //更改设置微信
    public static final String UPDATE_MBP_BUSINESS_LICENSE                      = "UPDATE_MBP_BUSINESS_LICENSE";               //更改营业执照
    public static final String UPDATE_MBP_PROTOCOL_LEVEL_A                      = "UPDATE_MBP_PROTOCOL_LEVEL_A";               //更改一级经销协议
    public static final String UPDATE_MBP_PROTOCOL_E_COMMERCE_LAW                      = "UPDATE_MBP_PROTOCOL_E_COMMERCE_LAW";               //更改电商法告知协议


    /**获得交易流水、充值记录、充值申请、购买记录**/
    public static final String RETURN_BILL_ALL                      = "RETURN_BILL_ALL";
    /**
     * This pairs with RETURN_BILL_ALL above, and the two differ only in the BY_STATUS versus ALL
     * suffix.
     */
    public static final String RETURN_BILL_BY_STATUS                = "RETURN_BILL_BY_STATUS";
    public static final String RECHARGE_DEPOSIT                      = "RECHARGE_DEPOSIT";
    public static final String RECHARGE_PROXY                        = "RECHARGE_PROXY";

    public static final String LOAD_FOLLOW_BY_USERID                         = "LOAD_FOLLOW_BY_USERID";               //用户的关注

    public static final String MBP_MATERIAL_SHARE_COUNT                        = "MBP_MATERIAL_SHARE_COUNT";               //记录素材分享记录

    public static final String LOAD_NOTICE_BY_USERID                         = "LOAD_NOTICE_BY_USERID";               //加载后台系统消息
    public static final String LOAD_MATERIAL_BY_GOODSID_AND_USERID                         = "LOAD_MATERIAL_BY_GOODSID_AND_USERID";               //加载素材
    /**
     * The doubled ES_ES_ prefix appears in both the name and the value, so changing one without
     * the other would break the name-equals-value rule kept throughout.
     */
    public static final String ES_ES_ORDER_LIST_INIT                         = "ES_ES_ORDER_LIST_INIT";
    public static final String LOAD_SHARED_BY_MBPID                         = "LOAD_SHARED_BY_MBPID";               //加载分享素材列表

    public static final String LOAD_SALES_BY_USERID                         = "LOAD_SALES_BY_USERID";               //加载销售素材列表

    /**
     * The ASC and DESC codes here and below come in pairs, and each member of a pair is a separate
     * string, so code that accepts one direction does not match the other.
     */
    public static final String LOAD_MATERIAL_BY_CREATE_DESC                         = "LOAD_MATERIAL_BY_CREATE_DESC";               //加载最新素材列表
    public static final String LOAD_MATERIAL_BY_CREATE_ASC                         = "LOAD_MATERIAL_BY_CREATE_ASC";               //加载最旧素材列表
    public static final String LOAD_MATERIAL_BY_GOODSID                         = "LOAD_MATERIAL_BY_GOODSID";               //加载货号素材列表
    public static final String LOAD_MATERIAL_BY_USERID                         = "LOAD_MATERIAL_BY_USERID";               //加载所有素材列表
    public static final String LOAD_GOODS_BY_TITLE                         = "LOAD_GOODS_BY_TITLE";               //搜索关键搜索
    public static final String LOAD_INVITE_BY_INVITERID                         = "LOAD_INVITE_BY_INVITERID";               //邀请流水
    public static final String LOAD_C_USER                         = "LOAD_C_USER";

    public static final String MBP_MATERIAL_UPDATE                         = "MBP_MATERIAL_UPDATE";               //素材更改
    /**
     * These two follow codes differ only in the origin named in their comments, and their separate
     * values let a shared handler branch on where the follow started.
     */
    public static final String FOLLOW_FROM_GOODS                         = "FOLLOW_FROM_GOODS";               //从commodity点击关注
    public static final String FOLLOW_FROM_FOLLOW_LIST                         = "FOLLOW_FROM_FOLLOW_LIST";               //从关注列表点击关注
    public static final String MBP_REPORT_UPDATE                         = "MBP_REPORT_UPDATE";               //通报

    public static final String MBP_MATERIAL_DOWN_COUNT                         = "MBP_MATERIAL_DOWN_COUNT";               //素材下载量++
    /**
     * The DOWN_COUNT and DOWN_SHARE pairs both start with LOAD_MATERIAL_BY_DOWN_, so tell them
     * apart by the word after that prefix.
     */
    public static final String LOAD_MATERIAL_BY_DOWN_COUNT_ASC                = "LOAD_MATERIAL_BY_DOWN_COUNT_ASC";               //按下载量
    public static final String LOAD_MATERIAL_BY_DOWN_COUNT_DESC               = "LOAD_MATERIAL_BY_DOWN_COUNT_DESC";               //按下载量
    public static final String LOAD_MATERIAL_BY_DOWN_SHARE_ASC                = "LOAD_MATERIAL_BY_DOWN_SHARE_ASC";               //按分享量
    public static final String LOAD_MATERIAL_BY_DOWN_SHARE_DESC               = "LOAD_MATERIAL_BY_DOWN_SHARE_DESC";               //按分享量

    /**
     * These four codes all begin with BS_ORDER_LIST, so a startsWith test on BS_ORDER_LIST matches
     * exactly these four and no other code here.
     */
    public static final String BS_ORDER_LIST                  = "BS_ORDER_LIST";
    public static final String BS_ORDER_LIST_UNPAY            = "BS_ORDER_LIST_UNPAY";
    public static final String BS_ORDER_LIST_WAIT_SEND        = "BS_ORDER_LIST_WAIT_SEND";
    public static final String BS_ORDER_LIST_WAIT_SIGN        = "BS_ORDER_LIST_WAIT_SIGN";

    public static final String BS_ORDER_GOODS_TITLE_LIST      = "BS_ORDER_GOODS_TITLE_LIST";
    public static final String BS_ORDER_FROM_GOODS            = "BS_ORDER_FROM_GOODS";
    public static final String BS_ORDER_FROM_GOODS_CART       = "BS_ORDER_FROM_GOODS_CART";

    public static final String BS_ORDER_STATUS_LIST        = "BS_ORDER_STATUS_LIST";


    /**
     * FROM_GOODS is a prefix of FROM_GOODSCART, so compare these two with equals, because a
     * startsWith check for FROM_GOODS would accept both.
     */
    public static final String FROM_GOODS       = "FROM_GOODS";
    public static final String FROM_GOODSCART   = "FROM_GOODSCART";


    public static final String LOAD_ADDRESS_BY_USERID         = "LOAD_ADDRESS_BY_USERID";
    public static final String LOAD_GOODS_CART_BY_USERID      = "LOAD_GOODS_CART_BY_USERID";

    public static final String DEL_GOODS_CART_BATCH    = "DEL_GOODS_CART_BATCH";


    public static final String MBP_MINI_STORAGE_PATCH_STOCK        = "MBP_MINI_STORAGE_PATCH_STOCK";
    public static final String MBP_MINI_STORAGE_LIST_BY_MBP        = "MBP_MINI_STORAGE_LIST_BY_MBP";

    public static final String MATERIAL_RANKING_LIST        = "MATERIAL_RANKING_LIST";               //排行榜
    public static final String SALES_RANKING_LIST        = "SALES_RANKING_LIST";               //排行榜
    public static final String TEAM_RANKING_LIST        = "TEAM_RANKING_LIST";               //排行榜


    /**
     * LOAD_ALL and LOAD_BY_STATUS name no subject, unlike the LOAD_..._BY_... codes around them,
     * so they are told apart from the others only by these exact words.
     */
    public static final String LOAD_ALL                       = "LOAD_ALL";
    public static final String LOAD_BY_STATUS                 = "LOAD_BY_STATUS";
    public static final String BS_ORDER_UPDATE_SINGLE         = "BS_ORDER_UPDATE_SINGLE";

    public static final String COUNT_NOTICE      = "COUNT_NOTICE";

    /**
     * The order return codes are spread over this and later groups, all beginning with
     * BS_ORDER_RETURN_, and the BUYER and SELLER codes differ only in that party word.
     */
    public static final String BS_ORDER_CONFIRM      = "BS_ORDER_CONFIRM";
    public static final String BS_ORDER_RETURN_ACCEPT     = "BS_ORDER_RETURN_ACCEPT";

    public static final String BS_ORDER_RETURN_BUYER_RECEIVED     = "BS_ORDER_RETURN_BUYER_RECEIVED"; //确认收货


    public static final String BS_ORDER_RETURN_BUYER_SHIPPING     = "BS_ORDER_RETURN_BUYER_SHIPPING";//确认发货
    public static final String BS_ORDER_PAY     = "BS_ORDER_PAY";


    public static final String ORDER_RETURN_CAUSE        = "ORDER_RETURN_CAUSE";
    public static final String ORDER_CHANGE_CAUSE        = "ORDER_CHANGE_CAUSE";

    /**
     * Apart from BS_ORDER_, these three codes share no common prefix, so they cannot be picked out
     * together by a single prefix test.
     */
    public static final String BS_ORDER_ROBBING     = "BS_ORDER_ROBBING";
    public static final String BS_ORDER_WAIT_GRAB     = "BS_ORDER_WAIT_GRAB";
    public static final String BS_ORDER_GRAB_CANCEL     = "BS_ORDER_GRAB_CANCEL";

    public static final String BS_ORDER_RETURN_SELLER_RECEIVED     = "BS_ORDER_RETURN_SELLER_RECEIVED";
    public static final String BS_ORDER_RETURN_CANCEL     = "BS_ORDER_RETURN_CANCEL";
    public static final String BS_ORDER_RETURN_REJECT     = "BS_ORDER_RETURN_REJECT";
    public static final String BS_ORDER_RETURN_MONEY     = "BS_ORDER_RETURN_MONEY";

    public static final String UPDATE_BSGOODS_CART_BATCH     = "UPDATE_BSGOODS_CART_BATCH";
    public static final String MBP_REPORT_CANCEL     = "MBP_REPORT_CANCEL";
    public static final String MBP_USER_APPLY_STOCK     = "MBP_USER_APPLY_STOCK";

    public static final String LOAD_RECHARGE_BY_USERID     = "LOAD_RECHARGE_BY_USERID";

    /**
     * LOAD_RECHARGE_BY_SUBORDINATE_USERID is itself a prefix of the HAS_DIVIDE and UN_DIVIDE
     * codes, so match these three with equals.
     */
    public static final String LOAD_RECHARGE_BY_SUBORDINATE_USERID     = "LOAD_RECHARGE_BY_SUBORDINATE_USERID";
    public static final String LOAD_RECHARGE_BY_SUBORDINATE_USERID_HAS_DIVIDE     = "LOAD_RECHARGE_BY_SUBORDINATE_USERID_HAS_DIVIDE";
    public static final String LOAD_RECHARGE_BY_SUBORDINATE_USERID_UN_DIVIDE     = "LOAD_RECHARGE_BY_SUBORDINATE_USERID_UN_DIVIDE";

    /**
     * This uses the same ALL, HAS_DIVIDE and UN_DIVIDE split as the recharge group above, here
     * under the MBC_RETAIL_ prefix.
     */
    public static final String MBC_RETAIL_ALL     = "MBC_RETAIL_ALL";
    public static final String MBC_RETAIL_HAS_DIVIDE     = "MBC_RETAIL_HAS_DIVIDE";
    public static final String MBC_RETAIL_UN_DIVIDE     = "MBC_RETAIL_UN_DIVIDE";
    /**
     * The value matches the name letter for letter, so any code that builds this string by hand
     * must use the same spelling.
     */
    public static final String GET_BANL_LIST     = "GET_BANL_LIST";

    public static final String MATERIAL_USER_LIST     = "MATERIAL_USER_LIST";// 分类/材质/用户
    public static final String LOAD_GOODS_BY_CATID     = "LOAD_GOODS_BY_CATID";
    public static final String MBP_USER_GET_BY_INVITE_CODE     = "MBP_USER_GET_BY_INVITE_CODE";


    /**
     * This is the only code whose value starts with MB_.
     */
    public static final String MB_DIVIDE_CONFIRM     = "MB_DIVIDE_CONFIRM";// 确认分账




}
