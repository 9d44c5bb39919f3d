/*
 * Declares the program's command codes as public static String fields of one class. Each field
 * holds a string literal spelled exactly like the field's own name. Fields are grouped by a name
 * prefix (BS_, BC_, MB_, MBP_, MBM_, ALI_, XIB_ and others) and by section comments, and the class
 * has no methods or other state. None of the fields is final, so a read goes to the field at run
 * time rather than being folded into the caller at compile time, and none can be a case label in a
 * switch on a String.
 */
package com.elrovia.mb.core.code;

/**
 * 类描述：通用指令
 */
public class CmdCode {

    //创建session
    public static String SESSION_POST = "SESSION_POST";
    //获取session
    public static String SESSION_GET = "SESSION_GET";
    //删除session
    public static String SESSION_DELETE = "SESSION_DELETE";

    // 异常post
    public static String ERROR_POST = "ERROR_POST";
    // 异步回调方法处理请求
    public static String BS_ORDER_POST_ASYNC_HANDLE_CALLBACK = "BS_ORDER_POST_ASYNC_HANDLE_CALLBACK";

    /** 业务中心指令编码 **/
    //订单中心指令开始
    public static String BS_LOGISTICS_GET = "BS_LOGISTICS_GET";
    /**
     * The literal, not the field name, is the value an equals comparison sees. Renaming a field
     * leaves its code unchanged, while editing the literal changes the code every reader of the
     * field gets.
     */
    public static String BS_ORDER_GIFT_COUPON_CHECK = "BS_ORDER_GIFT_COUPON_CHECK";
    public static String BS_COLLECT_MONEY_POST = "BS_COLLECT_MONEY_POST";
    /**
     * "BS_ORDER_POST" is a prefix of both "BS_ORDER_POST_HANDLE_CENTER" and
     * "BS_ORDER_POST_ASYNC_HANDLE_CALLBACK". Only an exact equals match keeps these three codes
     * apart; a startsWith test on this value accepts all three.
     */
    public static String BS_ORDER_POST = "BS_ORDER_POST";
    /**
     * "BS_ORDER_GET" and "BS_ORDER_ITEM_GET" share both their start and their end, so neither a
     * startsWith nor an endsWith test on the order part alone tells them apart.
     */
    public static String BS_ORDER_GET = "BS_ORDER_GET";
    public static String BS_REPURCHASE_GOODS_GET = "BS_REPURCHASE_GOODS_GET";
    /**
     * Ends in CMD rather than in a verb such as GET, POST, PUT, PATCH, DEL or LIST, so splitting
     * this name at its last underscore yields "CMD".
     */
    public static String BS_ORDER_RETURNBILL_JUDGE_CMD = "BS_ORDER_RETURNBILL_JUDGE_CMD";
    public static String BS_GOODS_SHARE = "BS_GOODS_SHARE";

    /**
     * Has no section comment of its own, and the blank lines around it do not change its value or
     * its BS_ grouping.
     */
    public static String BS_AUTHORIZATION_DOWNLOAD = "BS_AUTHORIZATION_DOWNLOAD";

