/*
 * Holds a flat set of public string constants, grouped only by banner comments, whose values spell
 * out their own identifiers letter for letter. Each is a static final String set from a literal,
 * so it is a compile-time constant. Callers get the text inlined when they compile, can use it as
 * a switch case label, and can compare it with == against other literals, though text built at
 * runtime still needs equals. No field depends on another, so there is no shared state and no
 * order of use to respect.
 */
package com.elrovia.mb.ui.activity.entity;

/**
 * Declares only static constants and no constructor, so Java supplies a public no-argument one.
 * Changing a value here reaches already compiled callers only when they are recompiled, because
 * the text is inlined at each use.
 */
public class ReqCode {

    // =======================================用户模块======================================

    /**
     * 绑定微信
     */
    public static final String MBP_USER_BIND_WX = "MBP_USER_BIND_WX";
    /**
     * 根据手机号 获取用户
     */
    public static final String MBP_USER_GET_BY_MOBILE = "MBP_USER_GET_BY_MOBILE";
    /**
     * 根据邀请码 获取用户
     */
    public static final String MBP_USER_GET_BY_INVITE_CODE = "MBP_USER_GET_BY_INVITE_CODE";
    /**
     * 修改登录密码
     */
    public static final String MBP_USER_PATCH_LOGIN_PWD = "MBP_USER_PATCH_LOGIN_PWD";
    /**
     * 设置登录密码
     */
    public static final String MBP_USER_SET_LOGIN_PWD = "MBP_USER_SET_LOGIN_PWD";
    /**
     * 修改手机号码
     */
    public static final String MBP_USER_PATCH_MOBILE = "MBP_USER_PATCH_MOBILE";
    /**
     * 获取个人中心信息
     */
    public static final String MBP_USER_GET_MY_CENTER = "MBP_USER_GET_MY_CENTER";
    /**
     * 获取用户功能权限
     */
    public static final String MBP_USER_GET_FUNCTION_PERMS = "MBP_USER_GET_FUNCTION_PERMS";
    /**
     * 申请备货权限
     */
    public static final String MBP_USER_APPLY_STOCK = "MBP_USER_APPLY_STOCK";
    /**
     * 修改个性签名
     */
    public static final String MBP_USER_PATCH_PERSONAL_SIGNATURE = "MBP_USER_PATCH_PERSONAL_SIGNATURE";
    /**
     * 提交个人认证信息
     */
    public static final String MBP_USER_CERTIFICATE_POST = "MBP_USER_CERTIFICATE_POST";
    /**
     * 重填个人认证信息
     */
    public static final String MBP_USER_CERTIFICATE_UPDATE = "MBP_USER_CERTIFICATE_UPDATE";
    /**
     * 取消个人认证信息
     */
    public static final String MBP_USER_CERTIFICATE_CANCEL = "MBP_USER_CERTIFICATE_CANCEL";
    /**
     * APP我的素材
     */
    public static final String MBP_USER_GET_MY_MATERIAL = "MBP_USER_GET_MY_MATERIAL";


    // =======================================基础管理======================================
    public static final String LOGIN_PWD = "LOGIN_PWD";
    /**
     * LOGIN_PWD, LOGIN_MOBILE and LOGIN_WX share the LOGIN_ prefix but differ in the suffix, so
     * the three values are distinct. Any two can sit as separate case labels in one string switch
     * without a duplicate-label compile error.
     */
    public static final String LOGIN_MOBILE = "LOGIN_MOBILE";
    public static final String LOGIN_WX = "LOGIN_WX";
    /**
     * 发送短信（忘记密码）
     */
    public static final String SMS_MB_APP_FORGET = "SMS_MB_APP_FORGET";

    /**
     * 发送短信（登录）
     */
    public static final String SMS_MB_APP_LOGIN = "SMS_MB_APP_LOGIN";
    /**
     * 发送短信（注册）
     */
    public static final String SMS_MB_APP_REGISTER = "SMS_MB_APP_REGISTER";

    /**
     * 发送短信（忘记）
     */
    public static final String SMS_MBP_FORGET_AUTH = "SMS_MBP_FORGET_AUTH";

    /**
     * 发送短信（忘记）
     */
    public static final String SMS_MBP_FORGET_PWD = "SMS_MBP_FORGET_PWD";

    /**
     * 根据类型加载消息
     */
    public static final String MB_LOAD_MESSAGE_BY_TYPE = "MB_LOAD_MESSAGE_BY_TYPE";


    // =======================================会员系统======================================

    /**
     * 加载首页
     */
    public static final String APP_PAGE_LOAD_HOME = "APP_PAGE_LOAD_HOME";

    /**
     * 根据用户获取用户VIP卡券(档位)信息
     */
    public static final String MBP_USER_VIP_CARD_INFO_GET = "MBP_USER_VIP_CARD_INFO_GET";

