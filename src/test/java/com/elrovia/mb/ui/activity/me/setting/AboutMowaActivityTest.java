/*
 * Checks the about and agreement screens reached from the settings, the session token that
 * WebUrlActivity's JS bridge gives a page, and the law page that the main screen opens for a user
 * who has not agreed. setUp only starts the harness and leaves login to each test, because the law
 * test logs in with a different mobile. The token is read by calling the bridge object the WebView
 * registered, through reflection, the same way a page's script would reach it.
 */
package com.elrovia.mb.ui.activity.me.setting;

import android.content.Intent;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.elrovia.mb.R;
import com.elrovia.mb.config.Constant;
import com.elrovia.mb.core.utils.Constants;
import com.elrovia.mb.ui.activity.LoginActivity;
import com.elrovia.mb.ui.activity.MainActivity;
import com.elrovia.mb.ui.activity.StandIn;
import com.elrovia.mb.ui.activity.me.sales.WebUrlActivity;
import com.elrovia.mb.utils.Prefer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** J30: about and the agreements opening their pages, from the settings; the law page the main screen opens must be agreed to. */
@RunWith(RobolectricTestRunner.class)
public class AboutMowaActivityTest {

    @Before
    public void setUp() throws Exception {
        StandIn.start();
    }

    @After
    public void tearDown() {
        StandIn.stop();
    }

    @Test
    public void aboutAndAgreements() throws Exception {
        // The default user, so the settings screens open without the law page getting in the way.
        StandIn.login();
        AboutMowaActivity about = StandIn.fromSettings("关于我们", AboutMowaActivity.class);
        assertEquals("V1.0", ((TextView) about.findViewById(R.id.tv_version)).getText().toString());
        // The year is taken from the calendar when the test runs, so the assertion follows the
        // clock rather than a fixed year.
        assertEquals("Copyright © " + Calendar.getInstance().get(Calendar.YEAR) + " All Rights Reserved",
                ((TextView) about.findViewById(R.id.tv_copy)).getText().toString());

        AgreementActivity agreements = StandIn.fromSettings("我的协议", AgreementActivity.class);
        ListView list = agreements.findViewById(R.id.list_agreement);
        // Item 1 of the agreement list starts WebUrlActivity with that agreement's title and URL
        // as extras.
        StandIn.clickItem(list, 1);
        Intent page = shadowOf(agreements).getNextStartedActivity();
        assertEquals(WebUrlActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("隐私政策", page.getStringExtra(Constant.TITLE));
        WebUrlActivity web = Robolectric.buildActivity(WebUrlActivity.class, page).setup().get();
        // The WebView loads exactly the URL extra it was started with.
        assertEquals(page.getStringExtra(Constant.URL), shadowOf((android.webkit.WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());
        assertEquals(-1, sessionToken(web).getInt("code"));   // a page off the app's own web host gets no login token
        // A second screen, opened on the app's own community URL, gets the stored login token as
        // the bridge's data field.
        WebUrlActivity own = Robolectric.buildActivity(WebUrlActivity.class,
                new Intent(web, WebUrlActivity.class).putExtra(Constant.URL, Constants.APP_COMMUNITY_URL)).setup().get();
        assertEquals(Prefer.getInstance().getToken(), sessionToken(own).getString("data"));
    }

    /** What the screen's JS bridge answers a page's dsBridge.call("getSessionToken"). */
    private static JSONObject sessionToken(WebUrlActivity screen) throws Exception {
        // The bridge is the object registered on the WebView under the name _dsbridge.
        Object bridge = shadowOf((WebView) screen.findViewById(R.id.webView)).getJavascriptInterface("_dsbridge");
        Method call = bridge.getClass().getMethod("call", String.class, String.class);
        call.setAccessible(true);   // the bridge's interface is an anonymous class
        // The bridge answers with a JSON string holding code and data fields, which is parsed for
        // the assertions.
        return new JSONObject((String) call.invoke(bridge, "getSessionToken", "{\"data\":null}"));
    }

    @Test
    public void lawMustBeAgreed() {
        LawWebActivity refused = lawPage();
        // Back on the law page opens a dialog, and choosing 退出 there clears the token to empty and
        // starts the login screen.
        refused.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        StandIn.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "退出");
        assertEquals("", Prefer.getInstance().getToken());
        assertEquals(LoginActivity.class.getName(), shadowOf(refused).getNextStartedActivity().getComponent().getClassName());

        LawWebActivity law = lawPage();
        WebView page = law.findViewById(R.id.webView);   // an agreement longer than the screen: the tick row and 同意 stay below it
        // Making the WebView at least twice the display height pushes the tick row below the
        // visible area.
        page.setMinimumHeight(2 * law.getResources().getDisplayMetrics().heightPixels);
        // The new minimum height only takes effect after a layout pass, which has to happen before
        // the clicks.
        page.requestLayout();
        StandIn.clickText(law.getWindow().getDecorView(), "同意");
        assertEquals("请先完整阅读并同意", ShadowToast.getTextOfLatestToast());
        assertFalse(law.isFinishing());
        // Ticking the agreement row first lets the following 同意 finish the page.
        StandIn.clickText(law.getWindow().getDecorView(), "我已阅读并同意");
        StandIn.clickText(law.getWindow().getDecorView(), "同意");
        StandIn.await("agreed", law::isFinishing);
    }

    /** Li Lei, who has not agreed to the e-commerce law yet, logs in: the main screen opens the law's page. */
    private static LawWebActivity lawPage() {
        StandIn.login("13800000002");
        // MainActivity is built only because it starts the law page for a user who has not agreed;
        // its controller is not kept.
        Robolectric.buildActivity(MainActivity.class).setup();
        return StandIn.opened(LawWebActivity.class);
    }
}