    // 获取物流列表
    public static String BS_LOGISTICS_LIST = "BS_LOGISTICS_LIST";
    // 物流
    public static String BS_LOGISTICS_PUT = "BS_LOGISTICS_PUT";
    // 物流
    public static String BS_LOGISTICS_NOTICE_GET = "BS_LOGISTICS_NOTICE_GET";
    // 获取购物车列表
    public static String BS_GOODS_CART_LIST = "BS_GOODS_CART_LIST";
    // 新增商品到购物车
    public static String BS_GOODS_CART_POST = "BS_GOODS_CART_POST";
    // 更新购物车商品
    public static String BS_GOODS_CART_PUT = "BS_GOODS_CART_PUT";
    // 删除选中商品
    public static String BS_GOODS_CART_DEL = "BS_GOODS_CART_DEL";
    // 获取货源商品池商品列表
    public static String BS_GOODS_POOL_GET = "BS_GOODS_POOL_GET";
    //货源商品列表
    public static String BS_SHIPPING_LIST = "BS_SHIPPING_LIST";
    // 获取商品池商品详情
    public static String BS_GOODS_POOL_BUY = "BS_GOODS_POOL_BUY";
    // 发货仓库
    public static String BS_GOODS_LIST = "BS_GOODS_LIST";
    // 货源分类
    public static String BS_GOODS_CAT_LIST = "BS_GOODS_CAT_LIST";
    // 货源商品详情
    public static String BS_GOODS_GET = "BS_GOODS_GET";
    // 获取套餐列表
    public static String BS_ORDER_ACTIVITY_LIST = "BS_ORDER_ACTIVITY_LIST";
    // 获取可用优惠券
    public static String BS_ORDER_CAN_USE_COUPON_LIST = "BS_ORDER_CAN_USE_COUPON_LIST";
    // 充值
    public static String BS_ORDER_PRE_POST = "BS_ORDER_PRE_POST";
    // 计算运费
    public static String BS_ORDER_POST_HANDLE_CENTER = "BS_ORDER_POST_HANDLE_CENTER";
    // 删除订单
    public static String BS_ORDER_DEL = "BS_ORDER_DEL";
    // 更新订单状态为待发货
    public static String BS_ORDER_PUT = "BS_ORDER_PUT";
    // 获取订单详情
    public static String BS_ORDER_ITEM_GET = "BS_ORDER_ITEM_GET";
    // 获取订单列表
    public static String BS_ORDER_LIST = "BS_ORDER_LIST";
    // 添加退货单
    public static String BS_ORDER_RETURN_BILL_POST = "BS_ORDER_RETURN_BILL_POST";
    // 获取退货单详情
    public static String BS_ORDER_RETURN_BILL_GET = "BS_ORDER_RETURN_BILL_GET";
    // 获取退货单列表
    public static String BS_ORDER_RETURN_BILL_LIST = "BS_ORDER_RETURN_BILL_LIST";
    // 更新订单状态为退款中
    public static String BS_ORDER_RETURN_BILL_PUT = "BS_ORDER_RETURN_BILL_PUT";
    // 获取抢单商品详情
    public static String BS_PROXY_SEND_ORDER_RECORD_GET = "BS_PROXY_SEND_ORDER_RECORD_GET";
    /**
     * Carries the BS_ prefix although it sits among the proxy-send codes, while the grab-sheet
     * codes further down begin with MBP_. A grouping by prefix puts it in the BS_ set.
     */
    public static String BS_GRAB_SHEET_RETURN_BILL_PATCH = "BS_GRAB_SHEET_RETURN_BILL_PATCH";
    // 获取代发订单列表
    public static String BS_PROXY_SEND_ORDER_RECORD_LIST = "BS_PROXY_SEND_ORDER_RECORD_LIST";
    // 代发货
    public static String BS_PROXY_SEND_ORDER_RECORD_PATCH = "BS_PROXY_SEND_ORDER_RECORD_PATCH";

    //订单中心指令结束

    //导图中心指令开始
    // 构建人获取登录用户信息
    public static String BC_USER_GET = "BC_USER_GET";
    // 构建人获取任务列表
    public static String BC_TASK_LIST = "BC_TASK_LIST";
    // 构建人更新任务
    public static String BC_TASK_PUT = "BC_TASK_PUT";

    //导图中心指令结束

