// Stand-in for the X5 WebView's page client (com.tencent.smtt.sdk.WebViewClient); WebView relays
// the platform WebView's page events to it.
package com.tencent.smtt.sdk;

public class WebViewClient {
    public void onPageFinished(WebView view, String url) {
    }

    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return false;
    }
}
