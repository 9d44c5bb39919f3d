/*
 * Robolectric tests that walk the coupon and gift screens through StandIn helpers after a StandIn
 * login. tabsAndExchange waits on MainActivity for the dialog offering "查看优惠券" and checks its
 * list. It follows that dialog into MyCouponActivity, exchanges a code twice and compares the
 * status marks on the "已失效" tab. giftsByUse opens GiftListActivity from the Me tab and follows a
 * used gift's row to its order. The helpers newCoupons, listed and status find dialogs and list
 * rows by the text they show rather than by position.
 */
package com.elrovia.mb.ui.activity.me.wallet;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.elrovia.mb.R;
import com.elrovia.mb.ui.activity.MainActivity;
import com.elrovia.mb.ui.activity.me.order.OrderDetailsActivity;
import com.elrovia.mb.ui.activity.me.setting.GiftListActivity;
import com.elrovia.mb.ui.activity.StandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/** J36: the main screen shows new coupons and opens them; my coupons by tab; an exchange code adds its coupon once, a used code is refused; gifts by use (the order's coupon choice: MakeOrderActivityTest). */
@RunWith(RobolectricTestRunner.class)
public class MyCouponActivityTest {

    @Before
    public void setUp() throws Exception {
        // JUnit runs this before each test, so every test starts from StandIn.start followed by a
        // fresh login; login comes second, after start.
        StandIn.start();
        StandIn.login();
    }

    @After
    public void tearDown() {
        // Runs after each test, pass or fail, so one test's StandIn state is not carried into the
        // next.
        StandIn.stop();
    }

    /** The main screen's dialog of new coupons, once it shows. */
    private static Dialog newCoupons() {
        // A one-slot array lets the lambda hand the found dialog back, because a lambda may only
        // capture effectively final locals.
        Dialog[] shown = new Dialog[1];
        StandIn.await("the new coupons", () -> {
            // The assignment inside the condition records each dialog as it is tried, and the loop
            // returns on the first match, so shown[0] holds the matching dialog when the wait
            // ends. The isShowing check passes over dialogs that were shown before and have since
            // closed, which is how a second call finds a newly opened dialog.
            for (Dialog d : ShadowDialog.getShownDialogs()) if (d.isShowing() && StandIn.shows((shown[0] = d).getWindow().getDecorView(), "查看优惠券")) return true;
            return false;
        });
        return shown[0];
    }

    @Test
    public void tabsAndExchange() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        Dialog coupons = newCoupons();
        StandIn.onPanel(coupons, R.id.yes, R.id.no);   // the notice lies on a panel, its buttons under a finger
        RecyclerView list = coupons.findViewById(R.id.recy);
        // Row 0 must be wider than half of MainActivity's window, so the dialog's list is not laid
        // out narrow.
        assertTrue("the coupons are squeezed", StandIn.row(list, 0).getWidth() > main.get().getWindow().getDecorView().getWidth() / 2);
        assertEquals("新人券 and 满30减5, not the used 夏日折扣券 or the expired 中秋券", 2, list.getAdapter().getItemCount());
        StandIn.clickText(coupons.getWindow().getDecorView(), "查看优惠券");
        // The activity is built from the intent the app started, so MyCouponActivity receives the
        // same extras the dialog's button sent.
        MyCouponActivity screen = Robolectric.buildActivity(MyCouponActivity.class, StandIn.awaitStarted(MyCouponActivity.class)).setup().get();
        View root = screen.findViewById(android.R.id.content);
        StandIn.await("usable coupons", () -> listed(screen, "新人券"));
        assertFalse(listed(screen, "夏日折扣券"));
        // Pausing and resuming MainActivity runs its resume path again, as if the user had come
        // back to it.
        main.pause().resume();   // back on the main screen, the coupons seen are no longer new
        // The deadline is fixed once, before the wait, so the wait lasts about two seconds of wall
        // time. A dialog that was about to reappear has that long to do so before the assertion
        // below.
        long end = System.currentTimeMillis() + 2000;
        StandIn.await("two seconds on the main screen", () -> System.currentTimeMillis() > end);
        assertFalse(coupons.isShowing());

