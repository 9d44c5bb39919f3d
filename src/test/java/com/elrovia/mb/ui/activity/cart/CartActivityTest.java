/*
 * Drives the cart screen through its UI. Each test reaches the cart from the home goods' page via
 * 购物车, waits for its one line, then taps controls by their text and reads totals back through
 * text(). The line is one goods at ¥15.9, so every total follows from its quantity: 2 gives 31.8,
 * 3 gives 47.7 and 7 gives 111.3. Both tests share root, which each sets once the cart opens.
 * text() and the two check helpers read from root, so they can only be called after that
 * assignment.
 */
package com.elrovia.mb.ui.activity.cart;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.elrovia.mb.R;
import com.elrovia.mb.ui.activity.MainActivity;
import com.elrovia.mb.ui.activity.MakeOrderActivity;
import com.elrovia.mb.ui.activity.StandIn;
import com.elrovia.mb.ui.activity.home.goods.GoodsInfoActivity;
import com.elrovia.mb.ui.activity.pay.PayActivity;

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

/**
 * J14: the cart lists its lines, changes a quantity and a line's choice, shows its shop's activity (taken once met, by the
 * order too), checks out, and deletes a line.
 */
@RunWith(RobolectricTestRunner.class)
public class CartActivityTest {

    /**
     * Decor view of the open CartActivity; it is null until a test assigns it.
     */
    private View root;

    @Before
    public void setUp() throws Exception {
        StandIn.start();
        StandIn.login();
    }

    @After
    public void tearDown() {
        StandIn.stop();
    }

    /**
     * Reads the current text of a TextView under root by id; a missing view or one that is not a
     * TextView throws instead of returning empty.
     */
    private String text(int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The check of the cart's line (the shop's activity rows have one too). */
    private View lineCheck() {
        // Takes the first child laid out in recy, which is the cart's single line, and its
        // ll_checkbox; with no child, getChildAt returns null and this throws.
        return ((RecyclerView) root.findViewById(R.id.recy)).getChildAt(0).findViewById(R.id.ll_checkbox);
    }

