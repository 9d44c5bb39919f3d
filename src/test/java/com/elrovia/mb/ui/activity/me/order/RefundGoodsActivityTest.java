package com.elrovia.mb.ui.activity.me.order;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.elrovia.mb.R;
import com.elrovia.mb.ui.activity.StandIn;
import com.elrovia.mb.ui.activity.response.OrderType;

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
import static org.junit.Assert.assertTrue;

/** J22: applying for a refund of an item of an order waiting to be sent, from its row in the order list; the after-sale list, details, cancel and search. */
@RunWith(RobolectricTestRunner.class)
public class RefundGoodsActivityTest {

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
    public void appliesForRefundWithReason() {
        OrderActivity orders = Robolectric.buildActivity(OrderActivity.class, new Intent(RuntimeEnvironment.getApplication(), OrderActivity.class)
                .putExtra("type", OrderType.SENDGOODS.getCode())).setup().get();
        StandIn.await("orders to send", () -> OrderActivityTest.row(orders, "SEND", 0) != null);
        TextView refund = OrderActivityTest.row(orders, "SEND", 0).findViewById(R.id.tv_return_goods);
        assertEquals("退款", refund.getText().toString());
        StandIn.click(refund);

        Intent kind = StandIn.awaitStarted(RefundGoodsActivity.class);
        assertEquals("74", kind.getStringExtra("BsOrderItemVOId"));
        RefundGoodsActivity kinds = Robolectric.buildActivity(RefundGoodsActivity.class, kind).setup().get();
        StandIn.click(kinds.findViewById(R.id.tv_return_money));

        RefundGoodSeasonActivity apply = Robolectric.buildActivity(RefundGoodSeasonActivity.class, StandIn.awaitStarted(RefundGoodSeasonActivity.class)).setup().get();
        StandIn.await("item", () -> "Almonds 250g".equals(((TextView) apply.findViewById(R.id.tv_good_name)).getText().toString()));
        StandIn.click(apply.findViewById(R.id.tv_submit));
        assertEquals("请选择退款原因", ShadowToast.getTextOfLatestToast());

        StandIn.click(apply.findViewById(R.id.rl_refund_reason));
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        RecyclerView causes = OrderActivityTest.tall(dialog.findViewById(R.id.recy_cause));
        assertEquals(2, causes.getAdapter().getItemCount());
        StandIn.clickText(causes.getChildAt(1), "Not as described");
        StandIn.clickText(dialog, "确定");
        assertEquals("Not as described", ((TextView) apply.findViewById(R.id.tv_refund_reason)).getText().toString());

        StandIn.click(apply.findViewById(R.id.tv_submit));
        StandIn.await("applied", () -> "申请售后成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(apply.isFinishing());

        // the after-sale list holds the bill, waiting for review
        AfterSaleOrderActivity afterSale = Robolectric.buildActivity(AfterSaleOrderActivity.class).setup().get();
        RecyclerView bills = afterSale.getSupportFragmentManager().findFragmentByTag("ALL").getView().findViewById(R.id.recycler_View);
        StandIn.await("bills", () -> OrderActivityTest.tall(bills).getAdapter().getItemCount() == 1 && bills.getChildAt(0).findViewById(R.id.tv_order_no) != null);
        View bill = bills.getChildAt(0);
        assertEquals("订单号: MB20260002", ((TextView) bill.findViewById(R.id.tv_order_no)).getText().toString());
        assertEquals("审核中", ((TextView) bill.findViewById(R.id.tv_order_status)).getText().toString());
        assertEquals("Almonds 250g", ((TextView) bill.findViewById(R.id.tv_good_name)).getText().toString());

        // its details, then cancelled from the list
        StandIn.clickText(bill, "Almonds 250g");
        AfterSaleOrderDetailsActivity details = Robolectric.buildActivity(AfterSaleOrderDetailsActivity.class,
                StandIn.awaitStarted(AfterSaleOrderDetailsActivity.class)).setup().get();
        StandIn.await("details", () -> "订单号：MB20260002".equals(((TextView) details.findViewById(R.id.tv_order_no)).getText().toString()));
        assertEquals("x1", ((TextView) details.findViewById(R.id.tv_goods_num)).getText().toString());

        assertEquals("取消", ((TextView) bill.findViewById(R.id.tv_right_status)).getText().toString());
        StandIn.click(bill.findViewById(R.id.tv_right_status));
        StandIn.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        StandIn.await("cancelled", () -> "取消成功".equals(ShadowToast.getTextOfLatestToast()));
        StandIn.await("closed", () -> OrderActivityTest.tall(bills).getChildAt(0).findViewById(R.id.tv_order_status) != null
                && "已取消".equals(((TextView) bills.getChildAt(0).findViewById(R.id.tv_order_status)).getText().toString()));

        // the after-sale search finds it by goods title
        StandIn.click(afterSale.findViewById(R.id.iv_actionbar_right));
        SearchAfterSaleOrderActivity search = Robolectric.buildActivity(SearchAfterSaleOrderActivity.class,
                StandIn.awaitStarted(SearchAfterSaleOrderActivity.class)).setup().get();
        RecyclerView found = search.findViewById(R.id.recycler);
        EditText words = search.findViewById(R.id.et_search);
        words.setText("Almonds");
        words.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        StandIn.await("found", () -> OrderActivityTest.tall(found).getChildCount() == 1 && found.getChildAt(0).findViewById(R.id.tv_order_no) != null);
        assertEquals("已取消", ((TextView) found.getChildAt(0).findViewById(R.id.tv_order_status)).getText().toString());
        // another title finds nothing: the bill's row gives way to the no-result view
        words.setText("Peanuts");
        words.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        StandIn.await("nothing found", () -> OrderActivityTest.tall(found).getChildCount() == 1 && found.getChildAt(0).findViewById(R.id.tv_order_no) == null);
    }
}