    /**
     * 根据用户获取用户经销卡券(档位)信息
     */
    public static final String MBP_USER_PROXY_CARD_INFO_GET = "MBP_USER_PROXY_CARD_INFO_GET";
    /**
     * 会员开通直推列表
     */
    public static final String MBP_USER_DIRECTLY_PAYMENT_LIST = "MBP_USER_DIRECTLY_PAYMENT_LIST";
    /**
     * 会员开通下级会员开通记录列表
     */
    public static final String MBP_USER_DIRECTLY_C_PAYMENT_LIST = "MBP_USER_DIRECTLY_C_PAYMENT_LIST";
    /**
     * 代理开通会员列表
     */
    public static final String LOAD_MBP_PAYMENT_LIST = "LOAD_MBP_PAYMENT_LIST";
    /**
     * 下级开通记录
     */
    public static final String LOAD_MBP_C_PAYMENT_LIST = "LOAD_MBP_C_PAYMENT_LIST";
    /**
     * 老用户召回邀请
     */
    public static final String MBC_INVITE_RECALL_BY_OLD_USER = "MBC_INVITE_RECALL_BY_OLD_USER";
    /**
     * 充值
     */
    public static final String RECHARGE_DEPOSIT = "RECHARGE_DEPOSIT";
    /**
     * The Javadoc above RECHARGE_DEPOSIT attaches to that declaration only, so RECHARGE_MARGIN and
     * RECHARGE_PROXY carry no doc of their own. All three share the RECHARGE_ stem, so a
     * startsWith test on that stem accepts each of them.
     */
    public static final String RECHARGE_MARGIN = "RECHARGE_MARGIN";
    public static final String RECHARGE_PROXY = "RECHARGE_PROXY";
    /**
     * 加载个人中心页面
     */
    public static final String APP_PAGE_USER_CENTER = "APP_PAGE_USER_CENTER";
    /**
     * 统计通知数
     */
    public static final String COUNT_NOTICE = "COUNT_NOTICE";
    /**
     * 修改 头像
     */
    public static final String UPDATE_MBP_USER_AVATAR = "UPDATE_MBP_USER_AVATAR";
    /**
     * The doc comment on UPDATE_MBP_USER_AVATAR does not extend to this field; its value is simply
     * its own name.
     */
    public static final String UPDATE_MBP_USER_NAME = "UPDATE_MBP_USER_NAME";
    /**
     * 修改 团队长营业执照编号
     */
    public static final String UPDATE_MBP_BUSINESS_LICENSE = "UPDATE_MBP_BUSINESS_LICENSE";
    /**
     * 修改 电商法协议
     */
    public static final String UPDATE_MBP_PROTOCOL_E_COMMERCE_LAW = "UPDATE_MBP_PROTOCOL_E_COMMERCE_LAW";
    /**
     * 修改 A级协议
     */
    public static final String UPDATE_MBP_PROTOCOL_LEVEL_A = "UPDATE_MBP_PROTOCOL_LEVEL_A";
    /**
     * 修改 地址
     */
    public static final String UPDATE_MBP_USER_ADDRESS = "UPDATE_MBP_USER_ADDRESS";
    /**
     * 修改 微信号
     */
    public static final String UPDATE_MBP_WECHAT = "UPDATE_MBP_WECHAT";
    // =======================================消息======================================
    /**
     * 加载官方消息
     */
    public static final String MB_MESSAGE_HOME_OFFICIAL = "MB_MESSAGE_HOME_OFFICIAL";
    /**
     * 统计未读消息
     */
    public static final String MB_MESSAGE_COUNT_UNREAD = "MB_MESSAGE_COUNT_UNREAD";
    /**
     * 小程序直播元数据
     */
    public static final String WX_APP_LIVE_META_DATA = "WX_APP_LIVE_META_DATA";



    // =======================================商城体系======================================

    /**
     * 零售记录
     */
    public static final String MBC_RETAIL_HAS_DIVIDE = "MBC_RETAIL_HAS_DIVIDE";
    /**
     * With MBC_RETAIL_HAS_DIVIDE and MBC_RETAIL_ALL this forms a set of three that differs only in
     * the suffix. The same HAS_DIVIDE and UN_DIVIDE pair of suffixes recurs on the
     * LOAD_RECHARGE_BY_SUBORDINATE_USERID codes further down.
     */
    public static final String MBC_RETAIL_UN_DIVIDE = "MBC_RETAIL_UN_DIVIDE";
    public static final String MBC_RETAIL_ALL = "MBC_RETAIL_ALL";
    /**
     * 根据品类加载商品信息
     */
    public static final String LOAD_GOODS_BY_CATID = "LOAD_GOODS_BY_CATID";
    /**
     * 根据商品名称加载商品信息
     */
    public static final String LOAD_GOODS_BY_TITLE = "LOAD_GOODS_BY_TITLE";
    /**
     * 根据优惠券Id加载商品信息
     */
    public static final String LOAD_GOODS_BY_COUPON_ID = "LOAD_GOODS_BY_COUPON_ID";


