/*
 * Shows the community web page in a JS-bridged web view and answers the page's native calls:
 * opening the wallet, in-app routing and a share flow. onCreateView registers for bus events and
 * binds views, then starts loading or, when offline, shows the error panel. While a page loads,
 * the web view client switches between the loading, content and error panels through setView.
 * Sharing runs from shareStart's dialog to onShareMore, which fetches a share image with a
 * scheduled command. That image feeds a save-or-share dialog, whose save path downloads through
 * FileSaveUtils and reports back through mHandler. onDestroy undoes the bus registration, the
 * share SDK state and the view binding.
 */
package com.elrovia.mb.ui.activity.community;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.android.arouter.launcher.ARouter;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.elrovia.mb.MbApp;
import com.elrovia.mb.R;
import com.elrovia.mb.config.Constant;
import com.elrovia.mb.core.cmd.Scheduler;
import com.elrovia.mb.core.cmd.rc.bs.RcBsGoodsShareCmd;
import com.elrovia.mb.core.cmd.rc.mb.RcMbpGoodsPostCmd;
import com.elrovia.mb.core.vo.CmdSign;
import com.elrovia.mb.core.vo.MbpGoodsVO;
import com.elrovia.mb.dialog.LoadDialog;
import com.elrovia.mb.dialog.SavePicDialog;
import com.elrovia.mb.dialog.ShareMbDialog;
import com.elrovia.mb.impl.FileDownLaodListener;
import com.elrovia.mb.jsNative.JsApi;
import com.elrovia.mb.ui.activity.MainActivity;
import com.elrovia.mb.ui.activity.base.BaseFragment;
import com.elrovia.mb.ui.activity.me.wallet.WalletActivity;
import com.elrovia.mb.utils.FileSaveUtils;
import com.elrovia.mb.utils.LogUtils;
import com.elrovia.mb.utils.ToastUtil;
import com.elrovia.mb.utils.UiUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.util.List;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

import wendu.dsbridge.DWebView;

/**
 * Serves as the share dialog's "more" listener, the JsApi bridge's native target and the
 * permission callback receiver, so all three collaborators call back into this one fragment.
 */
public class Com2Fragment extends BaseFragment implements ShareMbDialog.OnShareMoreListener, JsApi.JsClickNativeView, EasyPermissions.PermissionCallbacks {
    /**
     * Message codes for mHandler; only the success and failure codes show a toast, and any other
     * code falls to the default branch.
     */
    private static final int SAVE_SUCCESS = 0; //保存图片成功
    private static final int SAVE_FAILURE = 1; // 保存图片失败
    private static final int SAVE_BEGIN = 2; //开始保存图片
    @BindView(R.id.webView)
    DWebView webView;
    @BindView(R.id.load_more_loading_view)
    LinearLayout loadMoreLoadingView;
    @BindView(R.id.load_error_view)
    LinearLayout loadErrorView;
    @BindView(R.id.home_statusbar)
    View homeStatusbar;
    @BindView(R.id.tm_logo)
    SimpleDraweeView sdv;//等待view
    private View view;
    private Unbinder unbinder;
    /**
     * Set in onCreateView by casting the host, so this fragment must be hosted by MainActivity or
     * the cast throws.
     */
    private MainActivity activity;
    private ShareMbDialog shareMbDialog;
    private LoadDialog loadDialog;
    private SavePicDialog savePicDialog;
    /**
     * Request code sent with the storage permission request made from the save dialog.
     */
    private static final int PERMISSION_SD = 110;
    /**
     * Used both as the page loaded into the web view and as the origin that isCommunityUrl
     * compares links against.
     */
    private static final String COMMUNITY_URL = "https://community.shop.example/";

