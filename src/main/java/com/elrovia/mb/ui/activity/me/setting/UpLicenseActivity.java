/*
 * Shows a business license image and, unless the screen title is "营业执照", lets the user pick a new
 * image, upload it to OSS and save its object key to their profile. Tapping the image runs
 * pickerImg, which fetches STS credentials if needed, checks permissions and opens Matisse.
 * onActivityResult hands the chosen path to compressImg, which sends the compressed file to
 * ossUploadList. On success the object key goes into bankFace and the local file is previewed.
 * Tapping tv_next then calls upLicense, which sends bankFace with UPDATE_MBP_BUSINESS_LICENSE,
 * posts "UP_LICENSE" on RxBus and finishes. aliSSOOV and ossClient carry credentials from
 * getAliConfig to the upload.
 */
package com.elrovia.mb.ui.activity.me.setting;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.ObjectMetadata;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.aliyun.video.common.utils.image.ImageLoaderImpl;
import com.hwangjr.rxbus.RxBus;
import com.elrovia.mb.R;
import com.elrovia.mb.config.Constant;
import com.elrovia.mb.core.cmd.Scheduler;
import com.elrovia.mb.core.cmd.rc.AliyunSTSCmd;
import com.elrovia.mb.core.cmd.rc.mb.RcMbpUserPutCmd;
import com.elrovia.mb.core.vo.AliSSOOV;
import com.elrovia.mb.core.vo.MbpUserVO;
import com.elrovia.mb.impl.ActionBarClickListener;
import com.elrovia.mb.ui.activity.base.BaseActivity;
import com.elrovia.mb.utils.EmptyUtils;
import com.elrovia.mb.utils.LogUtils;
import com.elrovia.mb.utils.LuBanUtils;
import com.elrovia.mb.utils.MatisseUtils;
import com.elrovia.mb.utils.Prefer;
import com.elrovia.mb.utils.ToastUtil;
import com.elrovia.mb.utils.UiUtils;
import com.elrovia.mb.widget.TranslucentActionBar;
import com.elrovia.mb.widget.glide.GlideHelper;
import com.zhihu.matisse.Matisse;

import io.rong.imageloader.core.download.ImageDownloader;

import java.io.File;
import java.util.List;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * <h>上传营业执照</h>
 * <p/>
 */
