/*
 * Opens the orders waiting to be received from the Me tab, uses the left button on the first
 * order's row to open LogisticsActivity, and checks its parcel list and notice. Rows are read
 * through OrderActivityTest.row on the fragment tagged GET. The logistics screen is built by
 * Robolectric from the intent that the click started.
 */
package com.elrovia.mb.ui.activity.me.order;

import android.widget.ExpandableListView;
import android.widget.TextView;

import com.elrovia.mb.R;
import com.elrovia.mb.ui.activity.StandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** J21: an order's logistics from its row in the order list (picking a logistics company: RefundGoodsActivityTest). */
@RunWith(RobolectricTestRunner.class)
public class LogisticsActivityTest {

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
    public void showsParcelsOfOrderWithNotice() {
        StandIn.clickText(StandIn.meTab(), "待收货");
        OrderActivity orders = StandIn.opened(OrderActivity.class);
        // OrderActivityTest.row returns null until the first order is bound, so the wait holds off
        // the button lookup.
        StandIn.await("orders to receive", () -> OrderActivityTest.row(orders, "GET", 0) != null);
        TextView look = OrderActivityTest.row(orders, "GET", 0).findViewById(R.id.tv_left_status);
        assertEquals("查看物流", look.getText().toString());
        StandIn.click(look);

        LogisticsActivity logistics = Robolectric.buildActivity(LogisticsActivity.class, StandIn.awaitStarted(LogisticsActivity.class)).setup().get();
        ExpandableListView parcels = logistics.findViewById(R.id.etv);
        // The order ships as one parcel group, and its child entries are counted next.
        StandIn.await("parcels", () -> parcels.getExpandableListAdapter().getGroupCount() == 1);
        assertEquals(2, parcels.getExpandableListAdapter().getChildrenCount(0));   // one tracking entry, one goods line
        StandIn.fillsWidth(parcels.getChildAt(0));   // the parcel's row across the screen
        assertEquals("Deliveries may be late over the holidays", ((TextView) logistics.findViewById(R.id.tv_notice)).getText().toString());
    }
}
