/*
 * A Robolectric test of paying an order after a StandIn login. placeOrder goes from MainActivity's
 * cart tab through MakeOrderActivity and returns a controller for the PayActivity that submitting
 * starts. The test then tries WeChat, the bank card and the balance in that order on the same pay
 * screen. The balance case first sets a trade password and is refused a wrong one. balance() asks
 * for the user's balance by scheduling RcMbpFinanceGetCmd directly, so the figure does not depend
 * on any screen. After payment the test follows the result screen's red packet and the paid
 * order's refund.
 */
package com.elrovia.mb.ui.activity.pay;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.elrovia.mb.R;
import com.elrovia.mb.config.Constant;
import com.elrovia.mb.core.cmd.Scheduler;
import com.elrovia.mb.core.cmd.rc.mb.RcMbpFinanceGetCmd;
import com.elrovia.mb.core.vo.MbpFinanceVO;
import com.elrovia.mb.dialog.EnterPwdDialog;
import com.elrovia.mb.ui.activity.MainActivity;
import com.elrovia.mb.ui.activity.MakeOrderActivity;
import com.elrovia.mb.ui.activity.StandIn;
import com.elrovia.mb.ui.activity.me.order.OrderActivity;
import com.elrovia.mb.ui.activity.me.order.OrderActivityTest;
import com.elrovia.mb.ui.activity.me.order.RefundGoodSeasonActivity;
import com.elrovia.mb.ui.activity.me.order.RefundGoodsActivity;
import com.elrovia.mb.ui.activity.me.sales.WebUrlActivity;
import com.elrovia.mb.ui.activity.me.wallet.MyCouponActivity;
import com.elrovia.mb.utils.Prefer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J16: paying an order by bank (unpaid here), then with the balance and the trade password (set on the way); the result
 * screen's gift; the paid order's after-sale.
 */
@RunWith(RobolectricTestRunner.class)
public class PayActivityTest {

    @Before
    public void setUp() throws Exception {
        StandIn.start();
        StandIn.login();
    }

    @After
    public void tearDown() {
        StandIn.stop();
    }

