/*
 * Shows a paged, vertically scrolling list of goods for one category taken from the launching
 * intent, and lets a logged-in user open a goods detail page or share an item. Pages come from
 * scheduled commands whose callbacks append results to the adapter; the load-more callback
 * advances the shared page counter and the error callback rolls it back. Sharing opens a share
 * dialog; the QR code item fetches a share image from the server and shows it in a save dialog,
 * and saving needs storage permission before the download runs and posts its result to the
 * handler. A successful share is reported to the server using the goods id stored when sharing
 * began.
 */
package com.elrovia.mb.ui.activity.home.classify;

import android.content.Intent;
import android.os.Build;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.elrovia.mb.R;
import com.elrovia.mb.config.Constant;
import com.elrovia.mb.core.cmd.Scheduler;
import com.elrovia.mb.core.cmd.rc.bs.RcBsGoodsListCmd;
import com.elrovia.mb.core.cmd.rc.bs.RcBsGoodsShareCmd;
import com.elrovia.mb.core.cmd.rc.mb.RcMbpGoodsPostCmd;
import com.elrovia.mb.core.vo.BsGoodsVO;
import com.elrovia.mb.core.vo.MbpGoodsVO;
import com.elrovia.mb.dialog.LoadDialog;
import com.elrovia.mb.dialog.SavePicDialog;
import com.elrovia.mb.dialog.ShareMbDialog;
import com.elrovia.mb.impl.ActionBarClickListener;
import com.elrovia.mb.impl.FileDownLaodListener;
import com.elrovia.mb.ui.activity.LoginActivity;
import com.elrovia.mb.ui.activity.adapter.HomeListAdapter;
import com.elrovia.mb.ui.activity.adapter.base.BaseQuickAdapter;
import com.elrovia.mb.ui.activity.base.BaseActivity;
import com.elrovia.mb.ui.activity.home.goods.GoodsInfoActivity;
import com.elrovia.mb.ui.activity.response.ShareInfo;
import com.elrovia.mb.utils.CopyUtils;
import com.elrovia.mb.utils.FileSaveUtils;
import com.elrovia.mb.utils.LogUtils;
import com.elrovia.mb.utils.Prefer;
import com.elrovia.mb.utils.ToastUtil;
import com.elrovia.mb.utils.UiUtils;
import com.elrovia.mb.widget.MyHandler;
import com.elrovia.mb.widget.TranslucentActionBar;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