    //管家中心指令开始
    public static String MB_ADDRESS_LIST = "MB_ADDRESS_LIST";
    /**
     * MB_ codes do not share a prefix with MBP_ codes: "MBP_USER_GET".startsWith("MB_") is false
     * because the third character is P, not an underscore.
     */
    public static String MB_PAYMENT_DETAIL_LIST = "MB_PAYMENT_DETAIL_LIST";
    public static String MB_COUPON_RECORED_LIST = "MB_COUPON_RECORED_LIST";
    public static String MB_COUPON_GET = "MB_COUPON_GET";
    public static String MB_ADVERT_PAGE_LIST = "MB_ADVERT_PAGE_LIST";
    public static String MB_COUPON_TEMPLATE_LIST = "MB_COUPON_TEMPLATE_LIST";
    public static String MB_ADDRESS_DEL = "MB_ADDRESS_DEL";
    public static String MB_ADDRESS_PUT = "MB_ADDRESS_PUT";
    /**
     * "MB_LEVEL_UPGRADE" and "MBP_USER_UPGRADE" both end in UPGRADE but differ in prefix and
     * middle part, so they are separate codes.
     */
    public static String MB_LEVEL_UPGRADE = "MB_LEVEL_UPGRADE";
    public static String MB_FREIGHT_PRICE_AREA_MAP_GET = "MB_FREIGHT_PRICE_AREA_MAP_GET";
    public static String MB_NOTICE_LIST = "MB_NOTICE_LIST";
    public static String MB_INVITE_LIST = "MB_INVITE_LIST";
    public static String MB_NOTICE_PUT = "MB_NOTICE_PUT";
    public static String MB_NOTICE_DEL = "MB_NOTICE_DEL";
    public static String MB_MESSAGE_CENTER_LIST = "MB_MESSAGE_CENTER_LIST";
    public static String MB_MESSAGE_CENTER_POST = "MB_MESSAGE_CENTER_POST";
    public static String MB_MESSAGE_TYPE_LIST = "MB_MESSAGE_TYPE_LIST";
    public static String MB_APP_VERSION_GET = "MB_APP_VERSION_GET";
    /**
     * The PRE_ segment is the only difference from MB_ACTIVE_ENERGY_ORDER_POST on the next line,
     * so a code that drops it names the other command.
     */
    public static String MB_ACTIVE_ENERGY_PRE_ORDER_POST = "MB_ACTIVE_ENERGY_PRE_ORDER_POST";
    public static String MB_ACTIVE_ENERGY_ORDER_POST = "MB_ACTIVE_ENERGY_ORDER_POST";
    public static String MB_ACTIVE_ENERGY_GET = "MB_ACTIVE_ENERGY_GET";
    public static String MB_ACTIVE_ENERGY_ORDER_LIST = "MB_ACTIVE_ENERGY_ORDER_LIST";
    public static String MB_ACTIVE_ENERGY_ORDER_GET = "MB_ACTIVE_ENERGY_ORDER_GET";
    public static String MB_ACTIVE_ENERGY_USER_LIST = "MB_ACTIVE_ENERGY_USER_LIST";
    public static String MB_SHORT_MSG_POST = "MB_SHORT_MSG_POST";
    public static String MB_USER_CERTIFICATE_GET = "MB_USER_CERTIFICATE_GET";
    public static String MB_USER_CERTIFICATE_PUT = "MB_USER_CERTIFICATE_PUT";

    //管家中心指令结束

    //合伙人中心指令开始
    public static String MBP_USER_UPGRADE = "MBP_USER_UPGRADE";
    /**
     * The section opened above also declares MBM_ codes at its member-list entries. Section
     * comments have no effect on values, so only the prefix inside each literal carries a
     * grouping.
     */
    public static String MBP_FOLLOW_GOODS_LIST = "MBP_FOLLOW_GOODS_LIST";
    public static String MBP_FOLLOW_GOODS_POST = "MBP_FOLLOW_GOODS_POST";
    public static String MBP_FOLLOW_GOODS_DEL = "MBP_FOLLOW_GOODS_DEL";
    public static String MBP_INCOME_DETAIL_LIST = "MBP_INCOME_DETAIL_LIST";
    /**
     * Declared far from MBP_VIDEO_COMMENT_LIST and MBP_VIDEO_COMMENT_POST. Declaration order does
     * not affect a value, so these codes are grouped only by their shared "MBP_VIDEO_COMMENT_"
     * start.
     */
    public static String MBP_VIDEO_COMMENT_PRAISE = "MBP_VIDEO_COMMENT_PRAISE";
    public static String MBP_VIDEO_SHARE = "MBP_VIDEO_SHARE";

