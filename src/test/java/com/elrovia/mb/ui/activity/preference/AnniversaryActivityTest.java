/*
 * A Robolectric test of the anniversary pool, reached from the home page's "周年祭" after a StandIn
 * login. An empty box is refused, then two units of the "500g" spec are added through addToBox.
 * The order that follows is placed through MakeOrderActivity, with a check that the cart still
 * shows its two lines afterwards.
 */
package com.elrovia.mb.ui.activity.preference;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.elrovia.mb.R;
import com.elrovia.mb.ui.activity.MainActivity;
import com.elrovia.mb.ui.activity.MakeOrderActivity;
import com.elrovia.mb.ui.activity.StandIn;
import com.elrovia.mb.ui.activity.cart.CartActivity;
import com.elrovia.mb.ui.activity.pay.PayActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;

/** J18: the anniversary pool: the box must hold the pool's count; two chosen units order at their member price, the cart kept. */
@RunWith(RobolectricTestRunner.class)
public class AnniversaryActivityTest {

    @Before
    public void setUp() throws Exception {
        StandIn.start();
        StandIn.login();
    }

    @After
    public void tearDown() {
        StandIn.stop();
    }

    @Test
    public void boxOfTwoIsOrdered() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();   // the home page's 周年祭
        ViewPager tabs = main.findViewById(R.id.vp);
        // Page 0 of the main pager is the home fragment, whose view holds the "周年祭" entry.
        View home = ((Fragment) tabs.getAdapter().instantiateItem(tabs, 0)).getView();
        StandIn.await("the home page's navigation", () -> StandIn.shows(home, "周年祭"));
        StandIn.clickText(home, "周年祭");
        AnniversaryActivity screen = StandIn.opened(AnniversaryActivity.class);
        View decor = screen.getWindow().getDecorView();
        TextView box = screen.findViewById(R.id.tv_gifts);
        // The pool's goods and a box counter of "礼盒(0/2)" must both show before the first order
        // attempt.
        StandIn.await("pool shown", () -> StandIn.shows(decor, "Peanuts 500g") && "礼盒(0/2)".equals(box.getText().toString()));
        StandIn.clickText(screen.getWindow().getDecorView(), "确定下单");
        // Ordering with fewer than the pool's count of 2 is refused with "礼盒数量不足2件".
        assertEquals("礼盒数量不足2件", ShadowToast.getTextOfLatestToast());

        addToBox(screen, decor, "500g");
        assertEquals("礼盒(1/2)", box.getText().toString());
        addToBox(screen, decor, "500g");
        assertEquals("礼盒(2/2)", box.getText().toString());

        StandIn.clickText(screen.getWindow().getDecorView(), "确定下单");
        Intent toOrder = StandIn.awaitStarted(MakeOrderActivity.class);
        // Both units are of the same sku, and the order price covers both.
        assertEquals("31.8", toOrder.getStringExtra("orderPrice"));   // the same sku twice: one line of 2

        // ordered to the seed address: the pool's order leaves the cart's line of that sku alone
        MakeOrderActivity order = Robolectric.buildActivity(MakeOrderActivity.class, toOrder).setup().get();
        StandIn.chooseAddress(order);
        StandIn.clickText(order.getWindow().getDecorView(), "提交订单");
        assertEquals("36.8", StandIn.awaitStarted(PayActivity.class).getStringExtra("payAmount"));   // + 10 freight - 5 (满30减5)
        CartActivity cart = Robolectric.buildActivity(CartActivity.class).setup().get();
        // The cart screen is built anew and must still read "立即下单(2)", so the pool's order did not
        // take its lines.
        StandIn.await("cart kept", () -> "立即下单(2)".equals(((TextView) cart.findViewById(R.id.tv_go_to_pay)).getText().toString()));
    }

    private static void addToBox(AnniversaryActivity screen, View decor, String sku) {
        RecyclerView goods = screen.findViewById(R.id.ry_record);
        // The wait holds until row 1 has been laid out with its item_more button.
        StandIn.await("goods row laid out", () -> StandIn.row(goods, 1).findViewById(R.id.item_more) != null);
        StandIn.click(StandIn.row(goods, 1).findViewById(R.id.item_more));   // row 0 is the banner header
        // The spec text appears only after item_more has opened the spec choice.
        StandIn.await("specs shown", () -> StandIn.shows(decor, sku));
        StandIn.clickText(decor, sku);
        StandIn.clickText(decor, "加入礼盒");
        // Each addition confirms with "已加入礼盒", and the counter it raises is checked by the caller.
        assertEquals("已加入礼盒", ShadowToast.getTextOfLatestToast());
    }
}