        // The field is found by its hint text and kept, so the same EditText is reused for both
        // exchanges.
        EditText code = StandIn.field(root, "请输入兑换码");
        code.setText("GIFT2027");
        StandIn.clickText(screen.getWindow().getDecorView(), "兑换");
        StandIn.await("exchanged coupon shown", () -> listed(screen, "粉丝专享券"));

        // The same code entered a second time must not add the coupon again; the toast awaited
        // below shows the refusal.
        code.setText("GIFT2027");
        StandIn.clickText(screen.getWindow().getDecorView(), "兑换");
        StandIn.await("code refused", () -> "兑换码无效".equals(ShadowToast.getTextOfLatestToast()));
        main.pause().resume();   // the exchanged coupon is new
        // The first dialog is closed by now, so newCoupons can only match a newly shown dialog,
        // the one raised by the exchanged coupon.
        Dialog exchanged = newCoupons();
        StandIn.clickText(exchanged.getWindow().getDecorView(), "关闭");
        assertFalse(exchanged.isShowing());

        StandIn.clickText(root, "已失效");
        // All three conditions must hold together, so the wait ends only after the tab switch has
        // replaced the usable list; the usable "新人券" must be gone.
        StandIn.await("expired coupons", () -> listed(screen, "夏日折扣券") && listed(screen, "中秋券") && !listed(screen, "新人券"));
        // status has no upper bound on its row search, so it is called only after the wait above
        // has seen both texts listed.
        int used = status(screen, "夏日折扣券"), expired = status(screen, "中秋券");
        assertNotEquals("a used coupon looks as an expired one", used, expired);
    }

    /** The colour of the status mark that the row of my coupons showing the text shows whole. */
    private static int status(MyCouponActivity screen, String text) {
        RecyclerView rows = screen.findViewById(R.id.ry_coupon);
        int i = 0;
        while (!StandIn.shows(StandIn.row(rows, i), text)) i++;
        View mark = StandIn.row(rows, i).findViewById(R.id.img_coupon_status);
        assertTrue(text + "'s status mark is not shown", mark.isShown() && mark.getWidth() > 0 && mark.getHeight() > 0);
        // getCurrent resolves a state or level drawable to the one drawn now. The cast needs that
        // drawable to be a ColorDrawable, so its int colour can be compared between rows.
        return ((ColorDrawable) mark.getBackground().getCurrent()).getColor();
    }

    /** Whether a row of my coupons shows the text, the list scrolled through as a user does. */
    private static boolean listed(MyCouponActivity screen, String text) {
        RecyclerView rows = screen.findViewById(R.id.ry_coupon);
        // Every adapter position is visited through StandIn.row, not only the attached children,
        // so rows off screen are checked too; an empty adapter yields false.
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) if (StandIn.shows(StandIn.row(rows, i), text)) return true;
        return false;
    }

    @Test
    public void giftsByUse() {
        StandIn.clickText(StandIn.meTab(), "卡券权益");
        GiftListActivity screen = StandIn.opened(GiftListActivity.class);
        View root = screen.findViewById(android.R.id.content);
        // The unused gifts load first; "礼物说明：推荐礼盒" must not appear among them.
        StandIn.await("unused gifts", () -> StandIn.shows(root, "礼物说明：生日礼盒"));
        assertFalse(StandIn.shows(root, "礼物说明：推荐礼盒"));
        StandIn.click(screen.findViewById(R.id.rb_used));
        // The wait needs the used list to show the order number and also to have dropped the
        // unused gift, so it passes only after the tab has reloaded.
        StandIn.await("used gifts", () -> StandIn.shows(root, "订单编号：MB20260001") && !StandIn.shows(root, "礼物说明：生日礼盒"));
        RecyclerView list = screen.findViewById(R.id.ry_gift);
        // getChildAt(0) is the first attached row, which at this point is the used gift with order
        // MB20260001.
        StandIn.click(list.getChildAt(0).findViewById(R.id.tv_check));
        // The order screen receives the gift's order id as the "orderId" string extra.
        assertEquals("71", StandIn.awaitStarted(OrderDetailsActivity.class).getStringExtra("orderId"));
    }
}
