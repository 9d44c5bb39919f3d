/*
 * Shows a web page in a WebView. getInstance stores the URL in the fragment arguments, and
 * loadData reads it back, configures the WebView and loads it. JavaScript and wide-viewport
 * overview mode are enabled so the page fits the screen width. The loading view is hidden once the
 * page finishes loading.
 */
package com.elrovia.mb.ui.activity.home.goods;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.elrovia.mb.R;
import com.elrovia.mb.ui.activity.base.BaseFragment;

/**
 * 加载网页地址的页面（直播网页等）
 */
public class GoodsDetailWebFragment extends BaseFragment {
    @BindView(R.id.wv_detail)
    WebView wvDetail;
    @BindView(R.id.load_more_loading_view)
    LinearLayout loadMoreLoadingView;

    public static GoodsDetailWebFragment getInstance(String url) {
        GoodsDetailWebFragment fragment = new GoodsDetailWebFragment();
        Bundle bundle = new Bundle();
        // Passing the URL through arguments lets it survive fragment recreation, which a
        // constructor parameter would not.
        bundle.putString("url", url);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_goods_detail_web;
    }

    @Override
    protected void loadData() {
        String url = getArguments() == null ? null : getArguments().getString("url");
        WebSettings webSettings = wvDetail.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        wvDetail.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Guards against the loading view being null when the page-finished callback
                // arrives.
                if (loadMoreLoadingView != null) {
                    loadMoreLoadingView.setVisibility(View.GONE);
                }
            }
        });
        // With a null or empty URL nothing is loaded.
        if (!TextUtils.isEmpty(url)) {
            wvDetail.loadUrl(url);
        }
    }
}