    /**
     * Despite the blank lines and the missing Javadoc, this constant falls in the same group as
     * its neighbours only by its position. Grouping comes solely from the banner comments and has
     * no effect on the compiled values.
     */
    public static final String LOAD_GOODS_BY_ORDER_ACTIVITY = "LOAD_GOODS_BY_ORDER_ACTIVITY";

    /**
     * 获取开户方式
     */
    public static final String GET_OPEN_ACCOUNT_MODE = "GET_OPEN_ACCOUNT_MODE";

    // =======================================智推中心======================================
    /**
     * 根据用户Id加载素材
     */
    public static final String LOAD_MATERIAL_BY_USERID = "LOAD_MATERIAL_BY_USERID";

    /**
     * 根据用户ID以及商品Id加载素材信息
     */
    public static final String LOAD_MATERIAL_BY_GOODSID_AND_USERID = "LOAD_MATERIAL_BY_GOODSID_AND_USERID";
    /**
     * 素材更新
     */
    public static final String MBP_MATERIAL_UPDATE = "MBP_MATERIAL_UPDATE";
    /**
     * 素材下载数、分享数
     */
    public static final String MBP_MATERIAL_DOWN_COUNT = "MBP_MATERIAL_DOWN_COUNT";
    /**
     * Shares the MBP_MATERIAL_ stem with MBP_MATERIAL_DOWN_COUNT and MBP_MATERIAL_UPDATE, so a
     * startsWith check on that stem matches all three. Only a full equals check tells them apart.
     */
    public static final String MBP_MATERIAL_SHARE_COUNT = "MBP_MATERIAL_SHARE_COUNT";
    /**
     * 根据下级用户Id 加载充值记录
     */
    public static final String LOAD_RECHARGE_BY_SUBORDINATE_USERID = "LOAD_RECHARGE_BY_SUBORDINATE_USERID";
    /**
     * LOAD_RECHARGE_BY_SUBORDINATE_USERID is a prefix of this value and of the next one. Code that
     * separates the three must therefore compare the whole text with equals, not use startsWith or
     * contains.
     */
    public static final String LOAD_RECHARGE_BY_SUBORDINATE_USERID_HAS_DIVIDE = "LOAD_RECHARGE_BY_SUBORDINATE_USERID_HAS_DIVIDE";
    public static final String LOAD_RECHARGE_BY_SUBORDINATE_USERID_UN_DIVIDE = "LOAD_RECHARGE_BY_SUBORDINATE_USERID_UN_DIVIDE";
    /**
     * 根据用户Id 加载充值记录
     */
    public static final String LOAD_RECHARGE_BY_USERID = "LOAD_RECHARGE_BY_USERID";
    /**
     * 发送单条消息
     */

    public static final String MB_MESSAGE_SEND_SINGLE = "MB_MESSAGE_SEND_SINGLE";
    /**
     * The blank line between the doc comment above and MB_MESSAGE_SEND_SINGLE does not stop the
     * doc from attaching to that field, so only LOAD_NOTICE_BY_USERID is left without a doc here.
     */
    public static final String LOAD_NOTICE_BY_USERID = "LOAD_NOTICE_BY_USERID";


    // =======================================小程序模块======================================
    /**
     * 小程序元数据
     */
    public static final String WX_APP_META_DATA = "WX_APP_META_DATA";
    /**
     * The value copies the identifier letter for letter, MATA included. Any code that matches this
     * literal text directly, instead of going through the constant, has to use that same text.
     */
    public static final String MBP_BIZ_INFO_APP_MATA = "MBP_BIZ_INFO_APP_MATA";
    /**
     * 每日任务
     */
    public static final String BC_TASK_DAY = "BC_TASK_DAY";
    public static final String BC_TASK_RECEIVE_AWARD = "BC_TASK_RECEIVE_AWARD";
    /**
     * BS_TASK_RECEIVE_AWARD is a prefix of BC_TASK_RECEIVE_AWARD_ALL, so a prefix test for the
     * shorter code would also accept the longer one. Full equality is needed to tell them apart.
     */
    public static final String BC_TASK_RECEIVE_AWARD_ALL = "BC_TASK_RECEIVE_AWARD_ALL";

