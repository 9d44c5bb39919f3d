package com.elrovia.mb.ui.activity;

import android.os.Looper;
import android.support.v4.view.ViewPager;

import com.elrovia.mb.R;
import com.elrovia.mb.ui.activity.cart.CartNewStarFragment;
import com.elrovia.mb.ui.activity.community.ComNewFragment;
import com.elrovia.mb.ui.activity.home.HomeFragment;
import com.elrovia.mb.ui.activity.me.MeFragment;
import com.elrovia.mb.utils.Prefer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J1: the launcher's countdown leads to login without a session and to the main screen with one.
 * J8: the main screen's four tabs each show their fragment.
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
    public void tabsSwitchToTheirFragments() {
        Prefer.getInstance().setToken("session-1");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager vp = main.findViewById(R.id.vp);
        int[] tabs = {R.id.rbtn_car, R.id.rbtn_circle, R.id.rbtn_me, R.id.rbtn_main};
        Class<?>[] shown = {CartNewStarFragment.class, ComNewFragment.class, MeFragment.class, HomeFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            main.findViewById(tabs[i]).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            Object page = vp.getAdapter().instantiateItem(vp, vp.getCurrentItem());
            assertEquals(shown[i], page.getClass());
        }
    }
}
