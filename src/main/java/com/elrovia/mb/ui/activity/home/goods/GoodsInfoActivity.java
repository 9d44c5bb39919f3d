/*
 * Shows one product as three tabs (商品, 详情, 素材) in fl_content and lets a logged-in user share it.
 * initTitle reads goodsId, from and the recycling-pool values from the intent and builds mHandler.
 * initData creates the tab fragments, picks the starting tab from from, and switches fragments by
 * hiding and showing them. The goods record arrives through the RxBus "GOODS_GET" tag. Sharing
 * needs that record: the share button builds a ShareInfo for ShareMbDialog, and the QR and store
 * items fetch a poster through RcMbpGoodsPostCmd for SavePicDialog. Saving the poster needs
 * storage permission and reports back through mHandler, and each successful share is recorded with
 * RcBsGoodsShareCmd.
 */
package com.elrovia.mb.ui.activity.home.goods;

import android.content.Intent;
import android.os.Build;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.elrovia.mb.R;
import com.elrovia.mb.config.Constant;
import com.elrovia.mb.core.cmd.Scheduler;
import com.elrovia.mb.core.cmd.rc.bs.RcBsGoodsShareCmd;
import com.elrovia.mb.core.cmd.rc.mb.RcMbpGoodsPostCmd;
import com.elrovia.mb.core.vo.BsGoodsVO;
import com.elrovia.mb.core.vo.MbpGoodsVO;
import com.elrovia.mb.dialog.LoadDialog;
import com.elrovia.mb.dialog.SavePicDialog;
import com.elrovia.mb.dialog.ShareMbDialog;
import com.elrovia.mb.impl.FileDownLaodListener;
import com.elrovia.mb.ui.activity.LoginActivity;
import com.elrovia.mb.ui.activity.base.BaseActivity;
import com.elrovia.mb.ui.activity.entity.TabEntity;
import com.elrovia.mb.ui.activity.response.ShareInfo;
import com.elrovia.mb.utils.CopyUtils;
import com.elrovia.mb.utils.FileSaveUtils;
import com.elrovia.mb.utils.LogUtils;
import com.elrovia.mb.utils.Prefer;
import com.elrovia.mb.utils.ToastUtil;
import com.elrovia.mb.utils.UiUtils;
import com.elrovia.mb.widget.MyHandler;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.xiao.nicevideoplayer.NiceVideoPlayerManager;

import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * describe：商品详情Activity
 */
@Route(path = "/app/page/goods_details")
public class GoodsInfoActivity extends BaseActivity implements View.OnClickListener, ShareMbDialog.OnShareMoreListener, EasyPermissions.PermissionCallbacks {
    /**
     * Message codes posted by the download listener in downLoadSource; handleMessage turns each
     * one into a toast.
     */
    private static final int SAVE_SUCCESS = 0;
    private static final int SAVE_FAILURE = 1;
    /**
     * 权限
     */
    private final static int PERMISSION_SD = 110;//请求sd卡权限