    // =======================================营销中心======================================
    /**
     * 根据商家 加载优惠券发放记录
     */
    public static final String MBP_COUPON_ISSUE_RECORD_ALL = "MBP_COUPON_ISSUE_RECORD_ALL";
    /**
     * ALL, HAS_EXCHANGE and UN_EXCHANGE extend the MBP_COUPON_ISSUE_RECORD_ stem, which BY_TEMP,
     * PUT_IN, PATCH_REMARK and EXCHANGE below also share, giving seven codes in all. An
     * endsWith("EXCHANGE") test would accept three of them: HAS_EXCHANGE, UN_EXCHANGE and
     * EXCHANGE.
     */
    public static final String MBP_COUPON_ISSUE_RECORD_HAS_EXCHANGE = "MBP_COUPON_ISSUE_RECORD_HAS_EXCHANGE";
    public static final String MBP_COUPON_ISSUE_RECORD_UN_EXCHANGE = "MBP_COUPON_ISSUE_RECORD_UN_EXCHANGE";
    /**
     * 根据模板Id 加载优惠券发放记录
     */
    public static final String MBP_COUPON_ISSUE_RECORD_BY_TEMP = "MBP_COUPON_ISSUE_RECORD_BY_TEMP";
    /**
     * The template Javadoc above documents only MBP_COUPON_ISSUE_RECORD_BY_TEMP.
     * BS_COUPON_TEMP_FANS has no doc and does not share the MBP_COUPON_ stem.
     */
    public static final String BS_COUPON_TEMP_FANS = "BS_COUPON_TEMP_FANS";
    /**
     * 优惠券未读消息
     */
    public static final String MB_COUPON_RECORED_ALL = "MB_COUPON_RECORED_ALL";
    /**
     * Both MB_COUPON_RECORED_ codes keep the RECORED form in their name and in their value. A
     * literal comparison elsewhere needs that exact text to match.
     */
    public static final String MB_COUPON_RECORED_NOT_READ = "MB_COUPON_RECORED_NOT_READ";
    /**
     * 加载C端用户
     */
    public static final String LOAD_C_USER = "LOAD_C_USER";

    /**
     * 优惠券批量投放
     */
    public static final String MBP_COUPON_ISSUE_RECORD_PUT_IN = "MBP_COUPON_ISSUE_RECORD_PUT_IN";

