/*
 * Tests the followed-goods screen, opened from 关注 in the Me tab's header. The list starts with two
 * follows; the shop spinner narrows it to one shop's follow and back to all. In manage mode a real
 * touch on the first row's check mark selects it. The test then checks the mark's size and colour
 * against the other row, and that the sold-out mark has a picture. Deleting cancels the follow:
 * one row remains, and reopening the screen shows that the server kept one. pickShop reaches the
 * spinner's private popup by reflection, and tap() sends a finger's down and up events through the
 * row.
 */
package com.elrovia.mb.ui.activity.me;

import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v7.widget.ListPopupWindow;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elrovia.mb.R;
import com.elrovia.mb.ui.activity.StandIn;
import com.elrovia.mb.widget.spinner.NiceSpinner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J35: the followed goods, filtered by shop (member) in the spinner; a follow checked by its mark, shown as chosen, is cancelled. */
@RunWith(RobolectricTestRunner.class)
public class FollowActivityTest {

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
    public void filtersByShopAndUnfollows() throws Exception {
        FollowActivity follow = follow();
        RecyclerView list = follow.findViewById(R.id.follow_recy);
        // Two follows are loaded before any filter is applied.
        StandIn.await("follows", () -> list.getAdapter().getItemCount() == 2);

        NiceSpinner shops = follow.findViewById(R.id.nice_spinner);
        // "全部" in the spinner means the shops have loaded with "all" at position 0; position 1 is
        // "Star Shop".
        StandIn.await("shops", () -> "全部".equals(shops.getText().toString()));
        pickShop(shops, 1);
        assertEquals("Star Shop", shops.getText().toString());
        StandIn.await("the shop's follows", () -> list.getAdapter().getItemCount() == 1);
        pickShop(shops, 0);
        StandIn.await("all follows", () -> list.getAdapter().getItemCount() == 2);

        // 管理 switches the list into manage mode, where rows show their check marks.
        StandIn.clickText(follow.getWindow().getDecorView(), "管理");
        View first = StandIn.row(list, 0);
        assertEquals("Almonds 250g", ((TextView) first.findViewById(R.id.tv_good_name)).getText().toString());
        // The touch goes through the row's own event handling, not a direct click on the mark.
        tap(first, first.findViewById(R.id.checkBox_goods));   // a finger on the row's choice mark
        View chosen = StandIn.row(list, 0).findViewById(R.id.checkBox_goods), other = StandIn.row(list, 1).findViewById(R.id.checkBox_goods);
        // Both marks must be at least 48 pixels tall, and the chosen one must be shown and
        // selected.
        assertTrue("the choice is not shown", chosen.isShown() && chosen.isSelected() && chosen.getHeight() >= 48 && other.getHeight() >= 48);
        assertNotEquals("a chosen row looks as another", color(chosen), color(other));
        assertNotNull("the sold-out mark has no picture", ((ImageView) first.findViewById(R.id.img_good_soldout)).getDrawable());
        StandIn.clickText(follow.getWindow().getDecorView(), "删除");
        StandIn.await("unfollowed", () -> "取消关注成功".equals(ShadowToast.getTextOfLatestToast()));
        // Only the unchosen follow is left in the list.
        assertEquals(1, list.getAdapter().getItemCount());

        // A newly opened screen loads its follows from the server, which confirms the cancellation
        // was kept there.
        FollowActivity again = follow();
        RecyclerView left = again.findViewById(R.id.follow_recy);
        StandIn.await("the server's follows", () -> left.getAdapter().getItemCount() == 1);
    }

    /** A finger's tap on the centre of a view in this row, as the row hands it on. */
    private static void tap(View row, View on) throws InterruptedException {
        int[] at = new int[2], from = new int[2];
        on.getLocationInWindow(at);
        row.getLocationInWindow(from);
        // Converts the view's centre to row coordinates, for example a mark at window (300, 120)
        // of 40 by 40 in a row at (0, 100) gives x = 320, y = 40.
        float x = at[0] - from[0] + on.getWidth() / 2f, y = at[1] - from[1] + on.getHeight() / 2f;
        Thread.sleep(1001);   // FastClickUtils drops taps less than a second apart
        // A down event at time 0 and an up event at 50 ms, at the same point, make a tap.
        row.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        row.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, x, y, 0));
        // Idling the main looper runs whatever the touch posted before the test goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static int color(View mark) {
        // getCurrent() picks the drawable for the mark's current state, which is then cast to
        // ColorDrawable; a background of any other kind throws ClassCastException.
        return ((ColorDrawable) mark.getBackground().getCurrent()).getColor();
    }

    /** The followed goods from the Me tab's header, 关注. */
    private static FollowActivity follow() {
        StandIn.clickText(StandIn.meTab(), "关注");
        return StandIn.opened(FollowActivity.class);
    }

    private static void pickShop(NiceSpinner shops, int position) throws Exception {
        StandIn.click(shops);
        // popupWindow is private to NiceSpinner, so the list of choices is reached by reflection
        // after the click has opened it.
        Field popup = NiceSpinner.class.getDeclaredField("popupWindow");
        popup.setAccessible(true);
        StandIn.clickItem(((ListPopupWindow) popup.get(shops)).getListView(), position);
    }
}
