/*
 * Drives login through LoginActivity's own views against the server that StandIn.start launches,
 * then checks the session that Prefer keeps. setUp reaches the login screen the way the launcher
 * does, types the seed mobile and ticks the agreement, so each test begins in SMS mode with the
 * phone filled in. The tests switch to password mode or ask for a code, press 登录, and then wait on
 * the main looper for MainActivity to start or for a toast. tearDown stops the server, so the next
 * test gets fresh seed state.
 */
package com.elrovia.mb.ui.activity;

import android.os.Looper;
import android.text.method.PasswordTransformationMethod;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.elrovia.mb.R;
import com.elrovia.mb.utils.Prefer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J2 and J3: logging in through LoginActivity's own views against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    private static final String MOBILE = "13800000001";
    private LoginActivity login;

    @Before
    public void setUp() throws Exception {
        // Must run before any screen is built: it resets Prefer's token to "" and points the base
        // URL at a new server, so every request goes there.
        StandIn.start();
        login = loginScreen();
        // field() matches only shown fields by their hint and throws an AssertionError otherwise,
        // so this also proves the phone field is visible.
        EditText phone = StandIn.field(login.getWindow().getDecorView(), "请输入手机号");
        StandIn.fillsWidth(phone);
        phone.setText(MOBILE);
        StandIn.click(login.checkbox);   // the agreement
    }

    @After
    public void tearDown() {
        StandIn.stop();
    }

    /** The login screen, as the launcher opens it after its countdown when there is no session. */
    private static LoginActivity loginScreen() {
        // With the token emptied by StandIn.start, 4 seconds of idling let AdActivity's countdown
        // run out and start LoginActivity; opened() waits for that intent and builds the screen
        // from it.
        Robolectric.buildActivity(AdActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(4, TimeUnit.SECONDS);
        return StandIn.opened(LoginActivity.class);
    }

    @Test
    public void passwordLoginStoresSessionAndOpensMain() throws InterruptedException {
        ViewGroup toggle = (ViewGroup) login.userLoginMobile.getParent();   // to password mode: a finger on the switch's word
        TextView word = (TextView) toggle.getChildAt(1);
        assertEquals("切换登录方式", word.getText().toString());
        // The word's centre is taken in the toggle's own coordinates, since getLeft and getTop are
        // relative to the parent that receives the events.
        float x = word.getLeft() + word.getWidth() / 2f, y = word.getTop() + word.getHeight() / 2f;
        Thread.sleep(1001);   // FastClickUtils drops taps less than a second apart
        // A DOWN at 0 ms and an UP at 50 ms make a short tap; idling the looper then runs the
        // click it produces.
        toggle.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        toggle.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
        EditText pwd = StandIn.field(login.getWindow().getDecorView(), "请输入密码");
        StandIn.fillsWidth(pwd);
        pwd.setText("123456");
        assertTrue(pwd.getTransformationMethod() instanceof PasswordTransformationMethod);
        StandIn.clickText(login.getWindow().getDecorView(), "登录");

        StandIn.awaitStarted(MainActivity.class);
        // StandIn.start left the token "", so a non-empty token can only come from this login.
        assertFalse(Prefer.getInstance().getToken().isEmpty());
        assertEquals(MOBILE, Prefer.getInstance().getMobile());
        assertTrue(login.isFinishing());
    }

    @Test
    public void wrongPasswordIsRefusedWithServerMessage() {
        // Tapping userLoginMobile switches to password mode; without that the next lookup throws,
        // because field() finds only shown fields.
        StandIn.click(login.userLoginMobile);
        StandIn.field(login.getWindow().getDecorView(), "请输入密码").setText("654321");
        StandIn.clickText(login.getWindow().getDecorView(), "登录");

        // The answer comes back on another thread, so the toast is awaited, and the server's own
        // message must reach the user word for word.
        StandIn.await("refusal", () -> "手机号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", Prefer.getInstance().getToken());
        assertFalse(login.isFinishing());
        assertTrue(login.userLogin.isClickable());
    }

    @Test
    public void smsCodeIsSentCountedDownAndLogsIn() {
        assertFalse(login.findViewById(R.id.user_et_pwd).isShown());   // SMS mode asks for no password
        View codeRow = login.findViewById(R.id.ll_user_code);   // the code's row, under the phone field
        StandIn.fillsWidth(codeRow);
        assertTrue(codeRow.getTop() > login.findViewById(R.id.user_et_phone).getTop());
        TextView getCode = login.findViewById(R.id.user_get_code);
        StandIn.clickText(login.getWindow().getDecorView(), "获取验证码");
        // A recorded code proves the request reached the server; by then the button shows a
        // countdown such as "59s" and ignores taps.
        StandIn.await("code sent", () -> StandIn.server.smsCode(MOBILE) != null);
        assertTrue(getCode.getText().toString().matches("\\d+s"));
        assertFalse(getCode.isClickable());

        // Types the exact code the server issued for MOBILE.
        StandIn.field(login.getWindow().getDecorView(), "请输入验证码").setText(StandIn.server.smsCode(MOBILE));
        StandIn.clickText(login.getWindow().getDecorView(), "登录");

        StandIn.awaitStarted(MainActivity.class);
        assertFalse(Prefer.getInstance().getToken().isEmpty());
    }
}
