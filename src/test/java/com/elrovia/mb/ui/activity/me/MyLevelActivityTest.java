package com.elrovia.mb.ui.activity.me;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.elrovia.mb.R;
import com.elrovia.mb.ui.activity.MainActivity;
import com.elrovia.mb.ui.activity.StandIn;
import com.elrovia.mb.ui.activity.home.MicroPageActivity;
import com.elrovia.mb.ui.activity.pay.PayActivity;
import com.elrovia.mb.utils.Prefer;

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

/** J33: the upgrade options; a level that cannot be chosen is refused; a chosen one becomes an order, paid with the balance, and the user's level, whose card the user centre shows. */
@RunWith(RobolectricTestRunner.class)
public class MyLevelActivityTest {

    @Before
    public void setUp() throws Exception {
        StandIn.start();
        StandIn.login();
    }

    @After
    public void tearDown() {
        StandIn.stop();
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    @Test
    public void chosenLevelGoesToPayment() {
        StandIn.click(StandIn.meTab().findViewById(R.id.tv_me_level));   // the header's level, 一级
        MyLevelActivity level = StandIn.opened(MyLevelActivity.class);
        StandIn.await("levels", () -> "Test User".equals(((TextView) level.findViewById(R.id.tv_name)).getText().toString()));
        assertEquals("一级", ((TextView) level.findViewById(R.id.tv_level)).getText().toString());
        assertEquals("Star Shop 总代", ((TextView) level.findViewById(R.id.tv_title_sec)).getText().toString());
        GridView all = level.findViewById(R.id.gridView_sec);
        assertEquals("总代", ((TextView) all.getAdapter().getView(0, null, all).findViewById(R.id.tv_name_level)).getText().toString());

        StandIn.clickText(level.getWindow().getDecorView(), "升级");
        assertEquals("请先选择级别", ShadowToast.getTextOfLatestToast());
        StandIn.clickItem(all, 1);
        assertEquals("当前等级不可选择！", ShadowToast.getTextOfLatestToast());
        StandIn.clickItem(all, 0);
        StandIn.clickText(level.getWindow().getDecorView(), "升级");
        StandIn.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        Intent pay = StandIn.awaitStarted(PayActivity.class);
        assertEquals("2", pay.getStringExtra("bizType"));
        assertEquals("999", pay.getStringExtra("payAmount"));
        assertEquals("RC" + pay.getStringExtra("orderId"), pay.getStringExtra("orderNO"));

        StandIn.payWithBalance(pay);

        // the pay screen restored after a payment page syncs the paid upgrade and congratulates
        Bundle state = new Bundle();
        state.putBoolean("isActive", true);
        Robolectric.buildActivity(PayActivity.class, pay).setup(state);
        StandIn.await("upgrade synced: UpgradeSucDialog", () -> "总代".equals(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_level)).getText().toString()));
        StandIn.await("new level", () -> "A".equals(Prefer.getInstance().getMemberLevel()));
        View congratulation = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(StandIn.shows(congratulation, "领取礼包") && StandIn.shows(congratulation, "不领取礼包"));
        StandIn.click(congratulation.findViewById(R.id.yes));   // under its word, 领取礼包
        MicroPageActivity centre = StandIn.opened(MicroPageActivity.class);   // the user centre: the agent's card and the page's goods
        RecyclerView rows = centre.findViewById(R.id.home_recy);
        StandIn.await("the user's card", () -> "总代".equals(text(StandIn.row(rows, 0), R.id.tv_level)));
        View card = StandIn.row(rows, 0);
        assertEquals("ID:A10001 2 1 80", text(card, R.id.tv_id) + " " + text(card, R.id.tv_follow_count) + " " + text(card, R.id.tv_fans_count)
                + " " + text(card, R.id.tv_popularity_count));   // its follows, fans and popularity
        assertEquals("每日签到领种子", text(card, R.id.tv_tips));
        assertTrue(StandIn.shows(StandIn.laidOut(centre), "会员中心") && StandIn.shows(StandIn.row(rows, 1), "Almonds 250g"));
        // pulled down from its top, the page follows the finger and loads again
        StandIn.pull(rows);
        StandIn.await("loaded again", () -> rows.getTranslationY() == 0 && "总代".equals(text(StandIn.row(rows, 0), R.id.tv_level)));

        // the level page then shows the new level and no longer offers it
        StandIn.click(StandIn.meTab().findViewById(R.id.tv_me_level));
        MyLevelActivity after = StandIn.opened(MyLevelActivity.class);
        StandIn.await("the level now", () -> "总代".equals(((TextView) after.findViewById(R.id.tv_level)).getText().toString()));
        ShadowToast.reset();
        StandIn.clickItem(after.findViewById(R.id.gridView_sec), 0);
        assertEquals("当前等级不可选择！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void memberMeetingItsCardsTargetBecomesAnAgent() {
        StandIn.login("13800000005");   // Zhou Min, a member (F) who invited one member, the card's target
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();   // the home page's 会员中心
        ViewPager tabs = main.findViewById(R.id.vp);
        View home = ((Fragment) tabs.getAdapter().instantiateItem(tabs, 0)).getView();
        StandIn.await("the home page's navigation", () -> StandIn.shows(home, "会员中心"));
        StandIn.clickText(home, "会员中心");
        RecyclerView rows = StandIn.opened(MicroPageActivity.class).findViewById(R.id.home_recy);
        StandIn.await("the member's card", () -> "Zhou Min".equals(text(StandIn.row(rows, 0), R.id.tv_name)));
        assertEquals("1/1", text(StandIn.row(rows, 0), R.id.tv_fans_count));
        assertEquals("享受权限:会员价购物", text(StandIn.row(rows, 0), R.id.tv_signature));
        assertTrue(StandIn.shows(StandIn.row(rows, 1), "¥29.9"));   // the page's goods, Almonds 250g, at a member's price

        StandIn.clickText(StandIn.row(rows, 0), "立即升级");
        StandIn.await("upgraded: UpgradeSucDialog", () -> "一级代理".equals(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_level)).getText().toString()));
        StandIn.click(ShadowDialog.getLatestDialog().findViewById(R.id.yes));   // 领取礼包: the user centre again, now an agent's card
        RecyclerView now = StandIn.opened(MicroPageActivity.class).findViewById(R.id.home_recy);
        StandIn.await("the agent's card", () -> "一级".equals(text(StandIn.row(now, 0), R.id.tv_level)));
    }
}