    /** The order placed as a user does (the cart tab's 立即下单, the user's address, 提交订单), on the pay screen it opens. */
    private static ActivityController<PayActivity> placeOrder() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        StandIn.click(main.findViewById(R.id.rbtn_car));
        ViewPager tabs = main.findViewById(R.id.vp);
        // instantiateItem for the current page returns the cart fragment the pager already holds,
        // and its view is the root the cart lines are read from.
        View cart = ((Fragment) tabs.getAdapter().instantiateItem(tabs, tabs.getCurrentItem())).getView();
        StandIn.await("cart lines", () -> StandIn.shows(cart, "立即下单(2)"));
        StandIn.clickText(cart, "立即下单(2)");
        MakeOrderActivity order = StandIn.opened(MakeOrderActivity.class);
        // The freight of "¥ 10" is awaited before submitting, so the order's totals are loaded
        // when "提交订单" is pressed.
        StandIn.chooseAddress(order);
        StandIn.await("freight", () -> "¥ 10".equals(((TextView) order.findViewById(R.id.tv_freight_money)).getText().toString()));
        StandIn.clickText(order.getWindow().getDecorView(), "提交订单");
        return Robolectric.buildActivity(PayActivity.class, StandIn.awaitStarted(PayActivity.class)).setup();
    }

    private static void enterPwd(String pwd) {
        // The latest dialog must be the EnterPwdDialog just opened by "确认支付"; any other dialog
        // fails the cast.
        EnterPwdDialog d = (EnterPwdDialog) ShadowDialog.getLatestDialog();
        StandIn.firstEdit(d.getWindow().getDecorView()).setText(pwd);
    }

    private static String balance() {
        // A one-slot array lets the callback lambda hand back the balance; the await below polls
        // until it is set.
        String[] b = new String[1];
        MbpFinanceVO vo = new MbpFinanceVO();
        vo.setUserId(Prefer.getInstance().getUserId());
        RcMbpFinanceGetCmd cmd = new RcMbpFinanceGetCmd(vo);
        // The callback is set before scheduling, so it is in place when the response arrives.
        cmd.setRespAfterDo(sign -> b[0] = ((MbpFinanceVO) sign.getData()).getBalance());
        Scheduler.schedule(cmd);
        StandIn.await("balance", () -> b[0] != null);
        return b[0];
    }

    @Test
    public void balancePaymentWithTradePassword() {
        ActivityController<PayActivity> screen = placeOrder();
        PayActivity pay = screen.get();
        assertEquals("订单号:" + pay.getIntent().getStringExtra("orderNO"), ((TextView) pay.findViewById(R.id.tv_orderNo)).getText().toString());
        // The balance option is selected once the pay methods have loaded.
        StandIn.await("pay methods", () -> pay.findViewById(R.id.iv_yue).isSelected());

        // WeChat (the overlay permission granted): no WeChat app here, so it cannot pay
        ShadowSettings.setCanDrawOverlays(true);
        StandIn.clickText(pay.getWindow().getDecorView(), "微信");
        StandIn.clickText(pay.getWindow().getDecorView(), "确认支付");
        // With the overlay permission granted, the app gets as far as looking for WeChat and shows
        // "请先安装微信".
        assertEquals("请先安装微信", ShadowToast.getTextOfLatestToast());

        // the bank: the stand-in's cashier page of the order; back from it the payment syncs, and stays unpaid
        StandIn.clickText(pay.getWindow().getDecorView(), "银行卡");
        StandIn.clickText(pay.getWindow().getDecorView(), "确认支付");
        // The cashier URL is built from StandIn.ports[0] and the order's orderId extra.
        assertEquals("http://127.0.0.1:" + StandIn.ports[0] + "/cashier/1/" + pay.getIntent().getStringExtra("orderId"),
                StandIn.awaitStarted(WebUrlActivity.class).getStringExtra(Constant.URL));
        // Coming back from the cashier page, as if the user had returned, starts the payment sync
        // and its "同步支付结果中..." dialog.
        screen.pause().resume();
        StandIn.await("syncing", () -> StandIn.shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "同步支付结果中..."));
        // Advancing the main looper by 31 seconds lets the sync give up and show "未同步到支付结果".
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        StandIn.await("still unpaid", () -> "未同步到支付结果".equals(ShadowToast.getTextOfLatestToast()));

        // balance, with no trade password yet: set one first
        StandIn.clickText(pay.getWindow().getDecorView(), "余额");
        StandIn.clickText(pay.getWindow().getDecorView(), "确认支付");
        // Confirming the prompt about the missing trade password comes before setting one with
        // StandIn.setTradePassword.
        StandIn.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        StandIn.setTradePassword("246810");

        StandIn.clickText(pay.getWindow().getDecorView(), "确认支付");
        enterPwd("111111");
        StandIn.await("wrong password refused", () -> "交易密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // The wrong password leaves the balance untouched.
        assertEquals("1000", balance());

        StandIn.clickText(pay.getWindow().getDecorView(), "确认支付");
        enterPwd("246810");
        Intent toResult = StandIn.awaitStarted(PayResultActivity.class);
        // The pay screen finishes once the result screen starts.
        assertTrue(pay.isFinishing());
        assertEquals("963.2", balance());   // 1000 - (2 x 15.9 + 10 - 5)

        // the paid order (36.8) earns the gift coupon of 30 and more: the red packet opens onto the coupons
        Robolectric.buildActivity(PayResultActivity.class, toResult).setup();
        // The red packet's dialog shows "元,满减优惠券", and its amount "5" is checked next; "开" opens
        // the coupon screen.
        StandIn.await("red packet", () -> StandIn.shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "元,满减优惠券"));
        assertTrue(StandIn.shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "5"));
        StandIn.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "开");
        StandIn.awaitStarted(MyCouponActivity.class);

        // 我的订单 offers its after-sale, after the user's earlier order: its line's 退款 leads to the refund of its goods
        StandIn.clickText(StandIn.meTab(), "待发货");
        OrderActivity orders = StandIn.opened(OrderActivity.class);
        // The paid order is row 1 of the "SEND" list, after the user's earlier order.
        StandIn.await("the paid order", () -> OrderActivityTest.row(orders, "SEND", 1) != null);
        StandIn.clickText(OrderActivityTest.row(orders, "SEND", 1), "退款");
        StandIn.clickText(StandIn.opened(RefundGoodsActivity.class).getWindow().getDecorView(), "仅退款");
        RefundGoodSeasonActivity refund = StandIn.opened(RefundGoodSeasonActivity.class);
        // The refund screen names the order's goods, "Peanuts 500g".
        StandIn.await("its goods", () -> "Peanuts 500g".equals(((TextView) refund.findViewById(R.id.tv_good_name)).getText().toString()));
    }
}