    public static String MBP_RECHARGE_NOTICE = "MBP_RECHARGE_NOTICE";
    public static String MBP_USER_SHARE_IMG_GET = "MBP_USER_SHARE_IMG_GET";
    // 会员列表
    public static String MBM_USER_LIST = "MBM_USER_LIST";
    /**
     * An MBM_ code inside the MBP_ section. "MBM_STOCK_LIST" and "MBP_STOCK_LIST" differ only in
     * their third letter.
     */
    public static String MBM_USER_SYNC = "MBM_USER_SYNC";
    public static String MBM_STOCK_LIST = "MBM_STOCK_LIST";
    public static String MBM_USER_PRICE_IMAGE_GET = "MBM_USER_PRICE_IMAGE_GET";
    // 用户模块，获取我的信息
    public static String MBP_USER_GET = "MBP_USER_GET";
    /**
     * "MBP_USER_CARD_INFO_GET" and "MBP_USER_BASE_INFO_GET" share both "MBP_USER_" and
     * "_INFO_GET", so only the middle word separates them.
     */
    public static String MBP_USER_CARD_INFO_GET = "MBP_USER_CARD_INFO_GET";
    public static String MBP_USER_BASE_INFO_GET = "MBP_USER_BASE_INFO_GET";
    // 用户模块，获取用户列表
    public static String MBP_USER_LIST = "MBP_USER_LIST";
    public static String MBP_USER_OLD_RELATION_LIST = "MBP_USER_OLD_RELATION_LIST";
    // 用户模块，获取用户支付账户列表
    public static String MBP_USER_PAYMENT_LIST = "MBP_USER_PAYMENT_LIST";
    /**
     * The issue-record codes end in LIST, PATCH and COPY, while the issue post code two lines down
     * omits RECORD, so it does not start with "MBP_COUPON_ISSUE_RECORD_".
     */
    public static String MBP_COUPON_ISSUE_RECORD_LIST = "MBP_COUPON_ISSUE_RECORD_LIST";
    public static String MBP_COUPON_ISSUE_RECORD_PATCH = "MBP_COUPON_ISSUE_RECORD_PATCH";
    public static String MBP_COUPON_ISSUE_RECORD_COPY = "MBP_COUPON_ISSUE_RECORD_COPY";
    public static String MBP_COUPON_ISSUE_POST = "MBP_COUPON_ISSUE_POST";
    public static String MBP_COUPON_LIST = "MBP_COUPON_LIST";
    // 用户模块，创建用户
    public static String MBP_USER_POST = "MBP_USER_POST";
    /**
     * Both this code and MBP_RECHARGE_SYNC end in SYNC, and YB_BALANCE_SYNC and MBM_USER_SYNC do
     * as well, so a suffix test on "_SYNC" matches codes from several prefixes.
     */
    public static String MBP_FINANCE_SYNC = "MBP_FINANCE_SYNC";
    // 用户模块，更新用户
    public static String MBP_USER_PUT = "MBP_USER_PUT";
    // 用户模块，更新用户密码
    public static String MBP_USER_PATCH_PWD = "MBP_USER_PATCH_PWD";
    // 用户模块，创建提现申请
    public static String MBP_WITHDRAW_RECORDER_POST = "MBP_WITHDRAW_RECORDER_POST";
    // 用户模块，获取提现申请列表
    public static String MBP_WITHDRAW_RECORDER_LIST = "MBP_WITHDRAW_RECORDER_LIST";
    /**
     * The C_ segment keeps these values apart from the withdraw-recorder ones:
     * "MBP_C_WITHDRAW_POST" and "MBP_WITHDRAW_RECORDER_POST" share only "MBP_" and "_POST".
     */
    public static String MBP_C_WITHDRAW_POST = "MBP_C_WITHDRAW_POST";
    public static String MBP_C_WITHDRAW_LIST = "MBP_C_WITHDRAW_LIST";
    public static String MBP_C_WITHDRAW_INIT = "MBP_C_WITHDRAW_INIT";
    public static String MBP_FINANCE_GET = "MBP_FINANCE_GET";
    public static String MBP_FINANCE_RECORD_LIST = "MBP_FINANCE_RECORD_LIST";
    public static String MBP_FINANCE_SHORTAGE_NOTICE = "MBP_FINANCE_SHORTAGE_NOTICE";
    // 用户模块，同步充值通知
    public static String MBP_RECHARGE_SYNC = "MBP_RECHARGE_SYNC";
    // 晒图拉取
    public static String MBP_PHYSICAL_STORE_LIST = "MBP_PHYSICAL_STORE_LIST";
    // 用户模块，获取充值记录列表
    public static String MBP_RECHARGE_LIST = "MBP_RECHARGE_LIST";
    // 用户模块，创建充值记录
    public static String MBP_RECHARGE_POST = "MBP_RECHARGE_POST";

