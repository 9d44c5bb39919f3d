package com.elrovia.mb.ui.activity.preference;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.elrovia.mb.R;
import com.elrovia.mb.config.Constant;
import com.elrovia.mb.ui.activity.MakeOrderActivity;
import com.elrovia.mb.ui.activity.StandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;

/** J18: the anniversary pool: the box must hold the pool's count; two chosen units order at their member price. */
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
        AnniversaryActivity screen = Robolectric.buildActivity(AnniversaryActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AnniversaryActivity.class).putExtra(Constant.POOLID, "61")).setup().get();
        View decor = screen.getWindow().getDecorView();
        TextView box = screen.findViewById(R.id.tv_gifts);
        StandIn.await("pool shown", () -> StandIn.shows(decor, "Peanuts 500g") && "礼盒(0/2)".equals(box.getText().toString()));
        StandIn.clickText(screen.getWindow().getDecorView(), "确定下单");
        assertEquals("礼盒数量不足2件", ShadowToast.getTextOfLatestToast());

        addToBox(screen, decor, "500g");
        assertEquals("礼盒(1/2)", box.getText().toString());
        addToBox(screen, decor, "500g");
        assertEquals("礼盒(2/2)", box.getText().toString());

        StandIn.clickText(screen.getWindow().getDecorView(), "确定下单");
        Intent order = StandIn.awaitStarted(MakeOrderActivity.class);
        assertEquals("31.8", order.getStringExtra("orderPrice"));   // the same sku twice: one line of 2
    }

    private static void addToBox(AnniversaryActivity screen, View decor, String sku) {
        RecyclerView goods = screen.findViewById(R.id.ry_record);
        StandIn.await("goods row laid out", () -> StandIn.row(goods, 1).findViewById(R.id.item_more) != null);
        StandIn.click(StandIn.row(goods, 1).findViewById(R.id.item_more));   // row 0 is the banner header
        StandIn.await("specs shown", () -> StandIn.shows(decor, sku));
        StandIn.clickText(decor, sku);
        StandIn.clickText(decor, "加入礼盒");
        assertEquals("已加入礼盒", ShadowToast.getTextOfLatestToast());
    }
}
