/*
 * Shows a paged feed of material posts in a pull-to-refresh list and lets a logged-in user share a
 * post or save its images and text. Each time the fragment becomes visible, or a ROURSE_PUT bus
 * event arrives, a refresh reloads from page 1, and scrolling loads further pages keyed by the
 * last row's id. A row tap stores its item in materialVO, which the share dialog choice, the goods
 * link and the WeChat mini program share read later. Save results come back as handler messages
 * that show toasts, and accepted count uploads redraw the affected row.
 */
package com.elrovia.mb.ui.activity.community;

import android.content.Intent;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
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
import com.elrovia.mb.decoration.HorizDecoration;
import com.elrovia.mb.dialog.ShareSourceDialog;
import com.elrovia.mb.impl.FileDownLaodListener;
import com.elrovia.mb.impl.OnItemPictureClickListener;
import com.elrovia.mb.ui.activity.LoginActivity;
import com.elrovia.mb.ui.activity.MainActivity;
import com.elrovia.mb.ui.activity.adapter.SourceCircleAdapter;
import com.elrovia.mb.ui.activity.adapter.base.BaseQuickAdapter;
import com.elrovia.mb.ui.activity.base.BaseActivity;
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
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
 * Acts as its own listener for storage permission results, share dialog choices, image taps inside
 * rows, and list refresh and load-more.
 */
