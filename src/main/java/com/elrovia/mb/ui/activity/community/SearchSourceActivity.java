/*
 * Searches community materials by keyword and lists them in a paged RecyclerView, letting a
 * logged-in user save a material's images to the photo album or share it. A keyboard search sends
 * a fresh request with cursor "-1". Scrolling to the end asks for the next page using the last
 * listed item's id, and a page shorter than 20 ends paging. Tapping an item's save or share
 * control stores the item and its position in fields, checks storage permission, then either
 * downloads the images or opens a share dialog whose choice comes back through onShareMore.
 * Successful downloads and share choices upload a count, bump the item's local count and redraw
 * its row. A finished mini-program share also records the goods share, and download results reach
 * the UI as handler messages that onDestroy clears.
 */
package com.elrovia.mb.ui.activity.community;

import android.content.Intent;
import android.os.Build;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.TextView;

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
import com.elrovia.mb.decoration.HorizDecoration;
import com.elrovia.mb.dialog.ShareSourceDialog;
import com.elrovia.mb.impl.FileDownLaodListener;
import com.elrovia.mb.impl.OnItemPictureClickListener;
import com.elrovia.mb.ui.activity.LoginActivity;
import com.elrovia.mb.ui.activity.adapter.SourceCircleAdapter;
import com.elrovia.mb.ui.activity.adapter.base.BaseQuickAdapter;
import com.elrovia.mb.ui.activity.base.BaseActivity;
import com.elrovia.mb.ui.activity.me.source.ImagePreviewActivity;
import com.elrovia.mb.ui.activity.response.ShareInfo;
import com.elrovia.mb.utils.CopyUtils;
import com.elrovia.mb.utils.FileSaveUtils;
import com.elrovia.mb.utils.LogUtils;
import com.elrovia.mb.utils.Prefer;
import com.elrovia.mb.utils.ToastUtil;
import com.elrovia.mb.utils.UiUtils;
import com.elrovia.mb.utils.WxShareUtil;
import com.elrovia.mb.widget.ClearWriteEditText;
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
 * 搜索素材页面
 */
