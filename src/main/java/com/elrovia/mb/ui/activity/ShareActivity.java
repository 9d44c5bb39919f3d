/*
 * Shows a share image fetched from the server and lets the user send it to WeChat, save it to the
 * photo album, or copy the stored invite code. initData sizes the image view and starts the fetch.
 * On success the image URL is kept in needDownloadUrl, and the share and save buttons do nothing
 * until it is set. Saving checks storage permission first: it downloads at once or resumes in
 * onRequestPermissionsResult. The download result goes to mHandler as a message code, and the
 * handler shows the toast.
 */
package com.elrovia.mb.ui.activity;

import android.os.Build;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.elrovia.mb.R;
import com.elrovia.mb.core.cmd.IErrorAfterDo;
import com.elrovia.mb.core.cmd.IRespAfterDo;
import com.elrovia.mb.core.cmd.Scheduler;
import com.elrovia.mb.core.cmd.rc.mb.MbpUserShareImgGetCmd;
import com.elrovia.mb.core.vo.CmdSign;
import com.elrovia.mb.core.vo.MbpUserCardInfoGetVO;
import com.elrovia.mb.impl.ActionBarClickListener;
import com.elrovia.mb.impl.FileDownLaodListener;
import com.elrovia.mb.ui.activity.base.BaseActivity;
import com.elrovia.mb.utils.CopyUtils;
import com.elrovia.mb.utils.DisplayUtils;
import com.elrovia.mb.utils.EmptyUtils;
import com.elrovia.mb.utils.FileSaveUtils;
import com.elrovia.mb.utils.Prefer;
import com.elrovia.mb.utils.StatusTextColorUtils;
import com.elrovia.mb.utils.ToastUtil;
import com.elrovia.mb.widget.MyHandler;
import com.elrovia.mb.widget.TranslucentActionBar;
import com.elrovia.mb.widget.glide.GlideHelper;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * @function:分享页
 */

public class ShareActivity extends BaseActivity implements ActionBarClickListener, View.OnClickListener {

