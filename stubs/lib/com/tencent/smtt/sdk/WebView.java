// Stand-in for the X5 WebView (com.tencent.smtt.sdk.WebView): a FrameLayout holding a platform
// android.webkit.WebView that does the work; X5 clients get the platform's events.
package com.tencent.smtt.sdk;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Wraps a full-size platform WebView and relays its page and chrome events to the X5 clients, with
 * this view as the source. destroy detaches the inner view and destroys it.
 */
public class WebView extends FrameLayout {
    private final android.webkit.WebView web;

    public WebView(Context context) {
        this(context, null);
    }

    public WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        web = new android.webkit.WebView(context);
        addView(web, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** The X5 view over a platform WebView that lives elsewhere, for WebViewClient's relay. */
    WebView(android.webkit.WebView web) {
        super(web.getContext());
        this.web = web;
    }

    public WebSettings getSettings() {
        return new WebSettings(web.getSettings());
    }

    public void setWebViewClient(final WebViewClient client) {
        web.setWebViewClient(new android.webkit.WebViewClient() {
            @Override
            public void onPageFinished(android.webkit.WebView view, String url) {
                client.onPageFinished(WebView.this, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(android.webkit.WebView view, String url) {
                return client.shouldOverrideUrlLoading(WebView.this, url);
            }
        });
    }

    public void setWebChromeClient(final WebChromeClient client) {
        web.setWebChromeClient(new android.webkit.WebChromeClient() {
            @Override
            public boolean onJsAlert(android.webkit.WebView view, String url, String message, android.webkit.JsResult result) {
                // The X5 result passed on is empty and not linked to the platform result, unlike
                // X5's JsResult, which has confirm and cancel.
                return client.onJsAlert(WebView.this, url, message, new com.tencent.smtt.export.external.interfaces.JsResult() {
                });
            }

            @Override
            public boolean onJsConfirm(android.webkit.WebView view, String url, String message, android.webkit.JsResult result) {
                return client.onJsConfirm(WebView.this, url, message, new com.tencent.smtt.export.external.interfaces.JsResult() {
                });
            }

            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                client.onShowCustomView(view, callback::onCustomViewHidden);
            }

            @Override
            public void onHideCustomView() {
                client.onHideCustomView();
            }
        });
    }

    public void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding, String historyUrl) {
        web.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
    }

    public void destroy() {
        removeView(web);
        web.destroy();
    }
}
