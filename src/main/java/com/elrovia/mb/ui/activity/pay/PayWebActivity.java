/*
 * Shows a recharge payment page in a WebView. initData reads the page URL from the launching
 * Intent, turns on JavaScript and wide-viewport layout, and loads the URL only when it is
 * non-empty. The WebViewClient keeps http and https links inside the WebView and hands any other
 * scheme to the system through an ACTION_VIEW Intent. It also cancels loads that hit an SSL error
 * and hides the loading view when a page finishes. The toolbar back arrow and the hardware back
 * key both go through postBus, which just finishes the activity.
 */
package com.elrovia.mb.ui.activity.pay;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.elrovia.mb.R;
import com.elrovia.mb.impl.ActionBarClickListener;
import com.elrovia.mb.ui.activity.base.BaseActivity;
import com.elrovia.mb.utils.LogUtils;
import com.elrovia.mb.widget.TranslucentActionBar;

public class PayWebActivity extends BaseActivity implements ActionBarClickListener {
    private String url;
    private String reqCode;
    @BindView(R.id.actionbar)
    TranslucentActionBar actionbar;
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.load_more_loading_view)
    LinearLayout loadMoreLoadingView;

    @Override
    public void initTitle() {
        // Passing this as the listener routes the left back icon to onLeftClick; the right side is
        // left empty, so onRightClick has nothing to do.
        actionbar.setData("充值", R.drawable.ic_left_back2x, null, 0, null, this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            actionbar.setStatusBarHeight(getStatusBarHeight());
        }
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_pay_web;
    }

    @Override
    protected void initData() {
        url = getIntent().getStringExtra("url");
        reqCode = getIntent().getStringExtra("reqcode");
        LogUtils.e("充值 支付的 url = "+url);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Lets an HTTPS page load some HTTP sub-resources under the WebView's compatibility
            // rules; the setting exists only from Lollipop on.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        webView.setWebChromeClient(new WebChromeClient());
        // Wide viewport together with overview mode makes the page use its own viewport width and
        // start zoomed out to fit the screen.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);

        // With a missing or empty URL nothing is loaded and no WebViewClient is set, so the
        // loading view is never hidden.
        if (!TextUtils.isEmpty(url)){
            webView.loadUrl(url);
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    try {
                        // An http or https link such as a further payment step stays in this
                        // WebView; any other scheme is opened by whichever installed app handles
                        // it.
                        if (url.startsWith("http:") || url.startsWith("https:")) {
                            view.loadUrl(url);
                        } else {
                            // 非 http(s) 链接交给系统（如支付类应用）处理
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                            startActivity(intent);
                        }
                        // Returning true tells the WebView this method has handled the URL, so the
                        // WebView does not load it a second time.
                        return true;
                    } catch (Exception e) {
                        // If startActivity throws, for example because no app handles the scheme,
                        // returning false lets the WebView attempt the URL itself.
                        return false;
                    }
                }

                @Override
                public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                    // Any certificate error stops the load, and the page stays blank.
                    handler.cancel();//证书错误时停止加载
                }

                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    super.onPageStarted(view, url, favicon);
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    // Runs after every finished page, including redirects, so the loading view
                    // disappears after the first page that completes.
                    setView();//加载完毕界面
                }

                @Override
                public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                    super.onReceivedError(view, errorCode, description, failingUrl);
                }
            });
        }
    }

    private void setView() {
        // The field is null once the view binding has been cleared, so a late page callback does
        // nothing then.
        if (loadMoreLoadingView!=null)
            loadMoreLoadingView.setVisibility(View.GONE);
    }

    @Override
    public void onLeftClick() {
        postBus();
    }

    @Override
    public void onRightClick() {

    }

    /**拦截手机自带的返回键*/
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consuming the back key on ACTION_DOWN closes the page instead of stepping back through
        // the WebView's history.
        if(keyCode ==KeyEvent.KEYCODE_BACK&& event.getAction()== KeyEvent.ACTION_DOWN){
            postBus();
            return true;
        }
        return super.onKeyDown(keyCode,event);
    }

    /**关闭充值页面*/
    public void postBus(){
        finish();
    }


}
