package com.elrovia.mb.ui.activity.me.order;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.elrovia.mb.R;
import com.elrovia.mb.ui.activity.StandIn;
import com.elrovia.mb.ui.activity.adapter.OrderListAdapter;
import com.elrovia.mb.ui.activity.adapter.OrderSearchListAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J19: the user's orders by status tab, cancel, confirm receipt and delete, from the Me tab's 全部订单; their search by goods, status and customer. */
@RunWith(RobolectricTestRunner.class)
public class OrderActivityTest {

    private OrderActivity screen;

    @Before
    public void setUp() throws Exception {
        StandIn.start();
        StandIn.login();
        StandIn.clickText(StandIn.meTab(), "全部订单");
        screen = StandIn.opened(OrderActivity.class);
    }

    @After
    public void tearDown() {
        StandIn.stop();
    }

    /** The order list of OrderActivity's tab with this fragment tag. */
    static RecyclerView list(OrderActivity screen, String tag) {
        return screen.getSupportFragmentManager().findFragmentByTag(tag).getView().findViewById(R.id.recycler_View);
    }

    /** The row of an order, scrolled to (null before it is shown). */
    public static View row(OrderActivity screen, String tag, int position) {
        View row = StandIn.row(list(screen, tag), position);
        return row.findViewById(R.id.tv_order_no) == null ? null : row;
    }

    private RecyclerView list(String tag) {
        return list(screen, tag);
    }

    private View row(String tag, int position) {
        return row(screen, tag, position);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static void clickDialog(String button) {
        StandIn.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), button);
    }

    @Test
    public void listsByTabCancelsConfirmsAndDeletes() {
        StandIn.await("orders", () -> list("ALL").getAdapter().getItemCount() == 4);
        assertEquals("待付款", text(row("ALL", 0), R.id.tv_order_status));
        assertEquals("待发货", text(row("ALL", 1), R.id.tv_order_status));
        assertEquals("待收货", text(row("ALL", 2), R.id.tv_order_status));

        // the unpaid tab holds the one unpaid order; cancelling it with a reason empties the tab
        StandIn.clickText(screen.getWindow().getDecorView(), "待付款");
        StandIn.await("unpaid", () -> screen.getSupportFragmentManager().findFragmentByTag("PAY") != null && row("PAY", 0) != null);
        assertEquals(1, list("PAY").getAdapter().getItemCount());
        assertEquals("订单号: MB20260001", text(row("PAY", 0), R.id.tv_order_no));
        StandIn.click(row("PAY", 0).findViewById(R.id.tv_left_status));
        clickDialog("确定取消");
        StandIn.await("cancelled", () -> "取消成功".equals(ShadowToast.getTextOfLatestToast()));
        StandIn.await("unpaid tab empty", () -> ((OrderListAdapter) list("PAY").getAdapter()).getData().isEmpty());

        // the whole list reloads: the cancelled order can be deleted, the shipped one received
        StandIn.clickText(screen.getWindow().getDecorView(), "全部");
        StandIn.await("reloaded", () -> row("ALL", 0) != null && "订单取消".equals(text(row("ALL", 0), R.id.tv_order_status)));
        StandIn.click(row("ALL", 2).findViewById(R.id.tv_right_status));
        clickDialog("仍确认收货");
        Intent red = StandIn.awaitStarted(RedPacketActivity.class);
        assertEquals("MB20260003", red.getStringExtra("orderNo"));
        StandIn.await("received", () -> row("ALL", 2) != null && "交易完成".equals(text(row("ALL", 2), R.id.tv_order_status)));

        assertEquals("删除订单", text(row("ALL", 0), R.id.tv_right_status));
        StandIn.click(row("ALL", 0).findViewById(R.id.tv_right_status));
        clickDialog("删除");
        StandIn.await("deleted", () -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(3, list("ALL").getAdapter().getItemCount());
        assertEquals("订单号: MB20260002", text(row("ALL", 0), R.id.tv_order_no));
    }

    @Test
    public void searchFindsOrdersByGoodsTitle() {
        StandIn.clickText(screen.getWindow().getDecorView(), "搜索");
        SearchOrderActivity search = Robolectric.buildActivity(SearchOrderActivity.class, StandIn.awaitStarted(SearchOrderActivity.class)).setup().get();
        RecyclerView list = search.findViewById(R.id.recycler);
        StandIn.await("all orders", () -> list.getAdapter().getItemCount() == 4);

        EditText words = search.findViewById(R.id.et_search);
        StandIn.search(words, "Almonds");
        StandIn.await("found", () -> list.getAdapter().getItemCount() == 1);
        assertEquals("订单号: MB20260002", text(StandIn.row(list, 0), R.id.tv_order_no));
        assertEquals("待发货", text(StandIn.row(list, 0), R.id.tv_order_status));   // its submit chain passed, its goods and amount
        assertTrue(StandIn.shows(StandIn.row(list, 0), "Almonds 250g") && StandIn.shows(StandIn.row(list, 0), "共1件商品，总计￥ 25.9（运费：￥ 0）"));

        StandIn.search(words, "MB20262601");   // an order with child orders opens them
        StandIn.await("parent order", () -> StandIn.shows(StandIn.row(list, 0), "订单号: MB20262601 (2 子)"));
        StandIn.clickText(StandIn.row(list, 0), "查看订单");
        assertEquals("2601", StandIn.awaitStarted(OrderChildDetailsActivity.class).getStringExtra("orderId"));

        StandIn.search(words, "MB2026");   // the order status filter
        StandIn.await("all four", () -> list.getAdapter().getItemCount() == 4);
        StandIn.clickText(search.getWindow().getDecorView(), "订单状态");
        View statuses = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        StandIn.await("statuses", () -> StandIn.shows(statuses, "待收货"));
        StandIn.clickText(statuses, "待收货");
        StandIn.await("waiting to be received", () -> list.getAdapter().getItemCount() == 2);

        StandIn.clickText(search.getWindow().getDecorView(), "下单代理");   // the customers: the user's invitee
        View customers = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        StandIn.await("customers", () -> StandIn.shows(customers, "Li Lei (13800000002)"));
        assertFalse(StandIn.shows(customers, "Test User (13800000001)"));
        StandIn.clickText(customers, "Li Lei (13800000002)");
        StandIn.await("none placed by Li Lei", () -> ((OrderSearchListAdapter) list.getAdapter()).getData().isEmpty());
    }
}
