package com.elrovia.mb.ui.activity.me.order;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.elrovia.mb.R;
import com.elrovia.mb.ui.activity.MainActivity;
import com.elrovia.mb.ui.activity.MakeOrderActivity;
import com.elrovia.mb.ui.activity.StandIn;
import com.elrovia.mb.ui.activity.adapter.OrderListAdapter;
import com.elrovia.mb.ui.activity.adapter.OrderSearchListAdapter;
import com.elrovia.mb.ui.activity.home.goods.GoodsInfoActivity;
import com.elrovia.mb.ui.activity.me.wallet.RechargeActivity;
import com.elrovia.mb.ui.activity.pay.PayActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J19: the user's orders by status tab, cancel, confirm receipt and delete, from the Me tab's 全部订单; their search by goods, status,
 * customer and mark; the main screen's notices of a stalled order; a member's order stalls only under a short agent.
 */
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

    /**
     * Li Lei, whom Test User invited, orders the 1kg bag (29.9 + freight 10): above his upper agent's usable goods payment
     * (30), so it stalls. Each of them is told on the main screen, and the order search opens on 停 with it, until Test User
     * recharges the goods payment.
     */
    @Test
    public void aStalledOrderIsNoticedUntilItsHolderRecharges() {
        StandIn.login("13800000002");
        String placed = orderTheBag("Li Lei");

        Robolectric.buildActivity(MainActivity.class).setup();   // the placer's notice
        StandIn.clickText(notice("订单温馨提示"), "查看详情");
        stalled(placed);

        StandIn.login();   // the holder's: its 查看详情 leads to the same order, its 充值 to the goods payment
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        StandIn.clickText(notice("充值温馨提示"), "查看详情");
        SearchOrderActivity search = stalled(placed);
        main.pause().resume();
        StandIn.clickText(notice("充值温馨提示"), "充值");
        RechargeActivity recharge = StandIn.opened(RechargeActivity.class);
        StandIn.clickText(StandIn.laidOut(recharge), "银行转账");
        ((EditText) recharge.findViewById(R.id.et_money)).setText("100");
        StandIn.clickText(StandIn.laidOut(recharge), "立即充值");
        clickDialog("确定充值");
        StandIn.payWithBalance(StandIn.awaitStarted(PayActivity.class));

        RecyclerView list = search.findViewById(R.id.recycler);   // passed: no longer 停, still 提, and no notice comes
        StandIn.search(search.findViewById(R.id.et_search), "MB");
        StandIn.await("nothing stalled", () -> ((OrderSearchListAdapter) list.getAdapter()).getData().isEmpty());
        StandIn.click(search.findViewById(R.id.item_mark));
        View marks = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        StandIn.await("marks", () -> StandIn.shows(marks, "提"));
        StandIn.clickText(marks, "提");
        StandIn.await("placed by another", () -> list.getAdapter().getItemCount() == 1 && StandIn.shows(StandIn.row(list, 0), placed));
        assertEquals("待付款", text(StandIn.row(list, 0), R.id.tv_order_status));
        Dialog before = ShadowDialog.getLatestDialog();
        main.pause().resume();
        long end = System.currentTimeMillis() + 2000;
        StandIn.await("two seconds on the main screen", () -> System.currentTimeMillis() > end);
        assertTrue(ShadowDialog.getLatestDialog() == before);
    }

    /**
     * A member's order is held by the agent who invited her, if an agent did: Wu Lan's (invited by Zhou Min, a member) by
     * nobody, Zhou Min's (invited by Li Lei) by Li Lei, whose goods payment (80) covers the 1kg bag (36.9 + 10). Neither stalls.
     */
    @Test
    public void membersOrdersStallOnlyUnderAShortAgent() {
        for (String[] member : new String[][]{{"13800000006", "Wu Lan"}, {"13800000005", "Zhou Min"}}) {
            StandIn.login(member[0]);
            String placed = orderTheBag(member[1]);
            StandIn.clickText(StandIn.meTab(), "全部订单");
            OrderActivity mine = StandIn.opened(OrderActivity.class);
            StandIn.await(member[1] + "'s order", () -> row(mine, "ALL", 0) != null && StandIn.shows(row(mine, "ALL", 0), placed));
            assertEquals(member[1] + "'s order", "待付款", text(row(mine, "ALL", 0), R.id.tv_order_status));
        }
    }

    /** The session user orders the seed goods' 1kg bag from the home page to the address with this name; returns its number as the lists show it. */
    private static String orderTheBag(String addressee) {
        GoodsInfoActivity info = StandIn.homeGoods(Robolectric.buildActivity(MainActivity.class).setup().get());
        StandIn.clickText(info.getWindow().getDecorView(), "立即购买");
        View spec = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        for (String word : new String[]{"1kg", "Bag", "立即购买"}) StandIn.clickText(spec, word);
        MakeOrderActivity order = StandIn.opened(MakeOrderActivity.class);
        StandIn.click(order.findViewById(R.id.ll_address));   // empty, or the address last chosen on this phone
        StandIn.pickAddress(order, addressee);
        StandIn.await("freight", () -> "¥ 10".equals(text(order.getWindow().getDecorView(), R.id.tv_freight_money)));
        StandIn.clickText(order.getWindow().getDecorView(), "提交订单");
        return "订单号: MB" + StandIn.awaitStarted(PayActivity.class).getStringExtra("orderId");
    }

    /** The window of the shown dialog with this title, once it comes. */
    private static View notice(String title) {
        StandIn.await(title, () -> ShadowDialog.getLatestDialog().isShowing() && StandIn.shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), title));
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** The order search that a notice opened: on 停, it lists the order alone, its goods payment short (货款不足). */
    private static SearchOrderActivity stalled(String placed) {
        SearchOrderActivity search = StandIn.opened(SearchOrderActivity.class);
        RecyclerView list = search.findViewById(R.id.recycler);
        StandIn.await("the stalled order", () -> list.getAdapter().getItemCount() == 1 && StandIn.shows(StandIn.row(list, 0), placed));
        assertEquals("货款不足", text(StandIn.row(list, 0), R.id.tv_order_status));
        return search;
    }
}