    public static String MBP_LIKE_RECORD_PUT = "MBP_LIKE_RECORD_PUT";
    // 获取物料分类列表
    public static String MBP_MATERIAL_LIST = "MBP_MATERIAL_LIST";
    // 创建物料分类
    public static String MBP_MATERIAL_POST = "MBP_MATERIAL_POST";
    // 更新物料分类
    public static String MBP_MATERIAL_PUT = "MBP_MATERIAL_PUT";
    // 删除物料分类
    public static String MBP_MATERIAL_DEL = "MBP_MATERIAL_DEL";
    // 迷你仓
    public static String MBP_MINI_STORAGE_LIST = "MBP_MINI_STORAGE_LIST";
    /**
     * The storage codes all begin with "MBP_MINI_STORAGE_", and "MBP_MINI_STORAGE_LIST" is not a
     * prefix of "MBP_MINI_STORAGE_GOODS_LIST", so a startsWith test on the list code matches only
     * itself.
     */
    public static String MBP_MINI_STORAGE_GOODS_LIST = "MBP_MINI_STORAGE_GOODS_LIST";
    public static String MBP_MINI_STORAGE_PATCH = "MBP_MINI_STORAGE_PATCH";
    public static String MBP_MINI_STORAGE_POST = "MBP_MINI_STORAGE_POST";
    public static String MBP_MINI_STORAGE_DEL = "MBP_MINI_STORAGE_DEL";
    public static String MBP_GIFT_RECORD_LIST = "MBP_GIFT_RECORD_LIST";
    /**
     * "MBP_ONLINE_REPORT_GET" and "MBP_REPORT_GET" both end in "REPORT_GET", so an endsWith test
     * accepts both. An exact comparison is what separates the online-report codes from the report
     * codes below.
     */
    public static String MBP_ONLINE_REPORT_GET = "MBP_ONLINE_REPORT_GET";
    public static String MBP_ONLINE_REPORT_POST = "MBP_ONLINE_REPORT_POST";
    public static String MBP_ONLINE_REPORT_PATCH = "MBP_ONLINE_REPORT_PATCH";
    // 获取商家当前登录中的合伙人
    public static String MBP_SUB_USER_CONFIRM = "MBP_SUB_USER_CONFIRM";
    public static String MBP_REPORT_LIST = "MBP_REPORT_LIST";
    public static String MBP_REPORT_GET = "MBP_REPORT_GET";
    public static String MBP_REPORT_POST = "MBP_REPORT_POST";
    public static String MBP_REPORT_PATCH = "MBP_REPORT_PATCH";
    // 获取商品列表
    public static String MBP_GOODS_POST = "MBP_GOODS_POST";
    // 更新铺货状态
    public static String MBP_STOCK_PUT = "MBP_STOCK_PUT";
    /**
     * MBM_STOCK_LIST and WM_STOCK_LIST also end in STOCK_LIST, so three distinct codes differ only
     * in the part before STOCK.
     */
    public static String MBP_STOCK_LIST = "MBP_STOCK_LIST";
    public static String MBP_STORE_PATCH = "MBP_STORE_PATCH";
    public static String MBP_RANKING_BY_INVESTMENT_LIST = "MBP_RANKING_BY_INVESTMENT_LIST";
    public static String MBP_POPULARITY_RANK_LIST = "MBP_POPULARITY_RANK_LIST";
    /**
     * "MBP_POPULARITY_RANK_LIST" is a prefix of this value, so a startsWith test for the plain
     * list code would also accept the RANDOM one.
     */
    public static String MBP_POPULARITY_RANK_LIST_RANDOM = "MBP_POPULARITY_RANK_LIST_RANDOM";
    public static String MBP_STOCK_COUNT = "MBP_STOCK_COUNT";
    // 高地审批拉取
    public static String MBP_APPLY_STOCK_LIST = "MBP_APPLY_STOCK_LIST";
    // 月度统计拉取
    public static String MBP_STATISTICS_MONTH_LIST = "MBP_STATISTICS_MONTH_LIST";
    // 月度统计拉取
    public static String MBP_STATISTICS_LIST = "MBP_STATISTICS_LIST";
    /**
     * Sales and shared lists carry no description, and their values repeat their names like every
     * other field here.
     */
    public static String MBP_SALES_LIST = "MBP_SALES_LIST";
    public static String MBP_SHARED_LIST = "MBP_SHARED_LIST";
    //看客拉取
    public static String MBP_VIDEO_USER_LIST = "MBP_VIDEO_USER_LIST";
    //合伙人留言
    public static String MBP_INTERVIEW_RECORD_POST = "MBP_INTERVIEW_RECORD_POST";


