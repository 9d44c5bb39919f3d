/*
 * Covers the fans coupon screens opened from the Me tab. The first test applies for a template
 * chosen on a second screen, then copies a code of the resulting group to the clipboard. The
 * choice is passed back to the apply screen by delivering the chooser's result intent by hand. The
 * second test opens the put-in dialog, where typing a mobile looks up a user. It checks that an
 * unknown mobile drops the found user, that a known one puts the code into that user's hands, and
 * that the redeemed tab and its details then reflect this.
 */
package com.elrovia.mb.ui.activity.me.setting;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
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
import static org.robolectric.Shadows.shadowOf;

/**
 * J36: fans coupons: apply for a fans template (chosen from the list), its codes show, one is copied; a code of a
 * group (from the Me tab) is put into the hands of a user found by mobile.
 */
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
        StandIn.clickText(StandIn.meTab(), "粉丝优惠券");
        FansCouponActivity fans = StandIn.opened(FansCouponActivity.class);
        // The content view is kept so the fans list can still be searched after the apply screen
        // has finished.
        View root = fans.findViewById(android.R.id.content);
        StandIn.clickText(fans.getWindow().getDecorView(), "申请");
        ApplyCouponActivity apply = Robolectric.buildActivity(ApplyCouponActivity.class,
                StandIn.awaitStarted(ApplyCouponActivity.class)).setup().get();
        StandIn.clickText(apply.getWindow().getDecorView(), "提交");
        // Submitting before a coupon is chosen is refused with a toast.
        StandIn.await("choice asked for", () -> "请选择优惠券".equals(ShadowToast.getTextOfLatestToast()));

        StandIn.clickText(apply.getWindow().getDecorView(), "请选择");
        // The intent is kept so the chooser's result can be delivered against the same request.
        Intent asked = StandIn.awaitStarted(ChooseFansCouponActivity.class);
        ChooseFansCouponActivity choose = Robolectric.buildActivity(ChooseFansCouponActivity.class, asked).setup().get();
        StandIn.await("fans templates", () -> StandIn.shows(choose.findViewById(android.R.id.content), "粉丝专享券"));
        RecyclerView templates = choose.findViewById(R.id.ry_coupon);
        // 使用 on the first template sets the chooser's result intent, which is then read back
        // through its shadow.
        StandIn.clickText(templates.getChildAt(0), "使用");
        // Robolectric does not route a result between the two screens by itself, so the chooser's
        // result is handed to the apply screen here.
        shadowOf(apply).receiveResult(asked, Activity.RESULT_OK, shadowOf(choose).getResultIntent());
        StandIn.clickText(apply.getWindow().getDecorView(), "提交");
        // The apply screen finishes once the server accepts the application.
        StandIn.await("applied", apply::isFinishing);

        // The fans list refreshes with the new group and its count of two codes.
        StandIn.await("group shown", () -> StandIn.laidOut(fans) != null && StandIn.shows(root, "粉丝专享券") && StandIn.shows(root, "数量:2"));
        RecyclerView groups = fans.findViewById(R.id.recy);
        StandIn.clickText(groups.getChildAt(0), "一键复制");
        StandIn.await("copied", () -> "一键复制成功".equals(ShadowToast.getTextOfLatestToast()));
        ClipboardManager clip = (ClipboardManager) fans.getSystemService(Context.CLIPBOARD_SERVICE);
        // Only the prefix of the copied code is checked, since the code itself comes from the
        // server.
        assertTrue(clip.getPrimaryClip().getItemAt(0).getText().toString().startsWith("FS"));
        StandIn.clickText(StandIn.laidOut(fans), "申请");   // still on the screen under both groups
        StandIn.awaitStarted(ApplyCouponActivity.class);
    }

    @Test
    public void putsACodeInAUsersHands() {
        StandIn.clickText(StandIn.meTab(), "粉丝优惠券");
        FansCouponActivity fans = Robolectric.buildActivity(FansCouponActivity.class, StandIn.awaitStarted(FansCouponActivity.class)).setup().get();
        // Both codes of the group have to be on screen before the first 投放 is clicked.
        StandIn.await("both codes of the group", () -> StandIn.shows(StandIn.laidOut(fans), "兑换券:FS55") && StandIn.shows(StandIn.laidOut(fans), "兑换券:FS56"));
        StandIn.clickText(StandIn.laidOut(fans), "投放");   // FS55's
        View form = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((EditText) form.findViewById(R.id.et_mobile)).setText("13800000002");
        // Typing a mobile triggers a lookup, and the dialog shows the user it found.
        StandIn.await("the user found", () -> StandIn.shows(form, "Li Lei"));
        ((EditText) form.findViewById(R.id.et_mobile)).setText("13900000009");   // finds no one: Li Lei is dropped
        // A mobile that finds no one gives its own toast and clears the found user.
        StandIn.await("no such user", () -> "用户不存在".equals(ShadowToast.getTextOfLatestToast()));
        StandIn.clickText(form, "确定");
        // So confirming at this point is refused with a different toast, and the dialog stays
        // open.
        assertEquals("被投放用户不存在", ShadowToast.getTextOfLatestToast());

        ((EditText) form.findViewById(R.id.et_mobile)).setText("13800000002");
        // The user info row is shown again once the known mobile is looked up a second time.
        StandIn.await("the user found again", () -> form.findViewById(R.id.ll_user_info).isShown());
        ((EditText) form.findViewById(R.id.et_remark)).setText("老客户");
        StandIn.clickText(form, "确定");
        StandIn.await("put in", () -> "投放成功".equals(ShadowToast.getTextOfLatestToast()));

        StandIn.clickText(StandIn.laidOut(fans), "已兑换");
        // The redeemed tab shows only the code that was put in; FS56's absence is checked over the
        // whole window.
        StandIn.await("taken: FS55 only", () -> StandIn.shows(StandIn.laidOut(fans), "兑换券:FS55") && !StandIn.shows(fans.getWindow().getDecorView(), "兑换券:FS56"));
        StandIn.clickText(StandIn.laidOut(fans), "详情");
        TextView info = ShadowDialog.getLatestDialog().findViewById(R.id.tv_coupon_info);
        // Only the start of the time is fixed, because the put-in time depends on the clock.
        assertTrue(info.getText().toString().startsWith("方式：通过投放获得\n备注：老客户\n投放时间：20"));
    }
}
