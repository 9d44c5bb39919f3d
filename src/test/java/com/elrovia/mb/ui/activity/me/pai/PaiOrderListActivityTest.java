/*
 * Covers the proxy-send order screens. Both tests first pass the rules screen, whose agreement is
 * saved in Prefer. They then read rows from PaiOrderListActivity's tab fragments, tagged "ALL" and
 * "PAY". One test ships the record waiting to be sent and follows it to its logistics; the other
 * declines a record from its details. The helpers look views up afresh on each call, so a reloaded
 * list is always read in its current state.
 */
package com.elrovia.mb.ui.activity.me.pai;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.elrovia.mb.R;
import com.elrovia.mb.config.Constant;
import com.elrovia.mb.core.vo.BsLogisticsVO;
import com.elrovia.mb.core.vo.BsShippingVO;
import com.elrovia.mb.ui.activity.StandIn;
import com.elrovia.mb.ui.activity.adapter.SendOrderListAdapter;
import com.elrovia.mb.ui.activity.me.order.LogisticsActivity;
import com.elrovia.mb.ui.activity.me.order.SendOrderDetailsActivity;
import com.elrovia.mb.utils.Prefer;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J23: proxy-send orders: the rules agreement, the list by tab, shipping and declining a record. */
@RunWith(RobolectricTestRunner.class)
public class PaiOrderListActivityTest {

    @Before
    public void setUp() throws Exception {
        StandIn.start();
        StandIn.login();
    }

    @After
    public void tearDown() {
        StandIn.stop();
    }

    private static RecyclerView list(PaiOrderListActivity screen, String tag) {
        // Throws if no fragment with that tag is added or it has no view; the "PAY" fragment
        // exists only once its tab has been opened.
        return screen.getSupportFragmentManager().findFragmentByTag(tag).getView().findViewById(R.id.recycler_View);
    }

    private static View row(PaiOrderListActivity screen, String tag, int position) {
        View row = StandIn.row(list(screen, tag), position);
        // Returns null for a row without an order-number view, so callers can poll until a real
        // order row is bound.
        return row.findViewById(R.id.tv_order_no) == null ? null : row;
    }

