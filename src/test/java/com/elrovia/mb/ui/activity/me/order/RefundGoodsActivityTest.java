/*
 * Drives the refund and after-sale screens through Robolectric. Each test logs in, walks from the
 * Me tab into the order or after-sale lists, and builds each next activity from the intent the
 * previous screen started. afterSale, bills and send are helpers that are not private, so other
 * tests can call them. send completes whatever send-goods screen the app started last, so it must
 * follow the click that starts that screen. Steps pass state only through the app's data: a bill
 * applied for on one screen is looked for later in the after-sale list of the same test.
 */
package com.elrovia.mb.ui.activity.me.order;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.elrovia.mb.R;
import com.elrovia.mb.core.cmd.Scheduler;
import com.elrovia.mb.core.cmd.rc.bs.RcBsOrderReturnBillPostCmd;
import com.elrovia.mb.core.vo.BsOrderReturnBillVO;
import com.elrovia.mb.core.vo.BsLogisticsVO;
import com.elrovia.mb.ui.activity.StandIn;
import com.elrovia.mb.ui.activity.adapter.AfterSaleListAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J22: applying for a refund of an item of an order waiting to be sent, from its row in the order list; the after-sale list,
 * details, cancel and search; sending the goods of an accepted return back.
 */
@RunWith(RobolectricTestRunner.class)
public class RefundGoodsActivityTest {

    @Before
    public void setUp() throws Exception {
        // The session is started before logging in, and tearDown stops it after each test.
        StandIn.start();
        StandIn.login();
    }

    @After
    public void tearDown() {
        StandIn.stop();
    }

    /** The after-sale list, from the Me tab's 售后. */
    static AfterSaleOrderActivity afterSale(View me) {
        // The caller passes in the Me tab view, so a test that already holds it, as
        // appliesForRefundWithReason does, reuses that view.
        StandIn.clickText(me, "售后");
        return StandIn.opened(AfterSaleOrderActivity.class);
    }

    /** Fills the send-goods screen the app opened (SF Express, the parcel number) and submits it, waiting till it is taken. */
    public static void send(String parcel) {
        // Builds the screen from the intent the app started last, so send only works straight
        // after the click that opened it.
        MySelfSendGoodsActivity send = Robolectric.buildActivity(MySelfSendGoodsActivity.class, StandIn.awaitStarted(MySelfSendGoodsActivity.class)).setup().get();
        StandIn.clickText(send.getWindow().getDecorView(), "物流公司");
        // The company picker is started for a result, and its intent is kept so the result can be
        // routed back to that same request.
        Intent pick = shadowOf(send).getNextStartedActivity();
        LogisticsCompanyActivity companies = Robolectric.buildActivity(LogisticsCompanyActivity.class, pick).setup().get();
        // The picker's list fills after it opens, so the test waits for its two companies before
        // clicking one.
        StandIn.await("companies", () -> ((RecyclerView) companies.findViewById(R.id.recy_company)).getAdapter().getItemCount() == 2);
        StandIn.clickText(StandIn.laidOut(companies), "SF Express");
        // Robolectric does not pass results between activities by itself, so the picker's result
        // code and data are handed to the send screen here.
        shadowOf(send).receiveResult(pick, shadowOf(companies).getResultCode(), shadowOf(companies).getResultIntent());
        ((EditText) send.findViewById(R.id.edit_num)).setText(parcel);
        StandIn.clickText(send.getWindow().getDecorView(), "提交");
        // Both the success toast and the screen finishing are needed, so a toast left over from an
        // earlier step cannot satisfy the wait.
        StandIn.await("sent", () -> "提交成功".equals(ShadowToast.getTextOfLatestToast()) && send.isFinishing());
    }

    /** The after-sale list's tab of all bills. */
    static RecyclerView bills(AfterSaleOrderActivity afterSale) {
        // Throws if no fragment tagged "ALL" is attached or it has no view yet, so callers use it
        // only once the after-sale screen is open.
        return afterSale.getSupportFragmentManager().findFragmentByTag("ALL").getView().findViewById(R.id.recycler_View);
    }

