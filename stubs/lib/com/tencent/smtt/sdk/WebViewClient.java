// Stand-in for the X5 WebView's page client (com.tencent.smtt.sdk.WebViewClient); WebView relays
// the platform WebView's page events to it. Handed straight to a platform WebView (DSBridge's
// DWebView), it hears that WebView's page events through an X5 view over it.
package com.tencent.smtt.sdk;

public class WebViewClient extends android.webkit.WebViewClient {
    public void onPageFinished(WebView view, String url) {
    }

    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return false;
    }

    @Override
    public void onPageFinished(android.webkit.WebView view, String url) {
        onPageFinished(new WebView(view), url);
    }

    @Override
    public boolean shouldOverrideUrlLoading(android.webkit.WebView view, String url) {
        return shouldOverrideUrlLoading(new WebView(view), url);
    }
}