    @BindView(R.id.tv_tab_title)
    TextView tvTabTitle;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tableLayout)
    CommonTabLayout tableLayout;
    @BindView(R.id.ll_share)
    LinearLayout llShare;
    @BindView(R.id.v_statusBar)
    View vStatusBar;

    /**
     * Each fragment is created once in initData and reused. switchFragment hides and shows them
     * rather than replacing them, so each keeps its state across tab changes.
     */
    private GoodsInfoFragment goodsInfoFragment;
    private GoodsX5DetailWebFragment goodsDetailFragment;
    private GoodsSourceFragment goodsSourceFragment;

    /**
     * goodsId starts from the intent extra and is overwritten by getGoods and shareStart.
     * onShareMore and recordShareResult read it.
     */
    public String goodsId;
    private ShareMbDialog shareMbDialog;
    private SavePicDialog savePicDialog;
    private LoadDialog loadDialog;
    /**
     * initData compares this with Constant.SOURCE to decide whether to open on the 素材 tab.
     */
    public String from;//跳转来源
    /**
     * Fragment tag for the current tab: "GI", "GD" or "GS" for positions 0, 1 and 2.
     * switchFragment looks fragments up by this tag.
     */
    private String switchType;
    public BsGoodsVO bsGoodsVO;

    private FragmentTransaction fragmentTransaction;
    private FragmentManager fragmentManager;
    /**
     * The fragment on screen. switchFragment reads it to skip no-op switches, and the tab listener
     * updates it after each switch.
     */
    private Fragment nowFragment;

    /**
     * Title order fixes the tab positions that onTabSelect handles. The loop in initData runs over
     * mTitles.length, so only the first three entries of each icon array are read.
     */
    private String[] mTitles = {"商品", "详情", "素材"};
    private int[] mIconUnSelectIds = {
            0, 0, 0, 0};
    private int[] mIconSelectIds = {
            0, 0, 0, 0};
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();

    //--------------------商品回收池----------------------------------
    public String poolId;
    public Integer maxNum;
    public Integer minNum;
    public Integer canBuyNum;
    public Integer goodsPoolType;//商品回收池的类型

    @Override
    protected int setLayout() {
        return R.layout.activity_goods_info;
    }

    @Override
    public void initTitle() {
        // Cleared so the stored goods content stays empty until getGoods stores this product's
        // content.
        Prefer.getInstance().setGoodsContent("");
        goodsId = getIntent().getStringExtra(Constant.GOODSID);
        from = getIntent().getStringExtra(Constant.FROM);

        poolId = getIntent().getStringExtra("poolId");
        // getIntExtra returns the default when an extra is absent: 0 for the counts and 1 for
        // goodsPoolType. These boxed fields are therefore never null after this point.
        maxNum = getIntent().getIntExtra("maxNum", 0);
        minNum = getIntent().getIntExtra("minNum", 0);
        canBuyNum = getIntent().getIntExtra("canBuyNum", 0);
        goodsPoolType = getIntent().getIntExtra("goodsPoolType", 1);

        // From KitKat on, the placeholder vStatusBar is stretched to the height returned by
        // getStatusBarHeight().
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            ViewGroup.LayoutParams layoutParams = vStatusBar.getLayoutParams();
            layoutParams.height = getStatusBarHeight();
            vStatusBar.setLayoutParams(layoutParams);
        }

        // mHandler is built here and nulled in onDestroy. The save callbacks check it for null
        // before posting.
        initHandle();
    }

    private MyHandler mHandler;

    private void initHandle() {
        mHandler = new MyHandler(this) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // The download listener only posts a code; the matching toast is shown here when
                // the handler processes the message.
                switch (msg.what) {
                    case SAVE_SUCCESS:
                        showCustomToast(GoodsInfoActivity.this, "保存成功,请到相册查看");
                        break;
                    case SAVE_FAILURE:
                        showCustomToast(GoodsInfoActivity.this, "保存失败,请稍后再试");
                        break;
                }
            }
        };
    }

    @Override
    protected void initData() {
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], mIconSelectIds[i], mIconUnSelectIds[i]));
        }
        tableLayout.setTabData(mTabEntities);

        goodsInfoFragment = GoodsInfoFragment.getInstance();
        goodsDetailFragment = GoodsX5DetailWebFragment.getInstance();
        goodsSourceFragment = GoodsSourceFragment.getInstance();

        tableLayout.setVisibility(View.VISIBLE);
        tvTabTitle.setVisibility(View.GONE);
        llBack.setOnClickListener(this);
        llShare.setOnClickListener(this);

        // A from that is null, empty or any value other than SOURCE opens tab 0 with tag "GI".
        // Only an exact SOURCE match opens tab 2 with tag "GS".
        if (!TextUtils.isEmpty(from) && from.equals(Constant.SOURCE)) {
            nowFragment = goodsSourceFragment;
            tableLayout.setCurrentTab(2);
            switchType = "GS";
        } else {
            nowFragment = goodsInfoFragment;
            switchType = "GI";
            tableLayout.setCurrentTab(0);
        }
        fragmentManager = getSupportFragmentManager();
        // The first fragment goes in through replace with its tag, so switchFragment's tag lookup
        // finds it later. commitAllowingStateLoss does not throw if the activity state has already
        // been saved.
        fragmentManager.beginTransaction().replace(R.id.fl_content, nowFragment, switchType).commitAllowingStateLoss();

        tableLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Example: on the 商品 tab, choosing position 1 hides goodsInfoFragment and adds
                // goodsDetailFragment under "GD" the first time; later visits only show it.
                // nowFragment is updated after the call because switchFragment reads it.
                if (position == 0) {
                    switchType = "GI";
                    switchFragment(nowFragment, goodsInfoFragment, switchType);
                    nowFragment = goodsInfoFragment;
                } else if (position == 1) {
                    switchType = "GD";
                    switchFragment(nowFragment, goodsDetailFragment, switchType);
                    nowFragment = goodsDetailFragment;
                } else if (position == 2) {
                    switchType = "GS";
                    switchFragment(nowFragment, goodsSourceFragment, switchType);
                    nowFragment = goodsSourceFragment;
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    /**
     * If to is already current, the method returns without a transaction. If to is neither added
     * nor found by its tag, it is added under type while from is hidden. Otherwise from is hidden
     * and to is shown.
     */
    private void switchFragment(Fragment from, Fragment to, String type) {
        if (nowFragment == to) {
            return;
        } else {
            fragmentTransaction = fragmentManager.beginTransaction();
            if (!to.isAdded() && fragmentManager.findFragmentByTag(type) == null) {
                fragmentTransaction.hide(from).add(R.id.fl_content, to, type).commitAllowingStateLoss();
            } else {
                fragmentTransaction.hide(from).show(to).commitAllowingStateLoss();
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.ll_share:
                // A user who is not logged in goes to LoginActivity. Before GOODS_GET has
                // delivered bsGoodsVO, pressing share does nothing.
                if (!userIsLogin()) {
                    launch(LoginActivity.class);
                    return;
                }
                if (bsGoodsVO != null) {
                    // A goods id equal to "55" gets a toast and no share dialog.
                    if (bsGoodsVO.getId().equals("55")) {
                        ToastUtil.showToast(this, "该商品不支持分享");
                        return;
                    }
                    shareStart(bsGoodsVO);
                }
                break;
        }
    }

    private void shareStart(BsGoodsVO goodsVO) {
        // Copies the goods id so that recordShareResult and onShareMore use this product. For id
        // 123, targetUrl becomes "/goods/123?mbpCode=" followed by the stored invite code. path
        // and appletPath both add goodsId to the mini-program path; path adds inviteId and
        // appletPath adds userId.
        goodsId = goodsVO.getId();
        ShareInfo shareInfo = new ShareInfo();
        shareInfo.targetUrl = "/goods/" + goodsVO.getId() + "?mbpCode=" + Prefer.getInstance().getInviteCode();
        shareInfo.text = goodsVO.getSubTitle();
        shareInfo.title = goodsVO.getTitle();

        shareInfo.imgUrl = goodsVO.getSquareCover();
        shareInfo.path = Prefer.getInstance().getwxAppPath() + "?goodsId=" + goodsVO.getId() + "&inviteId=" + Prefer.getInstance().getInviteId();
        shareInfo.appletPath = Prefer.getInstance().getwxAppPath() + "?goodsId=" + goodsVO.getId() + "&userId=" + Prefer.getInstance().getUserId();
        shareInfo.appletId = Prefer.getInstance().getWxPathName();

        initShare(shareInfo);
    }

    /**
     * 初始化分享
     */
    private void initShare(ShareInfo bean) {
        // The WeChat item shares directly. The two MORE items differ only by label, and
        // onShareMore compares that label to choose an action.
        ShareMbDialog.ShareItem[] shareTypes = {
                new ShareMbDialog.ShareItem(SHARE_MEDIA.WEIXIN, getString(R.string.wexin)),
                new ShareMbDialog.ShareItem(SHARE_MEDIA.MORE, getString(R.string.goodsQrCode)),
                new ShareMbDialog.ShareItem(SHARE_MEDIA.MORE, getString(R.string.goodsStore)),
        };
        // The last argument passes this activity as the dialog's OnShareMoreListener.
        shareMbDialog = new ShareMbDialog(this, null, "分享到：", bean, shareTypes, new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
            }

            @Override
            public void onResult(SHARE_MEDIA share_media) {
                // A successful share shows a toast, then recordShareResult runs on the UI thread
                // to report the share.
                ToastUtil.showToast(GoodsInfoActivity.this, getString(R.string.shareSuc));
                //添加分享结果处理上传
                UiUtils.runOnUiThread(() -> recordShareResult());
            }

            @Override
            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                ToastUtil.showToast(GoodsInfoActivity.this, getString(R.string.shareFailed));
                LogUtils.e("-----分享错误-------" + throwable.getMessage());
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {
                ToastUtil.showToast(GoodsInfoActivity.this, getString(R.string.shareCancle));
            }
        }, this);
        shareMbDialog.show();
    }

    @Override
    public void onShareMore(String str, String url) {
        // Dispatches on the item label. goodsLink copies url to the clipboard, and goodsQrCode or
        // goodsStore request a poster image. Any other label does nothing.
        if (str.equals(getString(R.string.goodsLink))) {
            CopyUtils.copyUrl(this, getString(R.string.goodsLink), url);
            showCustomToast(this, "已复制商品链接");
            return;
        }

        if (str.equals(getString(R.string.goodsQrCode)) || str.equals(getString(R.string.goodsStore))) {
            // loadDialog is created on first use and reused. Both the response and the error
            // callback dismiss it, so it never stays up after the request ends.
            if (loadDialog == null) loadDialog = new LoadDialog(this);
            loadDialog.show();

            // Example: the goodsQrCode label sends "SHARE_IMG_GOODS" and goodsStore sends
            // "SHARE_IMG_MBP". Either way the request carries the stored user id and the current
            // goodsId.
            String qrType = null;
            if (str.equals(getString(R.string.goodsQrCode))) {
                qrType = "SHARE_IMG_GOODS";
            } else if (str.equals(getString(R.string.goodsStore))) {
                qrType = "SHARE_IMG_MBP";
            }
            MbpGoodsVO goodsVO = new MbpGoodsVO();
            goodsVO.setUserId(Prefer.getInstance().getUserId());
            goodsVO.setGoodsId(goodsId);
            RcMbpGoodsPostCmd goodsPostCmd = new RcMbpGoodsPostCmd(qrType, goodsVO);

            goodsPostCmd.setRespAfterDo(sign -> {
                // The response data is cast to MbpGoodsVO, and its shared image URL becomes the
                // poster in the save dialog.
                MbpGoodsVO vo = (MbpGoodsVO) sign.getData();

                showSaveDialog(vo.getSharedImgUrl());
                loadDialog.dismiss();
            });
            goodsPostCmd.setErrorAfterDo(sign -> {
                loadDialog.dismiss();
                ToastUtil.showToast(this, sign.getMsg());
            });
            // The command runs through Scheduler; the outcome arrives only through the two
            // callbacks set above.
            Scheduler.schedule(goodsPostCmd);
        }
    }

    private void showSaveDialog(final String imgUrl) {
        // The dialog and its listener are built once. Later calls only swap the image with setImg,
        // and the listener methods use the imgUrl passed to them, which shadows the one captured
        // at creation.
        if (savePicDialog == null) {
            savePicDialog = new SavePicDialog(this, imgUrl, new SavePicDialog.OnSaveOrShareListener() {

                @Override
                public void onSaveListener(String imgUrl) {
                    requestPermission(imgUrl);
                }

                @Override
                public void onShareListener(SHARE_MEDIA type, String imgUrl) {
                    // Shares the poster itself to the chosen platform with the launcher icon as
                    // thumbnail, using the same result handling as the share dialog.
                    UMImage image = new UMImage(GoodsInfoActivity.this, imgUrl);
                    image.setThumb(new UMImage(GoodsInfoActivity.this, R.mipmap.ic_launcher));
                    new ShareAction(GoodsInfoActivity.this).withMedia(image)
                            .setPlatform(type)
                            .setCallback(new UMShareListener() {
                                @Override
                                public void onStart(SHARE_MEDIA share_media) {
                                }

                                @Override
                                public void onResult(SHARE_MEDIA share_media) {
                                    ToastUtil.showToast(GoodsInfoActivity.this, getString(R.string.shareSuc));
                                    //添加分享结果处理上传
                                    UiUtils.runOnUiThread(() -> recordShareResult());
                                }

                                @Override
                                public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                                    ToastUtil.showToast(GoodsInfoActivity.this, getString(R.string.shareFailed));
                                    LogUtils.e("-----分享错误-------" + throwable.getMessage());
                                }

                                @Override
                                public void onCancel(SHARE_MEDIA share_media) {
                                    ToastUtil.showToast(GoodsInfoActivity.this, getString(R.string.shareCancle));
                                }
                            }).share();
                }
            });
        } else {
            savePicDialog.setImg(imgUrl);
        }

        // Touching outside the dialog does not close it.
        savePicDialog.setCanceledOnTouchOutside(false);
        savePicDialog.show();
    }

    public void recordShareResult() {
        //添加分享结果处理上传
        if (TextUtils.isEmpty(goodsId)) {
            return;
        }
        BsGoodsVO goodsVO = new BsGoodsVO();
        goodsVO.setId(goodsId);
        RcBsGoodsShareCmd shareCmd = new RcBsGoodsShareCmd(goodsVO);
        shareCmd.setRespAfterDo(sign -> {
            LogUtils.e("---分享成功后记录--成功--");
        });
        shareCmd.setErrorAfterDo(sign -> {
            LogUtils.e("---分享成功后记录--失败--" + sign.getMsg());
        });
        Scheduler.schedule(shareCmd);
    }

    private void downLoadSource(String imgUrl) {
        FileSaveUtils.startDownSourceImg(this, 1);

        // Results are posted as codes to mHandler instead of toasting here. The null check covers
        // callbacks that arrive after onDestroy has cleared the handler.
        FileSaveUtils.saveSingleImageToPhotos(this, imgUrl, new FileDownLaodListener() {
            @Override
            public void onSuccess() {
                if (mHandler != null)
                    mHandler.obtainMessage(SAVE_SUCCESS).sendToTarget();
            }

            @Override
            public void onFail() {
                if (mHandler != null)
                    mHandler.obtainMessage(SAVE_FAILURE).sendToTarget();
            }
        });

    }

    /**
     * RxBus subscriber for the "GOODS_GET" tag. It is the only place in this class that sets
     * bsGoodsVO, which the share button needs. It also updates goodsId and stores the goods
     * content in Prefer.
     */
    @Subscribe(tags = {@Tag("GOODS_GET")})
    public void getGoods(BsGoodsVO goodsVO) {
        bsGoodsVO = goodsVO;
        goodsId = goodsVO.getId();
        Prefer.getInstance().setGoodsContent(bsGoodsVO.getContent());
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded so the share SDK gets the results of platform screens it opened.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        // Releases the share SDK and cancels both dialogs. It also drops pending handler messages,
        // so no save toast appears after the activity is gone.
        UMShareAPI.get(this).release();
        cancleCustomToast();

        if (savePicDialog != null) {
            savePicDialog.cancel();
            savePicDialog = null;
        }

        if (shareMbDialog != null) {
            shareMbDialog.cancel();
            shareMbDialog = null;
        }

        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // If the video player manager handles the back press, the activity stays open.
        if (NiceVideoPlayerManager.instance().onBackPressd()) return;
        super.onBackPressed();
    }

    /**
     * EasyPermissions
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> list) {
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Only a permanently denied permission opens the settings prompt. An ordinary denial does
        // nothing further.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this)
                    .setTitle("权限获取失败")
                    .setRationale("最星系需要获取 \"手机存储\" 权限,否则部分功能将不能正常使用, 请到 \"应用信息 -> 权限管理\" 中设置！")
                    .setPositiveButton("去设置")
                    .build()
                    .show();
        }
    }

    final void requestPermission(String imgUrl) {
        // With permission granted, the save dialog is dismissed and the download starts. Without
        // it, the permission request is made under PERMISSION_SD, and the answer comes back
        // through the PermissionCallbacks methods.
        if (EasyPermissions.hasPermissions(this, downLoadParams)) {
            if (savePicDialog != null) {
                savePicDialog.dismiss();
            }
            downLoadSource(imgUrl);
        } else {
            // 请求权限
            EasyPermissions.requestPermissions(this, "为了您更好使用本应用，请允许应用获取以下权限", PERMISSION_SD, downLoadParams);
        }
    }

}
