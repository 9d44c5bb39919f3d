package com.elrovia.mb.ui.activity;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elrovia.mb.R;
import com.elrovia.mb.utils.Prefer;
import com.makeramen.roundedimageview.RoundedDrawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J1: the launcher's countdown leads to login without a session and to the main screen with one.
 * J8, J9, J14, J26, J52: after a login, the main screen's four tabs each show what the stand-in holds; a member's Me tab
 * shows her balance, and a tap on it refreshes it.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private String afterCountdown(String token) {
        Prefer.getInstance().setToken(token);
        AdActivity ad = Robolectric.buildActivity(AdActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS);
        assertNull(shadowOf(ad).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS);
        assertTrue(ad.isFinishing());
        return shadowOf(ad).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void countdownLeadsToLoginWithoutSessionAndToMainWithOne() {
        assertEquals(LoginActivity.class.getName(), afterCountdown(""));
        assertEquals(MainActivity.class.getName(), afterCountdown("session-1"));
    }

    @Test
    public void tabsShowTheStandInsData() throws Exception {
        StandIn.start();
        try {
            StandIn.login();
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            View notice = main.getWindow().getDecorView();   // the official notice: 取消 and 查看 under a finger
            StandIn.await("the official notice", () -> StandIn.shows(notice, "Welcome to the shop"));
            for (int id : new int[]{R.id.cancel, R.id.yes}) assertTrue(notice.findViewById(id).getHeight() >= 48);
            StandIn.clickText(notice, "取消");
            StandIn.await("the notice closed", () -> !StandIn.shows(notice, "Welcome to the shop"));
            StandIn.await("start-up video", () -> main.findViewById(R.id.video_bg_layout).getVisibility() == View.VISIBLE);
            View close = main.findViewById(R.id.iv_close);   // its close shows, a finger's size, and says so
            assertTrue(close.getBackground() != null && close.getHeight() >= 48 && StandIn.shows((View) close.getParent(), "关闭"));
            StandIn.click(close);
            ViewPager vp = main.findViewById(R.id.vp);
            int[] tabs = {R.id.rbtn_main, R.id.rbtn_car, R.id.rbtn_circle, R.id.rbtn_me};
            String[][] shown = {{"Peanuts 500g", "¥15.9"}, {"Test shop", "Peanuts 500g"}, {"Peanut tasting"}, {"Test User", "一级"}};
            for (int i = 0; i < tabs.length; i++) {
                StandIn.click(main.findViewById(tabs[i]));
                View page = ((Fragment) vp.getAdapter().instantiateItem(vp, vp.getCurrentItem())).getView();
                for (String text : shown[i]) StandIn.await(text, () -> StandIn.shows(page, text));
                if (i == 0) {   // the home goods' picture, cropped to fill its view (the grey placeholder is 2 x 2)
                    ImageView cover = page.findViewById(R.id.home_item_img);
                    StandIn.await("the home goods' cover", () -> ((RoundedDrawable) cover.getDrawable()).getSourceBitmap().getWidth() == cover.getWidth());
                }
            }
            View me = ((Fragment) vp.getAdapter().instantiateItem(vp, vp.getCurrentItem())).getView();   // the agent page's numbers
            StandIn.await("2 followed goods, 1 material", () -> "2".equals(((TextView) me.findViewById(R.id.tv_me_like)).getText().toString())
                    && "1".equals(((TextView) me.findViewById(R.id.tv_me_sc)).getText().toString()));
            MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();   // the closed video stays closed
            StandIn.await("home again", () -> StandIn.shows(again.findViewById(R.id.vp), "Peanuts 500g"));
            Thread.sleep(1000);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(View.GONE, again.findViewById(R.id.video_bg_layout).getVisibility());
        } finally {
            StandIn.stop();
        }
    }

    @Test
    public void aMembersMeTabShowsHerBalance() throws Exception {
        StandIn.start();
        try {
            StandIn.login("13800000005");   // Zhou Min, a member (F): her finance at zero
            View me = StandIn.meTab();
            StandIn.await("her balance", () -> "0".equals(((TextView) me.findViewById(R.id.tv_yue_count)).getText().toString())
                    && "0.00".equals(((TextView) me.findViewById(R.id.tv_tx_count)).getText().toString()));
            StandIn.click(me.findViewById(R.id.ll_yue));
            StandIn.await("refreshed", () -> "刷新成功".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            StandIn.stop();
        }
    }
}
