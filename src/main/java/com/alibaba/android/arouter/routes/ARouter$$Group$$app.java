/*
 * Registers every page of the "app" route group in a path-keyed table, so a caller can look up an
 * activity class by a string path instead of naming the class. The caller passes in its own map,
 * and loadInto fills it with one RouteMeta per path. Each RouteMeta records that the target is an
 * activity, which class to open, the path itself, the group name, no parameter types, a priority
 * of -1 and an extra value of Integer.MIN_VALUE. The class keeps no state, so the table it builds
 * depends only on the calls below and not on earlier calls.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.elrovia.mb.ui.activity.LoginActivity;
import com.elrovia.mb.ui.activity.MainActivity;
import com.elrovia.mb.ui.activity.cart.CartActivity;
import com.elrovia.mb.ui.activity.community.ComMeActivity;
import com.elrovia.mb.ui.activity.community.shortvideo.MyAttentionListActivity;
import com.elrovia.mb.ui.activity.community.shortvideo.MyFansListActivity;
import com.elrovia.mb.ui.activity.community.shortvideo.MyVideoListActivity;
import com.elrovia.mb.ui.activity.community.shortvideo.VideoLikeListActivity;
import com.elrovia.mb.ui.activity.home.MicroPageActivity;
import com.elrovia.mb.ui.activity.home.SearchActivity;
import com.elrovia.mb.ui.activity.home.classify.ClassifyActivity;
import com.elrovia.mb.ui.activity.home.classify.ClassifyGoodsListActivity;
import com.elrovia.mb.ui.activity.home.goods.GoodsInfoActivity;
import com.elrovia.mb.ui.activity.me.FollowActivity;
import com.elrovia.mb.ui.activity.me.MyLevelActivity;
import com.elrovia.mb.ui.activity.me.SignActivity;
import com.elrovia.mb.ui.activity.me.address.AddressActivity;
import com.elrovia.mb.ui.activity.me.live.LiveActivity;
import com.elrovia.mb.ui.activity.me.manage.AwardGetRecordActivity;
import com.elrovia.mb.ui.activity.me.manage.EnergyActivity;
import com.elrovia.mb.ui.activity.me.manage.ManageCenterActivity;
import com.elrovia.mb.ui.activity.me.manage.MessageCenterActivity;
import com.elrovia.mb.ui.activity.me.manage.PriceDownLoadActivity;
import com.elrovia.mb.ui.activity.me.manage.RecallAgentActivity;
import com.elrovia.mb.ui.activity.me.manage.VipManageActivity;
import com.elrovia.mb.ui.activity.me.mini.MIniStoreActivity;
import com.elrovia.mb.ui.activity.me.mini.MyRobbingOrderActivity;
import com.elrovia.mb.ui.activity.me.mini.RobbingOrderListActivity;
import com.elrovia.mb.ui.activity.me.order.OrderActivity;
import com.elrovia.mb.ui.activity.me.order.SearchOrderActivity;
import com.elrovia.mb.ui.activity.me.order.SendOrderDetailsActivity;
import com.elrovia.mb.ui.activity.me.pai.PaiOrderListActivity;
import com.elrovia.mb.ui.activity.me.report.OfflineReportActivity;
import com.elrovia.mb.ui.activity.me.report.OnlineReportActivity;
import com.elrovia.mb.ui.activity.me.report.ReportListActivity;
import com.elrovia.mb.ui.activity.me.sales.TeamManageActivity;
import com.elrovia.mb.ui.activity.me.sales.WebUrlActivity;
import com.elrovia.mb.ui.activity.me.setting.AboutMowaActivity;
import com.elrovia.mb.ui.activity.me.setting.AgreementActivity;
import com.elrovia.mb.ui.activity.me.setting.FansCouponActivity;
import com.elrovia.mb.ui.activity.me.setting.FeedbackActivity;
import com.elrovia.mb.ui.activity.me.setting.GiftListActivity;
import com.elrovia.mb.ui.activity.me.setting.JuniorInfoDataActivity;
import com.elrovia.mb.ui.activity.me.setting.PersonAuthActivity;
import com.elrovia.mb.ui.activity.me.setting.PersonDataActivity;
import com.elrovia.mb.ui.activity.me.setting.SetNewPhoneActivity;
import com.elrovia.mb.ui.activity.me.setting.SetTradePwdActivity;
import com.elrovia.mb.ui.activity.me.setting.SettingActivity;
import com.elrovia.mb.ui.activity.me.setting.SettingJoinActivity;
import com.elrovia.mb.ui.activity.me.setting.UnderIngPaymentActivity;
import com.elrovia.mb.ui.activity.me.source.MySourceActivity;
import com.elrovia.mb.ui.activity.me.wallet.AddCardActivity;
import com.elrovia.mb.ui.activity.me.wallet.BalanceRecordActivity;
import com.elrovia.mb.ui.activity.me.wallet.EarningsRetailRecordActivity;
import com.elrovia.mb.ui.activity.me.wallet.MyCouponActivity;
import com.elrovia.mb.ui.activity.me.wallet.PaymentCRecordActivity;
import com.elrovia.mb.ui.activity.me.wallet.PaymentRecordActivity;
import com.elrovia.mb.ui.activity.me.wallet.RechargeActivity;
import com.elrovia.mb.ui.activity.me.wallet.UnderIngPaymentRecordActivity;
import com.elrovia.mb.ui.activity.me.wallet.WalletActivity;
import com.elrovia.mb.ui.activity.me.wallet.WalletMemberSalesRecordActivity;
import com.elrovia.mb.ui.activity.me.wallet.WalletRechargeRecordActivity;
import com.elrovia.mb.ui.activity.me.wallet.WalletRetailRecordActivity;
import com.elrovia.mb.ui.activity.me.wallet.WalletWithdrawRecordActivity;
import com.elrovia.mb.ui.activity.me.wallet.WithdrawActivity;
import com.elrovia.mb.ui.activity.preference.AnniversaryActivity;

import java.util.Map;

/**
 * Has no fields, so any instance fills the map the same way each time loadInto runs, and calling
 * it twice on one map just puts equal entries again.
 */
