/*
 * Lists the signed-in user's own materials for one goods item, page by page, and lets the user
 * share each material or save its images. A tap on a row stores the chosen material and its
 * position in fields and checks storage permission. It then either opens the share dialog, whose
 * choice comes back through onShareMore, or saves the images. Every save or share sends a count
 * update, and the reply bumps the local counter and redraws that row. A ROURSE_PUT event on RxBus
 * reloads the list from page one.
 */
package com.elrovia.mb.ui.activity.home.goods;

import android.annotation.TargetApi;
import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.elrovia.mb.R;
import com.elrovia.mb.config.Constant;
import com.elrovia.mb.core.cmd.Scheduler;
import com.elrovia.mb.core.cmd.rc.bs.RcBsGoodsShareCmd;
import com.elrovia.mb.core.cmd.rc.mb.RcMbpMaterialListCmd;
import com.elrovia.mb.core.cmd.rc.mb.RcMbpMaterialPutCmd;
import com.elrovia.mb.core.vo.BsGoodsVO;
import com.elrovia.mb.core.vo.MbpMaterialImageVO;
import com.elrovia.mb.core.vo.MbpMaterialVO;
import com.elrovia.mb.dialog.ShareSourceDialog;
import com.elrovia.mb.impl.FileDownLaodListener;
import com.elrovia.mb.impl.OnItemPictureClickListener;
import com.elrovia.mb.ui.activity.adapter.RourseAdapter;
import com.elrovia.mb.ui.activity.adapter.base.BaseQuickAdapter;
import com.elrovia.mb.ui.activity.base.BaseFragment;
import com.elrovia.mb.ui.activity.me.sourse.ImagePreviewActivity;
import com.elrovia.mb.ui.activity.me.sourse.PublishSourseActivity;
import com.elrovia.mb.utils.CopyUtils;
import com.elrovia.mb.utils.FileSaveUtils;
import com.elrovia.mb.utils.LogUtils;
import com.elrovia.mb.utils.Prefer;
import com.elrovia.mb.utils.ToastUtil;
import com.elrovia.mb.utils.UiUtils;
import com.elrovia.mb.utils.WxShareUtil;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public class MyRourseFragment extends BaseFragment implements View.OnClickListener, EasyPermissions.PermissionCallbacks, ShareSourceDialog.OnShareSourceMoreListener, OnItemPictureClickListener, BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * Message codes that the image save callbacks post to mHandler, which turns them into toasts.
     */
    private static final int SAVE_SUCCESS = 0;
    private static final int SAVE_FAILURE = 1;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.ll_bottom)
    RelativeLayout ll_bottom;
    private View view;
    private Unbinder unbinder;
    /**
     * Host activity, cast in onCreateView and used for toasts, clipboard copies and its custom
     * toast helper.
     */
    private GoodsInfoActivity activity;
    private List<MbpMaterialVO> mbpMaterialVOList;
    /**
     * Page number of the last list request. It starts at 1 and goes up by one for each load-more.
     */
    private int page = 1;
    private RourseAdapter adapter;
    private BsGoodsVO bsGoodsVO;
    private String goodsId;
    private ShareSourceDialog shareSourceDialog;
    private UMWeb umWeb;
    /**
     * Material of the row last tapped. downLoadRourse, shareWx, onShareMore and uploadShareTimes
     * all read it, so a row tap must set it before they run.
     */
    private MbpMaterialVO materialVO;
    private static final int PERMISSION_SD = 110;
    /**
     * Adapter position of the last tapped row or picture. It is used to redraw a row after a count
     * update.
     */
    private int itemPos;
    private static final int SAVE_BEGIN = 2;

    /**
     * Packs the goods id and goods object into the arguments bundle, and onCreateView reads them
     * back under the same keys. The goods object travels as a Serializable.
     */
    public static MyRourseFragment newInstance(String goodsId, BsGoodsVO bsGoodsVO) {
        MyRourseFragment myRourseFragment = new MyRourseFragment();
        Bundle bundle = new Bundle();
        bundle.putString(Constant.GOODSID, goodsId);
        bundle.putSerializable(Constant.GOODSBEAN, bsGoodsVO);
        myRourseFragment.setArguments(bundle);
        return myRourseFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_my_rourse, container, false);
        // Registering with RxBus lets getRourse receive ROURSE_PUT events, and onDestroy
        // unregisters.
        RxBus.get().register(this);
        unbinder = ButterKnife.bind(this, view);
        // The cast assumes the host is a GoodsInfoActivity, and any other host throws
        // ClassCastException here.
        activity = (GoodsInfoActivity) getActivity();
        goodsId = getArguments().getString(Constant.GOODSID);
        bsGoodsVO = (BsGoodsVO) getArguments().getSerializable(Constant.GOODSBEAN);
        recycler.setLayoutManager(new LinearLayoutManager(getContext(), OrientationHelper.VERTICAL, false));
        ll_bottom.setOnClickListener(this);
        // Turning off change animations keeps notifyItemChanged, which runs after each count
        // update, from cross-fading the whole row.
        RecyclerView.ItemAnimator itemAnimator = recycler.getItemAnimator();
        if (itemAnimator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }
        // The adapter must exist before the first request, because the reply callback writes into
        // it.
        setInitData();
        page = 1;
        getMySourceData(page);
        return view;
    }

    private void getMySourceData(int pageIndex) {
        MbpMaterialVO materialVO = new MbpMaterialVO();
        materialVO.setUserId(Prefer.getInstance().getUserId());
        materialVO.setGoodsId(goodsId);
        RcMbpMaterialListCmd rcMbpMaterialListCmd = new RcMbpMaterialListCmd("LOAD_MATERIAL_BY_GOODSID_AND_USERID", pageIndex, materialVO);
        rcMbpMaterialListCmd.setRespAfterDo(cmdSign -> {
            mbpMaterialVOList = (List<MbpMaterialVO>) cmdSign.getData();
            // Page 1 replaces what is shown, while later pages are appended after the existing
            // rows.
            if (pageIndex == 1) {
                adapter.getData().clear();
            }
            adapter.addData(mbpMaterialVOList);
            adapter.loadMoreComplete();
            // A page shorter than 10 items is taken as the last one and stops further load-more
            // requests. For example, page 3 returning 4 items ends paging, and page 1 returning 0
            // also swaps the loading layout for the empty layout.
            if (mbpMaterialVOList.size() < 10) {
                adapter.loadMoreEnd();
                if (pageIndex == 1 && mbpMaterialVOList.size() == 0) {
                    adapter.setEmptyView(R.layout.empty_search_layout);
                }
            }
        });
        // On failure the adapter's rows are left as they were, and the server message is shown and
        // logged.
        rcMbpMaterialListCmd.setErrorAfterDo(cmdSign -> {
            ToastUtil.showToast(activity, cmdSign.getMsg());
            LogUtils.e("--获取我的素材错误原因--" + cmdSign.getMsg());
        });
        Scheduler.schedule(rcMbpMaterialListCmd);
    }

    /**
     * Creates the adapter with this fragment as both its picture click listener and its load-more
     * listener, and attaches it to the list. The loading layout shows until the first reply.
     */
    private void setInitData() {
        adapter = new RourseAdapter(R.layout.item_rourse, this);
        adapter.setOnLoadMoreListener(this);
        adapter.bindToRecyclerView(recycler);
        adapter.setEmptyView(R.layout.loading_layout);
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            // The tapped material and its position are stored first, because the share, save and
            // count paths read these fields rather than take parameters.
            materialVO = (MbpMaterialVO) adapter.getData().get(position);
            itemPos = position;
            switch (view.getId()) {
                case R.id.tv_comment:
                    // Both buttons need the same permission set. Without it, a request is made
                    // under PERMISSION_SD, and since onPermissionsGranted does nothing, the user
                    // has to tap again once the permission is granted.
                    if (EasyPermissions.hasPermissions(getContext(), params)) {
                        List<String> images = new ArrayList<>();
                        for (MbpMaterialImageVO materialImageVO : materialVO.getMaterialImageVOList()) {
                            images.add(materialImageVO.getImage());
                        }
                        shareStart(materialVO.getContent(), (ArrayList<String>) images);
                    } else {
                        EasyPermissions.requestPermissions(getActivity(), "为了您更好使用本应用，请允许应用获取以下权限", PERMISSION_SD, params);
                    }
                    break;
                case R.id.tv_praise:
                    if (EasyPermissions.hasPermissions(getContext(), params)) {
                        downLoadRourse();
                    } else {
                        EasyPermissions.requestPermissions(getActivity(), "为了您更好使用本应用，请允许应用获取以下权限", PERMISSION_SD, params);
                    }
                    break;
            }
            return false;
        });
    }

    //下载素材
    private void downLoadRourse() {
        FileSaveUtils.startDownSourceImg(activity, materialVO.getMaterialImageVOList().size());
        // A single image goes through the single-image save, and otherwise each image is saved
        // separately. Each successful save sends its own download count update and posts its own
        // success message, so saving three images gives three counts and three toasts.
        if (materialVO.getMaterialImageVOList().size() == 1) {
            FileSaveUtils.saveSingleImageToPhotos(getContext(), materialVO.getMaterialImageVOList().get(0).getImage(), new FileDownLaodListener() {
                @Override
                public void onSuccess() {
                    uploadShareTimes("MBP_MATERIAL_DOWN_COUNT");
                    mHandler.obtainMessage(SAVE_SUCCESS).sendToTarget();
                }

                @Override
                public void onFail() {
                    mHandler.obtainMessage(SAVE_FAILURE).sendToTarget();
                }
            });
        } else {
            for (MbpMaterialImageVO materialImageVO : materialVO.getMaterialImageVOList()) {
                FileSaveUtils.saveMultipleImageToPhotos(getContext(), materialImageVO.getImage(), new FileDownLaodListener() {
                    @Override
                    public void onSuccess() {
                        uploadShareTimes("MBP_MATERIAL_DOWN_COUNT");
                        mHandler.obtainMessage(SAVE_SUCCESS).sendToTarget();
                    }

                    @Override
                    public void onFail() {
                        mHandler.obtainMessage(SAVE_FAILURE).sendToTarget();
                    }
                });
            }
        }
    }

    /**
     * Offers two targets, the WEIXIN and WEIXIN_CIRCLE platforms. The dialog reports the user's
     * pick to onShareMore together with the content and images given here.
     */
    private void shareStart(String content, ArrayList<String> imgList) {
        ShareSourceDialog.ShareItem shareItems[] = new ShareSourceDialog.ShareItem[]{
                new ShareSourceDialog.ShareItem(SHARE_MEDIA.WEIXIN, getString(R.string.wexin)),
                new ShareSourceDialog.ShareItem(SHARE_MEDIA.WEIXIN_CIRCLE, getString(R.string.wxFriends)),
        };
        shareSourceDialog = new ShareSourceDialog(getActivity(), content, imgList, shareItems, this);
        shareSourceDialog.show();
    }

    /**
     * Shares a link to the goods page, tagged with the user's invite code, as a WEIXIN web card.
     * It returns early when no goods object came in the arguments. onShareMore has already sent
     * the share count before this runs.
     */
    private void shareWx() {
        if (bsGoodsVO == null) {
            return;
        }
        // The link is the share base URL, then /goods/ with the material's goods id, then the
        // invite code as the mbpCode query parameter.
        String webUrl = Prefer.getInstance().getShareUrl() + "/goods/" + materialVO.getGoodsId() + "?mbpCode=" + Prefer.getInstance().getInviteCode();
        umWeb = new UMWeb(webUrl);
        umWeb.setTitle(TextUtils.isEmpty(bsGoodsVO.getTitle()) ? "最星系" : bsGoodsVO.getTitle());//标题
        umWeb.setDescription(bsGoodsVO.getSubTitle());
        // An empty cover falls back to the app icon as the card thumbnail, just as an empty title
        // falls back to a fixed title string.
        UMImage umImage = TextUtils.isEmpty(bsGoodsVO.getCover()) ? new UMImage(getContext(), R.mipmap.ic_launcher_mowa) : new UMImage(getContext(), bsGoodsVO.getCover());
        umWeb.setThumb(umImage);
        new ShareAction(getActivity())
                .withMedia(umWeb)
                .setPlatform(SHARE_MEDIA.WEIXIN)
                .setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {

                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {
                        ToastUtil.showToast(activity, getString(R.string.shareSuc));
                        // Only a completed share is recorded on the server, through
                        // recordShareResult run via UiUtils.runOnUiThread. Errors and cancels only
                        // show a toast.
                        UiUtils.runOnUiThread(() -> recordShareResult());
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                        ToastUtil.showToast(activity, getString(R.string.shareFailed));
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {
                        ToastUtil.showToast(activity, getString(R.string.shareCancle));
                    }
                }).share();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_bottom:
                startActivity(new Intent(getContext(), PublishSourseActivity.class).putExtra(Constant.GOODSBEAN, bsGoodsVO));
                break;
        }
    }

    /**
     * Any ROURSE_PUT event clears the list and reloads page 1, whatever its string is.
     */
    @Subscribe(tags = {@Tag("ROURSE_PUT")})
    public void getRourse(String str) {
        adapter.getData().clear();
        adapter.notifyDataSetChanged();
        page = 1;
        getMySourceData(page);
    }

    @Override
    public void onShareMore(String platform, String content, ArrayList<String> imgList) {
        // The share count goes up for every choice, before the platform branch runs and whichever
        // branch it is.
        uploadShareTimes("MBP_MATERIAL_SHARE_COUNT");
        switch (platform) {
            // These labels must match the text the dialog reports. An unmatched label still counts
            // a share but does nothing else.
            case "微信":
                shareWx();
                break;
            case "朋友圈":
                // For this option the text is copied to the clipboard first, then the images are
                // handed over for sharing.
                CopyUtils.copyText(activity, "选择文字", content);
                ToastUtil.showToast(activity, "已复制文字");
                WxShareUtil.sharePhotoToWX(activity, 1, content, imgList);
                break;
            case "商品链接":
                // Copies the same goods URL that shareWx builds.
                CopyUtils.copyUrl(activity, getString(R.string.goodsLink), Prefer.getInstance().getShareUrl() + "/goods/" + materialVO.getGoodsId() + "?mbpCode=" + Prefer.getInstance().getInviteCode());
                activity.showCustomToast(activity, "已复制商品链接");
                break;
        }
    }

    /**
     * The command code also picks which local counter goes up on success. That row is then redrawn
     * at itemPos as it stood when the request was sent.
     */
    private void uploadShareTimes(String str) {
        // Snapshot of the tapped material, so that a later tap, which overwrites materialVO,
        // cannot move the increment to another item.
        final MbpMaterialVO countedVO = materialVO;
        final int countedPos = itemPos;
        RcMbpMaterialPutCmd rcBsGoodsInfoPutCmd = new RcMbpMaterialPutCmd(str, countedVO);
        rcBsGoodsInfoPutCmd.setRespAfterDo(cmdSign -> {
            if (str.equals("MBP_MATERIAL_SHARE_COUNT")) {
                countedVO.setSharedCount(countedVO.getSharedCount() + 1);
            } else if (str.equals("MBP_MATERIAL_DOWN_COUNT")) {
                countedVO.setDownCount(countedVO.getDownCount() + 1);
            }
            adapter.notifyItemChanged(countedPos);
        });
        // On error the message is shown and logged, and both counters stay unchanged.
        rcBsGoodsInfoPutCmd.setErrorAfterDo(cmdSign -> {
            ToastUtil.showToast(activity, cmdSign.getMsg());
            LogUtils.e("--分享及下载次数失败--》" + cmdSign.getMsg());
        });
        Scheduler.schedule(rcBsGoodsInfoPutCmd);
    }

    //分享商品成功后记录
    public void recordShareResult() {
        // Reports a completed goods share to the server. Both outcomes are only logged.
        RcBsGoodsShareCmd rcBsGoodsShareCmd = new RcBsGoodsShareCmd();
        rcBsGoodsShareCmd.setRespAfterDo(cmdSign -> {
            LogUtils.e("---分享成功后记录--成功--");
        });
        rcBsGoodsShareCmd.setErrorAfterDo(cmdSign -> {
            LogUtils.e("---分享成功后记录--失败--" + cmdSign.getMsg());
        });
        Scheduler.schedule(rcBsGoodsShareCmd);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onItemPictureClick(int itemPosition, int photoPosition, String url, List<String> imgList, ImageView imageView) {
        itemPos = itemPosition;
        // The preview screen gets the row's image list plus the row position and the image
        // position to start from.
        Intent intent = new Intent(getContext(), ImagePreviewActivity.class);
        intent.putStringArrayListExtra("imageList", (ArrayList<String>) imgList);
        intent.putExtra(Constant.START_ITEM_POSITION, itemPos);
        intent.putExtra(Constant.START_IAMGE_POSITION, photoPosition);
        // The tapped image's transition name pairs it with the preview for a shared-element
        // animation, which needs Lollipop or later.
        ActivityOptions activityOptions = ActivityOptions.makeSceneTransitionAnimation(getActivity(), imageView, imageView.getTransitionName());
        startActivity(intent, activityOptions.toBundle());
    }

    @Override
    public void onLoadMoreRequested() {
        // Waits one second before asking for the next page. page is only incremented when the
        // delayed task runs.
        recycler.postDelayed(() -> {
            page++;
            getMySourceData(page);
        }, 1000);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // If the user chose never to be asked again for any of the permissions, the app settings
        // dialog is offered instead of a new prompt.
        if (EasyPermissions.somePermissionPermanentlyDenied(activity, perms)) {
            new AppSettingsDialog.Builder(activity).build().show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results to the Umeng share API so it can deliver the callbacks of a share that
        // left the app.
        UMShareAPI.get(getContext()).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the RxBus registration and view binding from onCreateView and releases the share
        // API.
        RxBus.get().unregister(this);
        unbinder.unbind();
        UMShareAPI.get(getContext()).release();
    }

    /**
     * Shows the toasts for image save results on the looper of the thread that created this
     * handler. The save callbacks reach it by posting messages, and any other code is ignored.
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

            }
        }
    };
}
