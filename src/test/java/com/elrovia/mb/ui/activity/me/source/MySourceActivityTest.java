/*
 * Opens the user's materials from the Me tab and uses the options panel on one item to edit it and
 * then delete it. The option helper taps the item's more icon, checks the panel through
 * StandIn.onPanel and clicks an option by its index.
 */
package com.elrovia.mb.ui.activity.me.source;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;

import com.elrovia.mb.R;
import com.elrovia.mb.core.vo.MbpMaterialVO;
import com.elrovia.mb.ui.activity.StandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;

/** J54: my materials list the user's own, open one again for editing and delete it. */
@RunWith(RobolectricTestRunner.class)
public class MySourceActivityTest {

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
     * Always works on the item at adapter position 1, and the option index picks the row in the
     * panel's list.
     */
    private static void option(RecyclerView list, int option) {
        StandIn.laidOut((Activity) list.getContext());
        StandIn.click(list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_source_more));
        Dialog d = ShadowDialog.getLatestDialog();
        ListView options = d.findViewById(R.id.order_active_content_list);
        StandIn.onPanel(d, android.R.id.text1, R.id.order_active_content_close);
        StandIn.clickItem(options, option);
    }

    @Test
    public void editThenDelete() {
        StandIn.clickText(StandIn.meTab(), "素材");
        MySourceActivity mine = StandIn.opened(MySourceActivity.class);
        RecyclerView list = mine.findViewById(R.id.recycler);
        // The list is ready once it is laid out, holds two items and has position 1 bound.
        StandIn.await("my materials", () -> StandIn.laidOut(mine) != null && list.getAdapter().getItemCount() == 2 && list.findViewHolderForAdapterPosition(1) != null);

        // Option 4 starts PublishSourceActivity with the item, whose id is 56.
        option(list, 4);
        Intent edit = StandIn.awaitStarted(PublishSourceActivity.class);
        assertEquals("56", ((MbpMaterialVO) edit.getSerializableExtra("sourceBean")).getId());

        // Option 5 deletes the same item, leaving one.
        option(list, 5);
        StandIn.await("deleted", () -> list.getAdapter().getItemCount() == 1);
    }
}
