package com.elrovia.mb.ui.activity.me.order;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.elrovia.mb.R;
import com.elrovia.mb.ui.activity.StandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** J20: an order's details, opened from its row in the order list, and receipt confirmed there; an order's child orders, one received. */
@RunWith(RobolectricTestRunner.class)
public class OrderDetailsActivityTest {

    @Before
    public void setUp() throws Exception {
        StandIn.start();
        StandIn.login();
    }

    @After
    public void tearDown() {
        StandIn.stop();
    }

    /** The orders waiting to be received, from the Me tab's 待收货. */
    private static OrderActivity ordersToReceive() {
        StandIn.clickText(StandIn.meTab(), "待收货");
        return StandIn.opened(OrderActivity.class);
    }

    @Test
    public void showsOrderFromListAndConfirmsReceipt() {
        OrderActivity orders = ordersToReceive();
        StandIn.await("orders to receive", () -> OrderActivityTest.row(orders, "GET", 0) != null);
        StandIn.clickText(OrderActivityTest.row(orders, "GET", 0), "共1件商品，总计￥ 8.9（运费：￥ 0）");

        OrderDetailsActivity details = Robolectric.buildActivity(OrderDetailsActivity.class, StandIn.awaitStarted(OrderDetailsActivity.class)).setup().get();
        StandIn.await("details", () -> "订单号：MB20260003".equals(((TextView) details.findViewById(R.id.tv_order_no)).getText().toString()));
        assertEquals("待收货", ((TextView) details.findViewById(R.id.tv_order_status)).getText().toString());
        TextView right = details.findViewById(R.id.tv_right_status);
        assertEquals("确认收货", right.getText().toString());

        StandIn.clickText(details.getWindow().getDecorView(), "确认收货");
        StandIn.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "仍确认收货");
        assertEquals("MB20260003", StandIn.awaitStarted(RedPacketActivity.class).getStringExtra("orderNo"));
        StandIn.await("received", () -> "交易完成".equals(((TextView) details.findViewById(R.id.tv_order_status)).getText().toString()));
        assertEquals("查看物流", right.getText().toString());
    }

    @Test
    public void childOrdersOpenFromTheirOrder() {
        OrderActivity orders = ordersToReceive();
        StandIn.await("order with child orders", () -> OrderActivityTest.row(orders, "GET", 1) != null);
        View row = OrderActivityTest.row(orders, "GET", 1);
        assertEquals("订单号: MB20262601 (2 子)", ((TextView) row.findViewById(R.id.tv_order_no)).getText().toString());
        StandIn.clickText(row, "查看订单");

        OrderChildDetailsActivity details = Robolectric.buildActivity(OrderChildDetailsActivity.class, StandIn.awaitStarted(OrderChildDetailsActivity.class)).setup().get();
        RecyclerView children = details.findViewById(R.id.recycler_goods);
        StandIn.await("child orders", () -> StandIn.shows(StandIn.row(children, 1), "子订单号: MB20262602"));
        assertEquals(4, children.getAdapter().getItemCount());   // the order, its two child orders, the totals
        assertTrue(StandIn.shows(StandIn.row(children, 0), "订单号：MB20262601 (2 子)"));
        assertTrue(StandIn.shows(StandIn.row(children, 0), "1 Test Road"));   // the address has no province, city or district
        // each child order is a row of its own height, both on the screen; the second's logistics open from its row
        assertTrue(StandIn.shows(StandIn.laidOut(details), "子订单号: MB20262604"));
        StandIn.fillsWidth(StandIn.row(children, 1).findViewById(R.id.recycler_inner));   // a child order's goods across the screen
        StandIn.clickText(StandIn.row(children, 2), "查看物流");
        assertEquals("2604", StandIn.awaitStarted(LogisticsActivity.class).getStringExtra("orderId"));

        // the child order on its way (MB20262604) is received
        StandIn.clickText(StandIn.row(children, 2), "确认收货");
        StandIn.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确认");
        assertEquals("MB20262604", StandIn.awaitStarted(RedPacketActivity.class).getStringExtra("orderNo"));
    }
}