    public static Com2Fragment newInstance() {
        Com2Fragment fragment = new Com2Fragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_com2, container, false);
        // Registers getNewUserInfo for its bus tag; onDestroy unregisters.
        RxBus.get().register(this);
        unbinder = ButterKnife.bind(this, view);
        activity = (MainActivity) getActivity();
        // On KitKat and later the spacer view is sized to the status bar height so the page starts
        // below the status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {//4.4以上状态栏占位
            ViewGroup.LayoutParams params = homeStatusbar.getLayoutParams();
            params.height = getStatusBarHeight();
            homeStatusbar.setLayoutParams(params);
        }
        // When offline the web view is never set up: a toast appears, then setView(0) hides the
        // loader and shows the error panel with its retry button.
        if (isNetworkConnected(activity)) {
            initLoadView();
        } else {
            ToastUtil.showToast(activity, "当前网络不可用，请先设置网络");
            setView(0);
        }
        return view;
    }

    private void initLoadView() {
        AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                .setAutoPlayAnimations(true)
                .setUri(Uri.parse("res://" + getContext().getPackageName() + "/2131231021"))
                .build();
        sdv.setController(controller);
        // The loader stays visible until onPageFinished or onReceivedError calls setView.
        loadMoreLoadingView.setVisibility(View.VISIBLE);
        initView();
    }


    private void initView() {
        // Remote debugging of the web view is turned on only when the app is built debuggable.
        DWebView.setWebContentsDebuggingEnabled((webView.getContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);  //允许使用js
        // 向js暴露本地方法
        webView.addJavascriptObject(new JsApi(this), null);
        webView.loadUrl(COMMUNITY_URL);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (isCommunityUrl(url)) {
                    view.loadUrl(url);
                    return true;//表示停留在该网站
                }
                try {
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (ActivityNotFoundException e) {
                    LogUtils.e("-----无法打开链接-------" + e.getMessage());
                }
                return true;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                handler.cancel();
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Reveals the web view when a page finishes, including reloads started by retry or
                // by the user-info refresh.
                setView(1);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // A load error switches to the error panel with its retry button.
                setView(0);
            }
        });
    }

    private boolean isCommunityUrl(String url) {
        if (url == null)
            return false;
        Uri base = Uri.parse(COMMUNITY_URL);
        Uri target = Uri.parse(url);
        return base.getScheme().equalsIgnoreCase(target.getScheme())
                && base.getHost().equalsIgnoreCase(target.getHost())
                && base.getPort() == target.getPort();
    }

    /**
     * State 1 shows the web view, and any other value shows the error panel; the loader is hidden
     * in both cases. Each view is null-checked because web view callbacks can still arrive after
     * unbind has cleared the bound fields.
     */
    private void setView(int state) {
        if (loadMoreLoadingView != null)
            loadMoreLoadingView.setVisibility(View.GONE);
        if (state == 1) {
            if (webView != null)
                webView.setVisibility(View.VISIBLE);
        } else {
            if (loadErrorView != null)
                loadErrorView.setVisibility(View.VISIBLE);
        }
    }


    @OnClick({R.id.tv_again_load})
    public void onClick() {
        // Retry is refused while offline, leaving the error panel up.
        if (!isNetworkConnected(activity)) {
            ToastUtil.showToast(activity, "当前网络不可用，请先设置网络");
            return;
        }
        if (loadErrorView != null)
            loadErrorView.setVisibility(View.GONE);
        if (loadMoreLoadingView != null)
            loadMoreLoadingView.setVisibility(View.VISIBLE);
        //重试
        initView();
    }

    // js调用本地方法
    @Override
    public void redirectMyWallet() {
        activity.startActivity(new Intent(activity, WalletActivity.class));
    }

    @Override
    public void shareRequest() {
        shareStart();
    }

    @Override
    public void app_h5_route(String route, String id, String title) {
        // A null route is ignored. The two named routes pass id (and title for the category list)
        // as extras to fixed ARouter paths. Any other name is looked up in the app's router map
        // and dropped if absent.
        if (route == null)
            return;
        if (route.equals("app_h5_cat_detail")) {
            ARouter.getInstance().build("/app/page/cat_list")
                    .withString(Constant.CATID, id)
                    .withString(Constant.TITLE, title)
                    .navigation(getContext());
        } else if (route.equals("app_h5_goods_detail")) {
            ARouter.getInstance().build("/app/page/goods_details")
                    .withString(Constant.GOODSID, id)
                    .navigation(getContext());
        } else {
            // The router map's value is cast to String and used directly as an ARouter path.
            String cls = (String) MbApp.getInstance().getRouterMap().get(route);
            if (cls == null)
                return;
            ARouter.getInstance().build(cls).navigation(getContext());
        }
    }

    private void shareStart() {
        // The dialog offers the WEIXIN, WEIXIN_CIRCLE and MORE platforms. The MORE entry carries
        // the goodsStore label, the same string that onShareMore checks for.
        ShareMbDialog.ShareItem item1 = new ShareMbDialog.ShareItem(SHARE_MEDIA.WEIXIN, getString(R.string.wexin));
        ShareMbDialog.ShareItem item2 = new ShareMbDialog.ShareItem(SHARE_MEDIA.WEIXIN_CIRCLE, getString(R.string.wxFriends));
        ShareMbDialog.ShareItem item3 = new ShareMbDialog.ShareItem(SHARE_MEDIA.MORE, getString(R.string.goodsStore));
        // A new dialog is built on every share request, replacing the previous one held in the
        // field.
        shareMbDialog = new ShareMbDialog(getActivity(), "https://media.shop.example/ddb8b9a09580c19934c5d794fe24165d.jpeg?Expires=1850451672&OSSAccessKeyId=YOUR_OSS_ACCESS_KEY_ID&Signature=YOUR_OSS_SIGNATURE", new ShareMbDialog.ShareItem[]{item1, item2, item3}, new UMShareListener() {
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
        }, Com2Fragment.this);
        shareMbDialog.show();
    }


    @Override
    public void onShareMore(String shareType, String mbPPurl) {
        // Only the goodsStore label starts work; other share types are ignored. A loading dialog
        // is shown, then a SHARE_IMG_MBP command is scheduled with an empty MbpGoodsVO, and its
        // response supplies the image URL for the save dialog.
        if (shareType.equals(getString(R.string.goodsStore))) {
            // Created once and reused across share requests.
            if (loadDialog == null)
                loadDialog = new LoadDialog(getContext());
            loadDialog.show();
            MbpGoodsVO mbpGoodsVO = new MbpGoodsVO();
            RcMbpGoodsPostCmd cmd1 = new RcMbpGoodsPostCmd("SHARE_IMG_MBP", mbpGoodsVO);
            // The response data is cast to MbpGoodsVO, and its shared image URL opens the save
            // dialog before the loader is closed.
            cmd1.setRespAfterDo((CmdSign sign) -> {
                MbpGoodsVO temp = (MbpGoodsVO) sign.getData();
                showSaveDialog(temp.getSharedImgUrl());
                loadDialog.dismiss();
            });
            // On error the loader is closed and the command's message is shown.
            cmd1.setErrorAfterDo((CmdSign sign) -> {
                loadDialog.dismiss();
                ToastUtil.showToast(activity, sign.getMsg());
            });
            Scheduler.schedule(cmd1);
        }
    }

    private void showSaveDialog(String imgUrl) {
        // The first call builds the dialog and its listeners; later calls reuse it and only swap
        // in the new image URL.
        if (savePicDialog == null) {
            savePicDialog = new SavePicDialog(activity, imgUrl, new SavePicDialog.OnSaveOrShareListener() {
                @Override
                public void onSaveListener(String url) {
                    // Saving needs storage permission. With it, the dialog closes and the download
                    // starts; without it, the permissions are requested under PERMISSION_SD and
                    // nothing is downloaded on this tap.
                    if (EasyPermissions.hasPermissions(getContext(), params)) {
                        savePicDialog.dismiss();
                        downLoadRourse(url);
                    } else
                        EasyPermissions.requestPermissions(Com2Fragment.this.getActivity(), "为了您更好使用本应用，请允许应用获取以下权限", PERMISSION_SD, params);
                }

                @Override
                public void onShareListener(SHARE_MEDIA share_media, String url) {
                    // The same URL serves as both the shared image and its thumbnail.
                    UMImage image = new UMImage(getContext(), url);//网络图片
                    image.setThumb(new UMImage(getContext(), url));//缩略图

                    new ShareAction(getActivity()).withMedia(image).setPlatform(share_media).setCallback(new UMShareListener() {
                        @Override
                        public void onStart(SHARE_MEDIA share_media) {
                        }

                        @Override
                        public void onResult(SHARE_MEDIA share_media) {
                            ToastUtil.showToast(activity, getString(R.string.shareSuc));
                            //分享成功记录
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
                    }).share();
                }
            });
        } else
            savePicDialog.setImg(imgUrl);
        savePicDialog.setCanceledOnTouchOutside(true);
        savePicDialog.show();
    }


    /**
     * Created on the thread that constructs the fragment, so download callbacks from any thread
     * show their toasts there.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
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

    private void downLoadRourse(String url) {
        FileSaveUtils.startDownSourceImg(activity, 1);
        // The download callbacks post result codes to mHandler instead of touching the UI
        // directly.
        FileSaveUtils.saveSingleImageToPhotos(activity, url, new FileDownLaodListener() {
            @Override
            public void onSuccess() {
                mHandler.obtainMessage(SAVE_SUCCESS).sendToTarget();
            }

            @Override
            public void onFail() {
                mHandler.obtainMessage(SAVE_FAILURE).sendToTarget();
            }
        });
    }

    /**
     * Both the response and the error of the share-record command are only logged; nothing in the
     * UI changes.
     */
    public void recordShareResult() {
        RcBsGoodsShareCmd cmd1 = new RcBsGoodsShareCmd();
        cmd1.setRespAfterDo((CmdSign sign) -> {
            LogUtils.e("---分享成功后记录--成功--");
        });
        cmd1.setErrorAfterDo((CmdSign sign) -> {
            LogUtils.e("---分享成功后记录--失败--" + sign.getMsg());
        });
        Scheduler.schedule(cmd1);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets the share SDK keep its own state across recreation.
        UMShareAPI.get(getContext()).onSaveInstanceState(outState);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Only a permanent denial opens the app settings dialog; an ordinary denial does nothing.
        if (EasyPermissions.somePermissionPermanentlyDenied(activity, perms)) {//拒绝后点击了不再提示
            new AppSettingsDialog.Builder(activity).build().show();
        }
    }

    /**
     * Returns false for a null context, when there is no active network, or when the active
     * network reports itself unavailable.
     */
    public boolean isNetworkConnected(Context context) {
        if (context != null) {
            ConnectivityManager mConnectivityManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
            if (mNetworkInfo != null) {
                return mNetworkInfo.isAvailable();
            }
        }
        return false;
    }


    /**
     * Fires on the REFRESH_USER_INFO bus tag and does not read the email argument. After a
     * one-second delay, the web view is set up again and reloaded if it is still bound.
     */
    @Subscribe(tags = {@Tag("REFRESH_USER_INFO")})
    public void getNewUserInfo(String newEmail) {
        new Handler().postDelayed(() -> {
            if (webView != null)
                initView();
        }, 1000);
    }

    @Override
    public void onDestroy() {
        // Undoes the setup from onCreateView; unbind throws if the bindings were already cleared.
        super.onDestroy();
        RxBus.get().unregister(this);
        UMShareAPI.get(getContext()).release();
        unbinder.unbind();
    }

}
