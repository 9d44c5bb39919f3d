/*
 * Hosts the community web page in a DWebView and connects the page's script calls to native
 * screens. loadData checks connectivity, then doView loads the community URL and registers JsApi
 * with this fragment as its callback. Links on the community host stay in the WebView, and other
 * links go to the system. Script callbacks open the wallet, follow router paths, go back, or open
 * a share dialog. Choosing the store option fetches a share image, which SavePicDialog then saves
 * (after storage permissions) or shares, and a successful share is recorded against shareGoodsId.
 */
package com.elrovia.mb.ui.activity.community;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.elrovia.mb.MbApp;
import com.elrovia.mb.R;
import com.elrovia.mb.config.Constant;
import com.elrovia.mb.core.cmd.Scheduler;
import com.elrovia.mb.core.cmd.rc.bs.RcBsGoodsShareCmd;
import com.elrovia.mb.core.cmd.rc.mb.RcMbpGoodsPostCmd;
import com.elrovia.mb.core.utils.Constants;
import com.elrovia.mb.core.vo.BsGoodsVO;
import com.elrovia.mb.core.vo.MbpGoodsVO;
import com.elrovia.mb.dialog.LoadDialog;
import com.elrovia.mb.dialog.SavePicDialog;
import com.elrovia.mb.dialog.ShareMbDialog;
import com.elrovia.mb.impl.FileDownLaodListener;
import com.elrovia.mb.jsNative.JsApi;
import com.elrovia.mb.ui.activity.base.BaseFragment;
import com.elrovia.mb.ui.activity.me.wallet.WalletActivity;
import com.elrovia.mb.utils.FastClickUtils;
import com.elrovia.mb.utils.FileSaveUtils;
import com.elrovia.mb.utils.LogUtils;
import com.elrovia.mb.utils.ToastUtil;
import com.elrovia.mb.utils.UiUtils;
import com.elrovia.mb.widget.MyHandler;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.util.List;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

import wendu.dsbridge.DWebView;

public class ComWebFragment extends BaseFragment implements ShareMbDialog.OnShareMoreListener, JsApi.JsClickNativeView, EasyPermissions.PermissionCallbacks {

    @BindView(R.id.home_statusbar)
    View homeStatusBar;
    @BindView(R.id.webView)
    DWebView webView;
    @BindView(R.id.load_more_loading_view)
    LinearLayout loadMoreLoadingView;

    private String url;
    /**
     * Request code passed to EasyPermissions when asking for the permissions needed to save an
     * image.
     */
    private static final int PERMISSION_SD = 110;
    private SavePicDialog savePicDialog;
    private MyHandler mHandler;
    /**
     * Message codes posted to mHandler when an image save ends; handleMessage turns each one into
     * a toast.
     */
    private static final int SAVE_SUCCESS = 0;
    private static final int SAVE_FAILURE = 1;

    private LoadDialog loadDialog;
    private ShareMbDialog shareMbDialog;
    /**
     * Goods id from the last share-image response; recordShareResult reports it after a successful
     * share and skips it when it is empty or null.
     */
    String shareGoodsId;
    /**
     * Host activity, cast in initView, so this fragment must sit in a ComMeActivity or that cast
     * throws.
     */
    ComMeActivity activity;

    public static ComWebFragment newInstance() {
        return new ComWebFragment();
    }