    @BindView(R.id.actionbar)
    TranslucentActionBar actionbar;
    @BindView(R.id.iv_pic)
    ImageView ivPic;
    @BindView(R.id.tv_share_wx)
    TextView tvShareWx;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.tv_copy)
    TextView tvCopy;
    /**
     * Null or empty until the share-image request succeeds; the permission callback reads it again
     * to resume a pending save.
     */
    private String needDownloadUrl;
    /**
     * Request code matched in onRequestPermissionsResult to pick out this storage request from
     * other permission results.
     */
    private static final int PERMISSION_SD = 110;
    //获取权限成功下载资源----------------
    private static final int SAVE_SUCCESS = 0;
    private static final int SAVE_FAILURE = 1;

    /**
     * The download listener only posts SAVE_SUCCESS or SAVE_FAILURE here, and this handler shows
     * the matching toast; any other code falls through the switch without a toast.
     */
    MyHandler mHandler = new MyHandler(ShareActivity.this) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            //接收msg传递过来的参数
            switch (msg.what) {
                case SAVE_SUCCESS:
                    showCustomToast(ShareActivity.this, "保存成功,请到相册查看");
                    break;
                case SAVE_FAILURE:
                    showCustomToast(ShareActivity.this, "保存失败,请稍后再试");
                    break;
            }
        }
    };


    @Override
    public void initTitle() {
        StatusTextColorUtils.setStatusTextColor(false, this);
        // Sets up a transparent action bar with a white title and a back icon, with no right item
        // and no divider line; this activity receives its clicks.
        actionbar.setData("分享", R.drawable.mb_left_back_wihte, null, 0, null, this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            actionbar.setStatusBarHeight(getStatusBarHeight());
        }
        actionbar.setLineVisiable(View.GONE);
        actionbar.setTitleTextColor(R.color.colorWhite);
        actionbar.setbgColor(R.color.transparent);
    }

    @Override
    protected void initData() {
        tvShareWx.setOnClickListener(this);
        tvSave.setOnClickListener(this);
        tvCopy.setOnClickListener(this);

        ViewGroup.LayoutParams layoutParams = ivPic.getLayoutParams();
        // Sizes the image as fractions of the screen, with width 71/75 and height 533/667; a 1080
        // by 1920 screen gives 1080*71/75 = 1022 and 1920*533/667 = 1534 pixels, because integer
        // division truncates.
        layoutParams.width = DisplayUtils.getScreenWidth(this) * 71 / 75;
        layoutParams.height = DisplayUtils.getScreenHeight(this) * 533 / 667;
        ivPic.setLayoutParams(layoutParams);

        getShareImg();

    }

    /**
     * Shows a loading indicator and then schedules the request; the success and error callbacks
     * both dismiss it.
     */
    private void getShareImg() {

        show(this);
        MbpUserShareImgGetCmd mbpUserShareImgGetCmd = new MbpUserShareImgGetCmd();
        mbpUserShareImgGetCmd.setRespAfterDo(new IRespAfterDo() {
            @Override
            public void execute(CmdSign rsp) {
                dismiss();
                // The response data is cast to MbpUserCardInfoGetVO; its image URL is stored for
                // share and save and also loaded into ivPic.
                MbpUserCardInfoGetVO bs = (MbpUserCardInfoGetVO) rsp.getData();
                needDownloadUrl = bs.getImgUrl();
                GlideHelper.loadImage(ShareActivity.this, needDownloadUrl, ivPic);
            }
        });
        mbpUserShareImgGetCmd.setErrorAfterDo(new IErrorAfterDo() {
            @Override
            public void execute(CmdSign cmdSign) {
                dismiss();
                // After an error the URL stays empty, so share and save keep returning early.
                ToastUtil.showToast(ShareActivity.this, cmdSign.getMsg());
            }
        });


        Scheduler.schedule(mbpUserShareImgGetCmd);
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_share;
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
            case R.id.tv_share_wx:
                // Share and save both return early until the image URL has arrived.
                if (EmptyUtils.isEmpty(needDownloadUrl)) return;
                share();
                break;
            case R.id.tv_save:
                if (EmptyUtils.isEmpty(needDownloadUrl)) return;
                requestPermission(needDownloadUrl);
                break;
            case R.id.tv_copy:
                //复制邀请码
                CopyUtils.copyText(this, "选择文字", Prefer.getInstance().getInviteCode());
                ToastUtil.showToast(this, "复制成功");
                break;
        }
    }


    /*
    下载源地址动态请求sd卡权限
    */
    private void requestPermission(String url) {
        // If permission is already held the download starts now; otherwise the request is shown
        // and the save resumes in onRequestPermissionsResult using needDownloadUrl.
        if (EasyPermissions.hasPermissions(this, downLoadParams)) {
            downLoadSource(url);
        } else {
            EasyPermissions.requestPermissions(this, "为了您更好使用本应用，请允许应用获取以下权限", PERMISSION_SD, downLoadParams);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Resumes the pending save only for PERMISSION_SD, with a non-empty URL, and only when
        // every permission in downLoadParams is now held; a denial does nothing here.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PERMISSION_SD && !EmptyUtils.isEmpty(needDownloadUrl)
                && EasyPermissions.hasPermissions(this, downLoadParams)) {
            downLoadSource(needDownloadUrl);
        }
    }

    private void downLoadSource(String url) {
        FileSaveUtils.startDownSourceImg(this, 1);
        // Success and failure are turned into message codes, so the toast comes from mHandler's
        // handleMessage rather than from the listener.
        FileSaveUtils.saveSingleImageToPhotos(this, url, new FileDownLaodListener() {
            @Override
            public void onSuccess() {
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

    private void share() {
        // Wraps the remote image URL as the shared media and reuses the same object as its own
        // thumbnail.
        UMImage image = new UMImage(ShareActivity.this, needDownloadUrl);//网络图片
        image.setThumb(image);
        // Sends only to WeChat; result, error and cancel each show a toast from a string resource,
        // while onStart does nothing.
        new ShareAction(ShareActivity.this).withMedia(image)
                .setPlatform(SHARE_MEDIA.WEIXIN)
                .setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {

                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {
                        ToastUtil.showToast(ShareActivity.this, getString(R.string.shareSuc));
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                        ToastUtil.showToast(ShareActivity.this, getString(R.string.shareFailed));
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {
                        ToastUtil.showToast(ShareActivity.this, getString(R.string.shareCancle));
                    }
                }).share();
    }

}
