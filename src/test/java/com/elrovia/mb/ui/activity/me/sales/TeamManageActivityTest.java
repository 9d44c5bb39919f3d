/*
 * Drives the team-management screens through Robolectric against the StandIn harness. Each test
 * starts the harness and ends by stopping it, so no test sees another's server state. The first
 * test opens the team ranking from the Me tab, filters it by level, books a reservation through a
 * dialog and follows a member row into the chart. The second checks that a booking still shows on
 * a freshly built screen, and the third builds the sales centre and follows each of its entries. A
 * screen started by a click is caught as a started intent, then built by hand with
 * Robolectric.buildActivity from that intent.
 */
package com.elrovia.mb.ui.activity.me.sales;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.elrovia.mb.R;
import com.elrovia.mb.ui.activity.StandIn;
import com.elrovia.mb.ui.activity.me.other.InviteActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * J48: the team ranking from the Me tab (level tabs, a reservation, a member's monthly chart), shown again after reopening;
 * the sales centre's sales, share records and invite.
 */
@RunWith(RobolectricTestRunner.class)
public class TeamManageActivityTest {

    @Before
    public void setUp() throws Exception {
        StandIn.start();
        // Login runs only after the harness has started, so every test begins with a user logged
        // in.
        StandIn.login();
    }

    @After
    public void tearDown() {
        // Runs after each test, including a failed one, so the next test starts the harness
        // afresh.
        StandIn.stop();
    }

    @Test
    public void ranksTheTeamAndBooksAMember() {
        StandIn.clickText(StandIn.meTab(), "我的团队");
        TeamManageActivity team = StandIn.opened(TeamManageActivity.class);
        RecyclerView rows = team.findViewById(R.id.recy_team);
        // The ranking arrives asynchronously, so the test waits until the adapter holds both
        // members before reading the amount header.
        StandIn.await("ranking", () -> rows.getAdapter().getItemCount() == 2);
        assertEquals("月总进货额(万)：4.00", ((TextView) team.findViewById(R.id.tv_amount)).getText().toString());

        // Picking a level tab filters the list, so the wait checks both the row count and the
        // label the remaining row shows.
        StandIn.clickText(StandIn.laidOut(team), "CEO");   // the level tab
        StandIn.await("CEOs", () -> rows.getAdapter().getItemCount() == 1 && StandIn.shows(StandIn.laidOut(team), "Han Mei(CEO)"));
        // The all tab brings back both rows, which shows the filter is undone rather than kept.
        StandIn.clickText(StandIn.laidOut(team), "全部");
        StandIn.await("all", () -> rows.getAdapter().getItemCount() == 2);

        StandIn.clickText(StandIn.laidOut(team), "预约");
        // The reservation form is the most recent dialog, and its buttons and field are looked up
        // by text inside its decor view.
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        StandIn.clickText(dialog, "确定");
        // Confirming with an empty remark is refused with a toast, and the dialog stays open for
        // the second try.
        assertEquals("请填写备注信息", ShadowToast.getTextOfLatestToast());
        StandIn.firstEdit(dialog).setText("想了解进货");
        StandIn.clickText(dialog, "确定");
        // The booking goes to the server, so the test waits for the success toast instead of
        // asserting at once.
        StandIn.await("booked", () -> "预约成功".equals(ShadowToast.getTextOfLatestToast()));
        // After booking, the member's button shows 查看详情 in place of 预约.
        assertTrue(StandIn.shows(StandIn.laidOut(team), "查看详情"));

        StandIn.clickText(StandIn.laidOut(team), "Li Lei(一级)");
        // The member row starts the chart screen, and the captured intent carries that member's
        // userId as a string extra.
        Intent toChart = StandIn.awaitStarted(LinesChartActivity.class);
        assertEquals("2", toChart.getStringExtra("userId"));
        // Building the chart from the captured intent gives it the same extras, so its title is
        // taken from that member.
        LinesChartActivity chart = Robolectric.buildActivity(LinesChartActivity.class, toChart).setup().get();
        assertEquals("Li Lei的报表", ((TextView) chart.findViewById(R.id.tv_title)).getText().toString());
        StandIn.click(chart.findViewById(R.id.tv_sales));   // the growth line
        // Tapping the growth line switches the chart and leaves the screen open.
        assertFalse(chart.isFinishing());
    }

    @Test
    public void aReservationShowsAfterReopening() {
        StandIn.clickText(StandIn.meTab(), "我的团队");
        TeamManageActivity team = Robolectric.buildActivity(TeamManageActivity.class, StandIn.awaitStarted(TeamManageActivity.class)).setup().get();
        StandIn.await("ranking", () -> StandIn.shows(StandIn.laidOut(team), "预约"));
        StandIn.clickText(StandIn.laidOut(team), "预约");
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        StandIn.firstEdit(dialog).setText("想了解进货");
        StandIn.clickText(dialog, "确定");
        StandIn.await("booked", () -> "预约成功".equals(ShadowToast.getTextOfLatestToast()));

        // The screen is reopened as a fresh instance, so the 查看详情 button it shows must come from
        // the server rather than from the first screen's memory.
        StandIn.clickText(StandIn.meTab(), "我的团队");
        TeamManageActivity again = Robolectric.buildActivity(TeamManageActivity.class, StandIn.awaitStarted(TeamManageActivity.class)).setup().get();
        StandIn.await("the reservation waits", () -> StandIn.shows(StandIn.laidOut(again), "查看详情"));
        StandIn.clickText(StandIn.laidOut(again), "查看详情");
        // On the reopened screen, 查看详情 leads to the appointment details screen.
        StandIn.awaitStarted(AppointmentDetailsActivity.class);
    }

    @Test
    public void listsSalesAndShares() {
        // nothing in the app starts the sales centre (no route, no launch): opened directly
        ManageSalesCenterActivity centre = Robolectric.buildActivity(ManageSalesCenterActivity.class).setup().get();
        // The centre is kept and clicked again for each entry; every click records its own started
        // intent.
        StandIn.clickText(centre.getWindow().getDecorView(), "销售明细");
        SalesManageActivity sales = Robolectric.buildActivity(SalesManageActivity.class, StandIn.awaitStarted(SalesManageActivity.class)).setup().get();
        // Waits for the first sale row to be laid out with its day before checking the amount on
        // the same row.
        StandIn.await("sales", () -> "2026-01-05".equals(text(sales, R.id.tv_sale_day)));
        assertEquals("320", text(sales, R.id.tv_sale_money));

        StandIn.clickText(centre.getWindow().getDecorView(), "分享记录");
        ShareRecordActivity shares = Robolectric.buildActivity(ShareRecordActivity.class, StandIn.awaitStarted(ShareRecordActivity.class)).setup().get();
        StandIn.await("shares", () -> "Li Lei".equals(text(shares, R.id.tv_invite_name)));
        assertEquals("邀请时间:2026-01-06", text(shares, R.id.tv_invite_time));

        StandIn.clickText(centre.getWindow().getDecorView(), "邀请");
        InviteActivity invite = Robolectric.buildActivity(InviteActivity.class, StandIn.awaitStarted(InviteActivity.class)).setup().get();
        // The share icon on the invite screen answers with a toast and starts nothing else.
        StandIn.click(invite.findViewById(R.id.iv_share));
        assertEquals("分享", ShadowToast.getTextOfLatestToast());

        StandIn.clickText(centre.getWindow().getDecorView(), "我的上级");
        // The superior entry only has to start its screen; nothing on that screen is checked.
        StandIn.awaitStarted(MyPop0nlineActivity.class);
    }

    /**
     * Gives null when the id is not in the laid-out view, so the await conditions, which call
     * equals on the expected text, stay false until the row exists instead of throwing.
     */
    private static String text(Activity a, int id) {
        TextView v = StandIn.laidOut(a).findViewById(id);
        return v == null ? null : v.getText().toString();
    }
}
