/*
 * Shows the signed-in user's materials as a paged list, with a profile header showing name,
 * material count and avatar. Each load goes through a command object with response and error
 * callbacks, passed to Scheduler. Items open an action dialog to share, copy, save, edit or
 * delete. Image saves report back through a Handler that shows toasts. Tapping a picture opens a
 * preview with a shared-element transition. The remembered item position and the reenter bundle
 * let the return animation land on the image the user last viewed.
 */
package com.elrovia.mb.ui.activity.me.sourse;

import android.app.ActivityOptions;
import android.app.SharedElementCallback;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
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
import com.elrovia.mb.ui.activity.adapter.MyRourseAdapter;
import com.elrovia.mb.ui.activity.adapter.base.BaseQuickAdapter;
import com.elrovia.mb.ui.activity.base.BaseActivity;
import com.elrovia.mb.utils.CopyUtils;
import com.elrovia.mb.utils.FileSaveUtils;
import com.elrovia.mb.utils.LogUtils;
import com.elrovia.mb.utils.Prefer;
import com.elrovia.mb.utils.ToastUtil;
import com.elrovia.mb.widget.TranslucentActionBar;
import com.elrovia.mb.widget.nineimg.Utils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * @功能：我的素材
 */
@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
@Route(path = "/app/page/material_list")
public class MySourseActivity extends BaseActivity implements ActionBarClickListener, View.OnClickListener, OnItemPictureClickListener, BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.actionbar)
    TranslucentActionBar actionbar;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    private CircleImageView iv_header;
    private MyRourseAdapter myRourseAdapter;
    private LayoutInflater inflater;
    private TextView tv_name;
    private TextView tv_count;
    private TextView tv_sourse_send;
    private View headView;
    /**
     * Labels for the item action dialog; index i is handled by case i in the dialog's click
     * switch, so order matters.
     */
    private String[] stringData = {"分享C端商城", "商品二维码", "选择文字", "保存图文", "重新编辑", "删除"};
    private List<MbpMaterialVO> mbpMaterialVOList;
    /**
     * Request code passed to EasyPermissions when storage permission has to be asked for.
     */
    private static final int PERMISSION_SD = 110;
    private LoadDialog loadDialog;
    private SavePicDialog savePicDialog;
    private static final int SAVE_SUCCESS = 0;
    private static final int SAVE_FAILURE = 1;
    private static final int SAVE_BEGIN = 2;
    /**
     * Created while the activity is being built, so it uses the main thread's Looper; download
     * callbacks post here so their toasts run on that thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SAVE_SUCCESS:
                    showCustomToast(MySourseActivity.this, "保存成功,请到相册查看");
                    break;
                case SAVE_FAILURE:
                    showCustomToast(MySourseActivity.this, "保存失败,请稍后再试");
                    break;
                // A start message is accepted but shows nothing.
                case SAVE_BEGIN:
                    break;
            }
        }
    };
    /**
     * Current list page, starting at 1; load-more raises it and a failed load-more lowers it
     * again.
     */
    private int page = 1;
    /**
     * Extras returned by the preview screen on reenter; read once by mCallback and then cleared.
     */
    private Bundle mReenterState;
    /**
     * Adapter position of the item whose picture was last opened, used to rebuild the shared
     * element's name on return.
     */
    private int itemPos;

    private final SharedElementCallback mCallback = new SharedElementCallback() {
        @Override
        public void onMapSharedElements(List<String> names, Map<String, View> sharedElements) {
            // With no reenter bundle, this is a normal exit and the default mapping is kept.
            if (mReenterState != null) {
                int startPosition = mReenterState.getInt(Constant.START_IAMGE_POSITION);
                int currentPosition = mReenterState.getInt(Constant.CURRENT_IAMGE_POSITION);
                // If the user paged from image 0 to image 2 in the preview, the element tagged
                // with the name for (itemPos, 2) replaces the original. The return animation then
                // shrinks into that thumbnail.
                if (startPosition != currentPosition) {
                    String newTransitionName = Utils.getNameByPosition(itemPos, currentPosition);
                    View newSharedElement = recycler.findViewWithTag(newTransitionName);
                    // If the new view is not on screen, the default mapping is left in place.
                    if (newSharedElement != null) {
                        names.clear();
                        names.add(newTransitionName);
                        sharedElements.clear();
                        sharedElements.put(newTransitionName, newSharedElement);
                    }
                }
                // Cleared after use so a later plain exit is not remapped with stale positions.
                mReenterState = null;
            }
        }
    };

    @Override
    public void initTitle() {
        actionbar.setData("我的素材", R.drawable.ic_left_back2x, null, 0, null, this);
        // The status bar height is only applied from KitKat on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            actionbar.setStatusBarHeight(getStatusBarHeight());
        }
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_my_sourse;
    }

    @Override
    protected void initData() {
        // The exit callback is registered before any preview can be started.
        initShareElement();
        recycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        inflater = LayoutInflater.from(this);
        // The header is inflated with the recycler as parent but not attached, because
        // setSourceData hands it to the adapter as its header view.
        headView = inflater.inflate(R.layout.sourse_item_layout, recycler, false);
        iv_header = (CircleImageView) headView.findViewById(R.id.iv_header);
        tv_name = (TextView) headView.findViewById(R.id.tv_name);
        tv_count = (TextView) headView.findViewById(R.id.tv_count);
        tv_sourse_send = (TextView) headView.findViewById(R.id.tv_sourse_send);
        tv_sourse_send.setOnClickListener(this);
        // Change animations are turned off, so notifying an item as changed redraws it without a
        // cross-fade.
        RecyclerView.ItemAnimator itemAnimator = recycler.getItemAnimator();
        if (itemAnimator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }
        // The adapter must exist before getMySourceData runs, because its response callback writes
        // into myRourseAdapter.
        setSourceData();
        getData();
        getMySourceData(page);
    }

    /**
     * 用户个人信息数据下载链接
     */
    private void getData() {
        MbpUserVO mbpUserVO = new MbpUserVO();
        mbpUserVO.setId(Prefer.getInstance().getUserId());
        RcMbpUserGetCmd rcMbpUserGetCmd = new RcMbpUserGetCmd("", mbpUserVO);
        rcMbpUserGetCmd.setRespAfterDo(cmdSign -> {
            MbpUserVO mbpUserVO1 = (MbpUserVO) cmdSign.getData();
            tv_name.setText(mbpUserVO1.getName());
            // The count is read from the user's statistics object, so this header also shows the
            // refreshed count after a delete.
            tv_count.setText("总共：" + mbpUserVO1.getMbpStatisticsVO().getMaterialCount());
            Glide.with(this).load(mbpUserVO1.getAvatar()).into(iv_header);

        });
        rcMbpUserGetCmd.setErrorAfterDo(cmdSign -> {
            LogUtils.e("--个人信息错误原因--》" + cmdSign.getMsg());
        });
        Scheduler.schedule(rcMbpUserGetCmd);
    }

    /**
     * 我的素材列表数据下载接口
     */
    private void getMySourceData(int pageNum) {
        // Only the first page shows the full loading indicator; later pages rely on the adapter's
        // load-more footer.
        if (pageNum == 1) {
            show();
        }
        MbpMaterialVO mbpMaterialVO = new MbpMaterialVO();
        mbpMaterialVO.setUserId(Prefer.getInstance().getUserId());
        RcMbpMaterialListCmd rcMbpMaterialListCmd = new RcMbpMaterialListCmd("LOAD_MATERIAL_BY_USERID", pageNum, mbpMaterialVO);
        rcMbpMaterialListCmd.setRespAfterDo(cmdSign -> {
            dismiss();
            mbpMaterialVOList = (List<MbpMaterialVO>) cmdSign.getData();
            // A first-page result replaces the list; later pages are appended.
            if (pageNum == 1) {
                myRourseAdapter.getData().clear();
            }
            myRourseAdapter.addData(mbpMaterialVOList);
            myRourseAdapter.loadMoreComplete();
            // A page with fewer than 10 items ends paging. For example, 7 results trigger
            // loadMoreEnd, so no further requests are made.
            if (mbpMaterialVOList.size() < 10) {
                myRourseAdapter.loadMoreEnd();
            }
        });
        rcMbpMaterialListCmd.setErrorAfterDo(cmdSign -> {
            dismiss();
            // A failed first page only shows a toast.
            if (pageNum > 1) {
                // On a failed later page, the counter is stepped back so the next load-more asks
                // for the same page again. For example, page 3 fails, page becomes 2, and the next
                // request raises it back to 3. The check guards against a counter that has already
                // moved on.
                if (page == pageNum) {
                    page--;
                }
                myRourseAdapter.loadMoreFail();
            }
            ToastUtil.showToast(this, cmdSign.getMsg());
            LogUtils.e("--获取我的素材错误原因--" + cmdSign.getMsg());
        });
        Scheduler.schedule(rcMbpMaterialListCmd);
    }

    private void setSourceData() {
        myRourseAdapter = new MyRourseAdapter(R.layout.item_my_rourse, this);
        myRourseAdapter.setOnLoadMoreListener(this);
        myRourseAdapter.setHeaderView(headView);
        myRourseAdapter.bindToRecyclerView(recycler);
        // Any child click on an item opens the action dialog for that item; returning false leaves
        // the event to the adapter's other handling.
        myRourseAdapter.setOnItemChildClickListener((adapter, view1, position) -> {
            MbpMaterialVO mbpMaterialVO = (MbpMaterialVO) myRourseAdapter.getData().get(position);
            ActiveContentDialog activeContentDialog = new ActiveContentDialog(MySourseActivity.this, stringData, new ActiveContentDialog.OnItemClick() {
                @Override
                public void onItemSourceDonClick(int pos) {
                    switch (pos) {
                        case 0:
                            //分享C端商城
                            getGoodsErCode("SHARE_IMG_MBP", mbpMaterialVO.getGoodsId());
                            break;
                        case 1:
                            //商品二维码
                            getGoodsErCode("SHARE_IMG_GOODS", mbpMaterialVO.getGoodsId());
                            break;
                        case 2:
                            //文字复制
                            CopyUtils.copyText(MySourseActivity.this, "选择文字", mbpMaterialVO.getContent());
                            ToastUtil.showToast(MySourseActivity.this, "已复制到剪贴板");
                            break;
                        case 3:
                            //保存图片
                            //检查权限
                            if (EasyPermissions.hasPermissions(MySourseActivity.this, params)) {
                                if (savePicDialog != null) savePicDialog.dismiss();
                                downLoadRourse(mbpMaterialVO);
                            } else {
                                EasyPermissions.requestPermissions(MySourseActivity.this, "为了您更好使用本应用，请允许应用获取以下权限", PERMISSION_SD, params);
                            }
                            break;
                        case 4:
                            //重新编辑
                            startActivity(new Intent(MySourseActivity.this, PublishSourseActivity.class).putExtra("sourceBean", mbpMaterialVO));
                            break;
                        case 5:
                            //删除
                            DelSource(mbpMaterialVO.getId(), position);
                            break;
                    }
                }
            });
            activeContentDialog.show();
            return false;
        });
    }

    /**
     * 获取二维码数据
     *
     * @param url 分享图类型
     */
    private void getGoodsErCode(String url, String goodId) {
        // One LoadDialog is created on first use and reused for every later request.
        if (loadDialog == null) {
            loadDialog = new LoadDialog(this);
        }
        loadDialog.show();
        MbpGoodsVO mbpGoodsVO = new MbpGoodsVO();
        mbpGoodsVO.setUserId(Prefer.getInstance().getUserId());
        mbpGoodsVO.setGoodsId(goodId);
        RcMbpGoodsPostCmd rcMbpGoodsPostCmd = new RcMbpGoodsPostCmd(url, mbpGoodsVO);
        rcMbpGoodsPostCmd.setRespAfterDo(cmdSign -> {
            MbpGoodsVO mbpGoodsVO1 = (MbpGoodsVO) cmdSign.getData();
            // The response carries the generated share image URL, which is shown in the save/share
            // dialog.
            showSaveDialog(mbpGoodsVO1.getSharedImgUrl());
            loadDialog.dismiss();
        });
        rcMbpGoodsPostCmd.setErrorAfterDo(cmdSign -> {
            loadDialog.dismiss();
            ToastUtil.showToast(this, cmdSign.getMsg());
        });
        Scheduler.schedule(rcMbpGoodsPostCmd);
    }

    /**
     * 生成二维码弹框
     */
    private void showSaveDialog(String imgUrl) {
        // The dialog and its listener are built only once; later calls just swap the image via
        // setImg. The listener therefore works only from the URL it receives as an argument, not
        // from the one captured at creation.
        if (savePicDialog == null) {
            savePicDialog = new SavePicDialog(this, imgUrl, new SavePicDialog.OnSaveOrShareListener() {
                @Override
                public void onSaveListener(String imgUrl) {
                    //检查权限
                    if (EasyPermissions.hasPermissions(MySourseActivity.this, params)) {
                        savePicDialog.dismiss();
                        downLoadGoods(imgUrl);
                    } else {
                        EasyPermissions.requestPermissions(MySourseActivity.this, "为了您更好使用本应用，请允许应用获取以下权限", PERMISSION_SD, new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"});
                    }

                }

                @Override
                public void onShareListener(SHARE_MEDIA share_media, String url) {
                    UMImage umImage = new UMImage(MySourseActivity.this, url);
                    // The same URL serves as both the shared image and its thumbnail.
                    umImage.setThumb(new UMImage(MySourseActivity.this, url));//设置缩略图
                    new ShareAction(MySourseActivity.this).withMedia(umImage).setPlatform(share_media).setCallback(new UMShareListener() {
                        @Override
                        public void onStart(SHARE_MEDIA share_media) {

                        }

                        @Override
                        public void onResult(SHARE_MEDIA share_media) {
                            ToastUtil.showToast(MySourseActivity.this, getString(R.string.shareSuc));
                        }

                        @Override
                        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                            ToastUtil.showToast(MySourseActivity.this, getString(R.string.shareFailed));
                            LogUtils.e("-----分享错误-------" + throwable.getMessage());
                        }

                        @Override
                        public void onCancel(SHARE_MEDIA share_media) {
                            ToastUtil.showToast(MySourseActivity.this, getString(R.string.shareCancle));
                        }
                    }).share();
                }

            });
        } else {
            savePicDialog.setImg(imgUrl);
        }
        savePicDialog.setCanceledOnTouchOutside(true);
        savePicDialog.show();
    }


    //保存二维码图片
    private void downLoadGoods(String savePath) {
        // The count passed here is 1 because exactly one image is saved.
        FileSaveUtils.startDownSourceImg(this, 1);
        FileSaveUtils.saveSingleImageToPhotos(this, savePath, new FileDownLaodListener() {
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

    //----下载素材图片
    private void downLoadRourse(MbpMaterialVO mbpMaterialVO) {
        // The image count is passed before any save starts.
        FileSaveUtils.startDownSourceImg(this, mbpMaterialVO.getMaterialImageVOList().size());
        // One image uses the single-image save. Otherwise each image is saved with its own
        // listener, so a material with three images can post three result messages and show three
        // toasts. An empty image list saves nothing.
        if (mbpMaterialVO.getMaterialImageVOList().size() == 1) {
            //保存单张图片
            FileSaveUtils.saveSingleImageToPhotos(this, mbpMaterialVO.getMaterialImageVOList().get(0).getImage(), new FileDownLaodListener() {
                @Override
                public void onSuccess() {
                    mHandler.obtainMessage(SAVE_SUCCESS).sendToTarget();
                }

                @Override
                public void onFail() {
                    mHandler.obtainMessage(SAVE_FAILURE).sendToTarget();
                }
            });
        } else {
            for (MbpMaterialImageVO mbpMaterialImageVO : mbpMaterialVO.getMaterialImageVOList()) {
                //保存多张图片
                FileSaveUtils.saveMultipleImageToPhotos(this, mbpMaterialImageVO.getImage(), new FileDownLaodListener() {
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
        }
    }


    /**
     * 删除素材接口
     */
    private void DelSource(String id, int activeSource) {
        MbpMaterialVO mbpMaterialVO = new MbpMaterialVO();
        mbpMaterialVO.setUserId(Prefer.getInstance().getUserId());
        mbpMaterialVO.setId(id);
        RcMbpMaterialDelCmd rcMbpMaterialDelCmd = new RcMbpMaterialDelCmd(mbpMaterialVO);
        rcMbpMaterialDelCmd.setRespAfterDo(cmdSign -> {
            // The profile is reloaded so the header's material count reflects the deletion.
            getData();
            // The item is removed by its id, wherever it sits in the list now.
            for (int i = 0; i < myRourseAdapter.getData().size(); i++) {
                MbpMaterialVO item = (MbpMaterialVO) myRourseAdapter.getData().get(i);
                if (item.getId() != null && item.getId().equals(id)) {
                    myRourseAdapter.getData().remove(i);
                    break;
                }
            }
            // A full refresh is used because the row was removed straight from the adapter's data
            // list.
            myRourseAdapter.notifyDataSetChanged();
        });
        rcMbpMaterialDelCmd.setErrorAfterDo(cmdSign -> {
            LogUtils.e("--删除素材错误原因--》" + cmdSign.getMsg());
            ToastUtil.showToast(this, cmdSign.getMsg());
        });
        Scheduler.schedule(rcMbpMaterialDelCmd);
    }

    @Override
    public void onLeftClick() {
        finish();
    }

    @Override
    public void onRightClick() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Only the header's publish button is registered with this listener, in initData.
            case R.id.tv_sourse_send:
                //我要发布
                startActivity(new Intent(this, PublishSourseActivity.class));
                break;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Any custom toast still showing, such as a save result, is cancelled when the screen is
        // destroyed.
        cancleCustomToast();
    }


    /**************************进入detail页面item*********************************/
    @Override
    public void onItemPictureClick(int position, int imagePosition, String imgUrl, List<String> images, ImageView imageView) {
        // The item position is stored before leaving, because mCallback and onActivityReenter need
        // it when the preview returns.
        itemPos = position;
        Intent intent = new Intent(this, ImagePreviewActivity.class);
        intent.putStringArrayListExtra("imageList", (ArrayList<String>) images);
        intent.putExtra(Constant.START_ITEM_POSITION, itemPos);
        intent.putExtra(Constant.START_IAMGE_POSITION, imagePosition);
        // The clicked thumbnail is the shared element, matched by its transition name on the
        // preview side.
        ActivityOptions options = ActivityOptions.makeSceneTransitionAnimation(this, imageView, imageView.getTransitionName());
        startActivity(intent, options.toBundle());
    }

    private void initShareElement() {
        setExitSharedElementCallback(mCallback);
    }

    @Override
    public void onActivityReenter(int resultCode, Intent data) {
        super.onActivityReenter(resultCode, data);
        // Copying the extras keeps them available for mCallback, which runs later during the
        // return transition.
        mReenterState = new Bundle(data.getExtras());
        // If the preview reports a different item position than the one opened, the list scrolls
        // back to the opened item so its view can be found.
        if (mReenterState.getInt(Constant.CURRENT_ITEM_POSITION) != itemPos) {
            recycler.scrollToPosition(itemPos);
        }
        // The return transition is held until the next pre-draw, when the scrolled list has been
        // laid out. Without this, the target view might not exist yet.
        postponeEnterTransition();
        recycler.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // The listener removes itself so the postponed transition is started only once.
                recycler.getViewTreeObserver().removeOnPreDrawListener(this);
                recycler.requestLayout();
                startPostponedEnterTransition();
                return true;
            }
        });
    }

    /**
     * Any "ROURSE_PUT" bus event, such as after publishing, resets paging and reloads both the
     * header and the first page; the string payload is not used.
     */
    @Subscribe(tags = {@Tag("ROURSE_PUT")})
    public void getRourse(String s) {
        page = 1;
        getData();
        getMySourceData(page);
    }


    @Override
    public void onLoadMoreRequested() {
        // The page counter is raised only when the delayed task runs, one second after the adapter
        // asks for more.
        recycler.postDelayed(() -> {
            page++;
            getMySourceData(page);
        }, 1000);
    }


}
