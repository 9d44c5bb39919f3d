/*
 * Holds the app's page route paths as string constants and turns a route string into a map of
 * parameters. getRoute splits a route such as "/app/page/goods_details?id=7" into its path and its
 * query pairs, then looks the path up in the router map held by MbApp. The lookup result is added
 * to the same map under "routerPath", and the whole map is logged as JSON before it is returned.
 */
package com.elrovia.mb.utils;

import com.google.gson.Gson;
import com.elrovia.mb.MbApp;

import java.util.HashMap;
import java.util.Map;

public class RouteUtils {

    /**
     * Each constant is a page path string; all start with "/app/" except app_page_h5_html, which
     * is the bare "html".
     */
    public static final String app_page_index = "/app/page/index";//首页
    public static final String app_page_setting = "/app/page/setting";//设置
    public static final String app_page_about = "/app/page/about";//法律声明
    public static final String app_page_comment_center = "/app/page/comment_center";//我的评论
    public static final String app_page_my_info = "/app/page/my_info";//我的资料
    public static final String app_page_my_bank_card = "/app/page/my_bank_card";//我的银行卡
    public static final String app_page_my_verified = "/app/page/my_verified";//实名信息
    public static final String app_page_change_tran_pwd = "/app/page/change_tran_pwd";//支付密码
    public static final String app_page_report_center = "/app/page/report_center";//战报中心
    public static final String app_page_manage_by_address = "/app/page/manage_by_address";//地址管理
    public static final String app_page_my_wallet = "/app/page/my_wallet";//我的钱包
    public static final String app_page_goods_details = "/app/page/goods_details";//商品详情
    public static final String app_page_micropage = "/app/page/micropage";
    public static final String app_page_html = "/app/page/html";//h5页面
    public static final String app_h5_goods_detail= "/app/h5/goods/detail";//活动商品详情
    public static final String app_page_h5_html = "html";//h5页面
    public static final String app_page_coupon_record = "/app/page/coupon_record";//领取记录
    public static final String app_page_report_by_offline = "/app/page/report_by_offline";//线下
    public static final String app_page_report_by_online = "/app/page/report_by_online";//线上
    public static final String app_page_cat = "/app/page/cat";//分类
    public static final String app_page_material_list = "/app/page/material_list";//图库
    public static final String app_page_community = "/app/page/community";//素材社区
    public static final String app_page_community_my_videos = "/app/page/community_my_videos";//我的视频
    public static final String app_page_community_my_attention = "/app/page/community_my_attention";//我的关注
    public static final String app_page_community_my_fan = "/app/page/community_my_fan";//我的粉丝
    public static final String app_page_community_my_likes = "/app/page/community_my_likes";//我的点赞
    public static final String app_page_cart = "/app/page/cart";//购物车
    public static final String app_page_goods_search = "/app/page/goods_search";//商品搜索
    public static final String app_page_pool_detail = "/app/page/pool_detail";//金额池
    public static final String app_page_active_618 = "/app/page/active_618";//active_618页面
    public static final String app_page_cat_list = "/app/page/cat_list";//高级搜索
    public static final String app_page_fans_coupon_list = "/app/page/fans_coupon_list";//粉丝优惠券
    public static final String app_page_c_can_withraw_list = "/app/page/c_can_withraw_list";//可提现-明细
    public static final String app_page_yb_access = "/app/page/yb/access";//养币匹配表
    public static final String app_page_feedback = "/app/page/feedback";//意见反馈
    public static final String app_page_task_list = "/app/page/task_list";//任务中心
    public static final String app_page_order_list = "/app/page/order_list";//订单列表
    public static final String app_page_my_team = "/app/page/my_team";//我的团队
    public static final String app_page_notice_center = "/app/page/notice_center";//消息中心
    public static final String app_page_invite_record = "/app/page/invite_record";//邀请记录
    public static final String app_page_invite_recall = "/app/page/invite_recall";//邀请召回
    public static final String app_page_manage_center = "/app/page/manage_center";//会员管理-中心
    public static final String app_page_proxy_send_order_list = "/app/page/proxy_send_order_list";//代发订单
    public static final String app_page_proxy_send_order_detail = "/app/page/proxy_send_order_detail";//代发订单详情
    public static final String app_page_level_up = "/app/page/level_up";//一键提等级
    public static final String app_page_live_apply = "/app/page/live_apply";//领直播权限
    public static final String app_page_sales_list_by_c = "/app/page/sales_list_by_c";
    public static final String app_page_mb_active_energy = "/app/page/mb_active_energy";//小能量
    public static final String app_page_pre_income_list = "/app/page/pre_income_list";//预计收益
    public static final String app_page_price_list_download = "/app/page/price_list_download";//价格包下载
    public static final String app_page_mini_warehouse = "/app/page/mini_warehouse";//我的预约
    public static final String app_page_user_detail = "/app/page/user_detail";//会员信息详情
    public static final String app_page_user_card_gift_list = "/app/page/user_card_gift_list";//卡券权益-列表
    public static final String app_page_order_search_list = "/app/page/order_search_list";//订单搜索列表
    public static final String app_page_goods_attention_list = "/app/page/goods_attention_list";//商品主题
    //-------------------财务----------------------
    public static final String app_page_recharge_post = "/app/page/recharge_post";//充值
    public static final String app_page_recharge_list = "/app/page/recharge_list";//充值记录
    public static final String app_page_withdraw_post = "/app/page/withdraw_post";//提现
    public static final String app_page_withdraw_list = "/app/page/withdraw_list";//提现记录
    public static final String app_page_mbp_finance_record = "/app/page/mbp_finance_record";//派币明细
    public static final String app_page_pre_rechange_list_by_proxy = "/app/page/pre_rechange_list_by_proxy";//预充值审核
    public static final String app_page_payment_list_by_proxy = "/app/page/payment_list_by_proxy";//会员消费审核
    public static final String app_page_user_directly_payment_list = "/app/page/user_directly_payment_list";//直接充值列表
    public static final String app_page_grab_order_center = "/app/page/grab_order_center";//抢单中心
    public static final String app_page_my_grab_order_list = "/app/page/my_grab_order_list";//我的订单记录
    public static final String app_page_payment_change_list = "/app/page/payment_change_list";