    private static int records(PaiOrderListActivity screen, String tag) {
        // Counts the records loaded into the adapter's data list.
        return ((SendOrderListAdapter) list(screen, tag).getAdapter()).getData().size();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The proxy-send orders, from the Me tab's 我的派单, after agreeing to the rules it shows first. */
    private static PaiOrderListActivity proxySendOrders() {
        StandIn.clickText(StandIn.meTab(), "我的派单");
        View rules = StandIn.opened(PaiRulesActivity.class).getWindow().getDecorView();
        StandIn.clickText(rules, "同意");
        // Agreeing before the read box is ticked is refused with a toast.
        assertEquals("请先完整阅读并同意", ShadowToast.getTextOfLatestToast());
        StandIn.clickText(rules, "我已阅读并同意");
        StandIn.clickText(rules, "同意");
        // The agreement must be stored in Prefer before the list screen is taken as opened.
        assertTrue(Prefer.getInstance().getPaiRules());
        return StandIn.opened(PaiOrderListActivity.class);
    }

    @Test
    public void agreesToRulesListsAndShipsARecord() {
        PaiOrderListActivity screen = proxySendOrders();

        // Waiting for the second row as well as the count ensures both records are bound before
        // their texts are read.
        StandIn.await("records", () -> records(screen, "ALL") == 2 && row(screen, "ALL", 1) != null);
        assertEquals("订单号: MB20262303", text(row(screen, "ALL", 0), R.id.tv_order_no));
        assertEquals("待发货", text(row(screen, "ALL", 0), R.id.tv_order_status));
        assertEquals("已完成", text(row(screen, "ALL", 1), R.id.tv_order_status));
        assertEquals("查看回款", text(row(screen, "ALL", 1), R.id.tv_right_status));

        // the to-do tab holds the record waiting to be sent
        StandIn.clickText(screen.getWindow().getDecorView(), "待处理");
        // The "PAY" fragment is added only after its tab is clicked, so its lookup is guarded
        // before a row is read from it.
        StandIn.await("to do", () -> screen.getSupportFragmentManager().findFragmentByTag("PAY") != null && row(screen, "PAY", 0) != null);
        assertEquals(1, records(screen, "PAY"));
        StandIn.click(row(screen, "PAY", 0).findViewById(R.id.tv_right_status));
        Intent send = StandIn.awaitStarted(SendGoodsActivity.class);
        // The record's id travels under the Constant.USERID key.
        assertEquals("2301", send.getStringExtra(Constant.USERID));

        SendGoodsActivity goods = Robolectric.buildActivity(SendGoodsActivity.class, send).setup().get();
        StandIn.clickText(goods.getWindow().getDecorView(), "提交");
        // Submitting before a shipping method is chosen is refused.
        assertEquals("请选择发货方式", ShadowToast.getTextOfLatestToast());
        StandIn.clickText(goods.getWindow().getDecorView(), "物流公司");
        // The company picker is never built; its result is faked with a shipping record parsed
        // from JSON, returned under companyBean with RESULT_OK.
        BsShippingVO company = new Gson().fromJson("{\"id\": \"78\", \"name\": \"SF Express\"}", BsShippingVO.class);
        shadowOf(goods).receiveResult(shadowOf(goods).getNextStartedActivity(), Activity.RESULT_OK, new Intent().putExtra("companyBean", company));
        ((EditText) goods.findViewById(R.id.edit_num)).setText("SF123");
        StandIn.clickText(goods.getWindow().getDecorView(), "提交");
        // Submitting opens a confirm dialog, and only its button sends.
        StandIn.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确认发货");
        StandIn.await("sent", () -> "发货成功".equals(ShadowToast.getTextOfLatestToast()) && goods.isFinishing());
        // The "PAY" row is read again until it shows the shipped status, because the list reloads
        // after sending.
        StandIn.await("shipped", () -> row(screen, "PAY", 0) != null && "已发货".equals(text(row(screen, "PAY", 0), R.id.tv_order_status)));
        assertEquals("查看物流", text(row(screen, "PAY", 0), R.id.tv_right_status));

        // its logistics show the parcel
        StandIn.clickText(row(screen, "PAY", 0), "查看物流");
        LogisticsActivity logistics = Robolectric.buildActivity(LogisticsActivity.class, StandIn.awaitStarted(LogisticsActivity.class)).setup().get();
        ExpandableListView parcels = logistics.findViewById(R.id.etv);
        StandIn.await("parcel", () -> parcels.getExpandableListAdapter().getGroupCount() == 1);
        // The number typed on the send screen comes back as the single parcel's shipping number.
        assertEquals("SF123", ((BsLogisticsVO) parcels.getExpandableListAdapter().getGroup(0)).getShippingNo());
    }

    @Test
    public void declinesARecordFromItsDetails() {
        PaiOrderListActivity screen = proxySendOrders();
        StandIn.await("records", () -> row(screen, "ALL", 0) != null);
        StandIn.clickText(row(screen, "ALL", 0), "Almonds 250g");
        SendOrderDetailsActivity details = StandIn.opened(SendOrderDetailsActivity.class);
        View root = details.getWindow().getDecorView();
        StandIn.await("details", () -> StandIn.shows(root, "订单号：MB20262303"));
        assertTrue(StandIn.shows(root, "待发货"));
        // The expected text joins two parts with no separator, matching how the details screen
        // shows them run together.
        assertTrue(StandIn.shows(root, "Li Lei13900000002" + "2 Send Road"));
        StandIn.clickText(root, "我不发货");
        StandIn.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定不发货");
        StandIn.await("declined", () -> StandIn.shows(root, "不发货"));
        // Once the record is declined, the right-hand action is hidden.
        assertEquals(View.GONE, details.findViewById(R.id.tv_right_status).getVisibility());
    }
}
