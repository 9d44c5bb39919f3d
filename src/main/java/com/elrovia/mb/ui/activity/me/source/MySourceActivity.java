/*
 * Shows the signed-in user's materials in a paged list, with a header holding their avatar, name,
 * material count and a publish button. initData builds the header and adapter, then asks for the
 * user summary and page 1. Later pages come from the adapter's load-more callback. Tapping a row
 * opens an action menu that can build a share image, copy text, save images, open the editor or
 * delete. A delete removes the row and posts the "ROURSE_PUT" bus event, and sourcePut, subscribed
 * to that tag, reloads from page 1. Image-save callbacks report through mHandler messages, which
 * become toasts.
 */
package com.elrovia.mb.ui.activity.me.source;

import android.content.Intent;
import android.os.Build;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.elrovia.mb.R;
import com.elrovia.mb.config.Constant;
import com.elrovia.mb.core.cmd.Scheduler;
import com.elrovia.mb.core.cmd.rc.mb.RcMbpGoodsPostCmd;
import com.elrovia.mb.core.cmd.rc.mb.RcMbpMaterialDelCmd;
import com.elrovia.mb.core.cmd.rc.mb.RcMbpMaterialListCmd;
import com.elrovia.mb.core.cmd.rc.mb.RcMbpUserGetCmd;
import com.elrovia.mb.core.vo.MbpGoodsVO;
import com.elrovia.mb.core.vo.MbpMaterialImageVO;
import com.elrovia.mb.core.vo.MbpMaterialVO;
import com.elrovia.mb.core.vo.MbpUserVO;
import com.elrovia.mb.dialog.ActiveContentDialog;
import com.elrovia.mb.dialog.LoadDialog;
import com.elrovia.mb.dialog.SavePicDialog;
import com.elrovia.mb.impl.ActionBarClickListener;
import com.elrovia.mb.impl.FileDownLaodListener;
import com.elrovia.mb.impl.OnItemPictureClickListener;
import com.elrovia.mb.ui.activity.adapter.MySourceAdapter;
import com.elrovia.mb.ui.activity.adapter.base.BaseQuickAdapter;
import com.elrovia.mb.ui.activity.base.BaseActivity;
import com.elrovia.mb.utils.CopyUtils;
import com.elrovia.mb.utils.FileSaveUtils;
import com.elrovia.mb.utils.LogUtils;
import com.elrovia.mb.utils.Prefer;
import com.elrovia.mb.utils.ToastUtil;
import com.elrovia.mb.widget.CircleImageView;
import com.elrovia.mb.widget.MyHandler;
import com.elrovia.mb.widget.TranslucentActionBar;
import com.elrovia.mb.widget.glide.GlideHelper;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 我的素材
 */
