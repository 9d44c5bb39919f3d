/*
 * Shows a paged, sortable list of materials for one goods item and lets a logged-in user save a
 * material's images or share it. Lists come from RcMbpMaterialListCmd run through Scheduler, with
 * the sort chosen by reqCode and the position by page. The header buttons change reqCode and
 * reload from page 1, and load-more posts a delayed task that advances page. Row buttons either
 * save the images and copy the text, or open ShareSourceDialog, whose choice comes back through
 * onShareMore. Successful downloads and shares send RcMbpMaterialPutCmd, which also raises the
 * local count. The list callbacks use the activity field set in initView, so initView must run
 * before loadData.
 */
package com.elrovia.mb.ui.activity.home.goods;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.elrovia.mb.R;
import com.elrovia.mb.config.Constant;
import com.elrovia.mb.core.cmd.IErrorAfterDo;
import com.elrovia.mb.core.cmd.IRespAfterDo;
import com.elrovia.mb.core.cmd.Scheduler;
import com.elrovia.mb.core.cmd.rc.bs.RcBsGoodsShareCmd;
import com.elrovia.mb.core.cmd.rc.mb.RcMbpMaterialListCmd;
import com.elrovia.mb.core.cmd.rc.mb.RcMbpMaterialPutCmd;
import com.elrovia.mb.core.vo.BsGoodsVO;
import com.elrovia.mb.core.vo.CmdSign;
import com.elrovia.mb.core.vo.MbpMaterialImageVO;
import com.elrovia.mb.core.vo.MbpMaterialVO;
import com.elrovia.mb.dialog.ShareSourceDialog;
import com.elrovia.mb.impl.FileDownLaodListener;
import com.elrovia.mb.impl.OnItemPictureClickListener;
import com.elrovia.mb.ui.activity.LoginActivity;
import com.elrovia.mb.ui.activity.adapter.SourceAdapter;
import com.elrovia.mb.ui.activity.adapter.base.BaseQuickAdapter;
import com.elrovia.mb.ui.activity.base.BaseFragment;
import com.elrovia.mb.ui.activity.me.source.ImagePreviewActivity;
import com.elrovia.mb.ui.activity.response.ShareInfo;
import com.elrovia.mb.utils.CopyUtils;
import com.elrovia.mb.utils.FileSaveUtils;
import com.elrovia.mb.utils.LogUtils;
import com.elrovia.mb.utils.Prefer;
import com.elrovia.mb.utils.ToastUtil;
import com.elrovia.mb.utils.UiUtils;
import com.elrovia.mb.utils.WxShareUtil;
import com.elrovia.mb.widget.MyHandler;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMMin;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * desc : 精选素材
 */