    /**
     * 优惠券备注
     */
    public static final String MBP_COUPON_ISSUE_RECORD_PATCH_REMARK = "MBP_COUPON_ISSUE_RECORD_PATCH_REMARK";
    /**
     * 优惠券兑换
     */
    public static final String MBP_COUPON_ISSUE_RECORD_EXCHANGE = "MBP_COUPON_ISSUE_RECORD_EXCHANGE";
    /**
     * Five RETURN_BILL_BY_ codes start here. The BS_GRAB_RETURN_BILL_BY_ group further down
     * repeats STATUS, CLOSED, RETURNED and CHECKING but has no RETURNING entry, so a one-to-one
     * mapping between the two sets leaves RETURNING without a partner.
     */
    public static final String RETURN_BILL_BY_STATUS = "RETURN_BILL_BY_STATUS";
    public static final String RETURN_BILL_BY_RETURNED = "RETURN_BILL_BY_RETURNED";
    public static final String RETURN_BILL_BY_CLOSED = "RETURN_BILL_BY_CLOSED";
    public static final String RETURN_BILL_BY_CHECKING = "RETURN_BILL_BY_CHECKING";
    public static final String RETURN_BILL_BY_RETURNING = "RETURN_BILL_BY_RETURNING";
    public static final String MBP_INVESTMENT_RANK_RANDOM = "MBP_INVESTMENT_RANK_RANDOM";
    /**
     * MBM_LIST_LOAD_PAGE and MBM_LIST_BASE_INFO share the MBM_LIST_ stem but are distinct strings,
     * so each can be its own case label.
     */
    public static final String MBM_LIST_LOAD_PAGE = "MBM_LIST_LOAD_PAGE";
    public static final String MBM_LIST_BASE_INFO = "MBM_LIST_BASE_INFO";
    // =======================================商品体系======================================
    /**
     * 从购物车加载有效活动
     */
    public static final String LOAD_EFFECTIVE_ACTIVITY_FROM_CART = "LOAD_EFFECTIVE_ACTIVITY_FROM_CART";
    /**
     * ORDER_RETURN_CAUSE and ORDER_CHANGE_CAUSE differ only in the middle word. Without the BS_
     * prefix, neither equals nor starts like any of the BS_ORDER_RETURN_ codes later in the class.
     */
    public static final String ORDER_RETURN_CAUSE = "ORDER_RETURN_CAUSE";
    public static final String ORDER_CHANGE_CAUSE = "ORDER_CHANGE_CAUSE";
    // =======================================视频======================================
    public static final String MBP_VIDEO_HOT = "MBP_VIDEO_HOT";
    /**
     * MBP_VIDEO_MY is a prefix of MBP_VIDEO_MY_PRAISE, so only full equality keeps them apart.
     * VIDEO_MY_FANS and VIDEO_MY_FOLLOW drop the MBP_ prefix, so startsWith("MBP_VIDEO_") selects
     * exactly the six MBP_VIDEO_ codes.
     */
    public static final String MBP_VIDEO_MY = "MBP_VIDEO_MY";
    public static final String MBP_VIDEO_MY_PRAISE = "MBP_VIDEO_MY_PRAISE";
    public static final String MBP_VIDEO_NEWEST = "MBP_VIDEO_NEWEST";
    public static final String MBP_VIDEO_APP_INDEX = "MBP_VIDEO_APP_INDEX";
    public static final String MBP_VIDEO_OTHER_USER = "MBP_VIDEO_OTHER_USER";
    public static final String VIDEO_MY_FANS = "VIDEO_MY_FANS";
    public static final String VIDEO_MY_FOLLOW = "VIDEO_MY_FOLLOW";
    // =======================================运营中心======================================
    /**
     * 设置交易密码
     */
    public static final String SET_TRANSACTION_PWD = "SET_TRANSACTION_PWD";
    /**
     * 点赞
     */
    public static final String MBP_GIVE_INVESTMENT_LIKE = "MBP_GIVE_INVESTMENT_LIKE";
    /**
     * The give and cancel codes come in pairs: INVESTMENT_LIKE, NEW_POPULARITY_LIKE and
     * POPULARITY_LIKE each have an MBP_GIVE_ form and an MBP_CANCEL_ form, and all six values are
     * distinct.
     */
    public static final String MBP_CANCEL_INVESTMENT_LIKE = "MBP_CANCEL_INVESTMENT_LIKE";
    public static final String MBP_POPULARITY_RANK_NEW_RANDOM = "MBP_POPULARITY_RANK_NEW_RANDOM";
    public static final String MBP_GIVE_NEW_POPULARITY_LIKE = "MBP_GIVE_NEW_POPULARITY_LIKE";
    public static final String MBP_CANCEL_NEW_POPULARITY_LIKE = "MBP_CANCEL_NEW_POPULARITY_LIKE";
    public static final String MBP_POPULARITY_RANK_NEW = "MBP_POPULARITY_RANK_NEW";
    public static final String MBP_POPULARITY_RANK_RANDOM = "MBP_POPULARITY_RANK_RANDOM";
    /**
     * MBP_POPULARITY_RANK is a prefix of RANK_NEW, RANK_RANDOM and RANK_NEW_RANDOM, so only full
     * equality separates the four ranking codes.
     */
    public static final String MBP_POPULARITY_RANK = "MBP_POPULARITY_RANK";
    public static final String MBP_GIVE_POPULARITY_LIKE = "MBP_GIVE_POPULARITY_LIKE";
    public static final String MBP_CANCEL_POPULARITY_LIKE = "MBP_CANCEL_POPULARITY_LIKE";
    /**
     * 加载物流信息
     */
    public static final String BS_ORDER_LOGISTICS = "BS_ORDER_LOGISTICS";
    /**
     * GET_BANK_LIST and the four LIVE_ codes below have no doc. LIVE_START and LIVE_STOP share one
     * stem, and LIVE_MEMBER_ENTER and LIVE_MEMBER_LEAVE share another.
     */
    public static final String GET_BANK_LIST = "GET_BANK_LIST";
    public static final String LIVE_START = "LIVE_START";
    public static final String LIVE_STOP = "LIVE_STOP";
    public static final String LIVE_MEMBER_ENTER = "LIVE_MEMBER_ENTER";
    public static final String LIVE_MEMBER_LEAVE = "LIVE_MEMBER_LEAVE";

    // =======================================库存======================================
    /**
     * 库存列表
     */
    public static final String WM_STOCK_LIST_FOR_PRICE = "WM_STOCK_LIST_FOR_PRICE";
    /**
     * Shares the WM_STOCK_LIST_BY_GOODS_ stem with WM_STOCK_LIST_BY_GOODS_DETAIL, and the two
     * differ only in the final word.
     */
    public static final String WM_STOCK_LIST_BY_GOODS_ID = "WM_STOCK_LIST_BY_GOODS_ID";
    /**
     * 商品详情库存列表
     */
    public static final String WM_STOCK_LIST_BY_GOODS_DETAIL = "WM_STOCK_LIST_BY_GOODS_DETAIL";

    /**
     * 订单支付
     */
    public static final String BS_ORDER_PAY = "BS_ORDER_PAY";

    // =======================================电商体系======================================