public class UpLicenseActivity extends BaseActivity implements View.OnClickListener, ActionBarClickListener,
        EasyPermissions.PermissionCallbacks {
    @BindView(R.id.actionbar)
    TranslucentActionBar actionbar;
    @BindView(R.id.iv_bank_zheng)
    ImageView ivBankFace;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.tv_next)
    TextView tvNext;
    /**
     * Created only in initOss, which runs right after an STS response with a bucket, so a
     * non-empty aliSSOOV bucket means this client exists.
     */
    private OSSClient ossClient;
    private AliSSOOV aliSSOOV;
    /**
     * Id of the last clicked view; the upload callback records the key only while this equals the
     * image view's id.
     */
    private int chooseImgType;
    /**
     * Local path of the compressed file, used by setImg for the preview.
     */
    private String imgPath;
    /**
     * OSS object key of the last successful upload; empty until then, and tv_next refuses to
     * submit while it is empty.
     */
    private String bankFace;
    /**
     * Existing license from the intent; when present, the button reads "更换" and the image is
     * loaded from it.
     */
    private String licenseUrl;
    /**
     * Compared with equals in initData and onClick, so the TITLE extra must be present.
     */
    private String title;

    // 常量属性
    private static final int IMAGE_PICKER_HEAD = 105;
    /**
     * Matisse is limited to one image, which is why onActivityResult reads only index 0.
     */
    private static final int selected_num = 1;
    private static final int PERMISSION_CAMERA = 110;

    @Override
    public void initTitle() {
        title = getIntent().getStringExtra(Constant.TITLE);
        actionbar.setData(title, R.drawable.ic_left_back2x, null, 0, null, this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            actionbar.setStatusBarHeight(getStatusBarHeight());
        }
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_up_license;
    }

    @Override
    protected void initData() {
        licenseUrl = getIntent().getStringExtra("licenseUrl");
        tvNext.setOnClickListener(this);
        ivBankFace.setOnClickListener(this);
        if (EmptyUtils.isNotEmpty(licenseUrl)) {
            tvNext.setText("更换");
            GlideHelper.loadImage(this, licenseUrl, ivBankFace);
        } else {
            tvNext.setText("上传");
        }
        // View-only mode: the bottom bar is hidden, the image is not clickable and no credentials
        // are fetched.
        if (title.equals("营业执照")) {
            llBottom.setVisibility(View.GONE);
            ivBankFace.setClickable(false);
        } else {
            ivBankFace.setClickable(true);
            llBottom.setVisibility(View.VISIBLE);
            // Fetching credentials here gives the OSS client time to be ready before an image is
            // chosen.
            if (aliSSOOV == null || EmptyUtils.isEmpty(aliSSOOV.getBucket())) {
                // 获取阿里云的key token secret
                getAliConfig();
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Recorded for every click, before the switch.
        chooseImgType = view.getId();
        switch (view.getId()) {
            case R.id.iv_bank_zheng:
                if (!title.equals("营业执照")) {
                    pickerImg();
                }
                break;

            case R.id.tv_next:
                // Submitting requires a finished upload; picking an image alone does not fill
                // bankFace.
                if (TextUtils.isEmpty(bankFace)) {
                    ToastUtil.showToast(this, "请选择营业执照照片");
                    return;
                }
                upLicense(bankFace);
                break;

            default:
                break;
        }
    }

    private void upLicense(String license) {
        // The progress shown here is dismissed in both the success and error callbacks.
        show(this);
        MbpUserVO vo = new MbpUserVO();
        // The update targets the logged-in user's id from Prefer and sends only the object key,
        // not a full URL.
        vo.setId(Prefer.getInstance().getUserId());
        vo.setBusinessLicense(license);
        RcMbpUserPutCmd cmd = new RcMbpUserPutCmd("UPDATE_MBP_BUSINESS_LICENSE", vo);
        cmd.setRespAfterDo(sign -> {
            dismiss();
            MbpUserVO userVO = (MbpUserVO) sign.getData();
            // The license returned by the server is posted under "UP_LICENSE" so subscribers can
            // refresh before this screen closes.
            RxBus.get().post("UP_LICENSE", userVO.getBusinessLicense());
            ToastUtil.showToast(UpLicenseActivity.this, "上传成功");
            finish();
        });
        cmd.setErrorAfterDo(sign -> {
            dismiss();
            ToastUtil.showToast(UpLicenseActivity.this, sign.getMsg());
        });
        Scheduler.schedule(cmd);
    }

    /**
     * 选择图片/拍照
     */
    private void pickerImg() {
        // The credential fetch is asynchronous, so the picker opens without waiting; if no bucket
        // has arrived by upload time, ossUploadList shows an error toast.
        if (aliSSOOV == null || EmptyUtils.isEmpty(aliSSOOV.getBucket())) {
            // 获取阿里云的key token secret
            getAliConfig();
        }
        // With permissions granted, the picker opens at once; otherwise they are requested, and
        // because onPermissionsGranted is empty the user has to tap the image again.
        if (EasyPermissions.hasPermissions(this, params)) {
            MatisseUtils.selectImg(this, IMAGE_PICKER_HEAD, selected_num);
        } else {
            EasyPermissions.requestPermissions(this, "为了您更好使用本应用，请允许应用获取以下权限", PERMISSION_CAMERA, params);
        }
    }

    private void getAliConfig() {
        AliyunSTSCmd cmd = new AliyunSTSCmd();
        cmd.setRespAfterDo(sign -> {
            aliSSOOV = (AliSSOOV) sign.getData();
            // A response without a bucket leaves ossClient uncreated, and the next initData or
            // pickerImg call fetches again.
            if (aliSSOOV != null && EmptyUtils.isNotEmpty(aliSSOOV.getBucket())) {
                initOss();
            }
        });
        cmd.setErrorAfterDo(sign -> {
            dismiss();
            LogUtils.e("----获取阿里云的key token secret失败----" + sign.getMsg());
        });
        Scheduler.schedule(cmd);
    }

    private void initOss() {
        // 使用STS临时凭证初始化鉴权
        OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(aliSSOOV.getAccessKeyId(), aliSSOOV.getAccessKeySecret(), aliSSOOV.getSecurityToken());
        String endpoint = aliSSOOV.getEndpoint();
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000); // 连接超时15秒
        conf.setSocketTimeout(15 * 1000); // socket超时15秒
        conf.setMaxConcurrentRequest(8); // 最大并发请求数
        conf.setMaxErrorRetry(2); // 失败后最大重试次数
        // 初始化OSS Client
        ossClient = new OSSClient(this, endpoint, credentialProvider, conf);
    }

    /**
     * 上传图片到阿里云
     */
    public void ossUploadList(String imagePath) {
        if (aliSSOOV == null || EmptyUtils.isEmpty(aliSSOOV.getBucket())) {
            ToastUtil.showToast(this, "图片上传服务异常，请稍后重试");
            return;
        }
        ObjectMetadata metadata = new ObjectMetadata();
        metadata.setContentType("image/jpeg");// 设置图片文件类型
        LogUtils.e("--图片路径--" + imagePath);
        // The object key is a random UUID plus ".jpg" at the bucket root; this key becomes
        // bankFace.
        String uuid = UiUtils.getUUID();
        PutObjectRequest put = new PutObjectRequest(aliSSOOV.getBucket(), uuid + ".jpg", imagePath);
        put.setMetadata(metadata);
        // 【异步调用】异步上传图片(文件粒度)到指定的objectName
        // 设置上传进度的回调
        put.setProgressCallback((request, currentSize, totalSize) -> {
        });
        // 异步调用上传
        ossClient.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                // OSS SDK callbacks run off the main thread, which is why setImg posts its work to
                // the UI thread.
                if (chooseImgType == R.id.iv_bank_zheng) {
                    bankFace = request.getObjectKey();
                    // The preview uses the local compressed file in imgPath, not the uploaded
                    // object.
                    setImg(ivBankFace);
                }
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                // 请求异常
                if (clientException != null) { // 本地异常，如网络异常等
                    clientException.printStackTrace();
                    LogUtils.e("--本地异常----" + clientException.getMessage());
                }

                if (serviceException != null) { // 服务异常
                    LogUtils.e("ErrorCode" + serviceException.getErrorCode());
                    LogUtils.e("RequestId" + serviceException.getRequestId());
                    LogUtils.e("HostId" + serviceException.getHostId());
                    LogUtils.e("RawMessage" + serviceException.getRawMessage());
                }
                ToastUtil.showToast(UpLicenseActivity.this, "图片处理异常，请稍后重试");
            }
        });
    }

    private void setImg(final ImageView imgView) {
        UiUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Prefixes the local path with the file scheme so the image loader reads it
                    // from disk.
                    String finalImgUrl = ImageDownloader.Scheme.FILE.wrap(imgPath);
                    new ImageLoaderImpl().loadImage(UpLicenseActivity.this, finalImgUrl).into(imgView);
                } catch (Exception e) {
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks or a missing result Intent are ignored.
        if (resultCode == Activity.RESULT_OK && data != null) {
            if (requestCode == IMAGE_PICKER_HEAD) {
                List<String> imgUrls = Matisse.obtainPathResult(data);
                String pickedPath = imgUrls.get(0);
                UiUtils.runOnUiThread(() -> compressImg(pickedPath));
            }
        }
    }

    private void compressImg(String path) {
        LuBanUtils.compressPathImg(UpLicenseActivity.this, path, new LuBanUtils.OnMyCompressListener() {
            @Override
            public void onSuccess(File file) {
                // imgPath is set before the upload starts so the success callback previews this
                // same file.
                imgPath = file.getPath();
                ossUploadList(file.getPath());
            }

            @Override
            public void onError(Throwable e) {
            }
        });
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Only a permanent denial shows the settings dialog; an ordinary denial does nothing.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this)
                    .setTitle("权限获取失败")
                    .setRationale("最星系需要获取 \"相册\"、\"摄像头\" 和 \"手机存储\" 权限,否则部分功能将不能正常使用, 请到 \"应用信息 -> 权限管理\" 中设置！")
                    .setPositiveButton("去设置")
                    .build().show();
        }
    }

    @Override
    public void onLeftClick() {
        this.finish();
    }

    @Override
    public void onRightClick() {

    }
}