@Route(path = "/app/page/material_list")
public class MySourceActivity extends BaseActivity implements ActionBarClickListener,View.OnClickListener,
        OnItemPictureClickListener,BaseQuickAdapter.RequestLoadMoreListener, EasyPermissions.PermissionCallbacks {
    @BindView(R.id.actionbar)
    TranslucentActionBar actionbar;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    private CircleImageView ivHeader;
    private TextView tvCount;
    private TextView tvName;
    private TextView tvSourceSend;
    private MySourceAdapter mySourceAdapter;
    /**
     * Menu labels for the item action dialog; each label's index is the option number switched on
     * in setSourceData (0 share image, 1 goods image, 2 copy text, 3 save images, 4 edit, 5
     * delete), so reordering this array changes what each entry does.
     */
    private String[] stringData = {"分享C端商城", "商品二维码", "选择文字", "保存图文","重新编辑", "删除"};
    /**
     * Starts empty and is handed to the adapter once; after each list response it is replaced by
     * that page's rows and only used for the size check.
     */
    private List<MbpMaterialVO> mbpMaterialVOList = new ArrayList<>();
    /**
     * One-based page number of the last requested page; sourcePut resets it to 1, and a failed
     * load steps it back by one.
     */
    private int page = 1;
    private LayoutInflater inflater;
    private View headView;
    /**
     * Created on first use in showSaveDialog and then reused, only its image URL being swapped.
     */
    SavePicDialog savePicDialog;
    private LoadDialog loadDialog;

    /**
     * Request code passed to EasyPermissions when storage access is asked for.
     */
    private static final int PERMISSION_SD = 110;
    private MyHandler mHandler;
    /**
     * what-codes posted by the download listeners and turned into toasts by mHandler.
     */
    private static final int SAVE_SUCCESS =0;
    private static final int SAVE_FAILURE = 1;

    @Override
    public void initTitle() {
        actionbar.setData("我的素材", R.drawable.ic_left_back2x, null, 0, null ,this);
        // The status bar height is only applied on API 19 and above.
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.KITKAT){
            actionbar.setStatusBarHeight(getStatusBarHeight());
        }
        // The handler exists from here until onDestroy nulls it; download listeners check for
        // null, so results arriving outside that window are dropped silently.
        initHandle();
    }

    private void initHandle() {
        mHandler = new MyHandler(this) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what){
                    case SAVE_SUCCESS:
                        showCustomToast(MySourceActivity.this,"保存成功,请到相册查看");
                        break;
                    case SAVE_FAILURE:
                        showCustomToast(MySourceActivity.this,"保存失败,请稍后再试");
                        break;
                }
            }
        };
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_my_source;
    }

    @Override
    protected void initData() {
        recycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        inflater = LayoutInflater.from(this);
        // Inflated against the RecyclerView without attaching, so it gets list layout params while
        // the adapter adds it as the header.
        headView = inflater.inflate(R.layout.source_item_layout, recycler,false);
        ivHeader = headView.findViewById(R.id.iv_header);
        tvName = headView.findViewById(R.id.tv_name);
        tvCount = headView.findViewById(R.id.tv_count);
        tvSourceSend = headView.findViewById(R.id.tv_source_send);
        tvSourceSend.setOnClickListener(this);
        // Turning off change animations stops rows from cross-fading when they are rebound.
        RecyclerView.ItemAnimator itemAnimator = recycler.getItemAnimator();
        if (itemAnimator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }
        // Order matters: the header views must be looked up before setSourceData installs
        // headView, and the adapter must exist before getMySourceData, whose callbacks write to
        // mySourceAdapter.
        setSourceData();
        getData("1");
        getMySourceData(page);
    }

    /**
     * type "1" fills count, avatar and name; any other value, as "0" after a delete or bus event,
     * only refreshes the count.
     */
    private void getData(String type) {
        MbpUserVO mbpUserVO = new MbpUserVO();
        mbpUserVO.setId(Prefer.getInstance().getUserId());
        RcMbpUserGetCmd rcMbpUserGetCmd = new RcMbpUserGetCmd("MBP_USER_GET_MY_MATERIAL", mbpUserVO);
        rcMbpUserGetCmd.setRespAfterDo(cmdSign -> {
            MbpUserVO data = (MbpUserVO) cmdSign.getData();
            tvCount.setText(String.format("总共：%s", data.getMbpStatisticsVO().getMaterialCount()));
            if (type.equals("1")) {
                GlideHelper.loadAvatar(this, data.getAvatar(), ivHeader);
               tvName.setText(data.getName());
            }
        });
        rcMbpUserGetCmd.setErrorAfterDo((cmdSign) -> {
            LogUtils.e("--个人信息错误原因--》" + cmdSign.getMsg());
            ToastUtil.showToast(MySourceActivity.this, cmdSign.getMsg());
        });
        Scheduler.schedule(rcMbpUserGetCmd);
    }

    private void getMySourceData(int page) {
        // Only the first page shows the blocking progress via show/dismiss; later pages rely on
        // the adapter's load-more footer.
        if (page == 1) {
            show(this);
        }
        MbpMaterialVO mbpMaterialVO = new MbpMaterialVO();
        mbpMaterialVO.setUserId(Prefer.getInstance().getUserId());
        RcMbpMaterialListCmd rcMbpMaterialListCmd = new RcMbpMaterialListCmd("LOAD_MATERIAL_BY_USERID", page, mbpMaterialVO);
        rcMbpMaterialListCmd.setRespAfterDo(cmdSign -> {
            dismiss();
            mbpMaterialVOList = (List<MbpMaterialVO>) cmdSign.getData();
            // A page-1 response clears the existing rows first, so a refresh replaces the list
            // rather than appending duplicates.
            if (page == 1) {
                mySourceAdapter.getData().clear();
            }
            mySourceAdapter.addData(mbpMaterialVOList);
            mySourceAdapter.loadMoreComplete();
            // Fewer than 10 rows marks the last page: 7 rows calls loadMoreEnd and no further
            // requests follow, while a last page of exactly 10 costs one more request that returns
            // fewer.
            if (mbpMaterialVOList.size() < 10) {
                mySourceAdapter.loadMoreEnd();
            }
        });
        rcMbpMaterialListCmd.setErrorAfterDo(cmdSign -> {
            dismiss();
            // The parameter shadows the field, so this.page is written explicitly: a failure on
            // page 3 sets the field to 2, and the next load-more increments it back to 3. A failed
            // page 1 leaves the counter alone.
            if (page > 1) {
                this.page = page - 1;
                mySourceAdapter.loadMoreComplete();
            }
            ToastUtil.showToast(MySourceActivity.this, cmdSign.getMsg());
            LogUtils.e("--获取我的素材错误原因--" + cmdSign.getMsg());
        });
        Scheduler.schedule(rcMbpMaterialListCmd);
    }

    private void setSourceData() {
        // The adapter also receives this activity as its picture-click listener, which reaches
        // onItemPictureClick.
        mySourceAdapter = new MySourceAdapter(R.layout.item_my_source, this);
        mySourceAdapter.setOnLoadMoreListener(this);
        mySourceAdapter.addData(mbpMaterialVOList);
        mySourceAdapter.setHeaderView(headView);
        mySourceAdapter.bindToRecyclerView(recycler);
        mySourceAdapter.setOnItemChildClickListener((adapter,view,position)->{
             // The row is captured when the menu opens, so every option acts on that material and
             // position.
             MbpMaterialVO mbpMaterialVO = mySourceAdapter.getData().get(position);
                new ActiveContentDialog(this, stringData, new ActiveContentDialog.OnItemClick() {
                    @Override
                    public void onItemSourceDonClick(int option) {
                        switch (option) {
                            case 0:
                                getGoodsErCode("SHARE_IMG_MBP", mbpMaterialVO.getGoodsId());
                                break;
                            case 1:
                                getGoodsErCode("SHARE_IMG_GOODS", mbpMaterialVO.getGoodsId());
                                break;
                            case 2:
                                CopyUtils.copyText(MySourceActivity.this,"选择文字",mbpMaterialVO.getContent());
                                ToastUtil.showToast(MySourceActivity.this,"文字内容已复制");
                                break;
                            case 3:
                                // Saving only starts if storage permission is already held;
                                // otherwise a request is shown, and since onPermissionsGranted is
                                // empty the user has to choose the option again after granting.
                                if (requestPermission()){
                                    if (savePicDialog!=null){
                                        savePicDialog.dismiss();
                                    }
                                    downLoadSource(mbpMaterialVO);
                                }
                                break;
                            case 4:
                                // Editing passes the material as "sourceBean"; the header's
                                // publish button opens the same screen with no extra.
                                startActivity(new Intent(MySourceActivity.this,PublishSourceActivity.class).putExtra("sourceBean",mbpMaterialVO));
                                break;
                            case 5:
                                DelSource(mbpMaterialVO.getId(),position);
                                break;
                        }
                    }
                }).show();
            return true;
        });


    }

    /**
     * 获取商城二维码
     */
     final void getGoodsErCode(String type, String goodsId) {
        // One loading dialog is created lazily and reused across requests.
        if (loadDialog == null) {
            loadDialog = new LoadDialog(this);
        }
        loadDialog.show();
        MbpGoodsVO mbpGoodsVO = new MbpGoodsVO();
        mbpGoodsVO.setUserId(Prefer.getInstance().getUserId());
        mbpGoodsVO.setGoodsId(goodsId);
        // type picks which image the server builds: "SHARE_IMG_MBP" for option 0,
        // "SHARE_IMG_GOODS" for option 1.
        RcMbpGoodsPostCmd rcMbpGoodsPostCmd = new RcMbpGoodsPostCmd(type, mbpGoodsVO);
        rcMbpGoodsPostCmd.setRespAfterDo(cmdSign -> {
            // onDestroy nulls loadDialog, so a response that lands after the activity is gone
            // returns without touching any dialog.
            if (loadDialog == null) {
                return;
            }
            // The save/share dialog is opened with the returned URL before the loader is
            // dismissed.
            showSaveDialog(((MbpGoodsVO) cmdSign.getData()).getSharedImgUrl());
            loadDialog.dismiss();
        });
        rcMbpGoodsPostCmd.setErrorAfterDo((cmdSign) -> {
            if (loadDialog == null) {
                return;
            }
            loadDialog.dismiss();
            ToastUtil.showToast(MySourceActivity.this, cmdSign.getMsg());
        });
        Scheduler.schedule(rcMbpGoodsPostCmd);
    }


    //保存或者分享
    private void showSaveDialog(String imageUrl) {
        // The listeners are attached only when the dialog is first built; later calls only replace
        // the image, and each listener gets the URL back from the dialog.
        if (savePicDialog == null) {
            savePicDialog = new SavePicDialog(this, imageUrl, new SavePicDialog.OnSaveOrShareListener() {
                @Override
                public void onSaveListener(String shareImageUrl) {
                    if (requestPermission()){
                        if (savePicDialog!=null){
                            savePicDialog.dismiss();
                        }
                        downLoadGoods(shareImageUrl);
                    }
                }

                @Override
                public void onShareListener(SHARE_MEDIA shareMedia, String shareImageUrl) {
                    // The same remote URL serves as both the shared image and its thumbnail; the
                    // share outcome is reported by toast only.
                    UMImage image = new UMImage(MySourceActivity.this, shareImageUrl);
                    image.setThumb(new UMImage(MySourceActivity.this, shareImageUrl));
                    new ShareAction(MySourceActivity.this).withMedia(image).setPlatform(shareMedia).setCallback(new UMShareListener() {
                        @Override
                        public void onStart(SHARE_MEDIA share_media) {

                        }


                        @Override
                        public void onResult(SHARE_MEDIA share_media) {
                            ToastUtil.showToast(MySourceActivity.this, getString(R.string.shareSuc));
                        }

                        @Override
                        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                            ToastUtil.showToast(MySourceActivity.this, getString(R.string.shareFailed));
                            LogUtils.e("-----分享错误-------" + throwable.getMessage());
                        }

                        @Override
                        public void onCancel(SHARE_MEDIA share_media) {
                            ToastUtil.showToast(MySourceActivity.this, getString(R.string.shareCancle));
                        }
                    }).share();

                }
            });
        }else {
            savePicDialog.setImg(imageUrl);
        }
        // Reapplied on every show so the dialog can only be closed through its own controls.
        savePicDialog.setCanceledOnTouchOutside(false);
        savePicDialog.show();
    }


    private void downLoadGoods(String shareImageUrl){
        // Announces that one image is about to be saved, matching the single save that follows.
        FileSaveUtils.startDownSourceImg(this,1);
        FileSaveUtils.saveSingleImageToPhotos(this, shareImageUrl, new FileDownLaodListener() {
            @Override
            public void onSuccess() {
                if (mHandler!=null){
                    mHandler.obtainMessage(SAVE_SUCCESS).sendToTarget();
                }
            }

            @Override
            public void onFail() {
                if (mHandler!=null){
                    mHandler.obtainMessage(SAVE_FAILURE).sendToTarget();
                }
            }
        });
    }

    /**
     * 下载素材
     */
    final void downLoadSource(MbpMaterialVO mbpMaterialVO){
        // The announced count is the number of images in the material; an empty list passes 0 and
        // skips the loop below without saving anything.
        FileSaveUtils.startDownSourceImg(this,(mbpMaterialVO.getMaterialImageVOList().size()));
        // One image goes through the single-image save; several are each saved separately, and
        // every listener posts its own message, so three images can produce three toasts.
        if (mbpMaterialVO.getMaterialImageVOList().size()==1){
            FileSaveUtils.saveSingleImageToPhotos(MySourceActivity.this, mbpMaterialVO.getMaterialImageVOList().get(0).getImage(), new FileDownLaodListener() {
                @Override
                public void onSuccess() {
                    if (mHandler!=null){
                        mHandler.obtainMessage(SAVE_SUCCESS).sendToTarget();
                    }
                }

                @Override
                public void onFail() {
                    if (mHandler!=null){
                        mHandler.obtainMessage(SAVE_FAILURE).sendToTarget();
                    }
                }
            });
        }else {
            for (MbpMaterialImageVO mbpMaterialImageVO:mbpMaterialVO.getMaterialImageVOList()){
                FileSaveUtils.saveMultipleImageToPhotos(this,mbpMaterialImageVO.getImage(), new FileDownLaodListener() {
                    @Override
                    public void onSuccess() {
                        if (mHandler!=null){
                            mHandler.obtainMessage(SAVE_SUCCESS).sendToTarget();
                        }
                    }

                    @Override
                    public void onFail() {
                        if (mHandler!=null){
                            mHandler.obtainMessage(SAVE_FAILURE).sendToTarget();
                        }
                    }
                });
            }
        }
    }


    /**
     * 删除素材
     */
    final void DelSource(String materialId,int pos) {
        // Deletes the material identified by both the user id and the material id.
        MbpMaterialVO mbpMaterialVO = new MbpMaterialVO();
        mbpMaterialVO.setUserId(Prefer.getInstance().getUserId());
        mbpMaterialVO.setId(materialId);
        RcMbpMaterialDelCmd rcMbpMaterialDelCmd = new RcMbpMaterialDelCmd(mbpMaterialVO);
        rcMbpMaterialDelCmd.setRespAfterDo(cmdSign -> {
            if (mySourceAdapter == null) {
                return;
            }
            // A position that no longer fits the current list, for example after a refresh shrank
            // it, leaves the rows untouched.
            if (pos > mySourceAdapter.getData().size() - 1) {
                return;
            }
            // The row is removed by index and the whole list is rebound; the count is then
            // refreshed, and the bus event reaches sourcePut, which reloads page 1.
            mySourceAdapter.getData().remove(pos);
            mySourceAdapter.notifyDataSetChanged();
            getData("0");
            RxBus.get().post("ROURSE_PUT","");
        });
        rcMbpMaterialDelCmd.setErrorAfterDo((cmdSign) -> {
            LogUtils.e("--删除素材错误原因--》" + cmdSign.getMsg());
            ToastUtil.showToast(MySourceActivity.this, cmdSign.getMsg());
        });
        Scheduler.schedule(rcMbpMaterialDelCmd);
    }

    @Override
    public void onLeftClick() {
        // The action bar's left button closes the screen.
        this.finish();
    }

    @Override
    public void onRightClick() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_source_send:
                // Opens the publishing screen without a material, unlike menu option 4.
                startActivity(new Intent(this,PublishSourceActivity.class));
                break;
        }

    }

    @Override
    public void onItemPictureClick(int itemPosition, int imagePosition, String fromTray, List<String> imageList, ImageView imageView) {
        Intent intent = new Intent(this, ImagePreviewActivity.class);
        intent.putStringArrayListExtra("imageList", (ArrayList<String>) imageList);
        intent.putExtra(Constant.START_ITEM_POSITION, itemPosition);
        intent.putExtra(Constant.START_IAMGE_POSITION, imagePosition);
        startActivity(intent);

    }


    @Override
    public void onLoadMoreRequested() {
        // The page counter only advances when the delayed call runs, one second after the request.
        // A failed request steps page back, so the next load-more asks for the same page again.
        recycler.postDelayed(() -> {
            page++;
            getMySourceData(page);
        }, 1000);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
    }

    /**
     * A settings dialog appears only when some permission is permanently denied; an ordinary
     * denial does nothing, and the user can ask again through the menu.
     */
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog
                    .Builder(this)
                    .setTitle("权限获取失败")
                    .setRationale("最星系需要获取 \"手机存储\" 权限,否则部分功能将不能正常使用, 请到 \"应用信息 -> 权限管理\" 中设置！")
                    .setPositiveButton("去设置")
                    .build()
                    .show();
        }
    }

    /**
     * Returns true only when the permissions in downLoadParams are already held; otherwise it
     * starts the asynchronous request under PERMISSION_SD and returns false at once, so callers
     * never wait for the answer.
     */
    final boolean requestPermission(){
        if (EasyPermissions.hasPermissions(this,downLoadParams)){
            return true;
        }else {
            //没有授权，弹出授权请求
            EasyPermissions.requestPermissions(this, "为了您更好使用本应用，请允许应用获取以下权限", PERMISSION_SD, downLoadParams);
            return false;
        }
    }

    /**
     * Refresh on the "ROURSE_PUT" bus event, posted by DelSource and possibly by other screens:
     * the counter goes back to 1, the count is reloaded without the avatar and name, and page 1 is
     * fetched, which clears the current rows.
     */
    @Subscribe(tags = {@Tag("ROURSE_PUT")})
    public void sourcePut(String msg){
        page =1;
        getData("0");
        getMySourceData(page);
    }

    @Override
    protected void onDestroy() {
        // Dialogs are cancelled and nulled, and pending handler messages are cleared, so request
        // and download callbacks that finish later see null fields and do nothing.
        if (savePicDialog!=null){
            savePicDialog.cancel();
            savePicDialog = null;
        }
        if (loadDialog!=null){
            loadDialog.cancel();
            loadDialog = null;
        }
        if (mHandler!=null){
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        super.onDestroy();
    }
}