    // 合伙人商学院帖子列表
    public static String MBP_VIDEO_LIST = "MBP_VIDEO_LIST";
    /**
     * The video codes share "MBP_VIDEO_", as do the comment and follow codes further down. The two
     * index-video codes instead begin "MBP_INDEX_VIDEO_" and fall outside that prefix.
     */
    public static String MBP_VIDEO_POST = "MBP_VIDEO_POST";
    public static String MBP_VIDEO_DEL = "MBP_VIDEO_DEL";
    public static String MBP_VIDEO_READ = "MBP_VIDEO_READ";
    public static String MBP_VIDEO_PRAISE = "MBP_VIDEO_PRAISE";
    public static String MBP_INDEX_VIDEO_POST = "MBP_INDEX_VIDEO_POST";
    public static String MBP_INDEX_VIDEO_GET = "MBP_INDEX_VIDEO_GET";

    public static String MBP_VIDEO_COMMENT_LIST = "MBP_VIDEO_COMMENT_LIST";
    public static String MBP_VIDEO_COMMENT_POST = "MBP_VIDEO_COMMENT_POST";
    public static String MBP_VIDEO_FOLLOW = "MBP_VIDEO_FOLLOW";

    /**
     * The grab-sheet list and post codes share "MBP_GRAB_SHEET_". The logistics post code extends
     * "MBP_GRAB_SHEET_" but does not begin with "MBP_GRAB_SHEET_POST".
     */
    public static String MBP_GRAB_SHEET_LIST = "MBP_GRAB_SHEET_LIST";
    // 抢单
    public static String MBP_GRAB_SHEET_POST = "MBP_GRAB_SHEET_POST";
    public static String MBP_GRAB_SHEET_LOGISTICS_POST = "MBP_GRAB_SHEET_LOGISTICS_POST";
    // 合伙人提交个人注册信息
    public static String MBP_REGISTER_HANDLE = "MBP_REGISTER_HANDLE";
    // 银行卡列表
    public static String MBP_BANK_CARD_GET = "MBP_BANK_CARD_GET";
    // 银行卡更新
    public static String MBP_BANK_CARD_PUT = "MBP_BANK_CARD_PUT";
    /**
     * MBP bank-card codes are distinct from the XIB bank codes: "MBP_BANK_CARD_POST" shares no
     * prefix with "XIB_BANK_PUT".
     */
    public static String MBP_BANK_CARD_POST = "MBP_BANK_CARD_POST";
    //获取商学院列表
    public static String MBP_MP_LIVE_LIST = "MBP_MP_LIVE_LIST";
    //获取合伙人直播课程申请详情
    public static String MBP_MP_LIVE_APPLY_GET = "MBP_MP_LIVE_APPLY_GET";
    //更新合伙人直播课程申请
    public static String MBP_MP_LIVE_APPLY_PATCH = "MBP_MP_LIVE_APPLY_PATCH";
    //创建合伙人直播课程申请
    public static String MBP_MP_LIVE_APPLY_POST = "MBP_MP_LIVE_APPLY_POST";
    ///获取合伙人直播课程
    public static String MBP_MP_LIVE_APPLY_LIST = "MBP_MP_LIVE_APPLY_LIST";
    //获取直播课程直播室
    public static String MBP_LIVE_ROOM_GET = "MBP_LIVE_ROOM_GET";
    //更新直播课程参与人牌子
    public static String MBP_LIVE_MEMBER_PUT = "MBP_LIVE_MEMBER_PUT";
    //直播课程聊天记录
    public static String MBP_LIVE_CHAT_RECORD_POST = "MBP_LIVE_CHAT_RECORD_POST";
    /**
     * "MBP_LIVE_ACTIVITY_LIST", "MBP_LIVE_ROOM_PUT" and "MBP_LIVE_INDEX" share "MBP_LIVE_" with
     * the room, member and chat codes above, but not with the MBP_MP_LIVE_ ones.
     */
    public static String MBP_LIVE_ACTIVITY_LIST = "MBP_LIVE_ACTIVITY_LIST";
    //更新直播课程
    public static String MBP_LIVE_ROOM_PUT = "MBP_LIVE_ROOM_PUT";
    public static String MBP_LIVE_INDEX = "MBP_LIVE_INDEX";