    /**
     * 从购物车提交订单
     */
    public static final String BS_ORDER_FROM_GOODS_CART = "BS_ORDER_FROM_GOODS_CART";
    /**
     * 来自购物车
     */
    public static final String FROM_GOODSCART = "FROM_GOODSCART";
    /**
     * 从商品提交订单
     */
    public static final String BS_ORDER_FROM_GOODS = "BS_ORDER_FROM_GOODS";
    /**
     * 来自商品
     */
    public static final String FROM_GOODS = "FROM_GOODS";
    /**
     * 报备
     */
    public static final String MBP_REPORT_SUPPLEMENT_IMG = "MBP_REPORT_SUPPLEMENT_IMG";
    /**
     * The report Javadoc binds to MBP_REPORT_SUPPLEMENT_IMG alone. ADD_MATE, UPDATE and CANCEL
     * share its MBP_REPORT_ stem but have no doc.
     */
    public static final String MBP_REPORT_ADD_MATE = "MBP_REPORT_ADD_MATE";
    public static final String MBP_REPORT_UPDATE = "MBP_REPORT_UPDATE";
    public static final String MBP_REPORT_CANCEL = "MBP_REPORT_CANCEL";
    /**
     * SHARE_IMG_GOODS and SHARE_IMG_MBP differ only in the last word. The three _RANKING_LIST
     * codes differ only in the first.
     */
    public static final String MATERIAL_RANKING_LIST = "MATERIAL_RANKING_LIST";
    public static final String SHARE_IMG_GOODS = "SHARE_IMG_GOODS";
    public static final String SHARE_IMG_MBP = "SHARE_IMG_MBP";
    public static final String SALES_RANKING_LIST = "SALES_RANKING_LIST";
    public static final String TEAM_RANKING_LIST = "TEAM_RANKING_LIST";
    /**
     * 订单分账确认
     */
    public static final String MB_DIVIDE_CONFIRM = "MB_DIVIDE_CONFIRM";
    /**
     * 更新单个订单
     */
    public static final String BS_ORDER_UPDATE_SINGLE = "BS_ORDER_UPDATE_SINGLE";
    /**
     * 从关注列表关注
     */
    public static final String FOLLOW_FROM_FOLLOW_LIST = "FOLLOW_FROM_FOLLOW_LIST";
    /**
     * 从商品关注
     */
    public static final String FOLLOW_FROM_GOODS = "FOLLOW_FROM_GOODS";
    /**
     * 加载关注
     */
    public static final String LOAD_FOLLOW_BY_MBMID = "LOAD_FOLLOW_BY_MBMID";
    /**
     * Pairs with LOAD_FOLLOW_BY_MBMID above, and the two differ only after BY_.
     */
    public static final String LOAD_FOLLOW_BY_USERID = "LOAD_FOLLOW_BY_USERID";

    /**
     * 小仓库存
     */
    public static final String MBP_MINI_STORAGE_LIST_BY_MBP = "MBP_MINI_STORAGE_LIST_BY_MBP";
    public static final String MBP_MINI_STORAGE_PATCH_STOCK = "MBP_MINI_STORAGE_PATCH_STOCK";
    /**
     * BS_PROXY_ORDER_SEND is a prefix of BS_PROXY_ORDER_SEND_REJECT, so equality rather than
     * startsWith is needed to tell these two apart.
     */
    public static final String BS_PROXY_ORDER_SEND = "BS_PROXY_ORDER_SEND";
    public static final String BS_PROXY_SEND_ORDER_LIST_TODO = "BS_PROXY_SEND_ORDER_LIST_TODO";
    public static final String BS_PROXY_SEND_ORDER_LIST_FINISH = "BS_PROXY_SEND_ORDER_LIST_FINISH";
    public static final String BS_PROXY_ORDER_SEND_REJECT = "BS_PROXY_ORDER_SEND_REJECT";
    // 根据用户Id 加载购物车
    public static final String LOAD_GOODS_CART_BY_USERID = "LOAD_GOODS_CART_BY_USERID";
    // 删除购物车（批量）
    public static final String DEL_GOODS_CART_BATCH = "DEL_GOODS_CART_BATCH";
    // 更新购物车（批量）
    public static final String UPDATE_BSGOODS_CART_BATCH = "UPDATE_BSGOODS_CART_BATCH";
    // 更新购物车（单个）
    public static final String UPDATE_BSGOODS_CART_SINGEL = "UPDATE_BSGOODS_CART_SINGEL";
    // 购物车选中状态
    public static final String UPDATE_GOODS_CART_SELECTED = "UPDATE_GOODS_CART_SELECTED";
    /**
     * The bare UPDATE_GOODS_CART_SELECTED value is a prefix of ALL, UN_ALL, MBM_ALL and
     * MBM_UN_ALL, so a startsWith check on it matches all five cart-selection codes.
     */
    public static final String UPDATE_GOODS_CART_SELECTED_ALL = "UPDATE_GOODS_CART_SELECTED_ALL";
    public static final String UPDATE_GOODS_CART_SELECTED_UN_ALL = "UPDATE_GOODS_CART_SELECTED_UN_ALL";
    public static final String UPDATE_GOODS_CART_SELECTED_MBM_ALL = "UPDATE_GOODS_CART_SELECTED_MBM_ALL";
    public static final String UPDATE_GOODS_CART_SELECTED_MBM_UN_ALL = "UPDATE_GOODS_CART_SELECTED_MBM_UN_ALL";

