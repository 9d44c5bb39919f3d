/*
 * Tests the bridge between the community web page and the app. setUp logs in, goes to the
 * community tab of MainActivity, taps its home_kefu button and builds ComMeActivity from the
 * intent that tap started. It then takes the "_dsbridge" JavaScript interface from the web view.
 * Tests call that object's call(method, args) by reflection, just as a page's dsBridge.call would,
 * idling the main looper afterwards so any activity or dialog it starts gets recorded. Taps are
 * spaced more than a second apart because FastClickUtils drops faster ones.
 */
package com.elrovia.mb.jsNative;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.elrovia.mb.R;
import com.elrovia.mb.core.utils.Constants;
import com.elrovia.mb.dialog.ShareMbDialog;
import com.elrovia.mb.ui.activity.MainActivity;
import com.elrovia.mb.ui.activity.StandIn;
import com.elrovia.mb.ui.activity.community.ComMeActivity;
import com.elrovia.mb.ui.activity.community.shortvideo.MyFansListActivity;
import com.elrovia.mb.ui.activity.community.shortvideo.MyVideoListActivity;
import com.elrovia.mb.ui.activity.home.goods.GoodsInfoActivity;
import com.elrovia.mb.ui.activity.me.wallet.WalletActivity;
import com.elrovia.mb.utils.Prefer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import wendu.dsbridge.DWebView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J60: the community page (ComWebFragment in ComMeActivity, opened from the community tab) calling the app
 * through JsApi, as DWebView dispatches a page's call; J52: the stand-in's community page, whose links open
 * the user's pages and the share.
 */
@RunWith(RobolectricTestRunner.class)
public class JsApiTest {

    /**
     * The web view's JavaScript interface object, typed Object because its class is anonymous.
     */
    private Object bridge;
    private DWebView web;

    @Before
    public void setUp() throws Exception {
        StandIn.start();
        StandIn.login();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Switches the ViewPager to the community page, so getCurrentItem on the next lines refers
        // to it.
        StandIn.click(main.findViewById(R.id.rbtn_circle));
        ViewPager vp = main.findViewById(R.id.vp);
        // instantiateItem gives back the fragment for the current page, and its view holds the
        // button.
        View tab = ((Fragment) vp.getAdapter().instantiateItem(vp, vp.getCurrentItem())).getView();
        StandIn.click(tab.findViewById(R.id.home_kefu));
        // The community tab starts ComMeActivity through an intent; the test builds that activity
        // itself, with the same extras.
        Intent opened = StandIn.awaitStarted(ComMeActivity.class);
        ComMeActivity screen = Robolectric.buildActivity(ComMeActivity.class, opened).setup().get();
        // Lets the posted work run, loading the page and adding the interface, before the web view
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        web = screen.findViewById(R.id.webView);
        // The Robolectric shadow records JavaScript interfaces by name, and DWebView registers
        // "_dsbridge".
        bridge = shadowOf(web).getJavascriptInterface("_dsbridge");
    }

    @Test
    public void communityPageLinksOpenTheUsersPages() throws Exception {
        assertEquals(Constants.APP_COMMUNITY_URL, shadowOf(web).getLastLoadedUrl());
        String page;
        // Fetches the HTML the web view loaded, so the links come from the served page rather than
        // from strings written into the test.
        try (InputStream in = new URL(shadowOf(web).getLastLoadedUrl()).openStream()) {
            page = new String(readAll(in), StandardCharsets.UTF_8);
        }
        Thread.sleep(1001);   // FastClickUtils drops page taps less than a second apart
        tapLink(page, "我的视频");
        StandIn.awaitStarted(MyVideoListActivity.class);
        Thread.sleep(1001);
        tapLink(page, "我的粉丝");
        StandIn.awaitStarted(MyFansListActivity.class);
        Thread.sleep(1001);
        tapLink(page, "分享");
        assertTrue(ShadowDialog.getLatestDialog() instanceof ShareMbDialog);
    }

    /** Runs what the page's link with this text runs: route(key) or app(method, null), its two script functions. */
    private void tapLink(String page, String text) throws Exception {
        // For example, in the HTML `onclick="route('k1')">T<`, with text T, group 1 is "route" and
        // group 2 is "k1". [^"]* lets extra arguments come before the closing quote, and \w+
        // limits keys to word characters.
        Matcher link = Pattern.compile("onclick=\"(route|app)\\('(\\w+)'[^\"]*\">" + text + "<").matcher(page);
        assertTrue("the page links " + text, link.find());
        if (link.group(1).equals("route")) {
            // The route key is wrapped twice: {"key":k} becomes a JSON string inside "data", the
            // same shape pageCallsReachTheApp sends by hand.
            call("app_h5_route", new JSONObject().put("data", new JSONObject().put("key", link.group(2)).toString()).toString());
        } else {
            // An app(...) link calls the method named in the link, with null data.
            call(link.group(2), "{\"data\":null}");
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static byte[] readAll(InputStream in) throws java.io.IOException {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        // Copies 4 KB chunks until read returns -1 at the end of the stream.
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    @After
    public void tearDown() {
        StandIn.stop();
    }

    @Test
    public void pageCallsReachTheApp() throws Exception {
        // The reply is JSON: code 0 on success, with the session token in "data".
        JSONObject token = new JSONObject(call("getSessionToken", "{\"data\":null}"));
        assertEquals(0, token.getInt("code"));
        assertEquals(Prefer.getInstance().getToken(), token.getString("data"));

        Thread.sleep(1001);   // FastClickUtils drops page taps less than a second apart
        call("redirectMyWallet", "{\"data\":null}");
        StandIn.awaitStarted(WalletActivity.class);

        Thread.sleep(1001);
        // A route call whose key opens the goods detail; its value becomes the goodsId extra of
        // the started GoodsInfoActivity.
        call("app_h5_route", "{\"data\":\"{\\\"key\\\":\\\"app_h5_goods_detail\\\",\\\"value\\\":\\\"11\\\"}\"}");
        Intent goods = StandIn.awaitStarted(GoodsInfoActivity.class);
        assertEquals("11", goods.getStringExtra("goodsId"));
    }

    /** What a page's dsBridge.call(method, data) runs: the bridge's one JavaScript interface. */
    private String call(String method, String args) throws Exception {
        // call takes the method name and its JSON arguments, and returns the reply as a string.
        java.lang.reflect.Method call = bridge.getClass().getMethod("call", String.class, String.class);
        call.setAccessible(true);   // the bridge's interface is an anonymous class, as a page sees only its method
        // The string comes back as the interface returns it, and pageCallsReachTheApp parses it as
        // JSON.
        return (String) call.invoke(bridge, method, args);
    }
}
