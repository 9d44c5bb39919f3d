/*
 * Walks the grab hall and what follows a grab. grab() opens the hall from the Me tab, checks that
 * it holds a single order, grabs that order through the confirm dialog and returns the list of the
 * ALL tab in MyRobbingOrderActivity, which each test then works from. One test cancels the grab
 * and finds the order back in the hall. One ships the order, checks its logistics, and handles the
 * customer's after-sale bills from the Me tab's after-sale screen and its search. One rejects and
 * confirms bills from the grabbed order's own after-sale screen. Activities started by a click are
 * built with Robolectric from the intent that StandIn.awaitStarted returns.
 */
package com.elrovia.mb.ui.activity.me.mini;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.elrovia.mb.R;
import com.elrovia.mb.core.vo.BsLogisticsVO;
import com.elrovia.mb.ui.activity.StandIn;
import com.elrovia.mb.ui.activity.adapter.MyRobbingOrderListAdapter;
import com.elrovia.mb.ui.activity.adapter.RobbingOrderListAdapter;
import com.elrovia.mb.ui.activity.me.order.AfterSaleOrderActivity;
import com.elrovia.mb.ui.activity.me.order.AfterSaleOrderDetailsActivity;
import com.elrovia.mb.ui.activity.me.order.LogisticsActivity;
import com.elrovia.mb.ui.activity.me.order.RefundGoodsActivityTest;
import com.elrovia.mb.ui.activity.me.order.SearchAfterSaleOrderActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;

/**
 * J24: the grab hall lists service orders waiting for a grab; a grab moves the order to my grabs,
 * waiting to send; cancelling it gives it back; shipping it; the after-sale of the grabbed order.
 */
@RunWith(RobolectricTestRunner.class)
public class RobbingOrderListActivityTest {

    @Before
    public void setUp() throws Exception {
        StandIn.start();
        StandIn.login();
    }

    @After
    public void tearDown() {
        StandIn.stop();
    }

