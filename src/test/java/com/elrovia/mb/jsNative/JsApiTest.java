package com.elrovia.mb.jsNative;

import android.content.Intent;
import android.os.Looper;

import com.elrovia.mb.R;
import com.elrovia.mb.ui.activity.StandIn;
import com.elrovia.mb.ui.activity.community.ComMeActivity;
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

import wendu.dsbridge.DWebView;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** J60: the community page (ComWebFragment in ComMeActivity) calling the app through JsApi, as DWebView dispatches a page's call. */
@RunWith(RobolectricTestRunner.class)
public class JsApiTest {

    private Object bridge;

    @Before
    public void setUp() throws Exception {
        StandIn.start();
        StandIn.login();
        ComMeActivity screen = Robolectric.buildActivity(ComMeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        DWebView web = screen.findViewById(R.id.webView);
        bridge = shadowOf(web).getJavascriptInterface("_dsbridge");
    }

    @After
    public void tearDown() {
        StandIn.stop();
    }

    @Test
    public void pageCallsReachTheApp() throws Exception {
        JSONObject token = new JSONObject(call("getSessionToken", "{\"data\":null}"));
        assertEquals(0, token.getInt("code"));
        assertEquals(Prefer.getInstance().getToken(), token.getString("data"));

        Thread.sleep(1001);   // FastClickUtils drops page taps less than a second apart
        call("redirectMyWallet", "{\"data\":null}");
        StandIn.awaitStarted(WalletActivity.class);

        Thread.sleep(1001);
        call("app_h5_route", "{\"data\":\"{\\\"key\\\":\\\"app_h5_goods_detail\\\",\\\"value\\\":\\\"11\\\"}\"}");
        Intent goods = StandIn.awaitStarted(GoodsInfoActivity.class);
        assertEquals("11", goods.getStringExtra("goodsId"));
    }

    /** What a page's dsBridge.call(method, data) runs: the bridge's one JavaScript interface. */
    private String call(String method, String args) throws Exception {
        java.lang.reflect.Method call = bridge.getClass().getMethod("call", String.class, String.class);
        call.setAccessible(true);   // the bridge's interface is an anonymous class, as a page sees only its method
        return (String) call.invoke(bridge, method, args);
    }
}
