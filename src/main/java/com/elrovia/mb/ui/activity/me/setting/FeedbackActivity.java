/*
 * Collects a feedback type, free text and up to three images, then posts them as one feedback
 * record. On start it loads the type list for the picker dialog and builds a three-column image
 * grid backed by imagePaths, whose first-added entry stays last and is never uploaded, so size() -
 * 1 is the number of chosen images. Picked images return through onActivityResult, are compressed
 * and inserted ahead of that last entry. On submit, if images exist it fetches temporary storage
 * credentials, uploads the images one after another and joins their stored keys with commas;
 * otherwise it posts with no images.
 */
package com.elrovia.mb.ui.activity.me.setting;

import android.content.Intent;
import android.os.Build;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.ObjectMetadata;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.google.gson.Gson;
import com.elrovia.mb.R;
import com.elrovia.mb.core.cmd.Scheduler;
import com.elrovia.mb.core.cmd.rc.AliyunSTSCmd;
import com.elrovia.mb.core.cmd.rc.sbi.RcSbiFeedbackTypeListCmd;
import com.elrovia.mb.core.cmd.rc.sbi.RcSbiFeedsbackPostCmd;
import com.elrovia.mb.core.vo.AliSSOOV;
import com.elrovia.mb.core.vo.SbiFeedbackVO;
import com.elrovia.mb.dialog.FeedbackContentDialog;
import com.elrovia.mb.impl.ActionBarClickListener;
import com.elrovia.mb.ui.activity.adapter.MyPublicRecAdapter;
import com.elrovia.mb.ui.activity.base.BaseActivity;
import com.elrovia.mb.utils.EmptyUtils;
import com.elrovia.mb.utils.LogUtils;
import com.elrovia.mb.utils.LuBanUtils;
import com.elrovia.mb.utils.MatisseUtils;
import com.elrovia.mb.utils.Prefer;
import com.elrovia.mb.utils.ToastUtil;
import com.elrovia.mb.utils.UiUtils;
import com.elrovia.mb.widget.TranslucentActionBar;
import com.zhihu.matisse.Matisse;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * @explain 意见反馈页面
 */
@Route(path = "/app/page/feedback")
public class FeedbackActivity extends BaseActivity implements ActionBarClickListener, EasyPermissions.PermissionCallbacks {

