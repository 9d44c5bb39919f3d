/*
 * Exercises the mini store screen opened from the Me tab: its goods list with total stock and
 * total cost, changing a line's amount with the + button and with the amount dialog, deleting a
 * line, and adding goods through AddMiniGoodsActivity and RecommendActivity. setUp logs in, opens
 * the screen and keeps the screen and its list in fields, which the row and total helpers read.
 * The expected totals work out from two lines: 5 at 15.9 each and 2 at 29.9 each, which give 7 and
 * 139.3.
 */
package com.elrovia.mb.ui.activity.me.mini;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.elrovia.mb.R;
import com.elrovia.mb.ui.activity.StandIn;
import com.elrovia.mb.ui.activity.adapter.MiniStoreAdapter;
import com.elrovia.mb.ui.activity.me.source.RecommendActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * J25: the mini store lists its goods with totals; stock changes by step and by the amount dialog, a line is
 * deleted, goods are added.
 */
@RunWith(RobolectricTestRunner.class)
public class MIniStoreActivityTest {

    private MIniStoreActivity screen;
    private RecyclerView list;

    @Before
    public void setUp() throws Exception {
        StandIn.start();
        StandIn.login();
        StandIn.clickText(StandIn.meTab(), "迷你仓");
        screen = StandIn.opened(MIniStoreActivity.class);
        list = screen.findViewById(R.id.stock_recy);
    }

    @After
    public void tearDown() {
        StandIn.stop();
    }

    private View row(int position) {
        View row = StandIn.row(list, position);
        // Returns null while the view at that position has no goods-name field, so waits can poll
        // it until the line is bound.
        return row.findViewById(R.id.tv_good_name) == null ? null : row;
    }

    private String total() {
        // The field holds 总库存 and 总成本 on two lines joined by a newline, and the tests compare the
        // whole text.
        return ((TextView) screen.findViewById(R.id.tv_total)).getText().toString();
    }

    @Test
    public void editsStockAndDeletes() {
        StandIn.await("store", () -> row(1) != null);
        assertEquals(2, ((MiniStoreAdapter) list.getAdapter()).getData().size());
        assertEquals("总库存:7\n总成本:139.3", total());
        assertEquals("x5", ((TextView) row(0).findViewById(R.id.tv_goods_num)).getText().toString());

        StandIn.clickText(screen.getWindow().getDecorView(), "编辑");
        StandIn.clickText(row(0), "+");
        // One more unit at 15.9 lifts the totals from 7 and 139.3 to 8 and 155.2, and the line's
        // amount field goes from 5 to 6.
        StandIn.await("plus one", () -> "总库存:8\n总成本:155.2".equals(total()));
        assertEquals("6", ((TextView) row(0).findViewById(R.id.et_number)).getText().toString());

        // the amount dialog: more than 999 is refused, 3 is kept
        StandIn.click(row(0).findViewById(R.id.et_number));
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        StandIn.firstEdit(dialog).setText("1000");
        StandIn.clickText(dialog, "确定");
        // 1000 is refused with this toast and the amount stays at 6, so the dialog is opened and
        // fetched again for the next try.
        assertEquals("迷你仓库存数量不得大于999", ShadowToast.getTextOfLatestToast());
        StandIn.click(row(0).findViewById(R.id.et_number));
        dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        StandIn.firstEdit(dialog).setText("3");
        StandIn.clickText(dialog, "确定");
        // Setting the amount to 3 removes 3 units at 15.9 each: stock 8 - 3 = 5, cost 155.2 - 47.7
        // = 107.5.
        StandIn.await("set to 3", () -> "总库存:5\n总成本:107.5".equals(total()));

        StandIn.clickText(row(1), "删除");
        StandIn.await("deleted", () -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        // Deleting the second line removes its 2 units at 29.9 each, which leaves 3 units and 3 x
        // 15.9 = 47.7, with one line left in the adapter.
        assertEquals("总库存:3\n总成本:47.7", total());
        assertEquals(1, ((MiniStoreAdapter) list.getAdapter()).getData().size());
    }

    @Test
    public void addsGoodsToTheStore() {
        StandIn.await("store", () -> row(1) != null);
        StandIn.clickText(screen.getWindow().getDecorView(), "添加商品");
        // Robolectric only records the intent that the click started, so the add screen is built
        // from that intent here.
        AddMiniGoodsActivity add = Robolectric.buildActivity(AddMiniGoodsActivity.class, StandIn.awaitStarted(AddMiniGoodsActivity.class)).setup().get();
        StandIn.clickText(add.getWindow().getDecorView(), "提交");
        // Submitting before any goods are chosen only shows this toast.
        assertEquals("请选择要添加的商品", ShadowToast.getTextOfLatestToast());

        // the goods picked from the list of goods that can be stocked (those with skus it can choose), then its sku,
        // which only WM_STOCK holds
        View root = add.getWindow().getDecorView();
        for (int row : new int[]{0, 3}) {   // the peanuts' 1kg bag is chosen first, then the mug in its place
            StandIn.click(add.findViewById(R.id.tv_choose_good));
            Intent pick = shadowOf(add).getNextStartedActivity();
            // The picker is built from the intent the add screen started, and its result code and
            // intent are passed back by hand through receiveResult.
            RecommendActivity goods = Robolectric.buildActivity(RecommendActivity.class, pick).setup().get();
            RecyclerView stockable = goods.findViewById(R.id.recommend_recy);
            // The picker's fourth row must show Mug before any row is clicked, so the list has
            // loaded for both passes.
            StandIn.await("stockable goods", () -> StandIn.shows(StandIn.row(stockable, 3), "Mug"));
            StandIn.clickText(StandIn.row(stockable, row), "添加商品");
            shadowOf(add).receiveResult(pick, shadowOf(goods).getResultCode(), shadowOf(goods).getResultIntent());
            // The spec choices of the picked goods show on the add screen: 1kg on the first pass,
            // Blue on the second.
            StandIn.await("specs", () -> StandIn.shows(root, row == 0 ? "1kg" : "Blue"));
            if (row == 0) {
                StandIn.clickText(root, "1kg");
                StandIn.clickText(root, "Bag");
            }
        }
        StandIn.clickText(root, "提交");   // the peanuts' sku is not the mug's
        assertEquals(add.getString(R.string.pleaseChooseSku), ShadowToast.getTextOfLatestToast());
        // Blue and 350ml choose the mug's own sku, and 4 is the amount to add.
        StandIn.clickText(root, "Blue");
        StandIn.clickText(root, "350ml");
        ((EditText) add.findViewById(R.id.et_number)).setText("4");
        StandIn.clickText(add.getWindow().getDecorView(), "提交");
        StandIn.await("added", () -> "添加商品成功".equals(ShadowToast.getTextOfLatestToast()));

        // the store reloads with the mug's line
        StandIn.await("reloaded", () -> "总库存:11\n总成本:182.9".equals(total()));
        // The reloaded totals add four mugs at 10.9 each: 7 + 4 = 11 and 139.3 + 43.6 = 182.9, and
        // the new line makes three.
        assertEquals(3, ((MiniStoreAdapter) list.getAdapter()).getData().size());
    }
}
