/*
 * Shows a goods item's rich-text description in a Tencent X5 WebView that is created at run time
 * inside the webView frame. loadData renders the content cached in Prefer when there is one.
 * Otherwise it fetches the goods record, posts it on RxBus under GOODS_GET, and renders its
 * content. The getGoods subscriber handles GOODS_GET records by caching their content and
 * rendering again. Rendering wraps the content in an HTML page and hides the loading view when the
 * page finishes, and onDestroyView destroys the web view.
 */
package com.elrovia.mb.ui.activity.home.goods;

import android.annotation.SuppressLint;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.elrovia.mb.R;
import com.elrovia.mb.core.cmd.Scheduler;
import com.elrovia.mb.core.cmd.rc.bs.RcBsGoodsGetCmd;
import com.elrovia.mb.core.vo.BsGoodsVO;
import com.elrovia.mb.ui.activity.base.BaseFragment;
import com.elrovia.mb.utils.DisplayUtils;
import com.elrovia.mb.utils.Prefer;
import com.elrovia.mb.utils.ToastUtil;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

public class GoodsX5DetailWebFragment extends BaseFragment {

    /**
     * Needed for goodsId, the screen width and the full-screen video swap. The cast in initView
     * requires GoodsInfoActivity as host.
     */
    private GoodsInfoActivity activity;
    @BindView(R.id.webView) FrameLayout mViewParent;
    /**
     * Each init call creates a new WebView and adds it to mViewParent. onDestroyView destroys only
     * the one held here last.
     */
    private WebView mWebView;
    private String content;
    @BindView(R.id.load_more_loading_view) LinearLayout loadMoreLoadingView;

    public static GoodsX5DetailWebFragment getInstance() {
        return new GoodsX5DetailWebFragment();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_item_detail_x5web;
    }

    @Override
    protected void initView() {
        activity = (GoodsInfoActivity) getActivity();

        try{
            // Build.VERSION.SDK is the API level as a string. Any exception here is swallowed,
            // which leaves the window's acceleration flag unchanged.
            if(Integer.parseInt(Build.VERSION.SDK) >= 11) {
                activity.getWindow().setFlags( WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                        WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
            }
        }catch(Exception e){

        }
    }

    @Override
    protected void loadData() {
        content = Prefer.getInstance().getGoodsContent();
        // A null or empty cached content both count as missing and lead to the network request.
        if (TextUtils.isEmpty(content)){
            initGetNetData();
        }else {
            init();
        }
    }

    private void initGetNetData() {
        BsGoodsVO bsGoodsVO = new BsGoodsVO();
        bsGoodsVO.setId(activity.goodsId);
        RcBsGoodsGetCmd cmd = new RcBsGoodsGetCmd(bsGoodsVO);
        cmd.setRespAfterDo(
                sign -> {
                    BsGoodsVO bsGoodsVO1 = (BsGoodsVO) sign.getData();
                    RxBus.get().post("GOODS_GET", bsGoodsVO1);
                    // The content is taken from the response but not written to Prefer here; only
                    // getGoods stores it.
                    content = bsGoodsVO1.getContent();
                    init();
                });
        cmd.setErrorAfterDo(sign -> ToastUtil.showToast(activity, sign.getMsg()));
        Scheduler.schedule(cmd);
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void init() {
        String content = this.content;
        // Images are stretched to full width, and iframes get a fixed height of screen width times
        // 9/16 using integer division. For example, a width of 1080 gives 1080*9/16 = 607. The
        // content is placed inside the body as raw markup.
        String html="<html><head><style>img{width:100% !important;}p{padding:0;margin:0}</style>" +
                    "<style>iframe{width:100%; height:"+ (DisplayUtils.getScreenWidth(activity) *9/16) +"px;}" +
                    "p{padding:0;margin:0}</style></head><body><div>" + content + "</div></body></html>";
        mWebView = new WebView(activity);
        mViewParent.addView(mWebView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

        mWebView.setWebViewClient(new WebViewClient() {//网页加载完成监听
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                setView();
            }
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String s) {//点击网页的一些链接则返回false令浏览器自行加载
                return false;
            }
        });

        mWebView.setWebChromeClient(new WebChromeClient() {
            IX5WebChromeClient.CustomViewCallback callback;
            View myVideoView;
            View myNormalView;
            @Override
            public boolean onJsConfirm(WebView webView, String url, String message, JsResult result) {
                return super.onJsConfirm(webView, url, message, result);
            }
            /**全屏播放视频时，用视频视图替换原布局，退出全屏时再换回**/
            @Override
            public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback customViewCallback) {
                // Requires a FrameLayout with id web_filechooser in the activity's layout. It is
                // swapped out of its parent for the full-screen view, and both views plus the
                // callback are kept for onHideCustomView.
                FrameLayout normalView = (FrameLayout) activity.findViewById(R.id.web_filechooser);
                ViewGroup viewGroup = (ViewGroup) normalView.getParent();
                viewGroup.removeView(normalView);
                viewGroup.addView(view);
                myVideoView = view;
                myNormalView = normalView;
                callback = customViewCallback;
            }

            @Override
            public void onHideCustomView() {
                // The engine is notified before the normal view is put back. Both null checks make
                // a hide without a prior show do nothing.
                if (callback != null) {
                    callback.onCustomViewHidden();
                    callback = null;
                }
                if (myVideoView != null) {
                    ViewGroup viewGroup = (ViewGroup) myVideoView.getParent();
                    viewGroup.removeView(myVideoView);
                    viewGroup.addView(myNormalView);
                }
            }

            @Override
            public boolean onJsAlert(WebView webView, String url, String message, JsResult result) {
                return super.onJsAlert(null, url, message, result);
            }
        });

        // JavaScript, DOM storage and an app cache with no size cap are turned on, and zoom is
        // off. Wide viewport with overview mode scales the page to the screen width.
        WebSettings webSetting = mWebView.getSettings();
        webSetting.setAllowFileAccess(true);
        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSetting.setSupportZoom(false);
        webSetting.setBuiltInZoomControls(false);
        webSetting.setUseWideViewPort(true);
        webSetting.setSupportMultipleWindows(false);
        webSetting.setLoadWithOverviewMode(true);
        webSetting.setAppCacheEnabled(true);
        webSetting.setDomStorageEnabled(true);
        webSetting.setJavaScriptEnabled(true);
        webSetting.setGeolocationEnabled(true);
        webSetting.setAppCacheMaxSize(Long.MAX_VALUE);
        webSetting.setPluginState(WebSettings.PluginState.ON);

        // With a null base URL, any relative URLs in the content have nothing to resolve against.
        mWebView.loadDataWithBaseURL(null, html, "text/html", "utf-8",null);

        // createInstance must run before getInstance is used.
        CookieSyncManager.createInstance(activity);
        CookieSyncManager.getInstance().sync();
    }

    private void setView() {
        // The page can finish after the bound views are cleared, which is why the view is checked
        // for null.
        if (loadMoreLoadingView!=null){
            loadMoreLoadingView.setVisibility(View.GONE);
        }
    }

    @Subscribe(tags = {@Tag("GOODS_GET")})
    public void getGoods(BsGoodsVO bsGoodsVO2) {
        if (bsGoodsVO2!=null){
            /*商品详情内容*/
            content = bsGoodsVO2.getContent();
            Prefer.getInstance().setGoodsContent(content);
            init();
        }
    }

    @Override
    public void onDestroyView() {
        // Stays null when init never ran, for example when the request failed.
        if (mWebView!=null){
            mWebView.destroy();
        }
        super.onDestroyView();
    }
}
