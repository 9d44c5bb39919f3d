/*
 * Follows the energy event from the manage centre. The ranking list is awaited at two entries, the
 * header shows its titles, and tapping the gift count starts AwardGetActivity for stage 54. On
 * that screen, submitting is refused first for a missing address and then for a missing spec. Once
 * both are set, the claim finishes the screen. The claim then appears as 待发货 in the records, whose
 * details show the picked address and contact.
 */
package com.elrovia.mb.ui.activity.me.manage;

import android.app.Activity;
import android.content.Intent;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** J46: the energy event shows the items and the ranking; a gift is claimed (address, spec) and shows in the claim records. */
@RunWith(RobolectricTestRunner.class)
public class EnergyActivityTest {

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
    public void claimsTheGiftOfTheReachedStage() {
        StandIn.clickText(StandIn.meTab(), "管理中心");
        ManageCenterActivity centre = StandIn.opened(ManageCenterActivity.class);
        // The centre's rows arrive after it opens, so their text is polled after each layout
        // before it is clicked.
        StandIn.await("the centre's rows", () -> StandIn.shows(StandIn.laidOut(centre), "能量活动"));
        StandIn.clickText(StandIn.laidOut(centre), "能量活动");
        EnergyActivity energy = StandIn.opened(EnergyActivity.class);
        RecyclerView rank = energy.findViewById(R.id.recy_sign);
        // the user's own row goes first, ahead of the stand-in's ranking
        StandIn.await("ranking", () -> ((com.elrovia.mb.ui.activity.adapter.base.BaseQuickAdapter<?, ?>) rank.getAdapter()).getData().size() == 2);
        View root = StandIn.laidOut(energy);
        assertTrue(StandIn.shows(root, "Top Seller"));
        assertTrue(StandIn.shows(root, "个人排行榜"));
        StandIn.click(root.findViewById(R.id.tv_gift_count));   // claims the last stage

        Intent toAward = StandIn.awaitStarted(AwardGetActivity.class);
        // Passed as a String extra, so it is compared as "54" and not as a number.
        assertEquals("54", toAward.getStringExtra("stageId"));
        AwardGetActivity award = Robolectric.buildActivity(AwardGetActivity.class, toAward).setup().get();
        RecyclerView goods = award.findViewById(R.id.recycler_goods);
        StandIn.await("gift goods", () -> goods.getAdapter().getItemCount() == 2);   // header + the gift
        StandIn.clickText(award.getWindow().getDecorView(), "提交订单");
        // The address check comes before the spec check: with neither set, only the address is
        // named.
        assertEquals("请选择收货地址", ShadowToast.getTextOfLatestToast());

        View head = StandIn.laidOut(award);
        StandIn.clickText(head, "请选择收货地址");
        // Completes the address choice for this screen; after it, the refusal moves on to the
        // spec.
        StandIn.pickAddress(award);
        StandIn.clickText(award.getWindow().getDecorView(), "提交订单");
        assertEquals("存在商品未选择规格", ShadowToast.getTextOfLatestToast());

        StandIn.clickText(StandIn.laidOut(award), "Peanuts 500g");   // the gift's row: its specs
        StandIn.await("spec picker", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // Confirming the spec dialog without changes keeps its default choice, which the row then
        // shows as 500g.
        StandIn.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        assertTrue(StandIn.shows(StandIn.laidOut(award), "500g"));
        StandIn.clickText(award.getWindow().getDecorView(), "提交订单");
        // A successful claim finishes the award screen, and the toast is checked after that.
        StandIn.await("claimed", award::isFinishing);
        assertEquals("领取成功", ShadowToast.getTextOfLatestToast());

        // The centre activity from the start is reused, so the records open without going back
        // through the Me tab.
        StandIn.clickText(StandIn.laidOut(centre), "礼品领取记录");
        AwardGetRecordActivity records = StandIn.opened(AwardGetRecordActivity.class);
        StandIn.await("claim record", () -> StandIn.shows(StandIn.laidOut(records), "待发货"));
        StandIn.clickText(StandIn.laidOut(records), "待发货");
        AwardGetDetailsActivity details = Robolectric.buildActivity(AwardGetDetailsActivity.class, StandIn.awaitStarted(AwardGetDetailsActivity.class)).setup().get();
        // The details load after opening, so the address is polled; it is province, city, district
        // and street joined without separators.
        StandIn.await("details", () -> "湖南省长沙市岳麓区1 Test Road".equals(text(details, R.id.tv_address)));
        assertEquals("Test User (13800000001)", text(details, R.id.tv_name_ms));
    }

    /**
     * Returns null when the id is not in the laid-out tree, so a poll on it fails quietly instead
     * of throwing.
     */
    private static String text(Activity a, int id) {
        TextView v = StandIn.laidOut(a).findViewById(id);
        return v == null ? null : v.getText().toString();
    }
}