    @Override
    protected void initView() {
        activity = (ComMeActivity) getActivity();
        // On KITKAT and above the spacer view is sized to the status bar height, so the page
        // content starts below the bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            ViewGroup.LayoutParams layoutParams = homeStatusBar.getLayoutParams();
            layoutParams.height = getStatusBarHeight();
            homeStatusBar.setLayoutParams(layoutParams);
        }
        initHandle();
    }

    private void initHandle() {
        // Save callbacks post message codes here instead of showing toasts directly; onDestroyView
        // clears any queued messages and drops this handler.
        mHandler = new MyHandler(activity) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case SAVE_SUCCESS:
                        activity.showCustomToast(activity, "保存成功,请到相册查看");
                        break;

                    case SAVE_FAILURE:
                        activity.showCustomToast(activity, "保存失败,请稍后再试");
                        break;

                    default:
                        break;
                }
            }
        };
    }

    @Override
    protected void loadData() {
        // Without an active network the page is never loaded, and only a toast is shown; the
        // loading view stays visible because onPageFinished never runs.
        if (isNetworkConnected(activity)) {
            initLoadView();
        } else {
            ToastUtil.showToast(activity, "当前网络不可用，请先设置网络");
        }
    }

    private void initLoadView() {
        doView();
    }

    private void doView() {
        url = Constants.APP_COMMUNITY_URL;
        LogUtils.e("--社区地址---" + url);
        // Remote inspection of the WebView is switched on only when the app carries the debuggable
        // flag.
        DWebView.setWebContentsDebuggingEnabled((activity.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        // JsApi receives this fragment as its JsClickNativeView, so calls from page script arrive
        // at the callback methods below.
        webView.addJavascriptObject(new JsApi(this), null);
        webView.loadUrl(url);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView webView, String url) {
                super.onPageFinished(webView, url);
                // Hides the loading indicator each time a page finishes loading.
                setView();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String s) {
                // Community-host links return false so the WebView loads them itself. This check
                // runs first and is false for an empty link, which the next check then swallows.
                if (isCommunityUrl(s)) {
                    return false;
                }
                if (TextUtils.isEmpty(s)) {
                    return true;
                }
                // Any other link is offered to the system through ACTION_VIEW. If no app can
                // handle it, the failure is only logged. Returning true keeps the WebView on the
                // current page either way.
                try {
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(s)));
                } catch (ActivityNotFoundException e) {
                    LogUtils.e("--无法打开链接---" + s);
                }
                return true;
            }
        });
    }

    /**
     * Returns true only for http or https links whose host matches the community URL's host,
     * ignoring case. A tel: link has no host and returns false, and so does a link on another
     * host.
     */
    private boolean isCommunityUrl(String target) {
        if (TextUtils.isEmpty(target)) {
            return false;
        }
        Uri base = Uri.parse(Constants.APP_COMMUNITY_URL);
        Uri uri = Uri.parse(target);
        String scheme = uri.getScheme();
        String host = uri.getHost();
        return host != null && host.equalsIgnoreCase(base.getHost())
                && ("https".equalsIgnoreCase(scheme) || "http".equalsIgnoreCase(scheme));
    }

    private void setView() {
        if (loadMoreLoadingView != null) {
            loadMoreLoadingView.setVisibility(View.GONE);
        }
    }

    @Override
    public void redirectMyWallet() {
        // Calls that FastClickUtils judges too fast are ignored, so repeated taps in the page do
        // not stack screens.
        if (FastClickUtils.isFastClick()) {
            return;
        }
        activity.startActivity(new Intent(activity, WalletActivity.class));
    }

    @Override
    public void shareRequest() {
        if (FastClickUtils.isFastClick()) {
            return;
        }
        shareStart();
    }

    @Override
    public void app_h5_route(String val, String id, String title) {
        if (FastClickUtils.isFastClick()) {
            return;
        }
        // A null route key is ignored, and so is any key that is neither matched below nor found
        // in the router map.
        if (val == null) {
            return;
        }
        // Three keys are handled directly: the category list (with id and title), goods detail
        // (with id), and closing the host activity.
        if (val.equals("app_h5_cat_detail")) {
            ARouter.getInstance().build("/app/page/cat_list").withString(Constant.CATID, id).withString(Constant.TITLE, title).navigation();
        } else if (val.equals("app_h5_goods_detail")) {
            ARouter.getInstance().build("/app/page/goods_details").withString(Constant.GOODSID, id).navigation();
        } else if (val.equals("app_page_page_back")) {
            activity.finish();
        } else {
            // other routes are looked up in the app's router table
            String path = MbApp.getInstance().getRouterMap().get(val);
            if (path == null) {
                return;
            }
            ARouter.getInstance().build(path).navigation();
        }
    }

    @Override
    public void back_before_page() {
        back();
    }

    /**
     * 分享
     */
    private void shareStart() {
        // Three share targets. The MORE item carries the goodsStore label, which onShareMore
        // compares against to start the share-image request.
        ShareMbDialog.ShareItem[] items = new ShareMbDialog.ShareItem[]{
                new ShareMbDialog.ShareItem(SHARE_MEDIA.WEIXIN, getString(R.string.wexin)),
                new ShareMbDialog.ShareItem(SHARE_MEDIA.WEIXIN_CIRCLE, getString(R.string.wxFriends)),
                new ShareMbDialog.ShareItem(SHARE_MEDIA.MORE, getString(R.string.goodsStore)),
        };
        // The listener reports a direct share's outcome as toasts. This fragment is also passed in
        // as the OnShareMoreListener that receives the MORE choice.
        shareMbDialog = new ShareMbDialog(getActivity(), "https://oss.example/ddb8b9a09580c19934c5d794fe24165d.jpeg?Expires=1850451672&OSSAccessKeyId=YOUR_ACCESS_KEY_ID&Signature=YOUR_SIGNATURE", items, new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {

            }

            @Override
            public void onResult(SHARE_MEDIA share_media) {
                ToastUtil.showToast(activity, getString(R.string.shareSuc));
            }

            @Override
            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                ToastUtil.showToast(activity, getString(R.string.shareFailed));
                LogUtils.e("-----分享错误-------" + throwable.getMessage());
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {
                ToastUtil.showToast(activity, getString(R.string.shareCancle));
            }
        }, this);
        shareMbDialog.show();
    }

    @Override
    public void onShareMore(String type, String url) {
        // Only the store option is handled. The type is matched against the same string resource
        // used as that item's label, so any other type does nothing.
        if (type.equals(getString(R.string.goodsStore))) {
            // The loading dialog is created once and reused until onDestroyView cancels and clears
            // it.
            if (loadDialog == null) {
                loadDialog = new LoadDialog(getContext());
            }
            loadDialog.show();
            MbpGoodsVO mbpGoodsVO = new MbpGoodsVO();
            // The request sends an empty MbpGoodsVO. The response supplies both the goods id kept
            // for recordShareResult and the image URL shown in the save dialog.
            RcMbpGoodsPostCmd cmd = new RcMbpGoodsPostCmd("SHARE_IMG_MBP", mbpGoodsVO);
            cmd.setRespAfterDo((sign) -> {
                MbpGoodsVO data = (MbpGoodsVO) sign.getData();
                shareGoodsId = data.getGoodsId();
                showSaveDialog(data.getSharedImgUrl());
                if (loadDialog != null) {
                    loadDialog.dismiss();
                }
            });
            // On error the loader is dismissed and the server message is shown, while shareGoodsId
            // keeps its previous value.
            cmd.setErrorAfterDo(signError -> {
                if (loadDialog != null) {
                    loadDialog.dismiss();
                }
                ToastUtil.showToast(activity, signError.getMsg());
            });
            Scheduler.schedule(cmd);
        }
    }

    private void showSaveDialog(String url) {
        // The dialog and its listener are built once; later calls reuse it and only swap in the
        // new image URL.
        if (savePicDialog == null) {
            savePicDialog = new SavePicDialog(activity, url, new SavePicDialog.OnSaveOrShareListener() {
                @Override
                public void onSaveListener(String url) {
                    requestPermission(url);
                }

                @Override
                public void onShareListener(SHARE_MEDIA share_mediach, String url) {
                    // The same remote URL serves as both the shared image and its thumbnail.
                    UMImage imagelocal = new UMImage(getContext(), url);
                    UMImage thumb = new UMImage(getContext(), url);
                    imagelocal.setThumb(thumb);
                    new ShareAction(activity).withMedia(imagelocal)
                            .setPlatform(share_mediach)
                            .setCallback(new UMShareListener() {
                                @Override
                                public void onStart(SHARE_MEDIA share_media) {

                                }

                                @Override
                                public void onResult(SHARE_MEDIA share_media) {
                                    ToastUtil.showToast(activity, getString(R.string.shareSuc));
                                    // Only a successful share is recorded, on the UI thread, using
                                    // the goods id stored by onShareMore.
                                    UiUtils.runOnUiThread(() -> recordShareResult());
                                }

                                @Override
                                public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                                    ToastUtil.showToast(activity, getString(R.string.shareFailed));
                                    LogUtils.e("-----分享错误-------" + throwable.getMessage());
                                }

                                @Override
                                public void onCancel(SHARE_MEDIA share_media) {
                                    ToastUtil.showToast(activity, getString(R.string.shareCancle));
                                }
                            })
                            .share();
                }
            });
        } else {
            savePicDialog.setImg(url);
        }
        // Touching outside does not close the dialog; it closes through its own controls or when a
        // save begins in requestPermission.
        savePicDialog.setCanceledOnTouchOutside(false);
        savePicDialog.show();
    }

    private void downLoadSource(String url) {
        FileSaveUtils.startDownSourceImg(activity, 1);
        // The outcome comes back through FileDownLaodListener and is forwarded to mHandler as
        // SAVE_SUCCESS or SAVE_FAILURE. If the view was destroyed first, mHandler is null and the
        // result is dropped.
        FileSaveUtils.saveSingleImageToPhotos(activity, url, new FileDownLaodListener() {
            @Override
            public void onSuccess() {
                if (mHandler != null) {
                    mHandler.obtainMessage(SAVE_SUCCESS).sendToTarget();
                }
            }

            @Override
            public void onFail() {
                if (mHandler != null) {
                    mHandler.obtainMessage(SAVE_FAILURE).sendToTarget();
                }
            }
        });
    }

    public void recordShareResult() {
        // Nothing is sent without a goods id, for example when the share-image response carried
        // none.
        if (TextUtils.isEmpty(shareGoodsId)) {
            return;
        }
        BsGoodsVO bsGoodsVO = new BsGoodsVO();
        bsGoodsVO.setId(shareGoodsId);
        RcBsGoodsShareCmd cmd = new RcBsGoodsShareCmd(bsGoodsVO);
        // The outcome of the recording call is only logged; the user sees nothing either way.
        cmd.setRespAfterDo(sign -> {
            LogUtils.e("---分享成功后记录--成功--");
        });
        cmd.setErrorAfterDo(sign -> {
            LogUtils.e("---分享成功后记录--失败--" + sign.getMsg());
        });
        Scheduler.schedule(cmd);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Only a permanent denial opens the app-settings dialog; an ordinary denial is left
        // silent.
        if (EasyPermissions.somePermissionPermanentlyDenied(activity, perms)) {
            new AppSettingsDialog.Builder(activity)
                    .setTitle("权限获取失败")
                    .setRationale("最星系需要获取 \"相册\"、\"摄像头\" 和 \"手机存储\" 权限,否则部分功能将不能正常使用, 请到 \"应用信息 -> 权限管理\" 中设置！")
                    .setPositiveButton("去设置")
                    .build()
                    .show();
        }
    }

    final void requestPermission(String url) {
        String[] perms = downLoadParams;
        // With the permissions held, the save dialog closes and the download starts. Otherwise
        // EasyPermissions asks under PERMISSION_SD, and the results come to the callbacks above.
        if (EasyPermissions.hasPermissions(activity, perms)) {
            savePicDialog.dismiss();
            downLoadSource(url);
        } else {
            EasyPermissions.requestPermissions(this, "为了您更好使用本应用，请允许应用获取以下权限", PERMISSION_SD, perms);
        }
    }

    /**
     * 网络连接判断
     */
    public boolean isNetworkConnected(Context context) {
        // Returns false for a null context or when there is no active network; otherwise the
        // active network's isAvailable decides.
        boolean result = false;
        if (context != null) {
            ConnectivityManager manager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkinfo = manager.getActiveNetworkInfo();
            if (networkinfo != null) {
                result = networkinfo.isAvailable();
            }
        }

        return result;
    }

    public void back() {
        // Before binding, or after the view is torn down, webView is null and back does nothing.
        // Otherwise it steps back through page history and closes the activity only when no
        // history is left.
        if (webView == null) {
            return;
        }
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            activity.finish();
        }
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_com_web;
    }

    @Override
    public void onDestroyView() {
        // Releases the share SDK and cancels and nulls each dialog so the next view recreates
        // them. It also clears queued save messages before the view goes away.
        UMShareAPI.get(getContext()).release();
        if (savePicDialog != null) {
            savePicDialog.cancel();
            savePicDialog = null;
        }
        if (shareMbDialog != null) {
            shareMbDialog.cancel();
            shareMbDialog = null;
        }
        if (loadDialog != null) {
            loadDialog.cancel();
            loadDialog = null;
        }
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        super.onDestroyView();
    }
}
