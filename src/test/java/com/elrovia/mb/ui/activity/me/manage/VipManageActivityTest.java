/*
 * Drives two screens reached through the Me tab's manage centre: the invitee list, where a recall
 * is asked for and the list is searched, and the list of old subordinates, where a refusal's
 * reason is read and a recall is asked for again. Each test starts and logs in through StandIn and
 * stops it afterwards. Both tests reach their screen through fromManageCentre, which clicks the
 * centre's row by its label and returns the activity that the row opened.
 */
package com.elrovia.mb.ui.activity.me.manage;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.elrovia.mb.R;
import com.elrovia.mb.ui.activity.StandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** J47: my invitees (search, recall) and the recall of old subordinates (the refusal's reason, a new request). */
@RunWith(RobolectricTestRunner.class)
public class VipManageActivityTest {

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
    public void searchesAndRecallsAnInvitee() {
        VipManageActivity vip = fromManageCentre("我的邀请", VipManageActivity.class);
        RecyclerView rows = vip.findViewById(R.id.recy_vip);
        // The invitee list must hold two rows before anything is clicked, and the search below
        // narrows those two to one.
        StandIn.await("invitees", () -> rows.getAdapter().getItemCount() == 2);
        StandIn.clickText(StandIn.laidOut(vip), "申请召回");
        // The recall is only sent once the dialog's 确定 is clicked; after it, the toast 申请成功 and
        // the row's 审核中 status are both expected.
        StandIn.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        StandIn.await("recall asked", () -> "申请成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(StandIn.shows(StandIn.laidOut(vip), "审核中"));

        EditText words = vip.findViewById(R.id.et_search);
        // An empty query is refused with a toast, and the list is left as it was; after that,
        // "Han" must leave Han Mei's row alone, so Li Lei's row disappears.
        StandIn.search(words, "");
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        StandIn.search(words, "Han");
        StandIn.await("found", () -> rows.getAdapter().getItemCount() == 1 && StandIn.shows(StandIn.laidOut(vip), "Han Mei"));
        assertFalse(StandIn.shows(StandIn.laidOut(vip), "Li Lei"));
    }

    @Test
    public void showsWhyARecallWasRefusedAndAsksAgain() {
        RecallAgentActivity recall = fromManageCentre("老下级召回", RecallAgentActivity.class);
        StandIn.await("old subordinates", () -> StandIn.shows(StandIn.laidOut(recall), "重新召回"));
        StandIn.clickText(StandIn.laidOut(recall), "详情");
        assertTrue(StandIn.shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "资料不全"));
        StandIn.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");

        StandIn.clickText(StandIn.laidOut(recall), "重新召回");
        StandIn.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        StandIn.await("recall asked", () -> "申请成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(StandIn.shows(StandIn.laidOut(recall), "审核中"));
    }

    /** The screen behind the manage centre's row, from the Me tab's 管理中心 row. */
    private static <T extends Activity> T fromManageCentre(String row, Class<T> screen) {
        StandIn.clickText(StandIn.meTab(), "管理中心");
        ManageCenterActivity centre = StandIn.opened(ManageCenterActivity.class);
        // The centre's rows are awaited before one of them is clicked by its label.
        StandIn.await(row, () -> StandIn.shows(StandIn.laidOut(centre), row));
        StandIn.clickText(StandIn.laidOut(centre), row);
        return StandIn.opened(screen);
    }
}
