package com.elrovia.mb.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.elrovia.mb.R;
import com.elrovia.mb.ui.activity.cart.CartActivity;
import com.elrovia.mb.ui.activity.me.address.ChooseAddressActivity;
import com.elrovia.mb.ui.activity.pay.PayActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** J15: placing the order checked out from the cart: address, freight, submit, on to payment. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")   // header, goods and footer all on screen
public class MakeOrderActivityTest {

    @Before
    public void setUp() throws Exception {
        StandIn.start();
        StandIn.login();
    }

    @After
    public void tearDown() {
        StandIn.stop();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.getWindow().getDecorView().findViewById(id)).getText().toString();
    }

    @Test
    public void orderFromCartWithAddressAndFreight() {
        CartActivity cart = Robolectric.buildActivity(CartActivity.class).setup().get();
        StandIn.await("cart lines", () -> cart.findViewById(R.id.tv_good_name) != null);
        StandIn.clickText(cart.getWindow().getDecorView(), "立即下单(2)");
        MakeOrderActivity order = Robolectric.buildActivity(MakeOrderActivity.class,
                StandIn.awaitStarted(MakeOrderActivity.class)).setup().get();
        StandIn.await("order footer", () -> order.getWindow().getDecorView().findViewById(R.id.tv_all_money) != null);
        assertEquals("¥ 31.8", text(order, R.id.tv_all_money));

        StandIn.clickText(order.getWindow().getDecorView(), "提交订单");   // no address yet
        assertEquals("请选择收货地址", ShadowToast.getTextOfLatestToast());

        StandIn.clickText(order.getWindow().getDecorView(), "请选择收货地址");
        Intent toChoose = StandIn.awaitStarted(ChooseAddressActivity.class);
        ChooseAddressActivity choose = Robolectric.buildActivity(ChooseAddressActivity.class, toChoose).setup().get();
        RecyclerView list = choose.findViewById(R.id.recycler);
        StandIn.await("addresses", () -> list.getChildCount() > 0);
        StandIn.clickText(list.getChildAt(0), "Test User");
        shadowOf(order).receiveResult(toChoose, Activity.RESULT_OK, shadowOf(choose).getResultIntent());
        StandIn.await("freight", () -> "¥ 10".equals(text(order, R.id.tv_freight_money)));
        assertEquals("¥ 41.8", text(order, R.id.tv_end_money));

        StandIn.clickText(order.getWindow().getDecorView(), "提交订单");
        Intent pay = StandIn.awaitStarted(PayActivity.class);
        assertEquals("41.8", pay.getStringExtra("payAmount"));
        assertEquals("1", pay.getStringExtra("bizType"));
        CartActivity after = Robolectric.buildActivity(CartActivity.class).setup().get();
        StandIn.await("ordered line left the cart", () -> "立即下单(0)".equals(text(after, R.id.tv_go_to_pay)));
        assertEquals(null, after.findViewById(R.id.tv_good_name));
    }
}
