/*
 * Exposes @JavascriptInterface methods so that page JavaScript in a WebView can call into native
 * code. getSessionToken returns the stored token straight from Prefer. The other methods forward
 * to the JsClickNativeView given to the constructor, and each does nothing when that view is null.
 * Only app_h5_route reads its argument: it parses it as JSON before forwarding, and the other
 * methods ignore what the script passes.
 */
package com.elrovia.mb.jsNative;

import android.webkit.JavascriptInterface;

import com.elrovia.mb.utils.LogUtils;
import com.elrovia.mb.utils.Prefer;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * JavaScript调用原生的接口
 * 定义向JavaScript提供的Native API类
 */
public class JsApi {

    /**
     * May be null; every forwarding method checks it before calling, so a null view turns those
     * calls into no-ops.
     */
    private JsClickNativeView jsClickNativeView;
    public JsApi(JsClickNativeView jsClickNativeView){
        this.jsClickNativeView = jsClickNativeView;
    }
    //返回标识token
    @JavascriptInterface
    public String getSessionToken(Object data) {
        LogUtils.e("--JsApi---getSessionToken");
        return Prefer.getInstance().getToken();
    }

    //我的钱包
    @JavascriptInterface
    public void redirectMyWallet(Object data) {
        if (jsClickNativeView!=null){
            jsClickNativeView.redirectMyWallet();
        }
    }
    //分享请求
    @JavascriptInterface
    public void shareRequest(Object data) {
        if (jsClickNativeView!=null){
            jsClickNativeView.shareRequest();
        }
    }
    //页面跳转
    @JavascriptInterface
    public void app_h5_route(Object data) throws JSONException {
        // The argument is turned into text and parsed; malformed JSON or a missing "key" throws
        // JSONException back to the caller. For example, {"key":"goods","value":"12"} forwards
        // type "goods", id "12" and title "".
        JSONObject obj = new JSONObject(String.valueOf(data));
        String type = obj.getString("key");
        // Both value and title fall back to an empty string when the key is absent or holds JSON
        // null.
        String id = "";
        if(!obj.isNull("value"))
            id = obj.getString("value");
        String title = "";
        if(!obj.isNull("title"))
            title = obj.getString("title");
            LogUtils.e("----key----"+type);
        if (jsClickNativeView!=null){
            jsClickNativeView.app_h5_route(type,id,title);
        }
    }
    //返回上一页
    @JavascriptInterface
    public void back_before_page(Object data) {
        if (jsClickNativeView!=null){
            jsClickNativeView.back_before_page();
        }
    }

    /**
     * Implemented by the native screen hosting the WebView; it receives the calls that JsApi
     * forwards.
     */
    public interface JsClickNativeView{
        //我的钱包
        void redirectMyWallet();
        //分享请求
        void shareRequest();
        /**
         * 页面跳转
         * @param type 页面的类型
         * @param id  详情返回的id
         * @param title 页面标题
         */
        void app_h5_route(String type,String id,String title);
        //返回上一页
        void back_before_page();
    }
}