    @BindView(R.id.actionbar)
    TranslucentActionBar actionbar;
    @BindView(R.id.recycler_publish)
    RecyclerView recyclerPublish;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.tv_feedback_type)
    TextView tvFeedbackType;
    @BindView(R.id.et_feedback_content)
    EditText etFeedbackContent;

    /**
     * PERMISSION_CAMERA is the request code handed to EasyPermissions; selected_num caps the
     * images at three and is passed to both the grid adapter and the picker.
     */
    private static final int PERMISSION_CAMERA = 110, selected_num = 3;
    /**
     * Picker results are handled in onActivityResult only when they carry this request code.
     */
    private static final int FROM_ALBUM_CODE = 1234;
    private MyPublicRecAdapter mTaskImgAdapter;
    /**
     * Paths returned by the most recent picker result, replaced on each result.
     */
    private List<String> mSelected;
    /**
     * Built anew in initOss from the latest credentials and used by every upload in the chain.
     */
    private OSSClient ossClient;
    /**
     * Credentials, endpoint and bucket from the last credential response; null until one arrives.
     */
    private AliSSOOV aliSSOOV;
    /**
     * Type labels, replaced wholesale by the list response; it stays empty if that request fails,
     * and the dialog's position indexes straight into it.
     */
    private List<String> stringData = new ArrayList<>();
    /**
     * Shared with the grid adapter, so any change here must be followed by notifying the adapter.
     */
    ArrayList<String> imagePaths = new ArrayList<>();

    @Override
    public void initTitle() {
        actionbar.setData("意见反馈", R.drawable.ic_left_back2x, null,
                0, null, this);
        // The status bar height is applied only on KitKat and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            actionbar.setStatusBarHeight(getStatusBarHeight());
        }
    }

    @Override
    protected void initData() {
        //反馈类型
        getFeedbackType();
        //图片选择
        setImgData();
    }

    /**
     * 获取反馈类型
     */
    private void getFeedbackType() {
        // The request is asynchronous, so until it answers stringData is empty and a tap on the
        // type field closes the page.
        RcSbiFeedbackTypeListCmd rcSbiFeedbackTypeListCmd = new RcSbiFeedbackTypeListCmd();
        rcSbiFeedbackTypeListCmd
                .setRespAfterDo(cmdSign -> {
                    // Unchecked cast: the response data is assumed to be a list of strings.
                    stringData = (List<String>) cmdSign.getData();
                    LogUtils.e("---stringData--" + new Gson().toJson(stringData));
                });
        // Errors are ignored, leaving stringData as it was.
        rcSbiFeedbackTypeListCmd
                .setErrorAfterDo(cmdSign -> {

                });
        Scheduler.schedule(rcSbiFeedbackTypeListCmd);
    }

    /**
     * 图片选择
     */
    private void setImgData() {
        // Added before any image, so compressImg's insert at size() - 1 keeps this entry last for
        // good.
        imagePaths.add("2131231441");
        recyclerPublish.setLayoutManager(new GridLayoutManager(this, 3,
                LinearLayoutManager.VERTICAL, false));
        // The adapter holds the same list object as imagePaths, not a copy made here.
        mTaskImgAdapter = new MyPublicRecAdapter(this, imagePaths, null, selected_num);
        recyclerPublish.setAdapter(mTaskImgAdapter);
        mTaskImgAdapter.setOnItemSourceClickListener(new MyPublicRecAdapter.ItemSourceClickListener() {
            @Override
            public void onItemDeleteClickListener(int pos, View v) {
                mTaskImgAdapter.removeData(pos);
            }

            @Override
            public void onItemChooseClickListener(int pos, View v) {
                // Only the last cell opens the picker; taps on cells holding chosen images do
                // nothing.
                if (pos == imagePaths.size() - 1) {
                    // Size above 3 means three images are already chosen, e.g. size 4 = 3 images +
                    // the last entry.
                    if (imagePaths.size() > selected_num) ToastUtil.showToast
                            (FeedbackActivity.this, "最多选择3张图片");
                    else requestPermission();
                }
            }
        });
    }

    //反馈类型
    @OnClick(R.id.tv_feedback_type)
    public void chooseType() {
        //1.隐藏键盘
        closeKeyboard();
        // With no type data, the page shows a toast and closes instead of opening an empty dialog.
        if (null == stringData || 0 == stringData.size()) {
            ToastUtil.showToast(this, "反馈类型数据异常");
            finish();
            return;
        }
        FeedbackContentDialog feedbackContentDialog = new FeedbackContentDialog(this, stringData,
                new FeedbackContentDialog.OnItemClick() {
                    @Override
                    public void onItemSourceDonClick(int pos) {
                        // The dialog's position maps directly to the label at the same index in
                        // stringData.
                        tvFeedbackType.setText(stringData.get(pos));
                    }
                });
        feedbackContentDialog.show();
    }

    /**
     * After checking that a type was picked and text entered, it shows the busy indicator. It
     * uploads only when imagePaths holds more than its fixed last entry; otherwise it posts with
     * an empty image string.
     */
    @OnClick(R.id.tv_submit)
    public void submitFeedback() {
        //1.类型为空
        if (tvFeedbackType.getText().equals("请选择")) {
            ToastUtil.showToast(this, "请选择反馈类型");
            return;
        }
        //2.意见为空
        if (TextUtils.isEmpty(etFeedbackContent.getText().toString())) {
            ToastUtil.showToast(this, "反馈意见内容不可为空");
            return;
        }
        //3.走流程
        show(this);
        //4.走阿里云
        if (imagePaths.size() > 1) getAliConfig();
            //不走阿里云
        else submitRefund("");
    }

    /**
     * 获取阿里云的key token secret
     */
    private void getAliConfig() {
        AliyunSTSCmd aliyunSTSCmd = new AliyunSTSCmd();
        aliyunSTSCmd
                .setRespAfterDo(cmdSign -> {
                    // A response without credentials or a bucket ends the flow with a toast and
                    // never starts an upload.
                    aliSSOOV = (AliSSOOV) cmdSign.getData();
                    if (null != aliSSOOV
                            && EmptyUtils.isNotEmpty(aliSSOOV.getBucket()))
                        initOss();
                    else {
                        dismiss();
                        ToastUtil.showToast(this, "图片上传服务异常,请稍后重试");
                    }
                });
        aliyunSTSCmd
                .setErrorAfterDo(cmdSign -> {
                    // On a request error the indicator is dismissed and the message is only
                    // logged, without a toast.
                    dismiss();
                    LogUtils.e("----获取阿里云的key token secret失败----" + cmdSign.getMsg());
                });
        Scheduler.schedule(aliyunSTSCmd);
    }

    /**
     * OSS文件上传
     */
    private void initOss() {
        // Temporary key, secret and token from the credential response sign every request of this
        // client.
        OSSCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(
                aliSSOOV.getAccessKeyId(),
                aliSSOOV.getAccessKeySecret(),
                aliSSOOV.getSecurityToken());
        String endpoint = aliSSOOV.getEndpoint();
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000); // 连接超时，默认15秒
        conf.setSocketTimeout(15 * 1000); // socket超时，默认15秒
        conf.setMaxConcurrentRequest(8); // 最大并发请求书，默认5个
        conf.setMaxErrorRetry(2); // 失败后最大重试次数，默认2次
        // A fresh client per submit, replacing any client from an earlier attempt.
        ossClient = new OSSClient(this, endpoint, credentialProvider, conf);
        /*异步调用*/
        //0.初始化循环上传阿里云
        curUpLoadCount = 0;
        // Resetting the index and clearing the key list here means a repeated submit joins only
        // keys from this run.
        strRequest.clear();
        // submitFeedback only reaches here when at least one image exists, so the chain starts at
        // index 0.
        if (curUpLoadCount < imagePaths.size() - 1)
            ossUploadList(imagePaths.get(curUpLoadCount));
    }
    /**
     * Index of the next image to upload and count of finished uploads, successful or not; both
     * callbacks advance it.
     */
    int curUpLoadCount = 0;
    /**
     * Keys of successful uploads, in image order because each upload starts only after the
     * previous one finishes.
     */
    List<String> strRequest = new ArrayList<>();
    /**
     * Uploads one image under a random name; its callbacks start the next upload or, after the
     * last, submit the joined keys.
     */
    public void ossUploadList(String imgPath) {
        // This guard returns with a toast but leaves the busy indicator shown.
        if (null == aliSSOOV || EmptyUtils.isEmpty(aliSSOOV.getBucket())) {
            ToastUtil.showToast(this, "图片上传服务异常,请稍后重试");
            return;
        }
        // 构造上传请求
        // 设置文件ContentType
        ObjectMetadata meta = new ObjectMetadata();
        meta.setContentType("image/jpeg");
        //1.imgPath
        LogUtils.e("--图片路径--" + imgPath);
        // A random UUID name keeps uploads from overwriting one another in the bucket.
        String imgName = UiUtils.getUUID();
        PutObjectRequest put = new PutObjectRequest(aliSSOOV.getBucket(), imgName + ".jpg", imgPath);
        //如果文件不设置 ContentType，那么会被默认为 application/octet-stream；
        //如果知道 ContentType 的话，建议加上该选项。例如传一个 jpg 的文件，ContentType 就可以设置为：image/jpeg。
        put.setMetadata(meta);
        // 异步上传,可设置进度回调
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
            }
        });
        // The callbacks hand the final step to submitRefund via runOnUiThread because that method
        // reads views.
        ossClient.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                //1.收集请求成功的key 拼接多个逗号分拼接
                strRequest.add(request.getObjectKey());
                //2.拼接key
                curUpLoadCount += 1;
                LogUtils.e("——curUpLoadCount————" + curUpLoadCount);
                // Example with two images (size 3): after the first upload the count is 1 and the
                // second image is sent; after it, 2 >= 2, so the keys are joined.
                if (curUpLoadCount >= imagePaths.size() - 1) {
                    //拼接url
                    StringBuilder imgNameStr = new StringBuilder();
                    int count = 0;
                    for (String imgName : strRequest) {
                        imgNameStr.append(imgName);
                        // A comma is added between keys but not after the last, so
                        // ["a.jpg","b.jpg"] becomes "a.jpg,b.jpg".
                        if (count < strRequest.size() - 1) imgNameStr.append(",");
                        count++;
                    }
                    //提交反馈
                    UiUtils.runOnUiThread(() -> submitRefund(imgNameStr.toString()));
                } else if (curUpLoadCount <= imagePaths.size() - 1)
                    ossUploadList(imagePaths.get(curUpLoadCount));
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                // 请求异常
                if (clientExcepion != null) {
                    // 本地异常如网络异常等
                    clientExcepion.printStackTrace();
                    LogUtils.e("--本地异常----" + clientExcepion.getMessage());
                }
                if (serviceException != null) {
                    // 服务异常
                    LogUtils.e("ErrorCode" + serviceException.getErrorCode());
                    LogUtils.e("RequestId" + serviceException.getRequestId());
                    LogUtils.e("HostId" + serviceException.getHostId());
                    LogUtils.e("RawMessage" + serviceException.getRawMessage());
                }
                //不收集当前失败的key 拼接多个逗号分拼接
                //2.拼接key
                curUpLoadCount += 1;
                // A failed image is skipped but still counted, so with the second of two failing
                // the result is "a.jpg"; if all fail the string is empty and the post carries no
                // images.
                if (curUpLoadCount >= imagePaths.size() - 1) {
                    //拼接url
                    StringBuilder imgNameStr = new StringBuilder();
                    int count = 0;
                    for (String imgName : strRequest) {
                        imgNameStr.append(imgName);
                        if (count < strRequest.size() - 1) imgNameStr.append(",");
                        count++;
                    }
                    //提交反馈
                    UiUtils.runOnUiThread(() -> submitRefund(imgNameStr.toString()));
                } else if (curUpLoadCount <= imagePaths.size() - 1)
                    ossUploadList(imagePaths.get(curUpLoadCount));
            }
        });
    }


    /**
     * 意见反馈
     */
    final void submitRefund(String imgPath) {
        SbiFeedbackVO sbiFeedbackVO = new SbiFeedbackVO();
        sbiFeedbackVO.setType(tvFeedbackType.getText().toString());
        // The user id comes from stored preferences, not from this page.
        sbiFeedbackVO.setMbpId(Prefer.getInstance().getUserId());
        sbiFeedbackVO.setRemark(etFeedbackContent.getText().toString());
        // Images are attached only when at least one key was collected.
        if (!TextUtils.isEmpty(imgPath)) sbiFeedbackVO.setImages(imgPath);
        RcSbiFeedsbackPostCmd rcSbiFeedsbackPostCmd = new RcSbiFeedsbackPostCmd(sbiFeedbackVO);
        // On success the indicator is dismissed and the page closes.
        rcSbiFeedsbackPostCmd.setRespAfterDo(cmdSign -> {
            dismiss();
            ToastUtil.showToast(this, "您的反馈已成功提交, 谢谢支持!!!");
            //退出界面
            finish();
        });
        // On error the server message is shown and the page stays open, so the user can submit
        // again.
        rcSbiFeedsbackPostCmd.setErrorAfterDo(cmdSign -> {
            dismiss();
            LogUtils.e("----意见反馈异常----" + cmdSign.getMsg());
            ToastUtil.showToast(this, cmdSign.getMsg());
        });
        Scheduler.schedule(rcSbiFeedsbackPostCmd);
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_feedback;
    }

    @Override
    public void onLeftClick() {
        finish();
    }

    @Override
    public void onRightClick() {

    }

    /**
     * Nothing happens on grant; the picker opens on the next tap of the last grid cell, when
     * requestPermission finds the permissions held.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Only a permanent denial shows the dialog pointing to system settings; an ordinary denial
        // does nothing.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms))
            new AppSettingsDialog
                    .Builder(this)
                    .setTitle("权限获取失败")
                    .setRationale("最星系需要获取 \"相册\"、\"摄像头\" 和 \"手机存储\" " +
                            "权限,否则部分功能将不能正常使用, 请到 \"应用信息 -> 权限管理\" 中设置！")
                    .setPositiveButton("去设置")
                    .build().show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 处理用户图片
        if (resultCode == RESULT_OK && null != data && requestCode == FROM_ALBUM_CODE) {
            mSelected = Matisse.obtainPathResult(data);

            //多图 验证是否大于最多选择数
            if (mSelected.size() <= selected_num) {
                // The 4 is three images plus the fixed last entry: with one image chosen (size 2),
                // picking three more gives 5 > 4 and the batch is rejected whole.
                if (imagePaths.size() + mSelected.size() > 4) {
                    ToastUtil.showToast(this, "最多选择3张图片");
                    return;
                }
                for (int i = 0; i < mSelected.size(); i++) {
                    LogUtils.e("选择的图片路径  --- > " + mSelected.get(i));
                    // A copy of i is needed because the lambda can capture only effectively final
                    // locals.
                    int finalI = i;
                    // Each image is compressed separately, so they appear in the order their
                    // compressions finish.
                    UiUtils.runOnUiThread(()-> compressImg(mSelected.get(finalI)));
                }
            } else {
                ToastUtil.showToast(this, "最多选择3张图片");
            }
        }
    }

    /**
     * 将当前上传图片进行压缩 回调显示到列表
     *
     * @param path 待压缩图片
     */
    private void compressImg(String path) {
        LuBanUtils.compressPathImg(this, path, new LuBanUtils.OnMyCompressListener() {
            @Override
            public void onSuccess(File file) {
                LogUtils.e("----file.getPath()--" + file.getPath());
                // Inserting at size() - 1 places the new image just before the fixed last entry.
                imagePaths.add(imagePaths.size() - 1, file.getPath());
                mTaskImgAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Throwable e) {
                // A failed compression drops only that image; others in the batch still go
                // through.
                LogUtils.e("----图片压缩失败--" + e);
                ToastUtil.showToast(FeedbackActivity.this, "图片处理失败,请重新选择");
            }
        });
    }

    private void requestPermission() {
        // If the permissions are already held the picker opens, limited to three images; otherwise
        // they are requested with PERMISSION_CAMERA as request code.
        if (EasyPermissions.hasPermissions(this, params)) {
            //已经打开权限
            MatisseUtils.selectImg(this, FROM_ALBUM_CODE, selected_num);
        } else {
            //没有打开相关权限、申请权限
            EasyPermissions.requestPermissions(this, "为了您更好使用本应用，请允许应用获取以下权限", PERMISSION_CAMERA, params);
        }
    }
}
