/*
 * Places an order end to end from the seed user's cart, against StandIn's server, with setUp
 * logging the seed user in. Each chooser the order screen starts is caught with awaitStarted and
 * built from that same intent. The test then uses it through its views and hands its result intent
 * back with receiveResult, because Robolectric does not run a started screen by itself. The first
 * test follows the order to the pay screen's extras, the emptied cart, the used gift, the order
 * list and the order's details. The second test raises the cart to 4 bags so that it meets the
 * shop's exchange offer.
 */
package com.elrovia.mb.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.elrovia.mb.R;
import com.elrovia.mb.ui.activity.cart.CartActivity;
import com.elrovia.mb.ui.activity.me.ChooseCouponActivity;
import com.elrovia.mb.ui.activity.me.address.ChooseStoreActivity;
import com.elrovia.mb.ui.activity.me.order.OrderActivity;
import com.elrovia.mb.ui.activity.me.order.OrderActivityTest;
import com.elrovia.mb.ui.activity.me.order.OrderDetailsActivity;
import com.elrovia.mb.ui.activity.me.setting.ChooseGiftListActivity;
import com.elrovia.mb.ui.activity.me.setting.GiftListActivity;
import com.elrovia.mb.ui.activity.pay.PayActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J15: placing the order checked out from the cart: address, freight, coupon, gift, store, seeds, exchange goods, submit, on to payment and 我的订单 with its count, freight and address. */
@RunWith(RobolectricTestRunner.class)
public class MakeOrderActivityTest {

    /**
     * StandIn.start restores seed state, so both tests find the same cart of two bags.
     */
    @Before
    public void setUp() throws Exception {
        StandIn.start();
        StandIn.login();
    }

    @After
    public void tearDown() {
        StandIn.stop();
    }