    private static View row(RecyclerView list) {
        // Returns null until position 0 holds a view with a goods-name field, which lets waits use
        // it as a readiness check.
        View row = StandIn.row(list, 0);
        return row.findViewById(R.id.tv_good_name) == null ? null : row;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** The grab hall, from the Me tab's 抢单中心. */
    private static RobbingOrderListActivity hall() {
        // Called again after a cancel, this clicks the Me tab entry once more, so the order that
        // came back can be looked for.
        StandIn.clickText(StandIn.meTab(), "抢单中心");
        return StandIn.opened(RobbingOrderListActivity.class);
    }

    /** Grabs the hall's order and opens my grabs (the action bar's right), waiting for its row. */
    private static RecyclerView grab() {
        RobbingOrderListActivity hall = hall();
        RecyclerView list = hall.findViewById(R.id.recycler);
        StandIn.await("hall", () -> row(list) != null);
        // Before the grab the hall holds exactly one order, Almonds 250g; after it, the hall's
        // adapter must be empty.
        assertEquals(1, ((RobbingOrderListAdapter) list.getAdapter()).getData().size());
        assertEquals("Almonds 250g", text(row(list), R.id.tv_good_name));

        StandIn.clickText(row(list), "抢单");
        // The grab only goes through after the dialog's 确定, and the success toast is awaited
        // before the hall's count is checked.
        StandIn.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        StandIn.await("grabbed", () -> "抢单成功，在我的抢单中的查看详情".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, ((RobbingOrderListAdapter) list.getAdapter()).getData().size());

        // my grabs (the action bar's right) hold it, waiting for me to send or cancel
        StandIn.clickText(hall.getWindow().getDecorView(), "我的抢单");
        MyRobbingOrderActivity mine = Robolectric.buildActivity(MyRobbingOrderActivity.class, StandIn.awaitStarted(MyRobbingOrderActivity.class)).setup().get();
        StandIn.await("my grabs", () -> {
            // The ALL fragment's view may still be null, so that case counts as not ready instead
            // of failing.
            View f = mine.getSupportFragmentManager().findFragmentByTag("ALL").getView();
            return f != null && row(f.findViewById(R.id.recycler_View)) != null;
        });
        return mine.getSupportFragmentManager().findFragmentByTag("ALL").getView().findViewById(R.id.recycler_View);
    }

    @Test
    public void grabsAnOrderIntoMyGrabs() {
        RecyclerView my = grab();
        // The grabbed order is the only one in my grabs, waiting to ship, with 自己发货 on its right
        // button and the cancel on its left.
        assertEquals(1, ((MyRobbingOrderListAdapter) my.getAdapter()).getData().size());
        assertEquals("订单号: MB20262401", text(row(my), R.id.tv_order_no));
        assertEquals("待发货", text(row(my), R.id.tv_order_status));
        assertEquals("自己发货", text(row(my), R.id.tv_right_status));

        // cancelling the grab gives the order back to the hall
        StandIn.click(row(my).findViewById(R.id.tv_left_status));
        // The cancel also needs its dialog confirmed; the wait asks for both the toast and an
        // empty list before the hall is opened again.
        StandIn.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        StandIn.await("cancelled", () -> "取消成功".equals(ShadowToast.getTextOfLatestToast()) && ((MyRobbingOrderListAdapter) my.getAdapter()).getData().isEmpty());
        RobbingOrderListActivity again = hall();
        // The order is back, so the new hall's first row is bound once more.
        StandIn.await("back in the hall", () -> row(again.findViewById(R.id.recycler)) != null);
    }

    @Test
    public void shipsAGrabbedOrder() {
        RecyclerView my = grab();
        StandIn.clickText(row(my), "自己发货");
        // The four fields are filled before 提交, and the company typed here is the name the
        // logistics screen must show later.
        SelfSendRobbingGoodsActivity send = Robolectric.buildActivity(SelfSendRobbingGoodsActivity.class, StandIn.awaitStarted(SelfSendRobbingGoodsActivity.class)).setup().get();
        ((EditText) send.findViewById(R.id.edit_company)).setText("YTO Express");
        ((EditText) send.findViewById(R.id.edit_num)).setText("YT300");
        ((EditText) send.findViewById(R.id.edit_consignee)).setText("Test User");
        ((EditText) send.findViewById(R.id.edit_mobile)).setText("13800000001");
        StandIn.clickText(send.getWindow().getDecorView(), "提交");
        // Both the toast and the form's finishing are awaited before my grabs are checked.
        StandIn.await("sent", () -> "发货成功".equals(ShadowToast.getTextOfLatestToast()) && send.isFinishing());

        // my grabs show it shipped, its logistics the parcel
        StandIn.await("shipped", () -> row(my) != null && "待收货".equals(text(row(my), R.id.tv_order_status)));
        StandIn.clickText(row(my), "查看物流");
        LogisticsActivity logistics = Robolectric.buildActivity(LogisticsActivity.class, StandIn.awaitStarted(LogisticsActivity.class)).setup().get();
        ExpandableListView parcels = logistics.findViewById(R.id.etv);
        // The order ships as a single parcel group, whose company is the one entered on the send
        // form.
        StandIn.await("parcel", () -> parcels.getExpandableListAdapter().getGroupCount() == 1);
        assertEquals("YTO Express", ((BsLogisticsVO) parcels.getExpandableListAdapter().getGroup(0)).getBsShippingVO().getName());
        assertEquals(1, parcels.getExpandableListAdapter().getChildrenCount(0));   // the goods line

        // the customer's bills on it come to 我的售后: the exchange whose goods came back is confirmed and shipped anew
        StandIn.clickText(StandIn.meTab(), "售后");
        AfterSaleOrderActivity afterSale = StandIn.opened(AfterSaleOrderActivity.class);
        RecyclerView bills = afterSale.getSupportFragmentManager().findFragmentByTag("ALL").getView().findViewById(R.id.recycler_View);
        // The customer made three bills on this order, and the third row must be bound, with its
        // order-number field present, before its status is read.
        StandIn.await("its bills", () -> bills.getAdapter().getItemCount() == 3 && StandIn.row(bills, 2).findViewById(R.id.tv_order_no) != null);
        assertEquals("换货中", text(StandIn.row(bills, 2), R.id.tv_order_status));
        StandIn.clickText(StandIn.row(bills, 2), "确认换货");
        // The exchange's new shipping goes through RefundGoodsActivityTest.send, given the number
        // SF300.
        RefundGoodsActivityTest.send("SF300");

        // the return waiting for review, accepted from the after-sale search with the address the goods go back to
        StandIn.click(afterSale.findViewById(R.id.iv_actionbar_right));
        // The action bar's right icon opens the after-sale search, built from the intent it
        // started.
        SearchAfterSaleOrderActivity search = Robolectric.buildActivity(SearchAfterSaleOrderActivity.class,
                StandIn.awaitStarted(SearchAfterSaleOrderActivity.class)).setup().get();
        RecyclerView found = search.findViewById(R.id.recycler);
        // The search lists the same three bills, and its second row is the return that is waiting
        // for review.
        StandIn.await("all bills", () -> found.getAdapter().getItemCount() == 3 && StandIn.row(found, 1).findViewById(R.id.tv_order_no) != null);
        StandIn.clickText(StandIn.row(found, 1), "同意");
        // Accepting the return asks for the address the goods go back to, picked through
        // StandIn.pickAddress.
        StandIn.pickAddress(search);
        StandIn.await("accepted", () -> "已同意申请".equals(ShadowToast.getTextOfLatestToast()));
        // The acceptance made on the search screen must also show in the first screen's list,
        // where the second bill turns 退货中.
        StandIn.await("returning", () -> StandIn.row(bills, 1).findViewById(R.id.tv_order_status) != null
                && "退货中".equals(text(StandIn.row(bills, 1), R.id.tv_order_status)));
        // Clicking the goods title opens that bill's details.
        StandIn.clickText(StandIn.row(bills, 1), "Almonds 250g");
        AfterSaleOrderDetailsActivity details = Robolectric.buildActivity(AfterSaleOrderDetailsActivity.class,
                StandIn.awaitStarted(AfterSaleOrderDetailsActivity.class)).setup().get();
        // The expected seller address runs the name, the mobile and the street together with no
        // separator.
        StandIn.await("its return address", () -> "Test User138000000011 Test Road".equals(text(details.findViewById(android.R.id.content), R.id.tv_seller_address)));
    }

    @Test
    public void rejectsTheAfterSaleOfAGrabbedOrder() {
        RecyclerView my = grab();
        // The root of my grabs' window, where the 售后 entry is clicked.
        View root = my.getRootView();
        StandIn.clickText(root, "售后");
        AfterSaleRobbingOrderActivity afterSale = Robolectric.buildActivity(AfterSaleRobbingOrderActivity.class, StandIn.awaitStarted(AfterSaleRobbingOrderActivity.class)).setup().get();
        RecyclerView bills = afterSale.getSupportFragmentManager().findFragmentByTag("ALL").getView().findViewById(R.id.recycler_View);
        // the bill the customer made on the order, now that I hold it
        StandIn.await("bills", () -> StandIn.row(bills, 0).findViewById(R.id.tv_order_no) != null);
        // The first bill is the grabbed order's own bill, still under review, and it is the one
        // rejected next.
        assertEquals("订单号: MB20262401", text(StandIn.row(bills, 0), R.id.tv_order_no));
        assertEquals("审核中", text(StandIn.row(bills, 0), R.id.tv_order_status));

        StandIn.clickText(StandIn.row(bills, 0), "拒绝");
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        StandIn.clickText(dialog, "确定");
        // An empty reason is refused with a toast while the same dialog stays open, so its field
        // is filled in and confirmed again.
        assertEquals("请填写拒绝原因", ShadowToast.getTextOfLatestToast());
        StandIn.firstEdit(dialog).setText("Opened and used");
        StandIn.clickText(dialog, "确定");
        StandIn.await("rejected", () -> "已拒绝售后".equals(ShadowToast.getTextOfLatestToast()));
        // After the rejection the list reloads, and its first row has to be bound before its 已拒绝
        // status is compared.
        StandIn.await("reloaded", () -> StandIn.row(bills, 0).findViewById(R.id.tv_order_status) != null
                && "已拒绝".equals(text(StandIn.row(bills, 0), R.id.tv_order_status)));

        // the exchange whose goods came back: confirmed, and shipped anew
        assertEquals("换货中", text(StandIn.row(bills, 1), R.id.tv_order_status));
        StandIn.clickText(StandIn.row(bills, 1), "确认换货");
        // The exchange is shipped anew with SF400, after which the wait expects its right button
        // to read 查看物流.
        RefundGoodsActivityTest.send("SF400");
        StandIn.await("shipped anew", () -> StandIn.row(bills, 1).findViewById(R.id.tv_right_status) != null
                && "查看物流".equals(text(StandIn.row(bills, 1), R.id.tv_right_status)));

        // the closed tab holds the rejected one
        StandIn.clickText(afterSale.getWindow().getDecorView(), "售后关闭");
        // The CLOSE fragment only exists after its tab is chosen, so a missing fragment counts as
        // not ready; the rejected bill fills its first row.
        StandIn.await("closed", () -> afterSale.getSupportFragmentManager().findFragmentByTag("CLOSE") != null
                && StandIn.row(afterSale.getSupportFragmentManager().findFragmentByTag("CLOSE").getView().findViewById(R.id.recycler_View), 0).findViewById(R.id.tv_order_no) != null);
    }
}