    // =======================================物流体系======================================
    // 退货单物流
    public static final String BS_RETURN_BILL_LOGISTICS = "BS_RETURN_BILL_LOGISTICS";
    /**
     * Sits in the logistics group but shares the BS_ORDER_RETURN_ stem with the return codes near
     * the end of the class. Banner placement has no effect on the value.
     */
    public static final String BS_ORDER_RETURN_CANCEL = "BS_ORDER_RETURN_CANCEL";
    // =======================================订单======================================
    /**
     * 加载所有订单
     */
    public static final String BS_ORDER_LIST = "BS_ORDER_LIST";
    /**
     * 待支付
     */
    public static final String BS_ORDER_LIST_UNPAY = "BS_ORDER_LIST_UNPAY";
    /**
     * 待发货
     */
    public static final String BS_ORDER_LIST_WAIT_SEND = "BS_ORDER_LIST_WAIT_SEND";
    /**
     * 待签收
     */
    public static final String BS_ORDER_LIST_WAIT_SIGN = "BS_ORDER_LIST_WAIT_SIGN";
    /**
     * Unlike the codes around it, LOAD_ALL has no domain prefix. It is still distinct from
     * BS_ORDER_GRAB_LIST_ALL and MBP_MBP_LIVE_LIST_ALL, so all three can coexist as case labels.
     */
    public static final String LOAD_ALL = "LOAD_ALL";

    /**
     * 订单取消
     */
    public static final String BS_ORDER_CANCEL_PAYED = "BS_ORDER_CANCEL_PAYED";
    /**
     * 确认签收
     */
    public static final String BS_ORDER_CONFIRM = "BS_ORDER_CONFIRM";
    /**
     * 根据用户ID加载配送地址批量
     */
    public static final String LOAD_ADDRESS_BY_USERID = "LOAD_ADDRESS_BY_USERID";
    /**
     * 素材排序加载
     */
    public static final String LOAD_MATERIAL_BY_CREATE_DESC = "LOAD_MATERIAL_BY_CREATE_DESC";
    /**
     * The sort codes come in DESC and ASC pairs for CREATE, DOWN_COUNT and DOWN_SHARE, and the two
     * codes in each pair differ only in the final word.
     */
    public static final String LOAD_MATERIAL_BY_CREATE_ASC = "LOAD_MATERIAL_BY_CREATE_ASC";

    public static final String LOAD_MATERIAL_BY_DOWN_COUNT_DESC = "LOAD_MATERIAL_BY_DOWN_COUNT_DESC";
    public static final String LOAD_MATERIAL_BY_DOWN_COUNT_ASC = "LOAD_MATERIAL_BY_DOWN_COUNT_ASC";

    public static final String LOAD_MATERIAL_BY_DOWN_SHARE_DESC = "LOAD_MATERIAL_BY_DOWN_SHARE_DESC";
    public static final String LOAD_MATERIAL_BY_DOWN_SHARE_ASC = "LOAD_MATERIAL_BY_DOWN_SHARE_ASC";
    /**
     * The only LOAD_MATERIAL_BY_ code in this run with no DESC or ASC suffix.
     */
    public static final String LOAD_MATERIAL_BY_CIRCLE = "LOAD_MATERIAL_BY_CIRCLE";
    /**
     * 直播申请
     */
    public static final String MBP_MBP_LIVE_PATCH_RE_APPLY = "MBP_MBP_LIVE_PATCH_RE_APPLY";
    /**
     * MBP_ appears twice in both the name and the value. The five codes split into PATCH_ and
     * LIST_ forms, and LIST_ALL, LIST_PASS and LIST_REJECT differ only in the last word.
     */
    public static final String MBP_MBP_LIVE_PATCH_CANCEL = "MBP_MBP_LIVE_PATCH_CANCEL";
    public static final String MBP_MBP_LIVE_LIST_ALL = "MBP_MBP_LIVE_LIST_ALL";
    public static final String MBP_MBP_LIVE_LIST_PASS = "MBP_MBP_LIVE_LIST_PASS";
    public static final String MBP_MBP_LIVE_LIST_REJECT = "MBP_MBP_LIVE_LIST_REJECT";
    /**
     * 商家拒单
     */
    public static final String BS_ORDER_GRAB_CANCEL = "BS_ORDER_GRAB_CANCEL";
    /**
     * 商家抢单
     */
    public static final String BS_ORDER_GRAB_GET = "BS_ORDER_GRAB_GET";
    /**
     * 商家听单
     */
    public static final String BS_ORDER_WAIT_GRAB = "BS_ORDER_WAIT_GRAB";
    /**
     * 确认发货
     */
    public static final String BS_ORDER_GRAB_SEND = "BS_ORDER_GRAB_SEND";
    /**
     * 确认待发货
     */
    public static final String BS_ORDER_GRAB_LIST_WAIT_SEND = "BS_ORDER_GRAB_LIST_WAIT_SEND";
    /**
     * 确认已完成
     */
    public static final String BS_ORDER_GRAB_LIST_FINISHED = "BS_ORDER_GRAB_LIST_FINISHED";