public class SearchSourceActivity extends BaseActivity implements View.OnClickListener, BaseQuickAdapter.RequestLoadMoreListener, EasyPermissions.PermissionCallbacks,
        ShareSourceDialog.OnShareSourceMoreListener, OnItemPictureClickListener {

    /**
     * Request code passed to EasyPermissions when asking for the storage permissions in
     * downLoadParams.
     */
    private static final int PERMISSION_SD = 110;

    @BindView(R.id.statusView)
    View statusView;
    @BindView(R.id.et_search)
    ClearWriteEditText etSearch;
    @BindView(R.id.tv_search_or_cancel)
    TextView tvSearchOrCancel;
    @BindView(R.id.recycler)
    RecyclerView recycler;

    /**
     * Starts empty and is handed to the adapter at setup. Each search response then replaces it
     * with just that page's items, so the adapter's data, not this field, holds the whole list.
     */
    private List<MbpMaterialVO> mbpMaterialVOList = new ArrayList<>();
    private SourceCircleAdapter sourceAdapter;

    /**
     * Page number sent with each list request: reset to 1 by a new search, raised before each
     * load-more and lowered again if that load fails.
     */
    private int page = 1;
    /**
     * Keyword of the last submitted search; load-more reuses it so later pages match the first
     * even if the text box has changed since.
     */
    private String currentSearch = "";
    private int itemPos;
    private BsGoodsVO bsGoodsVO = null;
    /**
     * Goods id of the last goods share started from shareWx; recordShareResult posts it after the
     * share platform reports success.
     */
    String shareGoodsId;
    private MbpMaterialVO materialVO;
    private ShareSourceDialog shareSourceDialog;
    private static final int SAVE_SUCCESS = 0;
    private static final int SAVE_FAILURE = 1;

    /**
     * Created in initHandle and nulled in onDestroy; download callbacks check it for null, so a
     * save finishing after destroy posts nothing.
     */
    private MyHandler mHandler;

    @Override
    protected int setLayout() {
        return R.layout.activity_search_source;
    }

    @Override
    public void initTitle() {
        // Sizes the spacer view to the status bar height so the content starts below it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {//4.4及以上
            ViewGroup.LayoutParams layoutParams = statusView.getLayoutParams();
            layoutParams.height = getStatusBarHeight();
            statusView.setLayoutParams(layoutParams);
        }
        // The handler must exist before any download starts, since save callbacks report only
        // through it.
        initHandle();
    }

    private void initHandle() {
        mHandler = new MyHandler(this) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Messages come from the save callbacks in downLoadSource: SAVE_SUCCESS for each
                // saved image and SAVE_FAILURE for each failed one.
                switch (msg.what) {
                    case SAVE_SUCCESS:
                        showCustomToast(SearchSourceActivity.this, "保存成功,请到相册查看");
                        break;
                    case SAVE_FAILURE:
                        showCustomToast(SearchSourceActivity.this, "保存失败,请稍后再试");
                        break;
                }
            }
        };
    }

    @Override
    protected void initData() {
        initEditText();
        tvSearchOrCancel.setOnClickListener(this);
        recycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recycler.addItemDecoration(new HorizDecoration(10));
        // Turning off change animations lets notifyItemChanged, called after a count update,
        // redraw the row in place without the default cross-fade.
        RecyclerView.ItemAnimator itemAnimator = recycler.getItemAnimator();
        if (itemAnimator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }
        setInitData();
    }

    private void initEditText() {
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            // Only the keyboard search action starts a search; returning false for other actions
            // leaves them to default handling.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                //执行搜索操作
                String content = etSearch.getText().toString();
                // Blank input shows a prompt and is consumed without touching the current list or
                // paging state.
                if (TextUtils.isEmpty(content)) {
                    ToastUtil.showToast(SearchSourceActivity.this, getString(R.string.searchContent));
                    return true;
                }
                currentSearch = content;
                // A new search restarts paging with page 1 and cursor "-1", which makes the
                // response replace the adapter's data instead of appending.
                page = 1;
                getMySourceData(currentSearch, "-1", page);
                //隐藏键盘
                closeKeyboard();
                return true;
            }
            return false;
        });
    }

    /**
     * Requests one page of materials matching searchStr. The lastId value "-1" marks a fresh
     * search: no id is set on the query, and the adapter is cleared on success. Any other value is
     * the id of the last listed item, sent as the cursor for the next page.
     */
    private void getMySourceData(String searchStr, String lastId, int page) {
        MbpMaterialVO materialVO = new MbpMaterialVO();
        if (!lastId.equals("-1")) {
            materialVO.setId(lastId);
        }

        materialVO.setKeyWords(searchStr);
        RcMbpMaterialListCmd materialCmd = new RcMbpMaterialListCmd("LOAD_MATERIAL_BY_CIRCLE", page, materialVO);
        materialCmd.setRespAfterDo(new IRespAfterDo() {
            @Override
            public void execute(CmdSign sign) {
                // The command's data is cast to a list of MbpMaterialVO.
                mbpMaterialVOList = (List<MbpMaterialVO>) sign.getData();
                if (lastId.equals("-1")) {//刷新
                    sourceAdapter.getData().clear();
                }
                sourceAdapter.addData(mbpMaterialVOList);
                sourceAdapter.loadMoreComplete();

                // Pages are taken to hold 20 items, so a shorter page means no more results and
                // load-more is switched off; for example, 7 results end paging after the first
                // page.
                if (mbpMaterialVOList.size() < 20) {
                    sourceAdapter.loadMoreEnd();
                    /***************************空状态显示 start****************************************/
                    if (lastId.equals("-1") && mbpMaterialVOList.size() == 0) {//刷新，无数据
                        sourceAdapter.setEmptyView(R.layout.empty_search_layout);
                    }
                    /***************************空状态显示 end******************************************/
                }
            }
        });
        materialCmd.setErrorAfterDo(new IErrorAfterDo() {
            @Override
            public void execute(CmdSign cmdSign) {
                ToastUtil.showToast(SearchSourceActivity.this, cmdSign.getMsg());
                LogUtils.e("--获取精选素材错误原因--" + cmdSign.getMsg());
                // Only a failed load-more rolls page back, so the next attempt asks for the same
                // page again; a failed fresh search leaves page at 1 and the old list in place.
                if (!lastId.equals("-1")) {
                    SearchSourceActivity.this.page--;
                    sourceAdapter.loadMoreComplete();
                }
            }
        });
        Scheduler.schedule(materialCmd);
    }

    /**
     * Builds the adapter on the initially empty list, routes load-more back to this activity and
     * attaches the adapter to the recycler.
     */
    private void setInitData() {
        sourceAdapter = new SourceCircleAdapter(R.layout.item_circle_source, this);
        sourceAdapter.setOnLoadMoreListener(this);
        sourceAdapter.addData(mbpMaterialVOList);
        sourceAdapter.bindToRecyclerView(recycler);
        sourceAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public boolean onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Both item actions need a logged-in user; otherwise the login screen opens and
                // nothing else happens.
                if (!userIsLogin()) {
                    launch(LoginActivity.class);
                    return true;
                }
                // The tapped position and item are kept in fields. The share dialog reads them
                // later, so a newer tap changes which item its options use; downloads and count
                // uploads take them when they start.
                itemPos = position;
                materialVO = sourceAdapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.tv_praise://保存图片
                        // requestPermission returns false when it had to ask, and
                        // onPermissionsGranted does nothing, so after granting, the user taps
                        // again to save.
                        if (requestPermission()) {
                            downLoadSource();
                        }
                        break;
                    case R.id.tv_comment://分享
                        if (requestPermission()) {
                            //文字和图片，分享
                            ArrayList<String> imageList = new ArrayList<>();
                            // Collects the image URLs of the tapped material so the dialog can
                            // offer its text together with its images.
                            for (MbpMaterialImageVO mbpMaterialImageVO : materialVO.getMaterialImageVOList()) {
                                imageList.add(mbpMaterialImageVO.getImage());
                            }
                            shareStart(materialVO.getContent(), imageList);
                        }
                        break;
                }
                return true;
            }
        });
    }

    /**
     * Opens the share dialog for a material's text and images with two platform entries; the
     * user's choice returns through onShareMore.
     */
    private void shareStart(String text, ArrayList<String> imageList) {
        ShareSourceDialog.ShareItem[] items = new ShareSourceDialog.ShareItem[]{
                new ShareSourceDialog.ShareItem(SHARE_MEDIA.WEIXIN, getString(R.string.wexin)),
                new ShareSourceDialog.ShareItem(SHARE_MEDIA.WEIXIN_CIRCLE, getString(R.string.wxFriends))
        };
        // Kept in a field so onDestroy can cancel it if it is still showing.
        shareSourceDialog = new ShareSourceDialog(this, text, imageList, items, this);
        shareSourceDialog.show();
    }

    private void downLoadSource() {
        FileSaveUtils.startDownSourceImg(SearchSourceActivity.this, materialVO.getMaterialImageVOList().size());
        final MbpMaterialVO vo = materialVO;
        final int pos = itemPos;
        // One image uses the single-image saver. Otherwise each image is saved separately; the
        // first success uploads the download count and each success posts its own toast. Three
        // images therefore give one count update and up to three toasts.
        if (materialVO.getMaterialImageVOList().size() == 1) {
            FileSaveUtils.saveSingleImageToPhotos(SearchSourceActivity.this, materialVO.getMaterialImageVOList().get(0).getImage(), new FileDownLaodListener() {
                @Override
                public void onSuccess() {
                    uploadShareTimes("MBP_MATERIAL_DOWN_COUNT", vo, pos);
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
            // Shared by all the per-image callbacks; compareAndSet lets only the first success
            // through, even if callbacks arrive on different threads.
            final AtomicBoolean counted = new AtomicBoolean(false);
            for (MbpMaterialImageVO mbpMaterialImageVO : materialVO.getMaterialImageVOList()) {
                FileSaveUtils.saveMultipleImageToPhotos(SearchSourceActivity.this, mbpMaterialImageVO.getImage(), new FileDownLaodListener() {
                    @Override
                    public void onSuccess() {
                        if (counted.compareAndSet(false, true)) {
                            uploadShareTimes("MBP_MATERIAL_DOWN_COUNT", vo, pos);
                        }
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
        }
    }

    /**
     * Every option first uploads a share count for the item held in materialVO at that moment,
     * then acts on the option label. The "微信" option shares the item's goods as a mini-program
     * card and ignores shareText and imageList. The "朋友圈" option copies the text to the clipboard
     * and hands the images to WxShareUtil. The "商品链接" option copies a goods link built from the
     * share URL, the goods id and the invite code. Unmatched labels do nothing beyond the count.
     */
    @Override
    public void onShareMore(String shareCode, String shareText, ArrayList<String> imageList) {
        uploadShareTimes("MBP_MATERIAL_SHARE_COUNT");
        switch (shareCode) {
            case "微信"://分享到微信
                shareWx();
                break;
            case "朋友圈":
                CopyUtils.copyText(SearchSourceActivity.this, "选择文字", shareText);
                WxShareUtil.sharePhotoToWX(SearchSourceActivity.this, 1, shareText, imageList);
                ToastUtil.showToast(this, "文字已复制,图片已保存相册");
                break;
            case "商品链接":
                CopyUtils.copyUrl(this, getString(R.string.goodsLink), Prefer.getInstance().getShareUrl() + "/goods/" + materialVO.getGoodsId() + "?mbpCode=" + Prefer.getInstance().getInviteCode());
                showCustomToast(SearchSourceActivity.this, "已复制商品链接");
                break;
        }
    }

    /**
     * Stops silently when the item has no goods; otherwise stores the goods and its id so
     * recordShareResult can post the id once the share succeeds.
     */
    private void shareWx() {
        if (materialVO.getBsGoodsVO() == null) {
            return;
        } else {
            bsGoodsVO = materialVO.getBsGoodsVO();
        }
        if (bsGoodsVO != null) {
            if (bsGoodsVO.getId().equals("55")) {
                ToastUtil.showToast(SearchSourceActivity.this, "该商品不支持分享");
                return;
            }
            shareGoodsId = bsGoodsVO.getId();
            shareStart(bsGoodsVO);
        }
    }

    /**
     * 分享
     */
    private void shareStart(BsGoodsVO bsGoodsVO) {
        // Gathers the link, text, title, cover and mini-program paths for the goods; targetUrl is
        // relative here and gets the share URL prepended when the card is built.
        ShareInfo shareInfo = new ShareInfo();
        shareInfo.targetUrl = "/goods/" + bsGoodsVO.getId() + "?mbpCode=" + Prefer.getInstance().getInviteCode();
        shareInfo.text = bsGoodsVO.getSubTitle();
        shareInfo.title = bsGoodsVO.getTitle();
        shareInfo.imgUrl = bsGoodsVO.getSquareCover();
        shareInfo.path = Prefer.getInstance().getwxAppPath() + "?goodsId=" + bsGoodsVO.getId() + "&inviteId=" + Prefer.getInstance().getInviteId();
        shareInfo.appletPath = Prefer.getInstance().getwxAppPath() + "?goodsId=" + bsGoodsVO.getId() + "&userId=" + Prefer.getInstance().getUserId();
        shareInfo.appletId = Prefer.getInstance().getWxPathName();
        //分享到微信小程序
        UMMin umMinApp = initUMMinApp(shareInfo.appletId, Prefer.getInstance().getShareUrl() + shareInfo.targetUrl,
                TextUtils.isEmpty(shareInfo.title) ? "最星系" : shareInfo.title, shareInfo.text, shareInfo.appletPath,
                TextUtils.isEmpty(shareInfo.imgUrl) ? new UMImage(this, R.mipmap.ic_launcher) : new UMImage(this, shareInfo.imgUrl));
        // The card falls back to a fixed title when the goods title is empty and to the launcher
        // icon when the cover URL is empty; it is then shared to the WEIXIN platform.
        initShare(umMinApp);
    }

    /**
     * Fills a UMMin card: targetUrl goes to the constructor, userName goes to setUserName as the
     * mini-program id, and path is the page opened inside the mini-program.
     */
    private UMMin initUMMinApp(String userName, String targetUrl, String title, String desc, String path, UMImage imageurl) {
        UMMin umMin = new UMMin(targetUrl);
        //缩略图
        umMin.setThumb(imageurl);
        //标题
        umMin.setTitle(title);
        //描述
        umMin.setDescription(desc);
        //小程序页面路径
        umMin.setPath(path);
        //小程序原始id
        umMin.setUserName(userName);
        return umMin;
    }

    private void initShare(UMMin umMinApp) {
        // Only a successful result records the goods share; failure and cancel just show a toast,
        // and failure also logs the error message.
        new ShareAction(this).withMedia(umMinApp).setPlatform(SHARE_MEDIA.WEIXIN).setCallback(new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {

            }

            @Override
            public void onResult(SHARE_MEDIA share_media) {
                ToastUtil.showToast(SearchSourceActivity.this, getString(R.string.shareSuc));
                // recordShareResult is run on the UI thread through UiUtils.
                UiUtils.runOnUiThread(() -> recordShareResult());
            }

            @Override
            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                ToastUtil.showToast(SearchSourceActivity.this, getString(R.string.shareFailed));
                LogUtils.e("-----分享错误-------" + throwable.getMessage());
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {
                ToastUtil.showToast(SearchSourceActivity.this, getString(R.string.shareCancle));
            }
        }).share();
    }

    /**
     * 分享或下载，使用次数+1
     */
    private void uploadShareTimes(String countType) {
        // Uses materialVO and itemPos as they stand when called, so the count goes to the item
        // tapped last.
        uploadShareTimes(countType, materialVO, itemPos);
    }

    /**
     * Posts a count of type countType for vo. On success, the matching local counter of vo goes up
     * by one and row pos is redrawn, so a share count of 4 shows as 5 without a reload. Other type
     * strings change no counter but still redraw the row.
     */
    private void uploadShareTimes(String countType, MbpMaterialVO vo, int pos) {
        RcMbpMaterialPutCmd materialPutCmd = new RcMbpMaterialPutCmd(countType, vo);
        materialPutCmd.setRespAfterDo(cmdSign -> {
            if (countType.equals("MBP_MATERIAL_SHARE_COUNT")) {
                vo.setSharedCount(vo.getSharedCount() + 1);
            } else if (countType.equals("MBP_MATERIAL_DOWN_COUNT")) {
                vo.setDownCount(vo.getDownCount() + 1);

            }
            // pos is taken when the upload starts, so it refreshes the row tapped at that time.
            sourceAdapter.notifyItemChanged(pos);
        });
        // A failed upload only shows a toast and logs the message; local counts stay unchanged.
        materialPutCmd.setErrorAfterDo(cmdSign -> {
            ToastUtil.showToast(SearchSourceActivity.this, cmdSign.getMsg());
            LogUtils.e("--获取素材分享或下载次数错误原因--》" + cmdSign.getMsg());
        });
        Scheduler.schedule(materialPutCmd);
    }

    /**
     * 分享成功后记录
     */
    public void recordShareResult() {
        // Nothing is recorded when no goods share has been started, since shareGoodsId is only set
        // in shareWx.
        if (TextUtils.isEmpty(shareGoodsId)) {
            return;
        }
        // The request carries only the goods id.
        BsGoodsVO bsGoodsVO = new BsGoodsVO();
        bsGoodsVO.setId(shareGoodsId);
        RcBsGoodsShareCmd bsGoodsShareCmd = new RcBsGoodsShareCmd(bsGoodsVO);
        bsGoodsShareCmd.setRespAfterDo(cmdSign -> {
            LogUtils.e("---分享成功后记录--成功--");
        });
        bsGoodsShareCmd.setErrorAfterDo(cmdSign -> {
            LogUtils.e("---分享成功后记录--失败--" + cmdSign.getMsg());
        });
        Scheduler.schedule(bsGoodsShareCmd);
    }

    /**
     * Opens the image preview with the full URL list and both start positions; datas must be an
     * ArrayList, or the cast throws ClassCastException.
     */
    @Override
    public void onItemPictureClick(int sPos, int iPos, String tags, List<String> datas, ImageView imageView) {
        Intent intent = new Intent(this, ImagePreviewActivity.class);
        intent.putStringArrayListExtra("imageList", (ArrayList<String>) datas);
        intent.putExtra(Constant.START_ITEM_POSITION, sPos);
        intent.putExtra(Constant.START_IAMGE_POSITION, iPos);
        startActivity(intent);
    }

    @Override
    public void onLoadMoreRequested() {
        // After a 1000 ms delay, the next page is requested using the id of the last item in the
        // adapter, formatted as a string, as the cursor.
        recycler.postDelayed(() -> {
            page++;
            getMySourceData(currentSearch, String.format("%s", sourceAdapter.getData().get(sourceAdapter.getData().size() - 1).getId()), page);
        }, 1000);
    }

    /**
     * Granting does not resume the tapped action.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Only a permanent denial shows the settings dialog; a plain denial does nothing, and the
        // next tap asks again.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this).setTitle("权限获取失败")
                    .setRationale("最星系需要获取 \"手机存储权限\",否则部分功能将不能正常使用, 请到 \"应用信息 -> 权限管理\" 中设置！")
                    .setPositiveButton("去设置")
                    .build().show();
        }
    }

    /**
     * Returns true only when the storage permissions are already held; otherwise it starts the
     * request and returns false, so the caller skips its action for now.
     */
    private boolean requestPermission() {
        if (EasyPermissions.hasPermissions(this, downLoadParams)) {
            //有该权限，直接下载
            return true;
        }
        //没有权限，去申请
        EasyPermissions.requestPermissions(this, "为了您更好使用本应用，请允许应用获取以下权限", PERMISSION_SD, downLoadParams);
        return false;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results to the share library so it can finish flows it launched from this
        // activity.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The search-or-cancel text only closes the screen; searching is started from the keyboard
     * action.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_search_or_cancel:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Releases the share library, cancels a still-open share dialog and drops pending save
        // messages before the activity is torn down.
        UMShareAPI.get(this).release();
        if (shareSourceDialog != null) {
            shareSourceDialog.cancel();
            shareSourceDialog = null;
        }
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        super.onDestroy();
    }
}