    /**
     * Declared on its own between the live codes and the address-parse code, with no descriptive
     * comment.
     */
    public static String MBP_BIZ_INFO_LIST = "MBP_BIZ_INFO_LIST";

    //格式化解析地址
    public static String MBP_ADDRESS_PARSE = "MBP_ADDRESS_PARSE";


    //MBP穿透 指令结束
    /** 业务中心指令编码 **/

    //阿里云
    //获取上传图片授权
    public static String ALI_VOD_UPLOAD_IMAGE_AUTH = "ALI_VOD_UPLOAD_IMAGE_AUTH";
    //获取上传视频授权
    public static String ALI_VOD_UPLOAD_AUTH = "ALI_VOD_UPLOAD_AUTH";
    //刷新上传视频授权
    public static String ALI_VOD_REFRESH_UPLOAD = "ALI_VOD_REFRESH_UPLOAD";

    //阿里固定参数
    //获取阿里云STS
    public static String ALIYUN_STS = "ALIYUN_STS";
    /**
     * Starts with no group prefix, so a prefix-based grouping leaves it alone, as it does
     * NOTIFY_POST and the two APP_ codes.
     */
    public static String SOCKET_BIND = "SOCKET_BIND";

    /**
     * "WM_STOCK_PUT" and "MBP_STOCK_PUT" differ only in prefix, so these two values must stay
     * exact for the two commands to remain separate.
     */
    public static String WM_STOCK_LIST = "WM_STOCK_LIST";
    public static String WM_STOCK_PUT = "WM_STOCK_PUT";

    // 会员中心成员货源列表
    public static String MBC_MEMBER_INVITE_LIST = "MBC_MEMBER_INVITE_LIST";
    // 会员中心邀请召回
    public static String MBC_INVITE_RECALL_POST = "MBC_INVITE_RECALL_POST";

    /**
     * "ES_ORDER_LIST" differs from "BS_ORDER_LIST" in its first character alone, so a comparison
     * that skipped that character would merge the two.
     */
    public static String ES_ORDER_LIST = "ES_ORDER_LIST";
    public static String ES_ORDER_RETURN_BILL_LIST = "ES_ORDER_RETURN_BILL_LIST";
    /**
     * An MBC_ code declared among the ES_ ones. Placement has no effect, and its prefix matches
     * the member-center codes above.
     */
    public static String MBC_RETAIL_LIST = "MBC_RETAIL_LIST";