    @Test
    public void appliesForRefundWithReason() {
        View me = StandIn.meTab();
        StandIn.clickText(me, "待发货");
        OrderActivity orders = StandIn.opened(OrderActivity.class);
        // The row lookup is polled until it is non-null, because the list fills after the screen
        // opens.
        StandIn.await("orders to send", () -> OrderActivityTest.row(orders, "SEND", 0) != null);
        TextView refund = OrderActivityTest.row(orders, "SEND", 0).findViewById(R.id.tv_return_goods);
        assertEquals("退款", refund.getText().toString());
        StandIn.click(refund);

        Intent kind = StandIn.awaitStarted(RefundGoodsActivity.class);
        // The order item's id travels as a string extra; item 74 is the same item the other test
        // posts its extra bills against.
        assertEquals("74", kind.getStringExtra("BsOrderItemVOId"));
        RefundGoodsActivity kinds = Robolectric.buildActivity(RefundGoodsActivity.class, kind).setup().get();
        StandIn.clickText(kinds.getWindow().getDecorView(), "仅退款");

        RefundGoodSeasonActivity apply = Robolectric.buildActivity(RefundGoodSeasonActivity.class, StandIn.awaitStarted(RefundGoodSeasonActivity.class)).setup().get();
        StandIn.await("item", () -> "Almonds 250g".equals(((TextView) apply.findViewById(R.id.tv_good_name)).getText().toString()));
        StandIn.fillsWidth(apply.findViewById(R.id.recy_season));
        StandIn.clickText(apply.getWindow().getDecorView(), "提交");
        // Submitting before a reason is chosen is refused with a toast, and the form stays open.
        assertEquals("请选择退款原因", ShadowToast.getTextOfLatestToast());

        StandIn.clickText(apply.getWindow().getDecorView(), "退款原因");
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        RecyclerView causes = dialog.findViewById(R.id.recy_cause);
        // Compares the second reason row's width with half the activity window's width: on a
        // 480-pixel window the row must be wider than 240.
        assertTrue("the causes are squeezed", StandIn.row(causes, 1).getWidth() > apply.getWindow().getDecorView().getWidth() / 2);
        assertEquals(2, causes.getAdapter().getItemCount());
        StandIn.clickText(StandIn.row(causes, 1), "Not as described");
        // The dialog's 确定 is what carries the chosen reason back to the form's reason field.
        StandIn.clickText(dialog, "确定");
        assertEquals("Not as described", ((TextView) apply.findViewById(R.id.tv_refund_reason)).getText().toString());

        StandIn.clickText(apply.getWindow().getDecorView(), "提交");
        StandIn.await("applied", () -> "申请售后成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(apply.isFinishing());

        // the after-sale list (the Me tab's 售后) holds the bill, waiting for review, after the user's earlier one
        AfterSaleOrderActivity afterSale = afterSale(me);
        RecyclerView bills = bills(afterSale);
        // Both conditions are needed: the count can reach two before the second row is bound and
        // has its order-number view.
        StandIn.await("bills", () -> bills.getAdapter().getItemCount() == 2 && StandIn.row(bills, 1).findViewById(R.id.tv_order_no) != null);
        View bill = StandIn.row(bills, 1);
        assertEquals("订单号: MB20260002", ((TextView) bill.findViewById(R.id.tv_order_no)).getText().toString());
        assertEquals("审核中", ((TextView) bill.findViewById(R.id.tv_order_status)).getText().toString());
        assertEquals("Almonds 250g", ((TextView) bill.findViewById(R.id.tv_good_name)).getText().toString());

        // its details, then cancelled from the list
        StandIn.clickText(bill, "Almonds 250g");
        AfterSaleOrderDetailsActivity details = Robolectric.buildActivity(AfterSaleOrderDetailsActivity.class,
                StandIn.awaitStarted(AfterSaleOrderDetailsActivity.class)).setup().get();
        StandIn.await("details", () -> "订单号：MB20260002".equals(((TextView) details.findViewById(R.id.tv_order_no)).getText().toString()));
        assertEquals("x1", ((TextView) details.findViewById(R.id.tv_goods_num)).getText().toString());

        // The cancel button sits on the list's row, not on the details screen; the list activity
        // is still alive beneath the details.
        assertEquals("取消", ((TextView) bill.findViewById(R.id.tv_right_status)).getText().toString());
        StandIn.click(bill.findViewById(R.id.tv_right_status));
        StandIn.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        StandIn.await("cancelled", () -> "取消成功".equals(ShadowToast.getTextOfLatestToast()));
        // The row is looked up again on each poll, because the held bill view may be rebound or
        // replaced once the list refreshes after cancelling.
        StandIn.await("closed", () -> StandIn.row(bills, 1).findViewById(R.id.tv_order_status) != null
                && "已取消".equals(((TextView) StandIn.row(bills, 1).findViewById(R.id.tv_order_status)).getText().toString()));

        // the after-sale search finds it by goods title
        StandIn.click(afterSale.findViewById(R.id.iv_actionbar_right));
        SearchAfterSaleOrderActivity search = Robolectric.buildActivity(SearchAfterSaleOrderActivity.class,
                StandIn.awaitStarted(SearchAfterSaleOrderActivity.class)).setup().get();
        RecyclerView found = search.findViewById(R.id.recycler);
        StandIn.await("all bills", () -> found.getAdapter().getItemCount() == 2);   // the user's two bills, before a search
        EditText words = search.findViewById(R.id.et_search);
        StandIn.search(words, "Almonds");
        // After a search, both the count and a bound order row are needed before the status is
        // read.
        StandIn.await("found", () -> found.getAdapter().getItemCount() == 1 && StandIn.row(found, 0).findViewById(R.id.tv_order_no) != null);
        assertEquals("已取消", ((TextView) StandIn.row(found, 0).findViewById(R.id.tv_order_status)).getText().toString());
        // another title finds nothing: the bill's row gives way to the no-result view
        StandIn.search(words, "Peanuts");
        StandIn.await("nothing found", () -> found.getAdapter().getItemCount() == 1 && StandIn.row(found, 0).findViewById(R.id.tv_order_no) == null);
    }

    @Test
    public void listsTheBillsAPageAtATime() {
        AtomicInteger posted = new AtomicInteger();   // twelve more bills of the almonds, thirteen in all
        // The posts go straight through the Scheduler, not through the screens. Each response
        // callback bumps the counter, so the test can tell when all twelve have been answered.
        for (int i = 0; i < 12; i++) {
            BsOrderReturnBillVO vo = new BsOrderReturnBillVO();
            vo.setOrderId("73");
            vo.setItemId("74");
            vo.setReturnType(3);
            vo.setReturnCount("1");
            vo.setReturnAmount("25.9");
            vo.setCause("83");
            Scheduler.schedule(new RcBsOrderReturnBillPostCmd(vo).setRespAfterDo(sign -> posted.incrementAndGet()));
        }
        // All twelve responses must be in before the list opens; otherwise the first page could be
        // loaded before some of the bills exist.
        StandIn.await("posted", () -> posted.get() == 12);
        RecyclerView bills = bills(afterSale(StandIn.meTab()));
        // A page holds ten bills: the first load stops at ten of the thirteen, and the second page
        // brings the remaining three.
        StandIn.await("the first page", () -> ((AfterSaleListAdapter) bills.getAdapter()).getData().size() == 10);
        StandIn.row(bills, 9);   // scrolled to its end, the list asks for the next page a second later
        // Moves the main looper's clock on by a second so the delayed next-page request runs;
        // without it the data would stay at ten.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        StandIn.await("the second page", () -> ((AfterSaleListAdapter) bills.getAdapter()).getData().size() == 13);
    }

    @Test
    public void sendsTheGoodsBackWithTheParcel() {
        // the user's own bills only: the accepted return of the towel, not another member's bill
        RecyclerView bills = bills(afterSale(StandIn.meTab()));
        StandIn.await("bills", () -> StandIn.row(bills, 0).findViewById(R.id.tv_order_no) != null);
        // Exactly one bill is listed, so the other member's bill in the data is not shown in this
        // user's list.
        assertEquals(1, bills.getAdapter().getItemCount());
        View bill = StandIn.row(bills, 0);
        assertEquals("订单号: MB20260003", ((TextView) bill.findViewById(R.id.tv_order_no)).getText().toString());
        assertEquals("退货中", ((TextView) bill.findViewById(R.id.tv_order_status)).getText().toString());

        StandIn.clickText(bill, "填单号");
        // Must follow the 填单号 click directly, because send builds the screen that this click
        // started.
        send("SF200");

        // the bill waits for the seller to receive the parcel, which its logistics show
        StandIn.await("shipped", () -> StandIn.row(bills, 0).findViewById(R.id.tv_right_status) != null
                && "查看物流".equals(((TextView) StandIn.row(bills, 0).findViewById(R.id.tv_right_status)).getText().toString()));
        // Logistics open from the refreshed row, which is why the wait above checks that its
        // right-hand text already reads 查看物流.
        StandIn.clickText(StandIn.row(bills, 0), "查看物流");
        LogisticsActivity logistics = Robolectric.buildActivity(LogisticsActivity.class, StandIn.awaitStarted(LogisticsActivity.class)).setup().get();
        ExpandableListView parcels = logistics.findViewById(R.id.etv);
        // There is one group per parcel, and each group object is the logistics record holding the
        // company and number entered in send.
        StandIn.await("parcel", () -> parcels.getExpandableListAdapter().getGroupCount() == 1);
        assertEquals("SF Express", ((BsLogisticsVO) parcels.getExpandableListAdapter().getGroup(0)).getBsShippingVO().getName());
        assertEquals("SF200", ((BsLogisticsVO) parcels.getExpandableListAdapter().getGroup(0)).getShippingNo());
    }
}
