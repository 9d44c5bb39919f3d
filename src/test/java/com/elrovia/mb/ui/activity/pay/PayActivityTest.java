package com.elrovia.mb.ui.activity.pay;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.elrovia.mb.R;
import com.elrovia.mb.config.Constant;
import com.elrovia.mb.core.cmd.Scheduler;
import com.elrovia.mb.core.cmd.rc.bs.BsOrderPostHandleCenterCmd;
import com.elrovia.mb.core.cmd.rc.mb.RcMbpFinanceGetCmd;
import com.elrovia.mb.core.vo.BsOrderItemVO;
import com.elrovia.mb.core.vo.BsOrderVO;
import com.elrovia.mb.core.vo.MbpFinanceVO;
import com.elrovia.mb.dialog.EnterPwdDialog;
import com.elrovia.mb.ui.activity.StandIn;
import com.elrovia.mb.ui.activity.me.sales.WebUrlActivity;
import com.elrovia.mb.ui.activity.me.wallet.MyCouponActivity;
import com.elrovia.mb.utils.Prefer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J16: paying an order by bank (unpaid here), then with the balance and the trade password (set on the way); the result screen's gift. */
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

    /** The order MakeOrderActivity submits (one line of sku 64, 2 x 15.9, freight 10 to address 31). */
    private static BsOrderVO submitOrder() {
        BsOrderItemVO item = new BsOrderItemVO();
        item.setGoodsId("21");
        item.setSkuId("64");
        item.setGoodsCount("2");
        BsOrderVO vo = new BsOrderVO();
        vo.setMbcId(Prefer.getInstance().getUserId());
        vo.setAddressId("31");
        vo.setOrderItemVOList(Collections.singletonList(item));
        BsOrderVO[] made = new BsOrderVO[1];
        BsOrderPostHandleCenterCmd cmd = new BsOrderPostHandleCenterCmd("FROM_GOODS", vo);
        cmd.setRespAfterDo(sign -> made[0] = (BsOrderVO) sign.getData());
        Scheduler.schedule(cmd);
        StandIn.await("order made", () -> made[0] != null);
        return made[0];
    }

    private static void enterPwd(String pwd) {
        EnterPwdDialog d = (EnterPwdDialog) ShadowDialog.getLatestDialog();
        StandIn.firstEdit(d.getWindow().getDecorView()).setText(pwd);
    }

    private static String balance() {
        String[] b = new String[1];
        MbpFinanceVO vo = new MbpFinanceVO();
        vo.setUserId(Prefer.getInstance().getUserId());
        RcMbpFinanceGetCmd cmd = new RcMbpFinanceGetCmd(vo);
        cmd.setRespAfterDo(sign -> b[0] = ((MbpFinanceVO) sign.getData()).getBalance());
        Scheduler.schedule(cmd);
        StandIn.await("balance", () -> b[0] != null);
        return b[0];
    }

    @Test
    public void balancePaymentWithTradePassword() {
        BsOrderVO order = submitOrder();
        ActivityController<PayActivity> screen = Robolectric.buildActivity(PayActivity.class, new Intent(RuntimeEnvironment.getApplication(), PayActivity.class)
                .putExtra("bizType", "1").putExtra("orderId", order.getId()).putExtra("orderNO", order.getOrderNo())
                .putExtra("payAmount", order.getPayAmount())).setup();
        PayActivity pay = screen.get();
        assertEquals("订单号:" + order.getOrderNo(), ((android.widget.TextView) pay.findViewById(R.id.tv_orderNo)).getText().toString());
        StandIn.await("pay methods", () -> pay.findViewById(R.id.iv_yue).isSelected());

        // WeChat (the overlay permission granted): no WeChat app here, so it cannot pay
        ShadowSettings.setCanDrawOverlays(true);
        StandIn.clickText(pay.getWindow().getDecorView(), "微信");
        StandIn.clickText(pay.getWindow().getDecorView(), "确认支付");
        assertEquals("请先安装微信", ShadowToast.getTextOfLatestToast());

        // the bank: the stand-in's cashier page of the order; back from it the payment syncs, and stays unpaid
        StandIn.clickText(pay.getWindow().getDecorView(), "银行卡");
        StandIn.clickText(pay.getWindow().getDecorView(), "确认支付");
        assertEquals("http://127.0.0.1:" + StandIn.ports[0] + "/cashier/1/" + order.getId(),
                StandIn.awaitStarted(WebUrlActivity.class).getStringExtra(Constant.URL));
        screen.pause().resume();
        StandIn.await("syncing", () -> StandIn.shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "同步支付结果中..."));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        StandIn.await("still unpaid", () -> "未同步到支付结果".equals(ShadowToast.getTextOfLatestToast()));

        // balance, with no trade password yet: set one first
        StandIn.clickText(pay.getWindow().getDecorView(), "余额");
        StandIn.clickText(pay.getWindow().getDecorView(), "确认支付");
        StandIn.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        StandIn.setTradePassword("246810");

        StandIn.clickText(pay.getWindow().getDecorView(), "确认支付");
        enterPwd("111111");
        StandIn.await("wrong password refused", () -> "交易密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("1000", balance());

        StandIn.clickText(pay.getWindow().getDecorView(), "确认支付");
        enterPwd("246810");
        StandIn.awaitStarted(PayResultActivity.class);
        assertTrue(pay.isFinishing());
        assertEquals("958.2", balance());   // 1000 - (2 x 15.9 + 10)

        // the paid order (41.8) earns the gift coupon of 30 and more: the red packet opens onto the coupons
        Robolectric.buildActivity(PayResultActivity.class).setup();
        StandIn.await("red packet", () -> StandIn.shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "元,满减优惠券"));
        assertTrue(StandIn.shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "5"));
        StandIn.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "开");
        StandIn.awaitStarted(MyCouponActivity.class);
    }
}