    public static final String app_page_patch_mobile = "/app/page/patch_mobile";//注册后补全手机信息
    public static final String app_page_login = "/app/page/login";//登录


    //--------------------协议-----------------------
    public static final String app_page_my_agreement = "/app/page/my/agreement";//我的协议



    /**
     * Example: "/app/page/cart?id=7&type=2" gives {id=7, type=2, routerPath=<router map value for
     * "/app/page/cart">}. A route without '?' gives only routerPath.
     */
    public static Map<String, String> getRoute(String route) {
        Map<String, String> map = new HashMap<>();

        // Without '?' the whole string is used as the lookup key and no parameters are read.
        if (route.contains("?")) {
            // The string is split at the first '?' only, so '-' in the path or in values is kept.
            // "?code=ab-cd" stores code=ab-cd. "/app/page/a-b?x=1" is looked up as
            // "/app/page/a-b".
            String[] nRoute = route.split("\\?", 2);
            route = nRoute[0];

            // "/x?" splits to ["/x", ""], and the empty query holds no parameters to read.
            if (nRoute.length > 1) {

                // The loop visits the path part as well as the query; a path with no '=' or '&'
                // adds nothing.
                for (String temp : nRoute) {
                    if (temp.contains("&")) {
                        // split("&") drops trailing empty pieces, so "a=1&" yields one pair, and
                        // pieces without '=' are ignored.
                        String[] splits = temp.split("&");
                        for (String str : splits) {
                            if (str.contains("=")) {
                                // The value runs from the first '=' to the end, so
                                // "k=a=b" stores k=a=b. "k=" has no value and is skipped. A repeated
                                // key keeps its last value.
                                String[] split1 = str.split("=", 2);
                                if (split1.length > 1 && !split1[1].isEmpty()) {
                                    map.put(split1[0], split1[1]);
                                }

                            }
                        }

                    } else if (temp.contains("=")) {

                        // A query with one pair and no '&', such as "id=7", is handled here with
                        // the same rules.
                        String[] split1 = temp.split("=", 2);
                        if (split1.length > 1 && !split1[1].isEmpty()) {
                            map.put(split1[0], split1[1]);
                        }

                    }

                }
            }
            // Only the path before '?' is looked up, and the result replaces route.
            route = MbApp.getInstance().getRouterMap().get(route);
        } else {
            route = MbApp.getInstance().getRouterMap().get(route);
        }
        // routerPath is put after the query pairs, so a query parameter named routerPath is
        // overwritten by the lookup result.
        map.put("routerPath", route);

        // Logs the whole result map as JSON through LogUtils.e.
        LogUtils.e("----跳转路由map---"+new Gson().toJson(map));
        return map;
    }

}