    /**
     * SBI_ codes appear in two runs split by the APP_ codes, yet all four plus the dictionary list
     * share "SBI_".
     */
    public static String SBI_FEEDBACK_TYPE_LIST = "SBI_FEEDBACK_TYPE_LIST";
    public static String SBI_FEEDBACK_POST = "SBI_FEEDBACK_POST";
    public static String SBI_MEMBER_AMOUNT_LIST = "SBI_MEMBER_AMOUNT_LIST";
    public static String SBI_SYSTEM_CONFIG_GET = "SBI_SYSTEM_CONFIG_GET";

    /**
     * The APP_ codes have no section comment and share a prefix with no other group here.
     */
    public static String APP_PAY_INIT = "APP_PAY_INIT";
    public static String APP_PAGE_GET = "APP_PAGE_GET";
    public static String SBI_DICTIONARY_LIST = "SBI_DICTIONARY_LIST";

    //营部开户
    public static String YB_PERSON_REG_INFO_POST = "YB_PERSON_REG_INFO_POST";
    /**
     * The YB_ codes are listed under the account-opening comment along with
     * YB_PERSON_REG_INFO_POST and share its "YB_" prefix.
     */
    public static String YB_BALANCE_SYNC = "YB_BALANCE_SYNC";
    public static String YB_DIVIDE_PATCH = "YB_DIVIDE_PATCH";
    public static String YB_DIVIDE_ITEM_LIST = "YB_DIVIDE_ITEM_LIST";

    //湘银开户
    public static String XIB_BANK_GET = "XIB_BANK_GET";
    /**
     * "XIB_PERSON_REG_INFO_POST" and "YB_PERSON_REG_INFO_POST" share everything after their
     * prefix, so the prefix alone picks between the two.
     */
    public static String XIB_PERSON_REG_INFO_POST = "XIB_PERSON_REG_INFO_POST";
    public static String XIB_PERSON_REG_INFO_SUBMIT = "XIB_PERSON_REG_INFO_SUBMIT";
    /**
     * The literal repeats the field name's spelling character for character, so a code spelled any
     * other way does not equal this value.
     */
    public static String XIB_PERSONAL_REGIETERED_INFO_GET = "XIB_PERSONAL_REGIETERED_INFO_GET";
    public static String XIB_PERSONAL_REGIETERED_INFO_POST = "XIB_PERSONAL_REGIETERED_INFO_POST";
    public static String XIB_PERSONAL_REGIETERED_SUBMIT_INIT = "XIB_PERSONAL_REGIETERED_SUBMIT_INIT";
    public static String XIB_SEND_SMS_CODE = "XIB_SEND_SMS_CODE";
    /**
     * "XIB_BANK_PUT" is a prefix of each SETUP code here, so a startsWith test on it accepts four
     * different codes.
     */
    public static String XIB_BANK_PUT_BY_AFTER_SETUP1 = "XIB_BANK_PUT_BY_AFTER_SETUP1";
    public static String XIB_BANK_PUT_BY_AFTER_SETUP2 = "XIB_BANK_PUT_BY_AFTER_SETUP2";
    public static String XIB_BANK_PUT_BY_AFTER_SETUP3 = "XIB_BANK_PUT_BY_AFTER_SETUP3";
    public static String XIB_BANK_PUT = "XIB_BANK_PUT";
    /**
     * The XIB order codes end in PAY and SYNC, not in one of the usual verb suffixes.
     */
    public static String XIB_ORDER_PAY = "XIB_ORDER_PAY";
    public static String XIB_ORDER_SYNC = "XIB_ORDER_SYNC";
    /**
     * "XIB_PERSONAL_REGIETERED_INFO_CHECK" shares "XIB_PERSONAL_REGIETERED_INFO_" with the get and
     * post codes, so only the final word separates the three.
     */
    public static String XIB_PERSONAL_REGIETERED_INFO_CHECK = "XIB_PERSONAL_REGIETERED_INFO_CHECK";

    // 安全中心中心异步通知
    public static String NOTIFY_POST = "NOTIFY_POST";
}