    /**
     * Reads a TextView by id under the screen's decor view; inside await, the NullPointerException
     * a missing view throws counts as not yet.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.getWindow().getDecorView().findViewById(id)).getText().toString();
    }

    @Test
    public void orderFromCartWithAddressFreightCouponGiftAndStore() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();   // the main screen's cart tab
        StandIn.click(main.findViewById(R.id.rbtn_car));
        ViewPager tabs = main.findViewById(R.id.vp);
        // The cart tab's page is the fragment at the pager's current item, so its view is searched
        // rather than the activity's.
        View cart = ((Fragment) tabs.getAdapter().instantiateItem(tabs, tabs.getCurrentItem())).getView();
        // Cart lines load from the server, so the test waits until a goods name is present.
        StandIn.await("cart lines", () -> cart.findViewById(R.id.tv_good_name) != null);
        StandIn.clickText(cart, "立即下单(2)");
        MakeOrderActivity order = StandIn.opened(MakeOrderActivity.class);
        StandIn.await("order footer", () -> order.getWindow().getDecorView().findViewById(R.id.tv_all_money) != null);
        // The footer total is 2 x 15.9 = 31.8, before freight and coupon.
        assertEquals("¥ 31.8", text(order, R.id.tv_all_money));
        View root = order.getWindow().getDecorView();
        assertEquals("20", text(order, R.id.tv_md));   // the user's seeds
        assertFalse(root.findViewById(R.id.ll_change).isShown());   // no exchange offer under 50

        // the usable coupon for 31.8 (满30减5; 新人券 needs 100) is taken off; the chooser lists it alone
        assertEquals("¥ 26.8", text(order, R.id.tv_end_money));
        // The label already shows the coupon picked for this amount; tapping it opens the chooser.
        StandIn.clickText(root, "优惠 ¥5");
        Intent toCoupon = StandIn.awaitStarted(ChooseCouponActivity.class);
        // Built from the captured intent so the chooser sees the order's extras, as it would if
        // the system had started it.
        ChooseCouponActivity coupons = Robolectric.buildActivity(ChooseCouponActivity.class, toCoupon).setup().get();
        RecyclerView couponList = coupons.findViewById(R.id.ry_coupon);
        StandIn.await("usable coupons", () -> StandIn.shows(couponList, "满30减5"));
        assertFalse(StandIn.shows(couponList, "新人券"));
        // Only 满30减5 is listed, so the first row's tv_use picks that coupon.
        StandIn.click(couponList.getChildAt(0).findViewById(R.id.tv_use));
        // Delivers the chooser's answer to the order screen as RESULT_OK, as the system would when
        // the chooser returns.
        shadowOf(order).receiveResult(toCoupon, Activity.RESULT_OK, shadowOf(coupons).getResultIntent());
        assertEquals("优惠 ¥5", text(order, R.id.tv_yuhuijuan));

        StandIn.clickText(root, "请选择礼品(选填)");
        Intent toGift = StandIn.awaitStarted(ChooseGiftListActivity.class);
        ChooseGiftListActivity gifts = Robolectric.buildActivity(ChooseGiftListActivity.class, toGift).setup().get();
        StandIn.await("gifts", () -> StandIn.shows(gifts.findViewById(android.R.id.content), "选择规格"));
        StandIn.clickText(gifts.findViewById(android.R.id.content), "选择规格");
        // The gift's skus open in a dialog; its 确定 confirms the shown sku, which is read back
        // below as White.
        StandIn.await("gift skus", () -> StandIn.shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        StandIn.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        shadowOf(order).receiveResult(toGift, Activity.RESULT_OK, shadowOf(gifts).getResultIntent());
        assertEquals("礼品规格:White", text(order, R.id.tv_gift));

        StandIn.clickText(root, "请选择店铺(选填)");
        Intent toStore = StandIn.awaitStarted(ChooseStoreActivity.class);
        ChooseStoreActivity stores = Robolectric.buildActivity(ChooseStoreActivity.class, toStore).setup().get();
        StandIn.clickText(stores.findViewById(android.R.id.content), "Star Shop 门店");
        shadowOf(order).receiveResult(toStore, Activity.RESULT_OK, shadowOf(stores).getResultIntent());
        assertEquals("Star Shop 门店", text(order, R.id.tv_store_address));

        // With no address, submitting gives a toast and starts no pay screen.
        StandIn.clickText(order.getWindow().getDecorView(), "提交订单");   // no address yet
        assertEquals("请选择收货地址", ShadowToast.getTextOfLatestToast());

        StandIn.chooseAddress(order);
        // Freight is fetched once the address is set, so it is awaited; here it is ¥ 10.
        StandIn.await("freight", () -> "¥ 10".equals(text(order, R.id.tv_freight_money)));
        // 31.8 goods + 10 freight - 5 coupon = 36.8.
        assertEquals("¥ 36.8", text(order, R.id.tv_end_money));

        StandIn.clickText(order.getWindow().getDecorView(), "提交订单");
        Intent pay = StandIn.awaitStarted(PayActivity.class);
        assertEquals("36.8", pay.getStringExtra("payAmount"));   // 2 x 15.9 + 10 - 5
        assertEquals("1", pay.getStringExtra("bizType"));
        // A new CartActivity asks the server again, so it shows what the order took out of the
        // cart.
        CartActivity after = Robolectric.buildActivity(CartActivity.class).setup().get();   // the ordered line left it: empty, no shop
        // laidOut lays the window out so the list creates its rows, since shows() reads only shown
        // views.
        StandIn.await("ordered line left the cart", () -> StandIn.shows(StandIn.laidOut(after), "没有找到相关内容"));
        assertFalse(StandIn.shows(after.getWindow().getDecorView(), "Test shop"));

        GiftListActivity giftsAfter = Robolectric.buildActivity(GiftListActivity.class).setup().get();
        StandIn.click(giftsAfter.findViewById(R.id.rb_used));
        // Under rb_used, the gift's row names the order by MB followed by the pay intent's orderId
        // extra.
        StandIn.await("the gift is used by the order", () -> StandIn.shows(giftsAfter.findViewById(android.R.id.content), "订单编号：MB" + pay.getStringExtra("orderId")));

        StandIn.clickText(StandIn.meTab(), "待付款");   // 我的订单 holds it, waiting to be paid, after the user's earlier one
        OrderActivity orders = StandIn.opened(OrderActivity.class);
        // await also retries while the row lookup throws a NullPointerException.
        StandIn.await("the order to pay", () -> OrderActivityTest.row(orders, "PAY", 1) != null);
        assertEquals("订单号: MB" + pay.getStringExtra("orderId"), ((TextView) OrderActivityTest.row(orders, "PAY", 1).findViewById(R.id.tv_order_no)).getText().toString());
        // Clicking this line proves it reads 41.8 and opens the details. That figure is 31.8 goods
        // plus 10 freight, without the 5 coupon that the pay amount deducts.
        StandIn.clickText(OrderActivityTest.row(orders, "PAY", 1), "共2件商品，总计￥ 41.8（运费：￥ 10）");   // its count and freight kept
        OrderDetailsActivity details = StandIn.opened(OrderDetailsActivity.class);   // and its address
        StandIn.await("the order's details", () -> "收货人：Test User".equals(text(details, R.id.tv_name_ms)));
        // Phone and address sit in two views, joined here with a space for one comparison.
        assertEquals("13800000001 湖南省长沙市岳麓区1 Test Road", text(details, R.id.tv_phone_ms) + " " + text(details, R.id.tv_address));
        RecyclerView goods = details.findViewById(R.id.recycler_goods);   // its footer: the coupon it took, used the day it was placed
        // The last adapter position is the footer; row() scrolls to it so that 优惠券 is shown and
        // can be tapped.
        StandIn.clickText(StandIn.row(goods, goods.getAdapter().getItemCount() - 1), "优惠券");
        StandIn.await("the coupon", () -> StandIn.shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "优惠券说明"));
        String coupon = ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_coupon_info)).getText().toString();
        // The use time must be today's ISO date from LocalDate.now(), so the order is checked as
        // placed on the day the test runs; on failure, the message argument prints the whole text.
        assertTrue(coupon, coupon.startsWith("优惠条件：满30减5\n使用时间：" + LocalDate.now()) && coupon.endsWith("\n领取时间：2026-12-02\n使用说明：全场通用"));
        Dialog explain = ShadowDialog.getLatestDialog();   // a panel with its close, 关闭, under a finger
        // onPanel checks that the panel is an opaque ColorDrawable, that its words reach a
        // contrast of 4.5, and that close is at least 48 px tall.
        StandIn.onPanel(explain, R.id.close);
        assertTrue(StandIn.shows(explain.getWindow().getDecorView(), "关闭"));
        StandIn.click(explain.findViewById(R.id.close));
        // Tapping close dismisses the dialog.
        assertFalse(explain.isShowing());
    }

    @Test
    public void exchangeOfferChosenAndOrdered() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();   // 4 bags (63.6) meet the shop's offer (50)
        StandIn.click(main.findViewById(R.id.rbtn_car));
        ViewPager tabs = main.findViewById(R.id.vp);
        View cart = ((Fragment) tabs.getAdapter().instantiateItem(tabs, tabs.getCurrentItem())).getView();
        StandIn.await("cart lines", () -> cart.findViewById(R.id.tv_good_name) != null);
        // 编辑 shows the quantity buttons; each + is awaited before the next one, so the second tap
        // starts from 3.
        StandIn.clickText(cart, "编辑");
        StandIn.clickText(cart, "+");
        StandIn.await("quantity 3", () -> "3".equals(((TextView) cart.findViewById(R.id.tv_num)).getText().toString()));
        StandIn.clickText(cart, "+");
        StandIn.await("quantity 4", () -> "4".equals(((TextView) cart.findViewById(R.id.tv_num)).getText().toString()));
        // 完成 leaves edit mode, and the order button now counts 4.
        StandIn.clickText(cart, "完成");
        StandIn.clickText(cart, "立即下单(4)");
        MakeOrderActivity order = StandIn.opened(MakeOrderActivity.class);
        View root = order.getWindow().getDecorView();
        StandIn.chooseAddress(order);
        // Waits for the freight so that the later total includes it.
        StandIn.await("freight", () -> "¥ 10".equals(text(order, R.id.tv_freight_money)));

        StandIn.clickText(root, "提交订单");   // nothing exchanged yet: the prompt, whose 查看 leads to the offer
        // The prompt's 查看 brings the exchange list, recy_change, into view.
        StandIn.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "查看");
        RecyclerView offer = order.findViewById(R.id.recy_change);
        assertEquals("Mug", ((TextView) StandIn.row(offer, 0).findViewById(R.id.tv_good_name)).getText().toString());
        // Ticking the mug's checkbox opens a dialog of its skus.
        StandIn.click(StandIn.row(offer, 0).findViewById(R.id.ll_checkbox));
        StandIn.await("its skus", () -> StandIn.shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "请选择规格"));
        StandIn.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");   // its sku, Blue 350ml
        // The chosen sku is listed under recy_change_value.
        assertEquals("Blue 350ml", ((TextView) StandIn.row(order.findViewById(R.id.recy_change_value), 0).findViewById(R.id.tv_sku)).getText().toString());
        assertEquals("¥ 73.6", text(order, R.id.tv_allmoney_pay));   // 63.6 + 10 - 5 (满30减5) + 5 (the mug's exchange price)

        StandIn.clickText(root, "提交订单");
        // payAmount travels as a string, here "73.6".
        assertEquals("73.6", StandIn.awaitStarted(PayActivity.class).getStringExtra("payAmount"));
    }
}
