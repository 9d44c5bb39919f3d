package com.elrovia.mb.ui.activity;

import android.content.Intent;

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

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** J6: a WeChat login with no bound phone leads to BindPhoneActivity, which binds the phone; then log out in SettingActivity. */
@RunWith(RobolectricTestRunner.class)
public class BindPhoneActivityTest {

    private static final String MOBILE = "13800000001";
    private static final String OPEN_ID = "wx-open-1";

    @Before
    public void setUp() throws Exception {
        StandIn.start();
    }

    @After
    public void tearDown() {
        StandIn.stop();
    }

    @Test
    public void bindsPhoneAfterWxLoginThenLogsOut() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.login("LOGIN_WX", "", "", OPEN_ID, "");   // what the WeChat authorization hands on
        Intent toBind = StandIn.awaitStarted(BindPhoneActivity.class);
        assertEquals(OPEN_ID, toBind.getStringExtra("openId"));

        BindPhoneActivity bind = Robolectric.buildActivity(BindPhoneActivity.class, toBind).setup().get();
        StandIn.field(bind.getWindow().getDecorView(), "请输入手机号").setText(MOBILE);
        StandIn.clickText(bind.getWindow().getDecorView(), "获取验证码");
        StandIn.await("code sent", () -> StandIn.server.smsCode(MOBILE) != null);
        StandIn.field(bind.getWindow().getDecorView(), "请输入验证码").setText(StandIn.server.smsCode(MOBILE));
        StandIn.clickText(bind.getWindow().getDecorView(), "下一步");
        StandIn.awaitStarted(MainActivity.class);

        Prefer.getInstance().setToken("");
        Robolectric.buildActivity(LoginActivity.class).setup().get().login("LOGIN_WX", "", "", OPEN_ID, "");
        StandIn.awaitStarted(MainActivity.class);   // the WeChat id is bound now
        assertFalse(Prefer.getInstance().getToken().isEmpty());

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        StandIn.clickText(setting.getWindow().getDecorView(), "退出登录");
        StandIn.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        Intent toLogin = StandIn.awaitStarted(LoginActivity.class);
        assertEquals("yes", toLogin.getStringExtra("goMain"));
        assertEquals("", Prefer.getInstance().getToken());
        assertEquals("", Prefer.getInstance().getUserId());
        assertTrue(main.isFinishing() && setting.isFinishing());   // the screens under the login page are closed
    }
}
