package com.elrovia.mb.ui.activity.me.setting;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.elrovia.mb.R;
import com.elrovia.mb.ui.activity.StandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J36: fans coupons: apply for a fans template (chosen from the list), its codes show, one is copied. */
@RunWith(RobolectricTestRunner.class)
public class FansCouponActivityTest {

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
    public void applyThenCopyACode() {
        FansCouponActivity fans = Robolectric.buildActivity(FansCouponActivity.class).setup().get();
        View root = fans.findViewById(android.R.id.content);
        StandIn.click(fans.findViewById(R.id.tv_submit));
        ApplyCouponActivity apply = Robolectric.buildActivity(ApplyCouponActivity.class,
                StandIn.awaitStarted(ApplyCouponActivity.class)).setup().get();
        StandIn.click(apply.findViewById(R.id.tv_submit));
        StandIn.await("choice asked for", () -> "请选择优惠券".equals(ShadowToast.getTextOfLatestToast()));

        StandIn.click(apply.findViewById(R.id.tv_coupon));
        Intent asked = StandIn.awaitStarted(ChooseFansCouponActivity.class);
        ChooseFansCouponActivity choose = Robolectric.buildActivity(ChooseFansCouponActivity.class, asked).setup().get();
        StandIn.await("fans templates", () -> StandIn.shows(choose.findViewById(android.R.id.content), "粉丝专享券"));
        RecyclerView templates = choose.findViewById(R.id.ry_coupon);
        StandIn.clickText(templates.getChildAt(0), "使用");
        shadowOf(apply).receiveResult(asked, Activity.RESULT_OK, shadowOf(choose).getResultIntent());
        StandIn.click(apply.findViewById(R.id.tv_submit));
        StandIn.await("applied", apply::isFinishing);

        StandIn.await("group shown", () -> StandIn.shows(root, "粉丝专享券") && StandIn.shows(root, "数量:2"));
        RecyclerView groups = fans.findViewById(R.id.recy);
        StandIn.clickText(groups.getChildAt(0), "一键复制");
        StandIn.await("copied", () -> "一键复制成功".equals(ShadowToast.getTextOfLatestToast()));
        ClipboardManager clip = (ClipboardManager) fans.getSystemService(Context.CLIPBOARD_SERVICE);
        assertTrue(clip.getPrimaryClip().getItemAt(0).getText().toString().startsWith("FS"));
    }
}
