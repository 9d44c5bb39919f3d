/*
 * Opens the page passed under Constant.URL in a DWebView and puts the Constant.TITLE extra on the
 * bar. initTitle sets up the bar. initData turns on JavaScript, fits the page to the screen width,
 * hides the loading view when a page finishes, adds the JsApi bridge only for the community host,
 * and then loads the page. A left click finishes the activity.
 */
package com.elrovia.mb.ui.activity.me.sales;

import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.elrovia.mb.R;
import com.elrovia.mb.config.Constant;
import com.elrovia.mb.core.utils.Constants;
import com.elrovia.mb.impl.ActionBarClickListener;
import com.elrovia.mb.jsNative.JsApi;
import com.elrovia.mb.ui.activity.base.BaseActivity;
import com.elrovia.mb.widget.TranslucentActionBar;

import wendu.dsbridge.DWebView;

/**
 * H5页面：地址与标题取自 Intent 的 url / title
 */
@Route(path = "/app/page/html")
public class WebUrlActivity extends BaseActivity implements ActionBarClickListener {
    @BindView(R.id.actionbar)
    TranslucentActionBar actionbar;
    @BindView(R.id.webView)
    DWebView webView;
    @BindView(R.id.load_more_loading_view)
    LinearLayout loadMoreLoadingView;

    @Override
    protected int setLayout() {
        return R.layout.activity_web_url;
    }

    @Override
    public void initTitle() {
        actionbar.setData(getIntent().getStringExtra(Constant.TITLE), R.drawable.ic_left_back2x, null, 0, null, this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            actionbar.setStatusBarHeight(getStatusBarHeight());
        }
    }

    @Override
    protected void initData() {
        String url = getIntent().getStringExtra(Constant.URL);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        // Honors the page's viewport width and zooms out so that the whole page width fits the
        // screen at first.
        webSettings.setLoadWithOverviewMode(true);
        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Runs after every finished load, including later navigations inside the view;
                // hiding an already hidden view does nothing.
                if (loadMoreLoadingView != null) {
                    loadMoreLoadingView.setVisibility(View.GONE);
                }
            }
        });
        // 页面通过 JS 桥获取登录凭证: only the app's own web pages (the community page's host) get it
        if (!TextUtils.isEmpty(url) && TextUtils.equals(Uri.parse(url).getHost(), Uri.parse(Constants.APP_COMMUNITY_URL).getHost())) {
            // Compares hosts only, so any path or scheme on the community host qualifies.
            webView.addJavascriptObject(new JsApi(null), null);
        }
        // With no address nothing loads, so onPageFinished never fires and the loading view stays
        // visible.
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    @Override
    public void onLeftClick() {
        finish();
    }

    @Override
    public void onRightClick() {
    }
}