public class SourceCircleFragment extends BaseFragment  implements EasyPermissions.PermissionCallbacks,ShareSourceDialog.OnShareSourceMoreListener ,OnItemPictureClickListener,OnRefreshLoadMoreListener{


    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.srl)
    SmartRefreshLayout srl;

    private SourceCircleAdapter sourceAdapter;
    /**
     * Item from the most recent row tap; the share dialog choice, the goods link and the
     * one-argument count upload all read it, so a newer tap changes the item they act on.
     */
    private MbpMaterialVO materialVO;

    /**
     * Starts empty for the first adapter fill, then is replaced by each response's page rather
     * than added to; the adapter holds the whole feed.
     */
    private List<MbpMaterialVO> mbpMaterialVOList = new ArrayList<>();
    /**
     * Adapter position of the last clicked item.
     */
    private int itemPos;
    private BsGoodsVO bsGoodsVO = null;
    private ShareSourceDialog shareSourceDialog;

    /**
     * Request code passed to EasyPermissions when storage access is requested.
     */
    private static final int PERMISSION_SD = 110;
    /**
     * Handler message codes posted by the image save callbacks and turned into toasts by the
     * handler.
     */
    private final static int SAVE_SUCCESS = 0;
    private final static int SAVE_FAILURE = 1;


    /**
     * Page number sent with each list request; reset to 1 on refresh and raised by one per
     * load-more.
     */
    private int page = 1;
    private MyHandler mHandler;



    public static SourceCircleFragment newInstance() {
        return new SourceCircleFragment();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_source_circle;
    }

    /**
     * Set in initView by casting getActivity to MainActivity, so the fragment must be hosted
     * there; used for toasts, launches and dialogs.
     */
    BaseActivity activity;

    @Override
    protected void initView() {
        activity = (MainActivity)getActivity();
        recycler.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recycler.addItemDecoration(new HorizDecoration(10));
        // Change animations are off so that notifyItemChanged after a count upload redraws the row
        // in place without a cross-fade.
        RecyclerView.ItemAnimator itemAnimator = recycler.getItemAnimator();
        if (itemAnimator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }
        initHandle();
    }

    private void initHandle() {
        // Turns save results into toasts; message codes other than the two save codes are ignored.
        mHandler = new MyHandler(activity) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case SAVE_SUCCESS:
                        activity.showCustomToast(activity,"文字内容已复制, 图片已保存相册");
                        break;
                    case SAVE_FAILURE:
                        activity.showCustomToast(activity,"保存失败,请稍后再试");
                        break;
                }
            }
        };
    }

    @Override
    protected void loadData() {
        // Only builds the adapter; the first request comes from initRefresh when the fragment
        // becomes visible.
        setInitData();
    }

    /**
     * Starts a pull-to-refresh, which reaches onRefresh through the listener registered here, and
     * enables load-more.
     */
    private void initRefresh() {
        srl.autoRefresh();
        srl.setEnableLoadMore(true);
        srl.setOnRefreshLoadMoreListener(this);
    }


    /**
     * Requests one page of the feed. A lastId of "-1" means no cursor: the search object gets no
     * id and, on page 1, the response replaces the list. Any other lastId is sent as the id of the
     * last shown row so the server returns what follows it.
     */
    private void getMySourceData(String search, String lastId, int page) {
        MbpMaterialVO materialSearchVO = new MbpMaterialVO();
        if (!lastId.equals("-1")) {
            materialSearchVO.setId(lastId);
        }
        LogUtils.e("--素材圈传值-" + new Gson().toJson(materialSearchVO));
        RcMbpMaterialListCmd cmd = new RcMbpMaterialListCmd("LOAD_MATERIAL_BY_CIRCLE",page,materialSearchVO);
        cmd.setRespAfterDo(new IRespAfterDo() {
            @Override
            public void execute(CmdSign sign) {
                // The view may already be unbound when the response arrives, so the refresh layout
                // is checked before use.
                if (srl!=null){
                    srl.finishRefresh();
                    srl.finishLoadMore();
                }
                mbpMaterialVOList = (List<MbpMaterialVO>) sign.getData();
                // Only a first page without cursor clears the list; for example, a refresh that
                // returns 12 items leaves exactly those 12 rows.
                if (page == 1 && lastId.equals("-1")) {
                    sourceAdapter.getData().clear();
                }
                sourceAdapter.addData(mbpMaterialVOList);
                // A page with fewer than 20 items is taken as the last one and ends load-more: 20
                // items keep it open, 19 close it. An empty first page also shows the empty
                // layout.
                if (mbpMaterialVOList.size() < 20) {
                    if (srl!=null){
                        srl.finishLoadMoreWithNoMoreData();
                    }
                    if (page == 1 && lastId.equals("-1") && mbpMaterialVOList.size() == 0) {
                        sourceAdapter.setEmptyView(R.layout.empty_search_layout);
                    }
                }

            }
        });
        cmd.setErrorAfterDo(new IErrorAfterDo() {
            @Override
            public void execute(CmdSign sign) {
                // Both spinners stop on error too, and the server message is shown.
                if (srl!=null){
                    srl.finishRefresh();
                    srl.finishLoadMore();
                }
                ToastUtil.showToast(activity, sign.getMsg());
                LogUtils.e("--获取精选素材错误原因--" + sign.getMsg());
            }
        });
        Scheduler.schedule(cmd);
    }




    /**
     * Creates the adapter with this fragment as its picture click listener, fills it with the
     * current list and attaches it to the recycler; the row buttons go through one child click
     * listener.
     */
    private void setInitData() {


        sourceAdapter = new SourceCircleAdapter(R.layout.item_circle_source, this);
        sourceAdapter.addData(mbpMaterialVOList);
        sourceAdapter.bindToRecyclerView(recycler);

        sourceAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public boolean onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Any button tap from a guest opens the login screen and does nothing else.
                if (!userIsLogin()) {
                    activity.launch(LoginActivity.class);
                    return true;
                }
                // The tapped row is stored before the switch so shareStart, downLoadSource and
                // later callbacks see it.
                itemPos = position;
                materialVO = sourceAdapter.getData().get(position);
                switch (view.getId()) {
                    // Share button: without storage permission the request is shown and the tap is
                    // dropped, since onPermissionsGranted does nothing; otherwise the image URLs
                    // are gathered for the share dialog.
                    case R.id.tv_comment:
                        if (!requestPermission()) {
                            return true;
                        }
                        ArrayList<String> imageList = new ArrayList<>();
                        for (MbpMaterialImageVO materialImageVO : materialVO.getMaterialImageVOList()) {
                            imageList.add(materialImageVO.getImage());
                        }
                        shareStart(materialVO.getContent(), imageList);
                        break;
                    // Save button: same permission gate, then the item's images are saved and its
                    // text copied.
                    case R.id.tv_praise:
                        if (!requestPermission()) {
                            return true;
                        }
                        downLoadSource();
                        break;
                    default:
                        break;
                }
                return true;
            }
        });
    }


    /**
     * Opens the share dialog with two targets, WeChat chat and WeChat Moments; the chosen label
     * comes back through onShareMore.
     */
    private void shareStart(String content, ArrayList<String> imageList) {

        ShareSourceDialog.ShareItem[] items = new ShareSourceDialog.ShareItem[]{
                new ShareSourceDialog.ShareItem(SHARE_MEDIA.WEIXIN, getString(R.string.wexin)),
                new ShareSourceDialog.ShareItem(SHARE_MEDIA.WEIXIN_CIRCLE, getString(R.string.wxFriends))};

        shareSourceDialog = new ShareSourceDialog(activity, content, imageList, items, this);
        shareSourceDialog.show();

    }


    /**
     * 下载素材图片到相册并复制文字
     */
    private void downLoadSource() {
        // Saves the item's images and, on the first image that saves, copies the text and counts a
        // download.
        FileSaveUtils.startDownSourceImg(activity, materialVO.getMaterialImageVOList().size());
        // The saves answer later, after a newer tap may have changed materialVO, so the item is
        // taken now.
        final MbpMaterialVO vo = materialVO;

        // With several images, only the first successful save does the copy, the count upload and
        // the success toast.
        if (materialVO.getMaterialImageVOList().size() == 1) {
            FileSaveUtils.saveSingleImageToPhotos(getContext(), materialVO.getMaterialImageVOList().get(0).getImage(), new FileDownLaodListener() {
                @Override
                public void onSuccess() {
                    CopyUtils.copyText(activity, "选择文字", vo.getContent());
                    uploadShareTimes("MBP_MATERIAL_DOWN_COUNT", vo);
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
        } else {
            // Belongs to this download alone, so the next download starts uncounted again.
            final AtomicBoolean counted = new AtomicBoolean(false);
            for (MbpMaterialImageVO materialImageVO : materialVO.getMaterialImageVOList()) {
                FileSaveUtils.saveMultipleImageToPhotos(getContext(), materialImageVO.getImage(), new FileDownLaodListener() {
                    @Override
                    public void onSuccess() {
                        // Each save answers on its own thread, so the first success is claimed
                        // atomically.
                        if (!counted.compareAndSet(false, true)) {
                            return;
                        }
                        CopyUtils.copyText(activity, "选择文字", vo.getContent());
                        uploadShareTimes("MBP_MATERIAL_DOWN_COUNT", vo);
                        if (mHandler != null) {
                            mHandler.obtainMessage(SAVE_SUCCESS).sendToTarget();
                        }
                    }

                    // Each image that fails posts its own failure toast, even when another image
                    // of the same item saved.
                    @Override
                    public void onFail() {
                        if (mHandler != null) {
                            mHandler.obtainMessage(SAVE_FAILURE).sendToTarget();
                        }
                    }
                });
            }
        }

    }



    /**
     * 分享
     */
    @Override
    public void onShareMore(String s, String text, ArrayList<String> imageList) {
        // The share count is uploaded before the label is matched, as the other material lists do.
        uploadShareTimes("MBP_MATERIAL_SHARE_COUNT");

        // The label must equal the dialog item text exactly; any other label does nothing beyond
        // the count upload.
        switch (s) {
            case "微信":
                shareWx();
                break;
            case "朋友圈":
                CopyUtils.copyText(activity, "选择文字", text);
                // The text is copied first, then text and images are handed to WxShareUtil.
                WxShareUtil.sharePhotoToWX(activity, 1, text, imageList);
                ToastUtil.showToast(activity,"文字已复制,图片已保存相册");
                break;
            case "商品链接":
                // Link is the share base URL plus /goods/{goodsId}?mbpCode={inviteCode}; for goods
                // 7 and code AB it becomes <base>/goods/7?mbpCode=AB.
                CopyUtils.copyUrl(activity,getString(R.string.goodsLink),Prefer.getInstance().getShareUrl()+"/goods/"+ materialVO.getGoodsId()+"?mbpCode="+Prefer.getInstance().getInviteCode());
                activity.showCustomToast(activity,"已复制商品链接");
                break;
            default:
                break;
        }
    }



    /**
     * Shares the tapped item's goods as a WeChat mini program card. Items without goods are
     * skipped silently and goods id "55" is refused with a toast; otherwise the id is kept in
     * shareGoodsId for recordShareResult.
     */
    private void shareWx() {
        if (materialVO.getBsGoodsVO()==null){
            return;
        }
        bsGoodsVO = materialVO.getBsGoodsVO();
        if (bsGoodsVO == null) {
            return;
        }
        if (bsGoodsVO.getId().equals("55")){
            ToastUtil.showToast(activity, "该商品不支持分享");
            return;
        }
        shareGoodsId = bsGoodsVO.getId();
        shareStart(bsGoodsVO);
    }


    /**
     * Goods id of the last WeChat goods share started; recordShareResult reports it after a
     * successful share.
     */
    String shareGoodsId;





    /**
     * Builds the card: the web URL is the share base URL plus /goods/{id}?mbpCode={invite code},
     * and the applet path carries goodsId and userId as query values. An empty title falls back to
     * a fixed title string and an empty cover to the launcher icon.
     */
    private void shareStart(BsGoodsVO bsGoodsVO) {
        ShareInfo shareInfo = new ShareInfo();
        shareInfo.targetUrl = "/goods/" + bsGoodsVO.getId() + "?mbpCode=" + Prefer.getInstance().getInviteCode();
        shareInfo.text = bsGoodsVO.getSubTitle();
        shareInfo.title = bsGoodsVO.getTitle();
        shareInfo.imgUrl = bsGoodsVO.getSquareCover();
        shareInfo.path = Prefer.getInstance().getwxAppPath() + "?goodsId=" + bsGoodsVO.getId() + "&" + "inviteId=" + Prefer.getInstance().getInviteId();
        shareInfo.appletPath = Prefer.getInstance().getwxAppPath() + "?goodsId=" + bsGoodsVO.getId() + "&" + "userId=" + Prefer.getInstance().getUserId();
        shareInfo.appletId = Prefer.getInstance().getWxPathName();
        initShare(initUMMinApp(shareInfo.appletId, Prefer.getInstance().getShareUrl() + shareInfo.targetUrl, TextUtils.isEmpty(shareInfo.title) ? "最星系" : shareInfo.title, shareInfo.text, shareInfo.appletPath, TextUtils.isEmpty(shareInfo.imgUrl) ? new UMImage(activity, R.mipmap.ic_launcher) : new UMImage(activity, shareInfo.imgUrl)));
    }


    /**
     * Builds a UMMin on url with thumbnail, title, description and page path, passing the mini
     * program id as its user name.
     */
    private UMMin initUMMinApp(String appletId, String url, String title, String text, String path, UMImage imgUrl) {
        UMMin umweb = new UMMin(url);
        umweb.setThumb(imgUrl);  //设置缩略图
        umweb.setTitle(title);         //标题
        umweb.setDescription(text);//描述
        umweb.setPath(path);
        umweb.setUserName(appletId);
        return umweb;
    }


    /**
     * Shares the card to WeChat chat only. On success a toast is shown and the share is recorded
     * on the UI thread; errors are toasted and logged, cancels only toasted.
     */
    private void initShare(UMMin path) {
        new ShareAction(activity).withMedia(path)
                .setPlatform(SHARE_MEDIA.WEIXIN)
                .setCallback(new UMShareListener() {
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

                    @Override
                    public void onStart(SHARE_MEDIA share_media) {
                    }
                }).share();
    }


    /**
     * 素材圈上传素材分享或下载次数
     */
    private void uploadShareTimes(String type) {
        // Uses the item from the latest tap; callbacks that answer later pass their own item to
        // the two-argument form instead.
        uploadShareTimes(type, materialVO);
    }

    private void uploadShareTimes(String type, final MbpMaterialVO vo) {
        // Local counts change only after the server accepts, then the uploaded item's row is
        // redrawn if it is still listed.
        final SourceCircleFragment fragment = this;
        RcMbpMaterialPutCmd cmd = new RcMbpMaterialPutCmd(type,vo);
        cmd.setRespAfterDo(sign -> {
            if (type.equals("MBP_MATERIAL_SHARE_COUNT")) {
                vo.setSharedCount(vo.getSharedCount() + 1);
            } else if (type.equals("MBP_MATERIAL_DOWN_COUNT")) {
                vo.setDownCount(vo.getDownCount() + 1);
            }
            // Looked up when the answer arrives because a refresh may have replaced or moved rows;
            // -1 means the item is no longer listed and nothing is redrawn.
            int pos = sourceAdapter.getData().indexOf(vo);
            if (pos >= 0) {
                sourceAdapter.notifyItemChanged(pos);
            }
        });
        cmd.setErrorAfterDo(sign -> {
            // On error only the message is shown; the local counts stay unchanged.
            ToastUtil.showToast(fragment.activity, sign.getMsg());
            LogUtils.e("--获取素材分享或下载次数错误原因--》" + sign.getMsg());
        });
        Scheduler.schedule(cmd);
    }


    /**
     * 分享成功后 记录
     */
    public void recordShareResult() {
        // Nothing is recorded unless a WeChat goods share has set shareGoodsId.
        if (TextUtils.isEmpty(shareGoodsId)){
            return;
        }
        // The command carries a goods object holding only the shared id.
        BsGoodsVO bsGoodsVO = new BsGoodsVO();
        bsGoodsVO.setId(shareGoodsId);
        RcBsGoodsShareCmd cmd = new RcBsGoodsShareCmd(bsGoodsVO);
        cmd.setRespAfterDo(sign -> LogUtils.e("---分享成功后记录--成功--"));
        cmd.setErrorAfterDo(sign -> LogUtils.e("---分享成功后记录--失败--" + sign.getMsg()));
        Scheduler.schedule(cmd);
    }






    @Override
    public void onItemPictureClick(int position, int imagePosition, String data, List<String> itemList, ImageView imageView) {
        Intent intent = new Intent(getContext(), ImagePreviewActivity.class);
        intent.putStringArrayListExtra("imageList", (ArrayList<String>) itemList);
        intent.putExtra(Constant.START_ITEM_POSITION, position);
        intent.putExtra(Constant.START_IAMGE_POSITION, imagePosition);
        startActivity(intent);
    }


    @Subscribe(tags = {@Tag("ROURSE_PUT")})
    public void sourcePut(String code) {
        initRefresh();
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Only a permanent denial shows the settings dialog; after a plain denial the user must
        // tap again.
        if (EasyPermissions.somePermissionPermanentlyDenied(activity, perms)) {
            new AppSettingsDialog.Builder(activity)
                    .setTitle("权限获取失败")
                    .setRationale("最星系需要获取 \"手机存储\" 权限,否则部分功能将不能正常使用, 请到 \"应用信息 -> 权限管理\" 中设置！")
                    .setPositiveButton("去设置").build().show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(getContext()).onActivityResult(requestCode, resultCode, data);
    }


    /**
     * Returns true when downLoadParams are already granted; otherwise starts the request and
     * returns false so the caller stops.
     */
    private boolean requestPermission() {
        if (EasyPermissions.hasPermissions(activity, downLoadParams)) {
            return true;
        } else {
            EasyPermissions.requestPermissions(this, "为了您更好使用本应用，请允许应用获取以下权限", PERMISSION_SD, downLoadParams);
            return false;
        }
    }



    @Override
    protected void onVisible(boolean isVisible) {
        super.onVisible(isVisible);
        if (isVisible) {
            initRefresh();
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout ref) {
        if (sourceAdapter.getData().isEmpty()) {
            page = 1;
            getMySourceData("", "-1", page);
            return;
        }
        page++;
        getMySourceData("", String.format("%s", sourceAdapter.getData().get(sourceAdapter.getData().size() - 1).getId()), page);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout ref) {
        page = 1;
        getMySourceData("", "-1", page);
    }

    @Override
    public void onDestroyView() {
        UMShareAPI.get(getContext()).release();
        if (shareSourceDialog!=null){
            shareSourceDialog.cancel();
            shareSourceDialog = null;
        }
        if (mHandler!=null){
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        super.onDestroyView();
    }
}