    /**
     * Joins WAIT_SEND and FINISHED above under the BS_ORDER_GRAB_LIST_ stem. BS_ORDER_NORMAL_GET,
     * next to it, matches BS_ORDER_GRAB_GET except for the middle word.
     */
    public static final String BS_ORDER_GRAB_LIST_ALL = "BS_ORDER_GRAB_LIST_ALL";
    public static final String BS_ORDER_NORMAL_GET = "BS_ORDER_NORMAL_GET";

    /**
     * These four match RETURN_BILL_BY_STATUS, CLOSED, RETURNED and CHECKING plus a BS_GRAB_
     * prefix. Each therefore differs from its counterpart, and both sets can share one switch.
     */
    public static final String BS_GRAB_RETURN_BILL_BY_STATUS = "BS_GRAB_RETURN_BILL_BY_STATUS";
    public static final String BS_GRAB_RETURN_BILL_BY_CLOSED = "BS_GRAB_RETURN_BILL_BY_CLOSED";
    public static final String BS_GRAB_RETURN_BILL_BY_RETURNED = "BS_GRAB_RETURN_BILL_BY_RETURNED";
    public static final String BS_GRAB_RETURN_BILL_BY_CHECKING = "BS_GRAB_RETURN_BILL_BY_CHECKING";
    /**
     * 退货处理
     */
    public static final String BS_ORDER_RETURN_ACCEPT = "BS_ORDER_RETURN_ACCEPT";
    /**
     * BS_ORDER_RETURN_REJECT is a prefix of BS_ORDER_RETURN_REJECT_MONEY, so only equality
     * separates them.
     */
    public static final String BS_ORDER_RETURN_REJECT = "BS_ORDER_RETURN_REJECT";

    /**
     * BUYER_SHIPPING and BUYER_RECEIVED differ in the last word. BUYER_RECEIVED and
     * SELLER_RECEIVED differ only in BUYER versus SELLER.
     */
    public static final String BS_ORDER_RETURN_BUYER_SHIPPING = "BS_ORDER_RETURN_BUYER_SHIPPING";
    public static final String BS_ORDER_RETURN_BUYER_RECEIVED = "BS_ORDER_RETURN_BUYER_RECEIVED";

    public static final String BS_ORDER_RETURN_SELLER_RECEIVED = "BS_ORDER_RETURN_SELLER_RECEIVED";
    /**
     * BS_ORDER_RETURN_MONEY is not a prefix of BS_ORDER_RETURN_REJECT_MONEY, but both end in
     * MONEY, so an endsWith("MONEY") test would accept both.
     */
    public static final String BS_ORDER_RETURN_MONEY = "BS_ORDER_RETURN_MONEY";

    public static final String BS_ORDER_RETURN_REJECT_MONEY = "BS_ORDER_RETURN_REJECT_MONEY";

    /**
     * Sits with the order codes only by position. The MBP_GIFT_RECORD_ pair after it uses HAS_USED
     * versus UNUSED, unlike the HAS_ and UN_ pairs on the DIVIDE and EXCHANGE codes, so a pattern
     * built on UN_ misses UNUSED.
     */
    public static final String MBP_INCOME_DETAIL_LOAD_MORE = "MBP_INCOME_DETAIL_LOAD_MORE";
    public static final String MBP_GIFT_RECORD_HAS_USED = "MBP_GIFT_RECORD_HAS_USED";
    public static final String MBP_GIFT_RECORD_UNUSED = "MBP_GIFT_RECORD_UNUSED";

    // =======================================商家中心======================================
    public static final String MBP_PHYSICAL_STORE_BY_ADCODE = "MBP_PHYSICAL_STORE_BY_ADCODE"; // 线下门店
}
