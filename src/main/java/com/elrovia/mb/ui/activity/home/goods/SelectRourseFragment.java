/*
 * Shows the selected materials of one goods item in a paged list and lets the user re-sort,
 * download and share them. onCreateView binds the views, builds the adapter and asks for page 1 in
 * newest-first order. Each sort tap resets page to 1 and reloads with a new request code, while
 * load-more waits one second and then asks for the next page with the same code. Row clicks store
 * itemPos and materialVO, which download, share, count updates and the row refresh read later.
 * Once the server accepts a download or share count, the matching count on that row goes up and
 * the row redraws.
 */
package com.elrovia.mb.ui.activity.home.goods;

import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.hwangjr.rxbus.RxBus;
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
import com.elrovia.mb.ui.activity.adapter.RourseAdapter;
import com.elrovia.mb.ui.activity.adapter.base.BaseQuickAdapter;
import com.elrovia.mb.ui.activity.base.BaseFragment;
import com.elrovia.mb.ui.activity.me.source.ImagePreviewActivity;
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
import java.util.concurrent.atomic.AtomicBoolean;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Serves as the callback for permission results, the share dialog, image taps inside rows, adapter
 * load-more and the three sort headers.
 */
public class SelectRourseFragment extends BaseFragment implements EasyPermissions.PermissionCallbacks,
        ShareSourceDialog.OnShareSourceMoreListener, OnItemPictureClickListener, BaseQuickAdapter.RequestLoadMoreListener, View.OnClickListener {

    @BindView(R.id.recycler)
    RecyclerView recycler;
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

    private GoodsInfoActivity activity;
    private View view;
    private Unbinder unbinder;
    private String goodsId;
    private RourseAdapter rourseAdapter;
    /**
     * The 1-based page last requested. Load-more raises it before each request, a failed load-more
     * lowers it again, and a sort change resets it to 1.
     */
    private int page = 1;
    /**
     * Both the first page and every load-more page use this request code, so paging keeps the
     * current sort.
     */
    private String reqCode;
    /**
     * Holds only the rows of the last returned page; the adapter keeps the rows gathered so far.
     */
    private List<MbpMaterialVO> mbpMaterialVOList;
    private ShareSourceDialog shareSourceDialog;

    /**
     * The download button and the share button both use this request code when asking for
     * permission.
     */
    private static final int PERMISSION_SD = 110;
    /**
     * Row position of the last clicked row, or of the last tapped picture. The one-argument
     * uploadShareTimes reads it.
     */
    private int itemPos;
    /**
     * Material of the last clicked row. shareWx and the goods-link copy build their URL from its
     * goods id.
     */
    private MbpMaterialVO materialVO;

    /**
     * Save callbacks post SAVE_SUCCESS or SAVE_FAILURE here instead of showing the toast
     * themselves. The toast then runs on the looper of the thread that built this fragment.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SAVE_SUCCESS:
                    activity.showCustomToast(activity, "保存成功,请到相册查看");
                    break;
                // One failed image of a material posts this message even when the other images of
                // that material saved.
                case SAVE_FAILURE:
                    activity.showCustomToast(activity, "保存失败,请稍后再试");
                    break;
                default:
                    break;
            }
        }
    };
    private static final int SAVE_SUCCESS = 0;//保存成功
    private static final int SAVE_FAILURE = 1;//保存失败
    private static final int SAVE_BEGIN = 2;//开始保存
    private BsGoodsVO bsGoodsVO;
    private UMWeb umWeb;

    /**
     * Each sort header cycles between 1 and 2, and 0 marks it as inactive. Tapping one header sets
     * the other two to 0. Time starts at 1 to match the first request, which sorts newest first.
     */
    private int timeType = 1;//0：不排序 1：降序 2：升序
    private int saveType = 0;
    private int downloadType = 0;

    /**
     * onCreateView reads the goods id and goods bean back from these arguments. The bean must be
     * Serializable for putSerializable.
     */
    public static SelectRourseFragment newInstance(String param1, BsGoodsVO bsGoodsVO) {
        SelectRourseFragment fragment = new SelectRourseFragment();
        Bundle args = new Bundle();
        args.putString(Constant.GOODSID, param1);
        args.putSerializable(Constant.GOODSBEAN, bsGoodsVO);
        fragment.setArguments(args);
        return fragment;
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_select_rourse, container, false);
        // Registered here and unregistered in onDestroy.
        RxBus.get().register(this);
        unbinder = ButterKnife.bind(this, view);
        // The cast needs the host to be a GoodsInfoActivity. Its dismiss() is called after every
        // list request.
        activity = (GoodsInfoActivity) getActivity();
        goodsId = getArguments().getString(Constant.GOODSID);
        bsGoodsVO = (BsGoodsVO) getArguments().getSerializable(Constant.GOODSBEAN);
        recycler.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        RecyclerView.ItemAnimator itemAnimator = recycler.getItemAnimator();
        // With change animations off, notifyItemChanged redraws a row after a count update without
        // the change cross-fade.
        if (itemAnimator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }
        itemTime.setOnClickListener(this);
        itemSave.setOnClickListener(this);
        itemDownload.setOnClickListener(this);
        // setInitData must run before the first request so that the adapter exists when the
        // response arrives.
        setInitData();
        // Matches the starting timeType of 1, which sorts by creation time, newest first.
        reqCode = "LOAD_MATERIAL_BY_CREATE_DESC";
        getMySourceData(reqCode, page);
        return view;
    }

    /**
     * Requests one page for this goods sorted by reqCode. The callbacks read the page argument,
     * not the field, so each response is handled as the page it asked for.
     */
    private void getMySourceData(String reqCode, final int page) {
        MbpMaterialVO mbpMaterialVO = new MbpMaterialVO();
        //商品Id
        mbpMaterialVO.setGoodsId(goodsId);
        RcMbpMaterialListCmd rcMbpMaterialListCmd = new RcMbpMaterialListCmd(reqCode, page, mbpMaterialVO);
        rcMbpMaterialListCmd.setRespAfterDo(new IRespAfterDo() {
            @Override
            public void execute(CmdSign data) {
                mbpMaterialVOList = (List<MbpMaterialVO>) data.getData();
                // Page 1 replaces the list, so a sort change drops the rows of the old order;
                // later pages are appended.
                if (page == 1) {
                    rourseAdapter.getData().clear();
                }
                rourseAdapter.addData(mbpMaterialVOList);
                rourseAdapter.loadMoreComplete();
                // A page with fewer than 10 rows counts as the last page. For example, page 3
                // returning 4 rows ends load-more. A full page of 10 allows one more request,
                // which may return 0 rows and end loading then.
                if (mbpMaterialVOList.size() < 10) {
                    rourseAdapter.loadMoreEnd();
                    // The empty layout replaces the loading layout only when the very first page
                    // has no rows.
                    if (page == 1 && mbpMaterialVOList.size() == 0) {
                        rourseAdapter.setEmptyView(R.layout.empty_search_layout);
                    }
                }
                // Hides the activity's loading indicator, which onClick shows before each sort
                // reload.
                activity.dismiss();
            }
        });
        rcMbpMaterialListCmd.setErrorAfterDo(new IErrorAfterDo() {
            @Override
            public void execute(CmdSign data) {
                activity.dismiss();
                // A failed load-more rolls page back so the next load-more asks for the same page
                // again. For example, page goes up to 3, the request fails, page drops to 2, and
                // the retry asks for 3 again.
                if (page > 1) {
                    // A sort change meanwhile reset page to 1, which stays.
                    if (SelectRourseFragment.this.page == page) {
                        SelectRourseFragment.this.page = page - 1;
                    }
                    rourseAdapter.loadMoreFail();
                } else {
                    // If the first page fails, the empty layout takes the place of the loading
                    // layout.
                    rourseAdapter.setEmptyView(R.layout.empty_search_layout);
                }
                ToastUtil.showToast(activity, data.getMsg());
                LogUtils.e("--获取精选素材错误原因--" + data.getMsg());
            }
        });
        // Hands the command to Scheduler. The result comes back through the two callbacks set
        // above.
        Scheduler.schedule(rcMbpMaterialListCmd);
    }

    /**
     * Builds the adapter with this fragment as its picture-click listener and wires up load-more
     * and each row's download and share buttons.
     */
    private void setInitData() {
        rourseAdapter = new RourseAdapter(R.layout.item_rourse, this);
        rourseAdapter.setOnLoadMoreListener(this);
        rourseAdapter.bindToRecyclerView(recycler);
        // The loading layout stays until page 1 returns. It is replaced when that page is empty
        // or fails.
        rourseAdapter.setEmptyView(R.layout.loading_layout);
        rourseAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public boolean onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Download, share, count updates and the row refresh all use these two fields. A
                // later click on another row retargets them; a download already started keeps its
                // own material and row.
                itemPos = position;
                materialVO = rourseAdapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.tv_praise://下载素材
                        // Without the permissions in params, this only asks for them.
                        // onPermissionsGranted does nothing, so after a grant the user taps again
                        // to start the download.
                        if (EasyPermissions.hasPermissions(getContext(), params)) {
                            downLoadRourse();
                        } else {
                            //没有申请过权限，现在去申请
                            /**
                             *@param host Context对象
                             *@param rationale  权限弹窗上的提示语。
                             *@param requestCode 请求权限的唯一标识码
                             *@param perms 一系列权限
                             */
                            EasyPermissions.requestPermissions(getActivity(), "为了您更好使用本应用，请允许应用获取以下权限", PERMISSION_SD, params);
                        }
                        break;
                    case R.id.tv_comment://分享素材
                        if (EasyPermissions.hasPermissions(getContext(), params)) {
                            // Collects the image strings of the clicked material, in list order,
                            // for the share dialog.
                            ArrayList<String> imageList = new ArrayList<String>();
                            for (MbpMaterialImageVO imageVO : materialVO.getMaterialImageVOList()) {
                                imageList.add(imageVO.getImage());
                            }
                            shareStart(materialVO.getContent(), imageList);
                        } else {
                            //没有申请过权限，现在去申请
                            /**
                             *@param host Context对象
                             *@param rationale  权限弹窗上的提示语。
                             *@param requestCode 请求权限的唯一标识码
                             *@param perms 一系列权限
                             */
                            EasyPermissions.requestPermissions(getActivity(), "为了您更好使用本应用，请允许应用获取以下权限", PERMISSION_SD, params);
                        }
                        break;
                }
                return false;
            }
        });
    }

    @Override
    public void onClick(View v) {
        activity.show();
        switch (v.getId()) {
            case R.id.item_time://按时间排序
                saveType = 0;
                downloadType = 0;
                imgSave.setImageResource(R.drawable.mb_sourse_normal2x);
                imgDownload.setImageResource(R.drawable.mb_sourse_normal2x);
                // Tapping the active header flips its direction, and tapping an inactive one (0)
                // starts it descending. For example, time at 1 becomes 2 and ASC, and the next tap
                // sets it back to 1 and DESC.
                if (timeType == 0) {
                    timeType = 1;
                    imgTime.setImageResource(R.drawable.mb_sourse_down2x);
                    reqCode = "LOAD_MATERIAL_BY_CREATE_DESC";
                } else if (timeType == 1) {
                    timeType = 2;
                    imgTime.setImageResource(R.drawable.mb_sourse_up2x);
                    reqCode = "LOAD_MATERIAL_BY_CREATE_ASC";
                } else {
                    timeType = 1;
                    imgTime.setImageResource(R.drawable.mb_sourse_down2x);
                    reqCode = "LOAD_MATERIAL_BY_CREATE_DESC";
                }
                break;
            case R.id.item_save: //按保存排序
                timeType = 0;
                downloadType = 0;
                imgTime.setImageResource(R.drawable.mb_sourse_normal2x);
                imgDownload.setImageResource(R.drawable.mb_sourse_normal2x);
                if (saveType == 0) {
                    saveType = 1;
                    imgSave.setImageResource(R.drawable.mb_sourse_down2x);
                    reqCode = "LOAD_MATERIAL_BY_DOWN_COUNT_DESC";
                } else if (saveType == 1) {
                    saveType = 2;
                    imgSave.setImageResource(R.drawable.mb_sourse_up2x);
                    reqCode = "LOAD_MATERIAL_BY_DOWN_COUNT_ASC";
                } else {
                    saveType = 1;
                    imgSave.setImageResource(R.drawable.mb_sourse_down2x);
                    reqCode = "LOAD_MATERIAL_BY_DOWN_COUNT_DESC";
                }
                break;
            case R.id.item_download://按下载排序
                timeType = 0;
                saveType = 0;
                imgTime.setImageResource(R.drawable.mb_sourse_normal2x);
                imgSave.setImageResource(R.drawable.mb_sourse_normal2x);
                if (downloadType == 0) {
                    downloadType = 1;
                    imgDownload.setImageResource(R.drawable.mb_sourse_down2x);
                    reqCode = "LOAD_MATERIAL_BY_DOWN_SHARE_DESC";
                } else if (downloadType == 1) {
                    downloadType = 2;
                    imgDownload.setImageResource(R.drawable.mb_sourse_up2x);
                    reqCode = "LOAD_MATERIAL_BY_DOWN_SHARE_ASC";
                } else {
                    downloadType = 1;
                    imgDownload.setImageResource(R.drawable.mb_sourse_down2x);
                    reqCode = "LOAD_MATERIAL_BY_DOWN_SHARE_DESC";
                }
                break;
        }
        // Setting page to 1 before the request makes the response clear the adapter. A load-more
        // error still pending then finds page changed and leaves it at 1.
        page = 1;
        getMySourceData(reqCode, page);
        recycler.scrollToPosition(0);
    }

    /**
     * 分享素材
     */
    private void shareStart(String content, ArrayList<String> images) {
        ShareSourceDialog.ShareItem[] items = new ShareSourceDialog.ShareItem[]{
                new ShareSourceDialog.ShareItem(SHARE_MEDIA.WEIXIN, getString(R.string.wexin)),
                new ShareSourceDialog.ShareItem(SHARE_MEDIA.WEIXIN_CIRCLE, getString(R.string.wxFriends)),
        };
        // Stored in a field, replacing any earlier dialog.
        shareSourceDialog = new ShareSourceDialog(getActivity(), content, images, items,  this);
        shareSourceDialog.show();
    }

    /**
     * 下载素材
     */
    private void downLoadRourse() {
        final MbpMaterialVO vo = materialVO;
        final int pos = itemPos;
        FileSaveUtils.startDownSourceImg(activity, materialVO.getMaterialImageVOList().size());
        if (materialVO.getMaterialImageVOList().size() == 1) {
            FileSaveUtils.saveSingleImageToPhotos(getContext(), materialVO.getMaterialImageVOList().get(0).getImage(), new FileDownLaodListener() {
                @Override
                public void onSuccess() {
                    uploadShareTimes("MBP_MATERIAL_DOWN_COUNT", vo, pos);
                    mHandler.obtainMessage(SAVE_SUCCESS).sendToTarget();
                }

                @Override
                public void onFail() {
                    // A failed single save only shows a toast; no count update is sent.
                    mHandler.obtainMessage(SAVE_FAILURE).sendToTarget();
                }
            });
        } else {
            // AtomicBoolean keeps the once-only check correct even if the save callbacks come in
            // on different threads.
            final AtomicBoolean reported = new AtomicBoolean(false);
            for (MbpMaterialImageVO imageVO : materialVO.getMaterialImageVOList()) {
                // Each image is saved separately. Only the first successful save reports the
                // download count and posts the success toast, once per material.
                FileSaveUtils.saveMultipleImageToPhotos(getContext(), imageVO.getImage(), new FileDownLaodListener() {
                    @Override
                    public void onSuccess() {
                        if (reported.compareAndSet(false, true)) {
                            uploadShareTimes("MBP_MATERIAL_DOWN_COUNT", vo, pos);
                            mHandler.obtainMessage(SAVE_SUCCESS).sendToTarget();
                        }
                    }

                    @Override
                    public void onFail() {
                        // Every failed image posts its own failure toast. A material with three
                        // images where one fails shows both a success toast and a failure toast.
                        mHandler.obtainMessage(SAVE_FAILURE).sendToTarget();
                    }
                });
            }
        }
    }

    @Override
    public void onShareMore(String typeName, String content, ArrayList<String> images) {
        uploadShareTimes("MBP_MATERIAL_SHARE_COUNT");
        switch (typeName) {
            // Compares the label text from the dialog. shareStart builds the labels from string
            // resources, so their text must equal these literals to reach a case.
            case "微信":
                shareWx();
                break;
            case "朋友圈":
                // Copies the text to the clipboard and tells the user before passing the text and
                // images to WxShareUtil.sharePhotoToWX.
                CopyUtils.copyText(activity, "选择文字", content);
                ToastUtil.showToast(activity, "已复制文字");
                WxShareUtil.sharePhotoToWX(activity, 1, content, images);
                break;
            case "商品链接":
                // Builds the same goods link as shareWx: share base URL, then /goods/, the goods
                // id, ?mbpCode= and the invite code.
                CopyUtils.copyUrl(activity, getString(R.string.goodsLink), Prefer.getInstance().getShareUrl() + "/goods/" + materialVO.getGoodsId() + "?mbpCode=" + Prefer.getInstance().getInviteCode());
                activity.showCustomToast(activity, "已复制商品链接");
                break;
        }
    }

    //分享到微信
    private void shareWx() {
        if (bsGoodsVO == null) return;

        String realUrl = Prefer.getInstance().getShareUrl() + "/goods/" + materialVO.getGoodsId() + "?mbpCode=" + Prefer.getInstance().getInviteCode();
        umWeb = new UMWeb(realUrl);
        // Uses a fixed title when the goods title is empty, and the launcher icon as the thumbnail
        // when the cover is empty.
        umWeb.setTitle(TextUtils.isEmpty(bsGoodsVO.getTitle()) ? "最星系" : bsGoodsVO.getTitle());
        umWeb.setDescription(bsGoodsVO.getSubTitle());
        UMImage image = (TextUtils.isEmpty(bsGoodsVO.getCover()) ? new UMImage(getContext(), R.mipmap.ic_launcher_mowa) :
                new UMImage(getContext(), bsGoodsVO.getCover()));
        umWeb.setThumb(image);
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
                        // Only a successful share records the goods share. The record is scheduled
                        // on the UI thread; errors and cancels only show a toast.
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
                })
                .share();
    }

    /**
     * 我的素材上传分享或保存次数
     *
     * @param type 统计类型（分享次数或下载次数）
     */
    private void uploadShareTimes(String type) {
        uploadShareTimes(type, materialVO, itemPos);
    }

    /**
     * The parameters shadow the fields, so the callback uses the values fixed at call time. The
     * local count changes only after the server accepts: downCount 4 becomes 5, then the row at
     * itemPos redraws. Any other type redraws the row without changing a count.
     */
    private void uploadShareTimes(String type, MbpMaterialVO materialVO, int itemPos) {
        RcMbpMaterialPutCmd rcMbpMaterialPutCmd = new RcMbpMaterialPutCmd(type, materialVO);
        rcMbpMaterialPutCmd.setRespAfterDo(data -> {
            if (type.equals("MBP_MATERIAL_SHARE_COUNT")) {
                materialVO.setSharedCount(materialVO.getSharedCount() + 1);
            } else if (type.equals("MBP_MATERIAL_DOWN_COUNT")) {
                materialVO.setDownCount(materialVO.getDownCount() + 1);
            }
            rourseAdapter.notifyItemChanged(itemPos);
        });
        rcMbpMaterialPutCmd.setErrorAfterDo(data -> {
            ToastUtil.showToast(activity, data.getMsg());
            LogUtils.e("--获取素材分享或下载次数错误原因--》" + data.getMsg());
        });
        Scheduler.schedule(rcMbpMaterialPutCmd);
    }

    /**
     * 分享成功后记录
     */
    public void recordShareResult() {
        RcBsGoodsShareCmd rcBsGoodsShareCmd = new RcBsGoodsShareCmd();
        rcBsGoodsShareCmd.setRespAfterDo(data -> {
            LogUtils.e("---分享成功后记录--成功--");
        });
        rcBsGoodsShareCmd.setErrorAfterDo(data -> {
            LogUtils.e("---分享成功后记录--失败--" + data.getMsg());
        });
        Scheduler.schedule(rcBsGoodsShareCmd);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onItemPictureClick(int itemPos, int imgPos, String typeName, List<String> images, ImageView imageView) {
        this.itemPos = itemPos;
        Intent intent = new Intent(getContext(), ImagePreviewActivity.class);
        // The cast needs the adapter to pass an ArrayList; any other List type throws
        // ClassCastException.
        intent.putStringArrayListExtra("imageList", (ArrayList<String>) images);
        intent.putExtra(Constant.START_ITEM_POSITION, itemPos);
        intent.putExtra(Constant.START_IAMGE_POSITION, imgPos);
        startActivity(intent, ActivityOptions.makeSceneTransitionAnimation(getActivity(), imageView, imageView.getTransitionName()).toBundle());
    }

    @Override
    public void onLoadMoreRequested() {
        // Page goes up only when the delayed task runs, and reqCode is read then too. A sort
        // chosen during the one-second wait is therefore used.
        recycler.postDelayed(() -> {
            page += 1;
            getMySourceData(reqCode, page);
        }, 1000);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Only a permanent denial opens the app settings dialog; a plain denial does nothing.
        if (EasyPermissions.somePermissionPermanentlyDenied(activity, perms)) {
            new AppSettingsDialog.Builder(activity).build().show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes activity results on to the share SDK so its share callbacks can fire.
        UMShareAPI.get(getContext()).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        RxBus.get().unregister(this);
        // Clears the bound view fields, so nothing may touch them after this point.
        unbinder.unbind();
        UMShareAPI.get(getContext()).release();
    }
}