public class SelectSourceFragment extends BaseFragment implements EasyPermissions.PermissionCallbacks, ShareSourceDialog.OnShareSourceMoreListener,
        OnItemPictureClickListener, BaseQuickAdapter.RequestLoadMoreListener, View.OnClickListener {

    @BindView(R.id.recycler)
    RecyclerView recycler;

    /**
     * Created anew by setInitData each time loadData runs; the row positions in click callbacks
     * and the indexOf lookup after a count update both refer to its data list.
     */
    private SourceAdapter sourceAdapter;
    /**
     * Holds only the most recent page returned, not the whole list; it is replaced on every
     * successful response.
     */
    private List<MbpMaterialVO> mbpMaterialVOList = new ArrayList<>();
    /**
     * One-based page of the latest list request; load-more raises it, a failed later page lowers
     * it again, and any sort change resets it to 1.
     */
    private int page = 1;
    private String goodsId;
    /**
     * Stays null when no goods was passed in, in which case shareWx does nothing.
     */
    private BsGoodsVO bsGoodsVO = null;
    private MbpMaterialVO materialVO; // 点击的素材数据
    private int itemPos;        // 数据点击的位置

    @BindView(R.id.img_time)
    ImageView imgTime;
    @BindView(R.id.img_save)
    ImageView imgSave;
    @BindView(R.id.img_download)
    ImageView imgDownload;

    @BindView(R.id.item_time)
    LinearLayout itemTime;
    @BindView(R.id.item_save)
    LinearLayout itemSave;
    @BindView(R.id.item_download)
    LinearLayout itemDownload;

    private int timeType = 1; // 1倒叙, 2 正序
    /**
     * saveType and downloadType use the same scheme as timeType: 0 is inactive, 1 is descending, 2
     * is ascending. onClick keeps only one of the three nonzero.
     */
    private int saveType = 0;
    private int downloadType = 0;

    /**
     * Sort key sent with every list request, including load-more, so later pages keep the current
     * sort.
     */
    private String reqCode;

    /**
     * Puts the goods id and serializable goods into the arguments, which initView reads back.
     */
    public static SelectSourceFragment newInstance(String goodsId, BsGoodsVO bsGoodsVO) {
        Bundle args = new Bundle();
        args.putString(Constant.GOODSID, goodsId);
        args.putSerializable(Constant.GOODSBEAN, bsGoodsVO);
        SelectSourceFragment fragment = new SelectSourceFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_select_source;
    }

    /**
     * The host must be a GoodsInfoActivity, because the cast fails for any other host; it supplies
     * the loading indicator, toasts and launch().
     */
    GoodsInfoActivity activity;

    @Override
    protected void initView() {
        activity = (GoodsInfoActivity) getActivity();

        // Assumes arguments were set, which holds when the fragment is built through newInstance.
        goodsId = getArguments().getString(Constant.GOODSID);
        if (getArguments().getSerializable(Constant.GOODSBEAN) != null) {
            bsGoodsVO = (BsGoodsVO) getArguments().getSerializable(Constant.GOODSBEAN);
        }

        recycler.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        RecyclerView.ItemAnimator animator = recycler.getItemAnimator();
        // Turns off change animations so that notifyItemChanged after a count update redraws the
        // row without an animation.
        if (animator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) animator).setSupportsChangeAnimations(false);
        }

        itemTime.setOnClickListener(this);
        itemSave.setOnClickListener(this);
        itemDownload.setOnClickListener(this);

        // Runs after activity is set, because the handler is built with it.
        initHandle();
    }

    private MyHandler mHandler;

    private void initHandle() {
        // Save listeners post SAVE_SUCCESS or SAVE_FAILURE here instead of showing toasts
        // themselves, and the handler turns them into custom toasts; any other code is ignored.
        mHandler = new MyHandler(activity) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case SAVE_SUCCESS:
                        activity.showCustomToast(activity, "文字内容已复制, 图片已保存相册");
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

    /**
     * Message codes used between the save listeners and mHandler.
     */
    private static final int SAVE_SUCCESS = 0;
    private static final int SAVE_FAILURE = 1;

    @Override
    protected void loadData() {
        setInitData();
        // The initial sort matches the starting timeType of 1, descending by creation time.
        reqCode = "LOAD_MATERIAL_BY_CREATE_DESC";
        getMySourceData(reqCode, page);
    }

    /**
     * The filter carries only goodsId. The page parameter shadows the field, and the callbacks
     * compare the two so that a stale failure does not roll back a newer page.
     */
    private void getMySourceData(String reqCode, int page) {
        MbpMaterialVO mbpMaterialVO = new MbpMaterialVO();
        mbpMaterialVO.setGoodsId(goodsId);
        RcMbpMaterialListCmd listCmd = new RcMbpMaterialListCmd(reqCode, page, mbpMaterialVO);
        listCmd.setRespAfterDo(new IRespAfterDo() {
            @Override
            public void execute(CmdSign sign) {
                mbpMaterialVOList = (List<MbpMaterialVO>) sign.getData();
                // Page 1 clears the existing rows, so a sort change replaces the list instead of
                // appending to it.
                if (page == 1) {
                    sourceAdapter.getData().clear();
                }
                sourceAdapter.addData(mbpMaterialVOList);
                sourceAdapter.loadMoreComplete();
                // A page of fewer than 10 rows is treated as the last one. For example, 7 rows end
                // load-more, and 0 rows on page 1 also show the empty layout. A final page of
                // exactly 10 rows leads to one more request that returns 0 rows, and that request
                // ends it.
                if (mbpMaterialVOList.size() < 10) {
                    sourceAdapter.loadMoreEnd();
                    if (page == 1 && mbpMaterialVOList.size() == 0) {
                        sourceAdapter.setEmptyView(R.layout.empty_search_layout);
                    }
                }
                // Hides the loading indicator shown by onClick.
                activity.dismiss();
            }
        });
        listCmd.setErrorAfterDo(new IErrorAfterDo() {
            @Override
            public void execute(CmdSign sign) {
                activity.dismiss();
                // The page is rolled back only if the field still holds the failed page. For
                // example, if page 3 fails while the field is 3, the field becomes 2 and the next
                // load-more asks for 3 again. If a sort change reset the field meanwhile, nothing
                // changes. A failed page 1 shows the empty layout.
                if (page > 1 && SelectSourceFragment.this.page == page) {
                    SelectSourceFragment.this.page = page - 1;
                    sourceAdapter.loadMoreComplete();
                } else if (page == 1) {
                    sourceAdapter.setEmptyView(R.layout.empty_search_layout);
                }
                ToastUtil.showToast(activity, sign.getMsg());
                LogUtils.e("--获取精选素材错误原因--" + sign.getMsg());

            }
        });
        Scheduler.schedule(listCmd);
    }

    private void setInitData() {
        sourceAdapter = new SourceAdapter(R.layout.item_source, this);
        sourceAdapter.setOnLoadMoreListener(this);
        sourceAdapter.addData(mbpMaterialVOList);
        sourceAdapter.bindToRecyclerView(recycler);
        // The loading layout stays as the empty view until the first response fills the list or
        // replaces it.
        sourceAdapter.setEmptyView(R.layout.loading_layout);
        sourceAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public boolean onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // A guest is sent to login and the click is consumed without doing anything else.
                if (!userIsLogin()) {
                    activity.launch(LoginActivity.class);
                    return true;
                }
                // Kept as the clicked item for the actions below.
                itemPos = position;
                materialVO = sourceAdapter.getData().get(position);
                switch (view.getId()) {
                    // tv_praise starts the image save and tv_comment opens the share dialog. Both
                    // need storage permission; when it is missing, the permission is requested and
                    // the tap does nothing, so the user must tap again.
                    case R.id.tv_praise:
                        if (requestPermission()) {
                            downLoadSource();
                        }
                        break;
                    case R.id.tv_comment:
                        if (requestPermission()) {
                            ArrayList<String> imgList = new ArrayList<>();
                            // Collects every image URL of the material for the share dialog.
                            for (MbpMaterialImageVO imageVO : materialVO.getMaterialImageVOList()) {
                                imgList.add(imageVO.getImage());
                            }
                            shareStart(materialVO.getContent(), imgList);
                        }
                        break;
                    default:
                        break;
                }
                return true;
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Shows the loading indicator for the reload below; the list callbacks dismiss it.
        activity.show(activity);
        switch (v.getId()) {
            // Each header cycles from inactive to descending, then to ascending, then back to
            // descending, and resets the other two headers to inactive. For example, the first tap
            // on time from the start goes from 1 to 2 and requests ascending order, and a second
            // tap returns to descending.
            case R.id.item_time:
                saveType = 0;
                downloadType = 0;
                imgSave.setImageResource(R.drawable.mb_source_normal2x);
                imgDownload.setImageResource(R.drawable.mb_source_normal2x);
                if (timeType == 0) {
                    timeType = 1;
                    imgTime.setImageResource(R.drawable.mb_source_down2x);
                    reqCode = "LOAD_MATERIAL_BY_CREATE_DESC";
                } else if (timeType == 1) {
                    timeType = 2;
                    imgTime.setImageResource(R.drawable.mb_source_up2x);
                    reqCode = "LOAD_MATERIAL_BY_CREATE_ASC";
                } else {
                    timeType = 1;
                    imgTime.setImageResource(R.drawable.mb_source_down2x);
                    reqCode = "LOAD_MATERIAL_BY_CREATE_DESC";
                }
                break;

            case R.id.item_save:
                timeType = 0;
                downloadType = 0;
                imgTime.setImageResource(R.drawable.mb_source_normal2x);
                imgDownload.setImageResource(R.drawable.mb_source_normal2x);
                if (saveType == 0) {
                    saveType = 1;
                    imgSave.setImageResource(R.drawable.mb_source_down2x);
                    reqCode = "LOAD_MATERIAL_BY_DOWN_COUNT_DESC";
                } else if (saveType == 1) {
                    saveType = 2;
                    imgSave.setImageResource(R.drawable.mb_source_up2x);
                    reqCode = "LOAD_MATERIAL_BY_DOWN_COUNT_ASC";
                } else {
                    saveType = 1;
                    imgSave.setImageResource(R.drawable.mb_source_down2x);
                    reqCode = "LOAD_MATERIAL_BY_DOWN_COUNT_DESC";
                }
                break;

            case R.id.item_download:
                timeType = 0;
                saveType = 0;
                imgTime.setImageResource(R.drawable.mb_source_normal2x);
                imgSave.setImageResource(R.drawable.mb_source_normal2x);
                if (downloadType == 0) {
                    downloadType = 1;
                    imgDownload.setImageResource(R.drawable.mb_source_down2x);
                    reqCode = "LOAD_MATERIAL_BY_DOWN_SHARE_DESC";
                } else if (downloadType == 1) {
                    downloadType = 2;
                    imgDownload.setImageResource(R.drawable.mb_source_up2x);
                    reqCode = "LOAD_MATERIAL_BY_DOWN_SHARE_ASC";
                } else {
                    downloadType = 1;
                    imgDownload.setImageResource(R.drawable.mb_source_down2x);
                    reqCode = "LOAD_MATERIAL_BY_DOWN_SHARE_DESC";
                }
                break;
        }
        // Cancels a pending load-more so that it cannot raise page and fetch page 2 of the new
        // sort right after the reset.
        recycler.removeCallbacks(loadMoreTask);
        page = 1;
        getMySourceData(reqCode, page);
        recycler.scrollToPosition(0);
    }


    /**
     * 打开分享弹窗
     */
    private void shareStart(String content, ArrayList<String> list) {
        // Offers two targets; the dialog reports the chosen one through onShareMore.
        ShareSourceDialog.ShareItem[] shareItems = new ShareSourceDialog.ShareItem[]{
                new ShareSourceDialog.ShareItem(SHARE_MEDIA.WEIXIN, getString(R.string.wexin)),
                new ShareSourceDialog.ShareItem(SHARE_MEDIA.WEIXIN_CIRCLE, getString(R.string.wxFriends)),
        };
        // Stored so that onDestroyView can cancel it.
        shareSourceDialog = new ShareSourceDialog(getActivity(), content, list, shareItems, this);
        shareSourceDialog.show();
    }

    /**
     * 下载素材
     */
    private void downLoadSource() {
        // Keeps the clicked material, because materialVO can be replaced by another click before
        // the asynchronous save callbacks fire.
        final MbpMaterialVO vo = materialVO;
        FileSaveUtils.startDownSourceImg(activity, materialVO.getMaterialImageVOList().size());

        // A single image goes through saveSingleImageToPhotos with one callback; several images
        // take the per-image path below.
        if (materialVO.getMaterialImageVOList().size() == 1) {
            FileSaveUtils.saveSingleImageToPhotos(getContext(), materialVO.getMaterialImageVOList().get(0).getImage(), new FileDownLaodListener() {
                @Override
                public void onSuccess() {
                    CopyUtils.copyText(activity, "选择文字", vo.getContent());
                    uploadShareTimes("MBP_MATERIAL_DOWN_COUNT", vo);
                    // mHandler is null after onDestroyView, so a save that finishes after the view
                    // is gone posts nothing.
                    if (mHandler != null) mHandler.obtainMessage(SAVE_SUCCESS).sendToTarget();
                }

                @Override
                public void onFail() {
                    if (mHandler != null) mHandler.obtainMessage(SAVE_FAILURE).sendToTarget();
                }
            });
        } else {
            // Each image is saved on its own. Every successful save copies the text and shows the
            // success toast, but only the first reports the download, so three images give one
            // count update and three toasts.
            final AtomicBoolean reported = new AtomicBoolean(false);
            // Each image fails on its own, so every failed image posts its own failure toast.
            for (MbpMaterialImageVO materialImageVO : materialVO.getMaterialImageVOList()) {
                FileSaveUtils.saveMultipleImageToPhotos(getContext(), materialImageVO.getImage(), new FileDownLaodListener() {
                    @Override
                    public void onSuccess() {
                        CopyUtils.copyText(activity, "选择文字", vo.getContent());
                        if (reported.compareAndSet(false, true)) {
                            uploadShareTimes("MBP_MATERIAL_DOWN_COUNT", vo);
                        }
                        if (mHandler != null) mHandler.obtainMessage(SAVE_SUCCESS).sendToTarget();
                    }

                    @Override
                    public void onFail() {
                        if (mHandler != null) mHandler.obtainMessage(SAVE_FAILURE).sendToTarget();
                    }
                });
            }
        }
    }

    private ShareSourceDialog shareSourceDialog;

    @Override
    public void onShareMore(String key, String content, ArrayList<String> list) {
        // The share count is sent for every key, including keys that match no case, before any
        // share has finished, and it uses the material from the latest click.
        uploadShareTimes("MBP_MATERIAL_SHARE_COUNT");
        switch (key) {
            case "微信":
                shareWx();
                break;

            case "朋友圈":
                CopyUtils.copyText(activity, "选择文字", content);
                // Copies the text first, so it is already on the clipboard when WxShareUtil hands
                // the images over.
                WxShareUtil.sharePhotoToWX(activity, 1, content, list);
                ToastUtil.showToast(activity, "文字已复制, 图片已保存相册");
                break;

            case "商品链接":
                // The link is the share base URL, plus /goods/ and the material's goods id, plus
                // the user's invite code as mbpCode.
                CopyUtils.copyUrl(activity, getString(R.string.goodsLink),
                        Prefer.getInstance().getShareUrl() + "/goods/" + materialVO.getGoodsId() + "?mbpCode=" + Prefer.getInstance().getInviteCode());
                activity.showCustomToast(activity, "已复制商品链接");
                break;
            default:
                break;
        }
    }

    /**
     * 分享微信
     */
    private void shareWx() {
        // Without a goods nothing is shared; one specific id is refused with a toast.
        if (bsGoodsVO != null) {

            if (bsGoodsVO.getId().equals("55")) {
                ToastUtil.showToast(activity, "该商品不支持分享");
                return;
            }
            // Kept so that recordShareResult knows which goods to record once the share succeeds.
            shareGoodsId = bsGoodsVO.getId();
            shareStart(bsGoodsVO);
        }
    }

    String shareGoodsId;

    private void shareStart(BsGoodsVO bsGoodsVO) {

        ShareInfo shareInfo = new ShareInfo();
        // targetUrl is relative and is prefixed with the share base URL below. Of the two
        // mini-program paths, only appletPath, which carries the user id, is passed on.
        shareInfo.targetUrl = "/goods/" + bsGoodsVO.getId() + "?mbpCode=" + Prefer.getInstance().getInviteCode();
        shareInfo.text = bsGoodsVO.getSubTitle();
        shareInfo.title = bsGoodsVO.getTitle();
        shareInfo.imgUrl = bsGoodsVO.getSquareCover();
        shareInfo.path = Prefer.getInstance().getwxAppPath() + "?goodsId=" + bsGoodsVO.getId() + "&inviteId=" + Prefer.getInstance().getInviteId();
        shareInfo.appletPath = Prefer.getInstance().getwxAppPath() + "?goodsId=" + bsGoodsVO.getId() + "&userId=" + Prefer.getInstance().getUserId();
        shareInfo.appletId = Prefer.getInstance().getWxPathName();
        // An empty title falls back to a fixed app name, and an empty cover falls back to the
        // launcher icon.
        initShare(initUMMinApp(shareInfo.appletId, Prefer.getInstance().getShareUrl() + shareInfo.targetUrl,
                TextUtils.isEmpty(shareInfo.title) ? "最星系" : shareInfo.title, shareInfo.text, shareInfo.appletPath,
                TextUtils.isEmpty(shareInfo.imgUrl) ? new UMImage(activity, R.mipmap.ic_launcher) : new UMImage(activity, shareInfo.imgUrl)));
    }

    private UMMin initUMMinApp(String userName, String url, String title, String des, String path, UMImage image) {
        // Builds the mini-program card; userName receives the applet id from preferences.
        UMMin umMin = new UMMin(url);
        umMin.setThumb(image);
        umMin.setTitle(title);
        umMin.setDescription(des);
        umMin.setPath(path);
        umMin.setUserName(userName);
        return umMin;
    }

    private void initShare(UMMin image) {
        // Shares only to WEIXIN. Success shows a toast and schedules recordShareResult through
        // UiUtils.runOnUiThread; error and cancel only show toasts.
        new ShareAction(activity)
                .withMedia(image)
                .setPlatform(SHARE_MEDIA.WEIXIN)
                .setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {
                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {
                        ToastUtil.showToast(activity, getString(R.string.shareSuc));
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

    // 更新素材的分享或下载次数
    private void uploadShareTimes(String mType) {
        // Uses materialVO as it stands at call time, so it relies on a row click having set it
        // first.
        uploadShareTimes(mType, materialVO);
    }

    private void uploadShareTimes(String mType, MbpMaterialVO vo) {
        // mType names the counter to update. Only the two known values change a local count; any
        // other value still redraws the row.
        RcMbpMaterialPutCmd putCmd = new RcMbpMaterialPutCmd(mType, vo);
        putCmd.setRespAfterDo(sign -> {
            // The local count is raised by one on success instead of reloading, and only the row
            // now holding that material is redrawn. The material is the one sent in the request.
            if (mType.equals("MBP_MATERIAL_SHARE_COUNT")) {
                vo.setSharedCount(vo.getSharedCount() + 1);
            } else if (mType.equals("MBP_MATERIAL_DOWN_COUNT")) {
                vo.setDownCount(vo.getDownCount() + 1);
            }
            // If the list was reloaded after the request and no item now equals vo, nothing is
            // redrawn.
            int pos = sourceAdapter.getData().indexOf(vo);
            if (pos >= 0) {
                sourceAdapter.notifyItemChanged(pos);
            }
        });
        putCmd.setErrorAfterDo(sign -> {
            ToastUtil.showToast(activity, sign.getMsg());
            LogUtils.e("--获取素材分享或下载次数错误原因--》" + sign.getMsg());
        });
        Scheduler.schedule(putCmd);
    }

    /**
     * 分享成功后记录
     */
    public void recordShareResult() {
        // Nothing is recorded until shareWx has chosen a goods.
        if (TextUtils.isEmpty(shareGoodsId)) {
            return;
        }
        // Only the goods id is sent; both outcomes are just logged.
        BsGoodsVO vo = new BsGoodsVO();
        vo.setId(shareGoodsId);
        RcBsGoodsShareCmd infoCmd = new RcBsGoodsShareCmd(vo);
        infoCmd.setRespAfterDo(s -> LogUtils.e("---分享成功后记录--成功--"));
        infoCmd.setErrorAfterDo(sign -> LogUtils.e("---分享成功后记录--失败--" + sign.getMsg()));
        Scheduler.schedule(infoCmd);
    }

    @Override
    public void onItemPictureClick(int position, int imgPos, String itemKey, List<String> imgList, ImageView imageView) {
        Intent intent = new Intent(getContext(), ImagePreviewActivity.class);
        // The cast assumes the adapter passes an ArrayList; both positions let the preview open at
        // the tapped image.
        intent.putStringArrayListExtra("imageList", (ArrayList<String>) imgList);
        intent.putExtra(Constant.START_ITEM_POSITION, position);
        intent.putExtra(Constant.START_IAMGE_POSITION, imgPos);
        startActivity(intent);
    }

    /**
     * Stored so that onClick can remove it before it runs.
     */
    private Runnable loadMoreTask;

    @Override
    public void onLoadMoreRequested() {
        // page is raised when the task runs, one second after the request, not when load-more is
        // requested.
        loadMoreTask = () -> {
            page++;
            getMySourceData(reqCode, page);
        };
        recycler.postDelayed(loadMoreTask, 1000);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Only a permanent denial leads to the app settings dialog; any other denial is dropped
        // silently.
        if (EasyPermissions.somePermissionPermanentlyDenied(activity, perms)) {
            new AppSettingsDialog.Builder(activity)
                    .setTitle("权限获取失败")
                    .setRationale("最星系需要获取 \"手机存储\" 权限,否则部分功能将不能正常使用, 请到 \"应用信息 -> 权限管理\" 中设置！")
                    .setPositiveButton("去设置")
                    .build().show();
        }
    }

    /**
     * 第三方 Fragment实现分享回调
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results to the share SDK so that it can deliver the share callbacks.
        UMShareAPI.get(getContext()).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Request code passed with the storage permission request.
     */
    private static final int PERMISSION_SD = 0x6E;

    private boolean requestPermission() {
        // Returns true only when the permissions in downLoadParams are already held; otherwise it
        // asks for them and returns false at once.
        if (EasyPermissions.hasPermissions(activity, downLoadParams)) {
            return true;
        } else {
            EasyPermissions.requestPermissions(this, "为了您更好使用本应用，请允许应用获取以下权限", PERMISSION_SD, downLoadParams);
            return false;
        }
    }

    @Override
    public void onDestroyView() {
        // Releases the share SDK, cancels any open dialog and clears queued handler messages.
        // Nulling mHandler makes late save callbacks skip posting.
        UMShareAPI.get(getContext()).release();
        if (shareSourceDialog != null) {
            shareSourceDialog.cancel();
            shareSourceDialog = null;
        }
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        super.onDestroyView();
    }
}
