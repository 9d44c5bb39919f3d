/*
 * Walks the password and mobile changes for a logged-in StandIn user, reading each SMS code from
 * StandIn.server. The login password is first refused with a code altered by wrong, then set with
 * the real code, and finally proved by a password login after the token is cleared. The trade
 * password set next is needed in the dialog that confirms a new mobile: a wrong one leaves the
 * stored mobile unchanged, and the right one replaces it.
 */
package com.elrovia.mb.ui.activity.me.setting;

import android.app.Activity;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** J29: the login password and the trade password set with an SMS code; the mobile changed with a code and the trade password. */
@RunWith(RobolectricTestRunner.class)
public class SetPwdAndPhoneTest {

    private static final String MOBILE = "13800000001";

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
    public void loginPasswordNeedsTheSmsCode() {
        SetLoginPwdActivity set = Robolectric.buildActivity(SetLoginPwdActivity.class).setup().get();   // nothing in the app opens it
        StandIn.clickText(set.getWindow().getDecorView(), "获取验证码");
        StandIn.await("code sent", () -> StandIn.server.smsCode(MOBILE) != null);
        text(set, "请输入登录密码", "abc789");
        text(set, "请再次输入登录密码", "abc789");
        // The typed code is made to differ from the one the server sent, so the refusal comes from
        // the code check.
        text(set, "请输入验证码", wrong(StandIn.server.smsCode(MOBILE)));
        StandIn.clickText(set.getWindow().getDecorView(), "提交");
        StandIn.await("refused", () -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(set.isFinishing());

        text(set, "请输入验证码", StandIn.server.smsCode(MOBILE));
        StandIn.clickText(set.getWindow().getDecorView(), "提交");
        StandIn.await("set", () -> "设置登录密码成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(set.isFinishing());

        // Emptying the token means the non-empty token checked at the end must come from this
        // login.
        Prefer.getInstance().setToken("");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        text(login, "请输入手机号", MOBILE);
        StandIn.click(login.findViewById(R.id.user_login_mobile));   // to password mode
        // The checkbox is also ticked before the login tap.
        text(login, "请输入密码", "abc789");
        ((CheckBox) login.findViewById(R.id.checkbox)).setChecked(true);
        StandIn.clickText(login.getWindow().getDecorView(), "登录");
        StandIn.awaitStarted(MainActivity.class);
        assertFalse(Prefer.getInstance().getToken().isEmpty());
    }

    @Test
    public void tradePasswordThenNewPhoneWithIt() {
        SetTradePwdActivity trade = StandIn.fromSettings("修改交易密码", SetTradePwdActivity.class);
        text(trade, "请输入交易密码", "246810");
        text(trade, "请再次输入交易密码", "246810");
        StandIn.clickText(trade.getWindow().getDecorView(), "获取验证码");
        StandIn.await("code sent", () -> StandIn.server.smsCode(MOBILE) != null);
        text(trade, "请输入验证码", StandIn.server.smsCode(MOBILE));
        StandIn.clickText(trade.getWindow().getDecorView(), "提交");
        StandIn.await("trade password set", trade::isFinishing);
        // Prefer records that a trade password now exists.
        assertTrue(Prefer.getInstance().getTradePwd());

        String newMobile = "13900000009";
        StandIn.clickText(StandIn.laidOut(StandIn.fromSettings("个人资料", PersonDataActivity.class)), "手机号");
        SetNewPhoneActivity phone = StandIn.opened(SetNewPhoneActivity.class);
        text(phone, "请输入新手机号", newMobile);
        StandIn.clickText(phone.getWindow().getDecorView(), "获取验证码");
        StandIn.await("code sent", () -> StandIn.server.smsCode(newMobile) != null);
        text(phone, "请输入验证码", StandIn.server.smsCode(newMobile));
        StandIn.clickText(phone.getWindow().getDecorView(), "提交");
        // Submitting opens a dialog for the trade password, and the helper types into it.
        tradePassword("111111");
        StandIn.await("refused", () -> "交易密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // The refused change leaves the stored mobile as it was.
        assertEquals(MOBILE, Prefer.getInstance().getMobile());

        // A second submit opens a new dialog, which now gets the right password.
        StandIn.clickText(phone.getWindow().getDecorView(), "提交");
        tradePassword("246810");
        StandIn.await("changed", phone::isFinishing);
        assertEquals("修改完成", ShadowToast.getTextOfLatestToast());
        assertEquals(newMobile, Prefer.getInstance().getMobile());
    }

    /**
     * Types into the first edit box of the most recent dialog, so it must follow the tap that
     * shows that dialog.
     */
    private static void tradePassword(String pwd) {
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        StandIn.firstEdit(root).setText(pwd);
    }

    /**
     * Finds the field by its hint text in the activity's view tree and fills it.
     */
    private static void text(Activity a, String hint, String s) {
        StandIn.field(a.getWindow().getDecorView(), hint).setText(s);
    }

    /**
     * Swaps the first character for a different one and keeps the rest: a code starting with 0
     * gets 1, and any other code gets 0. For example, "482913" becomes "082913" and "012345"
     * becomes "112345".
     */
    private static String wrong(String code) {
        return code.startsWith("0") ? "1" + code.substring(1) : "0" + code.substring(1);
    }
}
