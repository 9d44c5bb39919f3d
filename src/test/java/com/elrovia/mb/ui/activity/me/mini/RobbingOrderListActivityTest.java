package com.elrovia.mb.ui.activity.me.mini;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.elrovia.mb.R;
import com.elrovia.mb.ui.activity.StandIn;
import com.elrovia.mb.ui.activity.adapter.MyRobbingOrderListAdapter;
import com.elrovia.mb.ui.activity.adapter.RobbingOrderListAdapter;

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
 * waiting to send; cancelling it gives it back.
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

    private static RecyclerView tall(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        return list;
    }

    private static View row(RecyclerView list) {
        RecyclerView.ViewHolder holder = tall(list).findViewHolderForAdapterPosition(0);
        return holder == null || holder.itemView.findViewById(R.id.tv_good_name) == null ? null : holder.itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void grabsAnOrderIntoMyGrabs() {
        RobbingOrderListActivity hall = Robolectric.buildActivity(RobbingOrderListActivity.class).setup().get();
        RecyclerView list = hall.findViewById(R.id.recycler);
        StandIn.await("hall", () -> row(list) != null);
        assertEquals(1, ((RobbingOrderListAdapter) list.getAdapter()).getData().size());
        assertEquals("Almonds 250g", text(row(list), R.id.tv_good_name));

        StandIn.clickText(row(list), "抢单");
        StandIn.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        StandIn.await("grabbed", () -> "抢单成功，在我的抢单中的查看详情".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, ((RobbingOrderListAdapter) list.getAdapter()).getData().size());

        // my grabs (the action bar's right) hold it, waiting for me to send or cancel
        StandIn.clickText(hall.getWindow().getDecorView(), "我的抢单");
        MyRobbingOrderActivity mine = Robolectric.buildActivity(MyRobbingOrderActivity.class, StandIn.awaitStarted(MyRobbingOrderActivity.class)).setup().get();
        StandIn.await("my grabs", () -> {
            View f = mine.getSupportFragmentManager().findFragmentByTag("ALL").getView();
            return f != null && row(f.findViewById(R.id.recycler_View)) != null;
        });
        RecyclerView my = mine.getSupportFragmentManager().findFragmentByTag("ALL").getView().findViewById(R.id.recycler_View);
        assertEquals(1, ((MyRobbingOrderListAdapter) my.getAdapter()).getData().size());
        assertEquals("订单号: MB20262401", text(row(my), R.id.tv_order_no));
        assertEquals("待发货", text(row(my), R.id.tv_order_status));
        assertEquals("自己发货", text(row(my), R.id.tv_right_status));

        // cancelling the grab gives the order back to the hall
        StandIn.click(row(my).findViewById(R.id.tv_left_status));
        StandIn.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        StandIn.await("cancelled", () -> "取消成功".equals(ShadowToast.getTextOfLatestToast()) && ((MyRobbingOrderListAdapter) my.getAdapter()).getData().isEmpty());
        RobbingOrderListActivity again = Robolectric.buildActivity(RobbingOrderListActivity.class).setup().get();
        StandIn.await("back in the hall", () -> row(again.findViewById(R.id.recycler)) != null);
    }
}
