/*
 * Walks through the WeChat login path with no bound phone, then logout, against a StandIn backend
 * started and stopped around the test. loginScreen builds the launcher activity and moves the main
 * looper forward four seconds, so its countdown opens LoginActivity. The test binds the phone
 * using the code the server issued, clears the token and logs in again with the same open id,
 * which now goes straight to MainActivity. It then logs out from SettingActivity and checks that
 * the session values are cleared.
 */
package com.elrovia.mb.ui.activity;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.elrovia.mb.R;
import com.elrovia.mb.ui.activity.me.setting.BindPhoneActivity;
import com.elrovia.mb.ui.activity.me.setting.SettingActivity;
import com.elrovia.mb.utils.Prefer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J6: a WeChat login with no bound phone leads to BindPhoneActivity, which binds the phone; then log out in SettingActivity. */
@RunWith(RobolectricTestRunner.class)
public class BindPhoneActivityTest {

    private static final String MOBILE = "13800000001";
    /**
     * The open id handed to login; after the bind, the server links it to MOBILE.
     */
    private static final String OPEN_ID = "wx-open-1";

    @Before
    public void setUp() throws Exception {
        StandIn.start();
    }

    @After
    public void tearDown() {
        StandIn.stop();
    }

    /** The login screen, as the launcher opens it after its countdown when there is no session. */
    private static LoginActivity loginScreen() {
        Robolectric.buildActivity(AdActivity.class).setup();
        // idleFor runs the delayed tasks due within the next 4 seconds, which includes the
        // launcher's countdown.
        shadowOf(Looper.getMainLooper()).idleFor(4, TimeUnit.SECONDS);
        return StandIn.opened(LoginActivity.class);
    }

    @Test
    public void bindsPhoneAfterWxLoginThenLogsOut() {
        loginScreen().login("LOGIN_WX", "", "", OPEN_ID, "");   // what the WeChat authorization hands on
        // With no phone yet bound to the open id, login leads here and passes the openId along as
        // an extra.
        BindPhoneActivity bind = StandIn.opened(BindPhoneActivity.class);
        assertEquals(OPEN_ID, bind.getIntent().getStringExtra("openId"));
        StandIn.field(bind.getWindow().getDecorView(), "请输入手机号").setText(MOBILE);
        StandIn.clickText(bind.getWindow().getDecorView(), "获取验证码");
        // smsCode reads the code the server issued for the number; it stays null until the request
        // arrives.
        StandIn.await("code sent", () -> StandIn.server.smsCode(MOBILE) != null);
        // Typing the issued code back in completes the bind, as a user would.
        StandIn.field(bind.getWindow().getDecorView(), "请输入验证码").setText(StandIn.server.smsCode(MOBILE));
        StandIn.clickText(bind.getWindow().getDecorView(), "下一步");
        StandIn.awaitStarted(MainActivity.class);

        // Clearing the token drops the session, so the second login has to go through the WeChat
        // path again.
        Prefer.getInstance().setToken("");
        loginScreen().login("LOGIN_WX", "", "", OPEN_ID, "");
        StandIn.awaitStarted(MainActivity.class);   // the WeChat id is bound now
        // A non-empty token shows that the second login made a session.
        assertFalse(Prefer.getInstance().getToken().isEmpty());

        View me = StandIn.meTab();
        StandIn.click(me.findViewById(R.id.iv_me_setting));
        SettingActivity setting = StandIn.opened(SettingActivity.class);
        StandIn.clickText(setting.getWindow().getDecorView(), "退出登录");
        // Logout asks for confirmation in a dialog, and the button is pressed there.
        StandIn.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        Intent toLogin = StandIn.awaitStarted(LoginActivity.class);
        assertEquals("yes", toLogin.getStringExtra("goMain"));
        // Logging out leaves both the token and the user id as empty strings.
        assertEquals("", Prefer.getInstance().getToken());
        assertEquals("", Prefer.getInstance().getUserId());
        assertTrue(((MainActivity) me.getContext()).isFinishing() && setting.isFinishing());   // the screens under the login page are closed
    }
}