    @Test
    public void quantityCheckoutAndDelete() {
        GoodsInfoActivity info = StandIn.homeGoods(Robolectric.buildActivity(MainActivity.class).setup().get());   // then its 购物车
        StandIn.clickText(StandIn.laidOut(info), "购物车");
        root = StandIn.opened(CartActivity.class).getWindow().getDecorView();
        // The name view exists only once the line is bound, so its appearance marks the list as
        // loaded.
        StandIn.await("cart lines", () -> root.findViewById(R.id.tv_good_name) != null);
        assertEquals("Peanuts 500g", text(R.id.tv_good_name));
        assertEquals("x2", text(R.id.tv_goods_num));
        // Two at ¥15.9 each: 15.9 × 2 = 31.8.
        assertEquals("¥ 31.8", text(R.id.tv_total_price));

        StandIn.clickText(root, "编辑");   // the quantity controls show while editing
        StandIn.clickText(root, "+");
        StandIn.await("quantity 3", () -> "3".equals(text(R.id.tv_num)));
        StandIn.clickText(root, "完成");
        StandIn.click(lineCheck());   // the line's check flips its choice
        // With the only line unchecked the button counts 0 pieces; checking it again counts all 3.
        StandIn.await("line left out", () -> "立即下单(0)".equals(text(R.id.tv_go_to_pay)));
        StandIn.click(lineCheck());
        StandIn.await("line chosen", () -> "立即下单(3)".equals(text(R.id.tv_go_to_pay)));
        // 3 × 15.9 = 47.7, the total once the line is chosen again.
        assertEquals("¥ 47.7", text(R.id.tv_total_price));

        StandIn.clickText(root, "查看活动");   // the shop's activity, not met by the cart
        CartActivityListActivity activities = StandIn.opened(CartActivityListActivity.class);
        StandIn.await("activity listed", () -> StandIn.shows(activities.getWindow().getDecorView(), "满100减10"));
        assertTrue(StandIn.shows(activities.getWindow().getDecorView(), "订单满100元"));

        // Checkout hands the chosen total to the order page as a string extra, without the ¥ and
        // space shown on screen.
        StandIn.clickText(root, "立即下单(3)");
        Intent order = StandIn.awaitStarted(MakeOrderActivity.class);
        assertEquals("FROM_GOODSCART", order.getStringExtra("orderType"));
        assertEquals("47.7", order.getStringExtra("orderPrice"));

        StandIn.clickText(root, "编辑");
        StandIn.click(lineCheck());
        // In edit mode the button reads 删除(3) for the three pieces; the dialog's own 删除 confirms
        // it.
        StandIn.clickText(root, "删除(3)");
        StandIn.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "删除");
        // An emptied cart has no name view left, so findViewById turning null marks the delete as
        // done.
        StandIn.await("cart emptied", () -> root.findViewById(R.id.tv_good_name) == null);
    }

    @Test
    public void metActivityIsTaken() {
        GoodsInfoActivity info = StandIn.homeGoods(Robolectric.buildActivity(MainActivity.class).setup().get());
        StandIn.clickText(StandIn.laidOut(info), "购物车");
        root = StandIn.opened(CartActivity.class).getWindow().getDecorView();
        StandIn.await("cart lines", () -> root.findViewById(R.id.tv_good_name) != null);
        StandIn.click(activityCheck());   // 31.8 against 订单满100元
        assertEquals("当前活动未满足", ShadowToast.getTextOfLatestToast());
        TextView title = activityCheck().findViewById(R.id.tv_title);   // it reads whole, on one line beside its check
        assertTrue(title.getWidth() >= title.getPaint().measureText("满100减10") && title.getLineCount() == 1);

        StandIn.clickText(root, "编辑");
        // Five taps on + take the quantity from 2 through 3 to 7, awaiting each value before the
        // next tap.
        for (int n = 3; n <= 7; n++) {
            String count = String.valueOf(n);
            StandIn.clickText(root, "+");
            StandIn.await("quantity " + n, () -> count.equals(text(R.id.tv_num)));
        }
        StandIn.clickText(root, "完成");
        // 7 × 15.9 = 111.3, which is over the 100 the activity needs.
        StandIn.await("111.3 chosen", () -> "¥ 111.3".equals(text(R.id.tv_total_price)));
        StandIn.click(activityCheck());
        assertTrue(((CheckBox) activityCheck().findViewById(R.id.checkbox)).isChecked());
        // 111.3 − 10 = 101.3 once the met activity is checked.
        StandIn.await("10 off", () -> "¥ 101.3".equals(text(R.id.tv_total_price)));

        // the order takes it off too: its goods come to 101.3, and it charges what its page shows
        StandIn.clickText(root, "立即下单(7)");
        MakeOrderActivity order = StandIn.opened(MakeOrderActivity.class);
        View page = order.getWindow().getDecorView();
        StandIn.await("order footer", () -> "¥ 101.3".equals(((TextView) page.findViewById(R.id.tv_all_money)).getText().toString()));
        StandIn.chooseAddress(order);
        StandIn.await("freight", () -> "¥ 10".equals(((TextView) page.findViewById(R.id.tv_freight_money)).getText().toString()));
        String shown = ((TextView) page.findViewById(R.id.tv_end_money)).getText().toString();
        StandIn.clickText(page, "提交订单");
        StandIn.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "不参加");   // the exchange offer
        // Whatever the footer showed, freight included, must equal the payAmount extra PayActivity
        // receives, prefixed by ¥ and a space.
        assertEquals(shown, "¥ " + StandIn.awaitStarted(PayActivity.class).getStringExtra("payAmount"));
    }

    /** The check of the shop's activity 满100减10, under 查看活动. */
    private View activityCheck() {
        return ((RecyclerView) root.findViewById(R.id.recy_activity)).getChildAt(0).findViewById(R.id.ll_checkbox);
    }
}