@Route(path = "/app/page/cat")
public class ClassifyGoodsListActivity extends BaseActivity implements ActionBarClickListener, BaseQuickAdapter.RequestLoadMoreListener,
        ShareMbDialog.OnShareMoreListener,EasyPermissions.PermissionCallbacks{
    /**
     * Filled by the generated view binding from the layout; it is null until binding has run, so
     * it is only used from initTitle and initData.
     */
    @BindView(R.id.actionbar)
    TranslucentActionBar actionbar;
    @BindView(R.id.recycler_goods)
    RecyclerView recyclerGoods;
    /**
     * Both values come from the intent extras in initTitle; catId is sent with every page request,
     * so a missing extra sends a null category id.
     */
    private String title;
    private String catId;
    /**
     * Starts empty and is bound to the adapter, then is replaced by each response with only the
     * page just fetched, not the whole list.
     */
    private List<BsGoodsVO> mBsGoodsList = new ArrayList<>();
    private HomeListAdapter homeListAdapter;
    /**
     * The next page number to request, starting at 1; it is raised in onLoadMoreRequested and
     * lowered again when that page fails.
     */
    private int page = 1;
    /**
     * The goods item from the last item click; onShareMore reads its id later, so the share image
     * always belongs to the most recently tapped item.
     */
    private BsGoodsVO bsGoodsVO;
    private ShareMbDialog shareMbDialog;
    private LoadDialog loadDialog;
    /**
     * The request code passed to EasyPermissions when storage permission is asked for before
     * saving an image.
     */
    private static final int PERMISSION_SD = 110;
    private SavePicDialog savePicDialog;
    /**
     * Message codes that downLoadSource posts to mHandler and that the handler turns into a toast.
     */
    private static final int SAVE_SUCCESS = 0;
    private static final int SAVE_FAILURE = 1;
    private MyHandler mHandler;
    /**
     * Set when a share starts and read by recordShareResult; empty until the first share, in which
     * case nothing is recorded.
     */
    String shareGoodsId;

    @Override
    protected int setLayout() {
        return R.layout.activity_classify_goods_list;
    }

    @Override
    public void initTitle() {
        Intent intent = getIntent();
        // Both extras may be absent, in which case the title bar shows a null title and requests
        // carry a null category.
        catId = intent.getStringExtra(Constant.CATID);
        title = intent.getStringExtra(Constant.TITLE);
        actionbar.setData(title, R.drawable.ic_left_back2x, null, 0, null, this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // On KitKat and later the action bar is padded by the status bar height.
            actionbar.setStatusBarHeight(getStatusBarHeight());
        }
        // The handler is built here so it exists before any image download can post a result to
        // it.
        initHandle();

    }


    private void initHandle() {
        // Turns save results into toasts; downLoadSource sends messages here rather than toasting
        // from the download listener itself.
        mHandler = new MyHandler(this) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case SAVE_SUCCESS:
                        showCustomToast(ClassifyGoodsListActivity.this, "保存成功,请到相册查看");
                        break;
                    case SAVE_FAILURE:
                        showCustomToast(ClassifyGoodsListActivity.this, "保存失败,请稍后再试");
                        break;
                }
            }
        };
    }

    @Override
    protected void initData() {
        recyclerGoods.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The adapter must exist before the first request, because the response callback appends
        // to it.
        setRecyData();
        initNetData(page, "LOAD_GOODS_BY_CATID");
    }

    private void initNetData(int pageNo, String cmdSign) {
        // A fresh query object per request, shadowing the field, so the field holding the last
        // clicked item is not overwritten.
        BsGoodsVO bsGoodsVO = new BsGoodsVO();
        bsGoodsVO.setMbmId(Prefer.getInstance().getMbmId());
        bsGoodsVO.setCatId(catId);
        RcBsGoodsListCmd rcBsGoodsListCmd = new RcBsGoodsListCmd(pageNo, cmdSign, bsGoodsVO,"");
        // pageNo is captured per request, so a late reply is judged by the page it asked for, not
        // the current value of page.
        rcBsGoodsListCmd.setRespAfterDo(cmdResponse -> {
            mBsGoodsList = (List<BsGoodsVO>) cmdResponse.getData();
            homeListAdapter.addData(mBsGoodsList);
            homeListAdapter.loadMoreComplete();
            // A page with fewer than 10 items is taken as the last one; for example page 3
            // returning 4 items ends load-more, while 10 items leaves it open.
            if (mBsGoodsList.size() < 10) {
                homeListAdapter.loadMoreEnd();
                // Only an empty first page swaps the loading view for the empty-search layout; an
                // empty later page just ends load-more.
                if (pageNo == 1 && mBsGoodsList.size() == 0) {
                    homeListAdapter.setEmptyView(R.layout.empty_search_layout);
                }
            }
        });
        rcBsGoodsListCmd.setErrorAfterDo(cmdResponse -> {
            // On failure the footer is released so the user can trigger load-more again, and a
            // failed later page is asked for again.
            if (pageNo > 1 && page == pageNo) {
                page = pageNo - 1;
            }
            homeListAdapter.loadMoreComplete();
            ToastUtil.showToast(ClassifyGoodsListActivity.this, cmdResponse.getMsg());
            LogUtils.e("-----获取首页底部列表失败-----");
        });
        Scheduler.schedule(rcBsGoodsListCmd);
    }

    private void setRecyData() {
        homeListAdapter = new HomeListAdapter(R.layout.home_list_item_layout);
        homeListAdapter.setOnLoadMoreListener(this);
        homeListAdapter.addData(mBsGoodsList);
        homeListAdapter.openLoadAnimation(2);
        homeListAdapter.bindToRecyclerView(recyclerGoods);
        // The loading layout stays as the empty view until the first response either adds items or
        // replaces it.
        homeListAdapter.setEmptyView(R.layout.loading_layout);
        homeListAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // A user who is not logged in is sent to login and the tap goes no further, whichever
            // child was tapped.
            if (!userIsLogin()) {
                launch(LoginActivity.class);
                return true;
            }
            // The position indexes the adapter's own data, which holds every page appended so far.
            bsGoodsVO = (BsGoodsVO) adapter.getData().get(position);
            switch (view.getId()) {
                case R.id.home_item_bc:
                    startActivity(new Intent(ClassifyGoodsListActivity.this, GoodsInfoActivity.class)
                            .putExtra(Constant.GOODSID, bsGoodsVO.getId())
                            .putExtra(Constant.FROM, Constant.SOURCE));

                    break;
                case R.id.home_item_fx:
                    // The item whose id equals "55" is refused sharing with a toast and no dialog
                    // opens.
                    if (bsGoodsVO.getId().equals("55")) {
                        ToastUtil.showToast(ClassifyGoodsListActivity.this, "该商品不支持分享");
                        return true;
                    }
                    shareStart(bsGoodsVO);


                    break;
            }
            return true;
        });
    }

    private void shareStart(BsGoodsVO bsGoodsVO) {
        // Stored so recordShareResult, called from a share callback later, knows which goods was
        // shared.
        shareGoodsId=bsGoodsVO.getId();
        ShareInfo shareInfo = new ShareInfo();
        // The share link is a relative path carrying the user's invite code as mbpCode.
        shareInfo.targetUrl = "/goods/"+bsGoodsVO.getId()+"?mbpCode="+Prefer.getInstance().getInviteCode();
        shareInfo.text = bsGoodsVO.getSubTitle();
        shareInfo.title = bsGoodsVO.getTitle();
        shareInfo.imgUrl = bsGoodsVO.getSquareCover();
        // The share path carries the invite id, while the applet path below carries the user id,
        // both built on the same configured app path.
        shareInfo.path = Prefer.getInstance().getwxAppPath()
                + "?goodsId=" + bsGoodsVO.getId()
                + "&inviteId=" + Prefer.getInstance().getInviteId();
        //邀请分享小程序路径
        shareInfo.appletPath = Prefer.getInstance().getwxAppPath()
                + "?goodsId=" + bsGoodsVO.getId()
                + "&userId=" + Prefer.getInstance().getUserId();
        //邀请小程序id
        shareInfo.appletId = Prefer.getInstance().getWxPathName();
        initShare(shareInfo);
    }

    private void initShare(ShareInfo shareInfo) {
        // Two entries, WeChat and the goods QR code; a QR choice comes back through onShareMore as
        // that string resource.
        ShareMbDialog.ShareItem[] shareMoreItems = new ShareMbDialog.ShareItem[]{
                new ShareMbDialog.ShareItem(SHARE_MEDIA.WEIXIN, getString(R.string.wexin)),
                new ShareMbDialog.ShareItem(SHARE_MEDIA.MORE, getString(R.string.goodsQrCode))
        };
        shareMbDialog = new ShareMbDialog(ClassifyGoodsListActivity.this,
                null,
                "分享到：",
                shareInfo,
                shareMoreItems,
                new UMShareListener() {
                    @Override
                    public void onResult(SHARE_MEDIA share_media) {
                        ToastUtil.showToast(ClassifyGoodsListActivity.this, getString(R.string.shareSuc));
                        // Recording is posted to the UI thread before a command is scheduled from
                        // it.
                        UiUtils.runOnUiThread(() -> {
                            recordShareResult();
                        });
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                        ToastUtil.showToast(ClassifyGoodsListActivity.this, getString(R.string.shareFailed));
                        LogUtils.e("-----分享错误-------" + throwable.getMessage());
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {
                        ToastUtil.showToast(ClassifyGoodsListActivity.this, getString(R.string.shareCancle));
                    }

                    @Override
                    public void onStart(SHARE_MEDIA share_media) {

                    }
                },
                ClassifyGoodsListActivity.this
        );
        shareMbDialog.show();
    }

    @Override
    public void onShareMore(String type, String link) {
        // The type is compared with string resources, so it must match the shown labels exactly;
        // any other type does nothing.
        if (type.equals(getString(R.string.goodsLink))) {
            CopyUtils.copyUrl(ClassifyGoodsListActivity.this, getString(R.string.goodsLink), link);
            showCustomToast(ClassifyGoodsListActivity.this, "已复制商品链接");
        } else if (type.equals(getString(R.string.goodsQrCode)) || type.equals(getString(R.string.goodsStore))) {
            // Created on first use and reused afterwards; onDestroy cancels it but keeps the
            // reference.
            if (loadDialog == null) {
                loadDialog = new LoadDialog(ClassifyGoodsListActivity.this);
            }
            loadDialog.show();
            String imgType = null;
            if (type.equals(getString(R.string.goodsQrCode))) {
                // The image kind sent to the server: goods QR code or store image, chosen by the
                // label.
                imgType = "SHARE_IMG_GOODS";
            } else if (type.equals(getString(R.string.goodsStore))) {
                imgType = "SHARE_IMG_MBP";
            }
            MbpGoodsVO mbpGoodsVO = new MbpGoodsVO();
            mbpGoodsVO.setUserId(Prefer.getInstance().getUserId());
            // Uses the goods from the last item click, not the shareInfo passed to the dialog.
            mbpGoodsVO.setGoodsId(bsGoodsVO.getId());
            RcMbpGoodsPostCmd cmd = new RcMbpGoodsPostCmd(imgType, mbpGoodsVO);
            cmd.setRespAfterDo(cmdResponse -> {
                MbpGoodsVO vo = (MbpGoodsVO) cmdResponse.getData();
                // The save dialog opens before the loading dialog closes, so no gap appears
                // between them. A page already closed opens none.
                if (!isFinishing()) showSaveDialog(vo.getSharedImgUrl());
                loadDialog.dismiss();
            });
            cmd.setErrorAfterDo(cmdResponse -> {
                loadDialog.dismiss();
                ToastUtil.showToast(ClassifyGoodsListActivity.this, cmdResponse.getMsg());
            });
            Scheduler.schedule(cmd);
        }
    }

    private void showSaveDialog(String url) {
        // Built once with the first image; later calls only swap the image, so the listener below
        // stays the one set at creation.
        if (savePicDialog == null) {
            savePicDialog = new SavePicDialog(ClassifyGoodsListActivity.this, url, new SavePicDialog.OnSaveOrShareListener() {
                @Override
                public void onSaveListener(String url) {
                    requestPermission(url);
                }

                @Override
                public void onShareListener(SHARE_MEDIA shareMedia, String url) {
                    // Shares the image url directly to the chosen platform, with the app launcher
                    // icon as thumbnail.
                    UMImage image = new UMImage(ClassifyGoodsListActivity.this, url);
                    image.setThumb(new UMImage(ClassifyGoodsListActivity.this, R.mipmap.ic_launcher));
                    ShareAction shareAction = new ShareAction(ClassifyGoodsListActivity.this);
                    shareAction.withMedia(image)
                            .setPlatform(shareMedia)
                            .setCallback(new UMShareListener() {
                                @Override
                                public void onResult(SHARE_MEDIA share_media) {
                                    ToastUtil.showToast(ClassifyGoodsListActivity.this, getString(R.string.shareSuc));
                                    UiUtils.runOnUiThread(() -> {
                                        recordShareResult();
                                    });
                                }

                                @Override
                                public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                                    ToastUtil.showToast(ClassifyGoodsListActivity.this, getString(R.string.shareFailed));
                                    LogUtils.e("-----分享错误-------" + throwable.getMessage());
                                }

                                @Override
                                public void onCancel(SHARE_MEDIA share_media) {
                                    ToastUtil.showToast(ClassifyGoodsListActivity.this, getString(R.string.shareCancle));
                                }

                                @Override
                                public void onStart(SHARE_MEDIA share_media) {

                                }
                            }).share();
                }
            });
        } else {
            savePicDialog.setImg(url);
        }
        // Set on every show so the dialog can only be closed through its own controls.
        savePicDialog.setCanceledOnTouchOutside(false);
        savePicDialog.show();
    }

    private void downLoadSource(String url) {
        // Each listener callback checks mHandler, which onDestroy sets to null, so a result
        // arriving after the activity ends posts nothing.
        FileSaveUtils.startDownSourceImg(ClassifyGoodsListActivity.this, 1);
        FileSaveUtils.saveSingleImageToPhotos(ClassifyGoodsListActivity.this, url, new FileDownLaodListener() {
            @Override
            public void onSuccess() {
                if (mHandler != null) {
                    Message obtain = mHandler.obtainMessage(SAVE_SUCCESS);
                    obtain.sendToTarget();
                }
            }

            @Override
            public void onFail() {
                if (mHandler != null) {
                    Message obtain = mHandler.obtainMessage(SAVE_FAILURE);
                    obtain.sendToTarget();
                }
            }
        });
    }

    public void recordShareResult() {
        // Nothing to record until a share has started and set the goods id.
        if (TextUtils.isEmpty(shareGoodsId)) {
            return;
        }
        BsGoodsVO bsGoodsVO = new BsGoodsVO();
        bsGoodsVO.setId(shareGoodsId);
        RcBsGoodsShareCmd bsGoodsShareCmd = new RcBsGoodsShareCmd(bsGoodsVO);
        // The result only goes to the log; a failed record is not retried and the user sees
        // nothing.
        bsGoodsShareCmd.setRespAfterDo(cmdResponse -> {
            LogUtils.e("---分享成功后记录--成功--");
        });
        bsGoodsShareCmd.setErrorAfterDo(cmdResponse -> {
            LogUtils.e("---分享成功后记录--失败--" + cmdResponse.getMsg());
        });
        Scheduler.schedule(bsGoodsShareCmd);
    }

    @Override
    public void onLoadMoreRequested() {
        // The next page is fetched after a one second delay; for example, with page at 1 the
        // delayed run asks for page 2.
        recyclerGoods.postDelayed(new Runnable() {
            @Override
            public void run() {
                page++;
                initNetData(page, "LOAD_GOODS_BY_CATID");
            }
        }, 1000);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Only a permanently denied permission leads to the settings dialog; a plain denial does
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

    final void requestPermission(String url) {
        // With permission already held, the save dialog is closed before the download starts;
        // otherwise only the request is made and the download does not start here.
        if (EasyPermissions.hasPermissions(this, downLoadParams)) {
            if (savePicDialog != null) {
                savePicDialog.dismiss();
            }
            downLoadSource(url);
        } else {
            EasyPermissions.requestPermissions(ClassifyGoodsListActivity.this, "为了您更好使用本应用，请允许应用获取以下权限", PERMISSION_SD, downLoadParams);
        }
    }


    @Override
    public void onLeftClick() {
        finish();
    }

    @Override
    public void onRightClick() {

    }

    @Override
    protected void onDestroy() {
        // Dialogs are cancelled and references dropped before super so none outlives the
        // activity window. The loading dialog keeps its reference, as a late share-image reply
        // still dismisses it.
        if (loadDialog != null) {
            // Cancel closes the dialog whether it is showing or not.
            loadDialog.cancel();
        }
        if (savePicDialog != null) {
            savePicDialog.cancel();
            savePicDialog = null;
        }
        if (shareMbDialog != null) {
            shareMbDialog.cancel();
            shareMbDialog = null;
        }
        if (mHandler != null) {
            // Passing null removes every pending message and callback, so no toast is shown for a
            // finished activity.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        super.onDestroy();
    }
}
