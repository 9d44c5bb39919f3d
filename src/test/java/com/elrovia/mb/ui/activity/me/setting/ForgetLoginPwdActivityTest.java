/*
 * Resets a forgotten login password from the login screen, using the SMS code the harness server
 * recorded for the mobile, then logs in with the new password. The login screen is built first and
 * kept, so the same instance is used again once the reset screen finishes.
 */
package com.elrovia.mb.ui.activity.me.setting;

import android.view.View;
import android.widget.CheckBox;

import com.elrovia.mb.R;
import com.elrovia.mb.ui.activity.LoginActivity;
import com.elrovia.mb.ui.activity.MainActivity;
import com.elrovia.mb.ui.activity.StandIn;
import com.elrovia.mb.utils.Prefer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** J5: reset a forgotten login password from the login screen, then log in with the new one. */
@RunWith(RobolectricTestRunner.class)
public class ForgetLoginPwdActivityTest {

    /**
     * The same mobile is used for the reset and for the login that follows.
     */
    private static final String MOBILE = "13800000001";

    @Before
    public void setUp() throws Exception {
        StandIn.start();
    }

    @After
    public void tearDown() {
        StandIn.stop();
    }

    @Test
    public void resetsPasswordWithSmsCodeAndLogsInWithIt() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        StandIn.clickText(login.getWindow().getDecorView(), "忘记密码");
        ForgetLoginPwdActivity forget = Robolectric.buildActivity(ForgetLoginPwdActivity.class,
                StandIn.awaitStarted(ForgetLoginPwdActivity.class)).setup().get();

        View form = forget.getWindow().getDecorView();
        StandIn.field(form, "请输入手机号").setText(MOBILE);
        StandIn.clickText(forget.getWindow().getDecorView(), "获取验证码");
        // The code is sent asynchronously, so the test waits until the server holds one for this
        // mobile.
        StandIn.await("code sent", () -> StandIn.server.smsCode(MOBILE) != null);
        StandIn.field(form, "请输入验证码").setText(StandIn.server.smsCode(MOBILE));
        StandIn.field(form, "请输入新登录密码").setText("abc789");
        // Both password fields get the same value so the reset is accepted.
        StandIn.field(form, "请再次输入新登录密码").setText("abc789");
        StandIn.clickText(forget.getWindow().getDecorView(), "提交");
        StandIn.await("reset", () -> "重置登录密码成功".equals(ShadowToast.getTextOfLatestToast()));
        // The reset screen finishes itself after the success toast.
        assertTrue(forget.isFinishing());

        StandIn.field(login.getWindow().getDecorView(), "请输入手机号").setText(MOBILE);
        StandIn.click(login.findViewById(R.id.user_login_mobile));   // to password mode
        StandIn.field(login.getWindow().getDecorView(), "请输入密码").setText("abc789");
        ((CheckBox) login.findViewById(R.id.checkbox)).setChecked(true);
        StandIn.clickText(login.getWindow().getDecorView(), "登录");
        StandIn.awaitStarted(MainActivity.class);
        // Reaching the main screen with a non-empty stored token shows the new password worked.
        assertFalse(Prefer.getInstance().getToken().isEmpty());
    }
}
