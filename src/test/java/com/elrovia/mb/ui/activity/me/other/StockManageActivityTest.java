/*
 * Tests the stock screen, built directly with Robolectric after a logged-in start. One test counts
 * the stock and the other filters the list by kind. The submit TextView's text is the state the
 * first test reads. It shows 申请盘点 before applying, 盘点 once the application is taken, and 完成 while
 * counting. It shows 申请盘点 again after the count is submitted.
 */
package com.elrovia.mb.ui.activity.me.other;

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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J49: the stock screen shows the user's stock, filtered by kind; a count is applied for, edited and submitted, and the list shows it.
 * Nothing in the app starts the stock screen (no route, no launch): the tests open it directly.
 */
@RunWith(RobolectricTestRunner.class)
public class StockManageActivityTest {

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
    public void countsTheStock() {
        StockManageActivity stock = Robolectric.buildActivity(StockManageActivity.class).setup().get();
        TextView total = stock.findViewById(R.id.tv_stock_count);
        TextView submit = stock.findViewById(R.id.tv_submit);
        RecyclerView rows = stock.findViewById(R.id.stock_recy);
        // The five rows and the total label fill separately, so both are awaited together.
        StandIn.await("stock", () -> rows.getAdapter().getItemCount() == 5 && "库存总量: 20".equals(total.getText().toString()));
        assertTrue(StandIn.shows(StandIn.laidOut(stock), "x20"));

        StandIn.clickText(stock.getWindow().getDecorView(), "申请盘点");
        StandIn.await("applied", () -> "盘点".equals(submit.getText().toString()));
        StandIn.clickText(stock.getWindow().getDecorView(), "盘点");
        assertEquals("完成", submit.getText().toString());

        View first = rows.getLayoutManager().findViewByPosition(0);
        // The first row's minus lowers its count by one, which turns the shown x20 into x19 after
        // submitting.
        StandIn.clickText(first, "-");
        StandIn.clickText(rows.getLayoutManager().findViewByPosition(1), "-");
        // The second row's minus is refused with the toast that a count cannot go below zero, so
        // that row is already at zero.
        assertEquals("商品数量不能小于0", ShadowToast.getTextOfLatestToast());
        StandIn.clickText(stock.getWindow().getDecorView(), "完成");
        // The 完成 on the screen only opens a confirm dialog; the dialog's own 完成 submits the count.
        StandIn.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "完成");
        StandIn.await("counted", () -> "申请盘点".equals(submit.getText().toString()) && StandIn.shows(StandIn.laidOut(stock), "x19"));
        // This toast is read through its view's TextView rather than through getTextOfLatestToast.
        assertEquals("盘点成功", ((TextView) ShadowToast.getLatestToast().getView()).getText().toString());
    }

    @Test
    public void choosingAKindFiltersTheList() {
        StockManageActivity stock = Robolectric.buildActivity(StockManageActivity.class).setup().get();
        RecyclerView rows = stock.findViewById(R.id.stock_recy);
        StandIn.await("stock", () -> rows.getAdapter().getItemCount() == 5);
        StandIn.click(stock.findViewById(R.id.iv_srceen));
        // The kinds open in a PopupWindow, so they are found through the application's shadow
        // rather than through a dialog.
        View kinds = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertTrue(StandIn.shows(kinds, "全部") && StandIn.shows(kinds, "Peanuts 500g"));
        StandIn.clickText(kinds, "Towel");
        // Choosing Towel leaves one of the five rows.
        StandIn.await("towels only", () -> rows.getAdapter().getItemCount() == 1 && StandIn.shows(StandIn.laidOut(stock), "Towel"));
    }
}