public class ARouter$$Group$$app implements IRouteGroup {
  /**
   * Adds 66 entries to atlas, one per put call below, and returns nothing. The map is owned and
   * kept by the caller. A put on a key that is already present replaces the old RouteMeta, so a
   * duplicate path later in this list would silently win over the earlier one. The keys appear in
   * ascending string order, which keeps a duplicate easy to spot when adding a route.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Every entry repeats its path twice, once as the map key and once as the path argument to
    // RouteMeta.build, and the two must stay identical. For example, navigating to
    // "/app/page/about" finds this key and yields a RouteMeta whose destination is
    // AboutMowaActivity, whose group is "app" and whose parameter map is null.
    atlas.put("/app/page/about", RouteMeta.build(RouteType.ACTIVITY, AboutMowaActivity.class, "/app/page/about", "app", null, -1, -2147483648));
    // Path words often do not match the class name: "active_618" opens EnergyActivity. To find
    // which screen a path opens, search by the path string rather than guessing from class names.
    atlas.put("/app/page/active_618", RouteMeta.build(RouteType.ACTIVITY, EnergyActivity.class, "/app/page/active_618", "app", null, -1, -2147483648));
    // The key is spelled "withraw", and callers must pass exactly this string, because map lookup
    // is an exact match. Correcting the spelling here alone would make every existing caller miss
    // the route.
    atlas.put("/app/page/c_can_withraw_list", RouteMeta.build(RouteType.ACTIVITY, PaymentCRecordActivity.class, "/app/page/c_can_withraw_list", "app", null, -1, -2147483648));
    atlas.put("/app/page/cart", RouteMeta.build(RouteType.ACTIVITY, CartActivity.class, "/app/page/cart", "app", null, -1, -2147483648));
    // "cat" opens the goods list for a category, while the next key "cat_list" opens the category
    // page itself, so the two similar keys must not be swapped.
    atlas.put("/app/page/cat", RouteMeta.build(RouteType.ACTIVITY, ClassifyGoodsListActivity.class, "/app/page/cat", "app", null, -1, -2147483648));
    atlas.put("/app/page/cat_list", RouteMeta.build(RouteType.ACTIVITY, ClassifyActivity.class, "/app/page/cat_list", "app", null, -1, -2147483648));
    atlas.put("/app/page/change_tran_pwd", RouteMeta.build(RouteType.ACTIVITY, SetTradePwdActivity.class, "/app/page/change_tran_pwd", "app", null, -1, -2147483648));
    atlas.put("/app/page/community", RouteMeta.build(RouteType.ACTIVITY, ComMeActivity.class, "/app/page/community", "app", null, -1, -2147483648));
    // The four "community_my_*" paths open the short-video screens for attention, fans, likes and
    // the user's own videos, each a separate activity class.
    atlas.put("/app/page/community_my_attention", RouteMeta.build(RouteType.ACTIVITY, MyAttentionListActivity.class, "/app/page/community_my_attention", "app", null, -1, -2147483648));
    atlas.put("/app/page/community_my_fan", RouteMeta.build(RouteType.ACTIVITY, MyFansListActivity.class, "/app/page/community_my_fan", "app", null, -1, -2147483648));
    atlas.put("/app/page/community_my_likes", RouteMeta.build(RouteType.ACTIVITY, VideoLikeListActivity.class, "/app/page/community_my_likes", "app", null, -1, -2147483648));
    atlas.put("/app/page/community_my_videos", RouteMeta.build(RouteType.ACTIVITY, MyVideoListActivity.class, "/app/page/community_my_videos", "app", null, -1, -2147483648));
    atlas.put("/app/page/coupon_record", RouteMeta.build(RouteType.ACTIVITY, MyCouponActivity.class, "/app/page/coupon_record", "app", null, -1, -2147483648));
    atlas.put("/app/page/fans_coupon_list", RouteMeta.build(RouteType.ACTIVITY, FansCouponActivity.class, "/app/page/fans_coupon_list", "app", null, -1, -2147483648));
    atlas.put("/app/page/feedback", RouteMeta.build(RouteType.ACTIVITY, FeedbackActivity.class, "/app/page/feedback", "app", null, -1, -2147483648));
    atlas.put("/app/page/goods_attention_list", RouteMeta.build(RouteType.ACTIVITY, FollowActivity.class, "/app/page/goods_attention_list", "app", null, -1, -2147483648));
    // As in every entry here, the parameter-type argument is null, so no typed parameters are
    // recorded for this route. Whatever extras a caller attaches travel with the navigation
    // request and are read by the activity itself.
    atlas.put("/app/page/goods_details", RouteMeta.build(RouteType.ACTIVITY, GoodsInfoActivity.class, "/app/page/goods_details", "app", null, -1, -2147483648));
    atlas.put("/app/page/goods_search", RouteMeta.build(RouteType.ACTIVITY, SearchActivity.class, "/app/page/goods_search", "app", null, -1, -2147483648));
    atlas.put("/app/page/grab_order_center", RouteMeta.build(RouteType.ACTIVITY, RobbingOrderListActivity.class, "/app/page/grab_order_center", "app", null, -1, -2147483648));
    // The generic "html" path opens WebUrlActivity, so any web page shown in-app through routing
    // arrives through this single key.
    atlas.put("/app/page/html", RouteMeta.build(RouteType.ACTIVITY, WebUrlActivity.class, "/app/page/html", "app", null, -1, -2147483648));
    // "index" maps to MainActivity, the route a caller uses to return to the main screen by path.
    atlas.put("/app/page/index", RouteMeta.build(RouteType.ACTIVITY, MainActivity.class, "/app/page/index", "app", null, -1, -2147483648));
    atlas.put("/app/page/invite_recall", RouteMeta.build(RouteType.ACTIVITY, RecallAgentActivity.class, "/app/page/invite_recall", "app", null, -1, -2147483648));
    atlas.put("/app/page/invite_record", RouteMeta.build(RouteType.ACTIVITY, VipManageActivity.class, "/app/page/invite_record", "app", null, -1, -2147483648));
    atlas.put("/app/page/level_up", RouteMeta.build(RouteType.ACTIVITY, MyLevelActivity.class, "/app/page/level_up", "app", null, -1, -2147483648));
    atlas.put("/app/page/live_apply", RouteMeta.build(RouteType.ACTIVITY, LiveActivity.class, "/app/page/live_apply", "app", null, -1, -2147483648));
    // "login" opens LoginActivity. Any path-based redirect to sign-in depends on this key staying
    // unchanged.
    atlas.put("/app/page/login", RouteMeta.build(RouteType.ACTIVITY, LoginActivity.class, "/app/page/login", "app", null, -1, -2147483648));
    atlas.put("/app/page/manage_by_address", RouteMeta.build(RouteType.ACTIVITY, AddressActivity.class, "/app/page/manage_by_address", "app", null, -1, -2147483648));
    atlas.put("/app/page/manage_center", RouteMeta.build(RouteType.ACTIVITY, ManageCenterActivity.class, "/app/page/manage_center", "app", null, -1, -2147483648));
    atlas.put("/app/page/material_list", RouteMeta.build(RouteType.ACTIVITY, MySourceActivity.class, "/app/page/material_list", "app", null, -1, -2147483648));
    // "mb_active_energy" opens AwardGetRecordActivity and is a different screen from "active_618",
    // which opens EnergyActivity, despite the similar wording.
    atlas.put("/app/page/mb_active_energy", RouteMeta.build(RouteType.ACTIVITY, AwardGetRecordActivity.class, "/app/page/mb_active_energy", "app", null, -1, -2147483648));
    atlas.put("/app/page/mbp_finance_record", RouteMeta.build(RouteType.ACTIVITY, BalanceRecordActivity.class, "/app/page/mbp_finance_record", "app", null, -1, -2147483648));
    atlas.put("/app/page/micropage", RouteMeta.build(RouteType.ACTIVITY, MicroPageActivity.class, "/app/page/micropage", "app", null, -1, -2147483648));
    atlas.put("/app/page/mini_warehouse", RouteMeta.build(RouteType.ACTIVITY, MIniStoreActivity.class, "/app/page/mini_warehouse", "app", null, -1, -2147483648));
    // This path has an extra segment ("my/agreement"), but its group is still "app". The group
    // argument is the first path segment, not the part before the last slash.
    atlas.put("/app/page/my/agreement", RouteMeta.build(RouteType.ACTIVITY, AgreementActivity.class, "/app/page/my/agreement", "app", null, -1, -2147483648));
    atlas.put("/app/page/my_bank_card", RouteMeta.build(RouteType.ACTIVITY, AddCardActivity.class, "/app/page/my_bank_card", "app", null, -1, -2147483648));
    atlas.put("/app/page/my_grab_order_list", RouteMeta.build(RouteType.ACTIVITY, MyRobbingOrderActivity.class, "/app/page/my_grab_order_list", "app", null, -1, -2147483648));
    atlas.put("/app/page/my_info", RouteMeta.build(RouteType.ACTIVITY, PersonDataActivity.class, "/app/page/my_info", "app", null, -1, -2147483648));
    atlas.put("/app/page/my_team", RouteMeta.build(RouteType.ACTIVITY, TeamManageActivity.class, "/app/page/my_team", "app", null, -1, -2147483648));
    atlas.put("/app/page/my_verified", RouteMeta.build(RouteType.ACTIVITY, PersonAuthActivity.class, "/app/page/my_verified", "app", null, -1, -2147483648));
    atlas.put("/app/page/my_wallet", RouteMeta.build(RouteType.ACTIVITY, WalletActivity.class, "/app/page/my_wallet", "app", null, -1, -2147483648));
    atlas.put("/app/page/notice_center", RouteMeta.build(RouteType.ACTIVITY, MessageCenterActivity.class, "/app/page/notice_center", "app", null, -1, -2147483648));
    atlas.put("/app/page/order_list", RouteMeta.build(RouteType.ACTIVITY, OrderActivity.class, "/app/page/order_list", "app", null, -1, -2147483648));
    atlas.put("/app/page/order_search_list", RouteMeta.build(RouteType.ACTIVITY, SearchOrderActivity.class, "/app/page/order_search_list", "app", null, -1, -2147483648));
    // "patch_mobile" opens the screen for setting a new phone number, SetNewPhoneActivity.
    atlas.put("/app/page/patch_mobile", RouteMeta.build(RouteType.ACTIVITY, SetNewPhoneActivity.class, "/app/page/patch_mobile", "app", null, -1, -2147483648));
    atlas.put("/app/page/payment_change_list", RouteMeta.build(RouteType.ACTIVITY, PaymentRecordActivity.class, "/app/page/payment_change_list", "app", null, -1, -2147483648));
    // "payment_list_by_proxy" opens UnderIngPaymentRecordActivity, while
    // "user_directly_payment_list" further down opens UnderIngPaymentActivity. The two classes
    // differ, so edit each entry on its own.
    atlas.put("/app/page/payment_list_by_proxy", RouteMeta.build(RouteType.ACTIVITY, UnderIngPaymentRecordActivity.class, "/app/page/payment_list_by_proxy", "app", null, -1, -2147483648));
    // "pool_detail" opens AnniversaryActivity, the only route here into the preference package.
    atlas.put("/app/page/pool_detail", RouteMeta.build(RouteType.ACTIVITY, AnniversaryActivity.class, "/app/page/pool_detail", "app", null, -1, -2147483648));
    atlas.put("/app/page/pre_income_list", RouteMeta.build(RouteType.ACTIVITY, EarningsRetailRecordActivity.class, "/app/page/pre_income_list", "app", null, -1, -2147483648));
    // The key reads "rechange", not "recharge", and must be matched exactly by callers. It opens
    // WalletMemberSalesRecordActivity, not the recharge record screen, which is "recharge_list".
    atlas.put("/app/page/pre_rechange_list_by_proxy", RouteMeta.build(RouteType.ACTIVITY, WalletMemberSalesRecordActivity.class, "/app/page/pre_rechange_list_by_proxy", "app", null, -1, -2147483648));
    atlas.put("/app/page/price_list_download", RouteMeta.build(RouteType.ACTIVITY, PriceDownLoadActivity.class, "/app/page/price_list_download", "app", null, -1, -2147483648));
    atlas.put("/app/page/proxy_send_order_detail", RouteMeta.build(RouteType.ACTIVITY, SendOrderDetailsActivity.class, "/app/page/proxy_send_order_detail", "app", null, -1, -2147483648));
    atlas.put("/app/page/proxy_send_order_list", RouteMeta.build(RouteType.ACTIVITY, PaiOrderListActivity.class, "/app/page/proxy_send_order_list", "app", null, -1, -2147483648));
    atlas.put("/app/page/recharge_list", RouteMeta.build(RouteType.ACTIVITY, WalletRechargeRecordActivity.class, "/app/page/recharge_list", "app", null, -1, -2147483648));
    atlas.put("/app/page/recharge_post", RouteMeta.build(RouteType.ACTIVITY, RechargeActivity.class, "/app/page/recharge_post", "app", null, -1, -2147483648));
    // "report_by_offline" and "report_by_online" open separate report activities, and
    // "report_center" opens their list.
    atlas.put("/app/page/report_by_offline", RouteMeta.build(RouteType.ACTIVITY, OfflineReportActivity.class, "/app/page/report_by_offline", "app", null, -1, -2147483648));
    atlas.put("/app/page/report_by_online", RouteMeta.build(RouteType.ACTIVITY, OnlineReportActivity.class, "/app/page/report_by_online", "app", null, -1, -2147483648));
    atlas.put("/app/page/report_center", RouteMeta.build(RouteType.ACTIVITY, ReportListActivity.class, "/app/page/report_center", "app", null, -1, -2147483648));
    // "sales_list_by_c" opens WalletRetailRecordActivity. It is distinct from "pre_income_list",
    // which opens EarningsRetailRecordActivity.
    atlas.put("/app/page/sales_list_by_c", RouteMeta.build(RouteType.ACTIVITY, WalletRetailRecordActivity.class, "/app/page/sales_list_by_c", "app", null, -1, -2147483648));
    atlas.put("/app/page/setting", RouteMeta.build(RouteType.ACTIVITY, SettingActivity.class, "/app/page/setting", "app", null, -1, -2147483648));
    // "task_list" opens SignActivity, so the path, not the class name, is what callers depend on.
    atlas.put("/app/page/task_list", RouteMeta.build(RouteType.ACTIVITY, SignActivity.class, "/app/page/task_list", "app", null, -1, -2147483648));
    atlas.put("/app/page/user_card_gift_list", RouteMeta.build(RouteType.ACTIVITY, GiftListActivity.class, "/app/page/user_card_gift_list", "app", null, -1, -2147483648));
    atlas.put("/app/page/user_detail", RouteMeta.build(RouteType.ACTIVITY, JuniorInfoDataActivity.class, "/app/page/user_detail", "app", null, -1, -2147483648));
    // "user_directly_payment_list" opens UnderIngPaymentActivity from the setting package, unlike
    // the wallet-package record screen under "payment_list_by_proxy".
    atlas.put("/app/page/user_directly_payment_list", RouteMeta.build(RouteType.ACTIVITY, UnderIngPaymentActivity.class, "/app/page/user_directly_payment_list", "app", null, -1, -2147483648));
    // "withdraw_list" opens the withdrawal history screen, and "withdraw_post" below opens the
    // withdrawal form.
    atlas.put("/app/page/withdraw_list", RouteMeta.build(RouteType.ACTIVITY, WalletWithdrawRecordActivity.class, "/app/page/withdraw_list", "app", null, -1, -2147483648));
    atlas.put("/app/page/withdraw_post", RouteMeta.build(RouteType.ACTIVITY, WithdrawActivity.class, "/app/page/withdraw_post", "app", null, -1, -2147483648));
    // Last entry, with a second nested segment ("yb/access"), yet still in group "app". Entry
    // order affects nothing but which RouteMeta wins if two keys were ever equal, since the map
    // holds one value per key.
    atlas.put("/app/page/yb/access", RouteMeta.build(RouteType.ACTIVITY, SettingJoinActivity.class, "/app/page/yb/access", "app", null, -1, -2147483648));
  }
}
