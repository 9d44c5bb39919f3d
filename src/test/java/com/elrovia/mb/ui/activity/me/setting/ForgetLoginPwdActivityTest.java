package com.elrovia.mb.ui.activity.me.setting;

import android.widget.CheckBox;
import android.widget.EditText;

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

        ((EditText) forget.findViewById(R.id.et_mobile)).setText(MOBILE);
        StandIn.clickText(forget.getWindow().getDecorView(), "获取验证码");
        StandIn.await("code sent", () -> StandIn.server.smsCode(MOBILE) != null);
        ((EditText) forget.findViewById(R.id.et_code)).setText(StandIn.server.smsCode(MOBILE));
        ((EditText) forget.findViewById(R.id.et_pwd)).setText("abc789");
        ((EditText) forget.findViewById(R.id.et_pwd_next)).setText("abc789");
        StandIn.clickText(forget.getWindow().getDecorView(), "提交");
        StandIn.await("reset", () -> "重置登录密码成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(forget.isFinishing());

        EditText phone = login.findViewById(R.id.user_et_phone);
        phone.setText(MOBILE);
        StandIn.click(login.findViewById(R.id.user_login_mobile));   // to password mode
        ((EditText) login.findViewById(R.id.user_et_pwd)).setText("abc789");
        ((CheckBox) login.findViewById(R.id.checkbox)).setChecked(true);
        StandIn.clickText(login.getWindow().getDecorView(), "登录");
        StandIn.awaitStarted(MainActivity.class);
        assertFalse(Prefer.getInstance().getToken().isEmpty());
    }
}
