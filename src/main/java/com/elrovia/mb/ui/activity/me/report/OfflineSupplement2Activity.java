/*
 * Shows the star-store material images of a report and, when isCanEdit is passed in, lets the user
 * add up to nine images, upload them and patch the report. imagePaths is the shared list behind
 * the grid; in edit mode its last entry is an add slot, so loops stop at size - 1 and new images
 * are inserted just before it. On the right action-bar button, local files are sent to OSS one at
 * a time with STS credentials fetched first, while http URLs are cut down to an object key; both
 * kinds of key go into strRequest. Once the last real entry is handled, the keys are sent in an
 * MBP_REPORT_SUPPLEMENT_IMG patch, RxBus is told to refresh the report details, and the screen
 * closes.
 */
package com.elrovia.mb.ui.activity.me.report;

import android.content.Intent;
import android.os.Build;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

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
import com.hwangjr.rxbus.RxBus;
import com.elrovia.mb.R;
import com.elrovia.mb.core.cmd.Scheduler;
import com.elrovia.mb.core.cmd.rc.AliyunSTSCmd;
import com.elrovia.mb.core.cmd.rc.mb.RcMbpReportPatchCmd;
import com.elrovia.mb.core.vo.AliSSOOV;
import com.elrovia.mb.core.vo.MbpReportVO;
import com.elrovia.mb.dialog.LoadDialog;
import com.elrovia.mb.impl.ActionBarClickListener;
import com.elrovia.mb.ui.activity.adapter.SupplementAdapter;
import com.elrovia.mb.ui.activity.base.BaseActivity;
import com.elrovia.mb.utils.EmptyUtils;
import com.elrovia.mb.utils.FastClickUtils;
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

public class OfflineSupplement2Activity extends BaseActivity implements ActionBarClickListener, EasyPermissions.PermissionCallbacks {
    /**
     * The same request code launches the picker and is matched again in onActivityResult.
     */
    private static final int FROM_ALBUM_CODE = 1234;
    @BindView(R.id.actionbar)
    TranslucentActionBar actionbar;
    @BindView(R.id.recycler_publish)
    RecyclerView recyclerPublish;
    private ArrayList<String> imagePaths;
    private SupplementAdapter mTaskImgAdapter;
    private List<String> mSelected;
    /**
     * Cap on real images; counting the add slot, imagePaths may hold selected_num + 1 entries.
     */
    private static final int selected_num = 9;
    private OSSClient ossClient;
    private AliSSOOV aliSSOOV;
    private LoadDialog loadDialog;
    /**
     * Index into imagePaths of the entry being processed; checkImgUrl and nextPage resume the walk
     * from it after each upload.
     */
    private int curUpLoadCount = 0;       //图片上传到第几张

    private String reportId;
    private boolean isCanEdit;            //是否可编辑
    String title;
    /**
     * Object keys collected for the patch in imagePaths order; cleared at the start of every
     * submit.
     */
    private List<String> strRequest = new ArrayList<>();


    @Override
    protected int setLayout() {
        return R.layout.activity_offline_supplement;
    }

    @Override
    public void initTitle() {
        Intent intent = getIntent();
        reportId = intent.getStringExtra("reportId");
        isCanEdit = intent.getBooleanExtra("isCanEdit", false);

        // This is null when the extra is absent, and is then replaced with an empty list below.
        imagePaths = (ArrayList<String>) intent.getSerializableExtra("imgList");

        // The right button text appears only in edit mode; null leaves that button without text.
        title = isCanEdit ? "完成" : null;
        actionbar.setData("星级店铺材料", R.drawable.ic_left_back2x, null, 0, title, this);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            actionbar.setStatusBarHeight(getStatusBarHeight());
        }
        if (null == imagePaths) {
            imagePaths = new ArrayList<>();
        }
    }

    @Override
    protected void initData() {
        if (isCanEdit) {        //可编辑
            // Appended last so it is the final grid cell; every loop in this class treats index
            // size - 1 as this add slot.
            imagePaths.add("2131231441");      //添加默认假的图片路径
        }
        // A vertical grid with three columns.
        recyclerPublish.setLayoutManager(new GridLayoutManager(this, 3, RecyclerView.VERTICAL, false));
        mTaskImgAdapter = new SupplementAdapter(this, imagePaths, isCanEdit);
        recyclerPublish.setAdapter(mTaskImgAdapter);

        mTaskImgAdapter.setOnItemSourceClickListener(new SupplementAdapter.ItemSourceClickListener() {
            @Override
            public void onItemDeleteClickListener(int position, View view) {
                mTaskImgAdapter.removeData(position);
            }

            @Override
            public void onItemChooseClickListener(int position, View view) {
                // Only the last cell, the add slot, opens the picker. Example: 3 images plus the
                // slot give size 4, so position 3 opens it.
                if (position == imagePaths.size() - 1) {
                    // A size above selected_num means nine images plus the slot, e.g. size 10 > 9,
                    // so the list is full.
                    if (imagePaths.size() > selected_num) {
                        ToastUtil.showToast(OfflineSupplement2Activity.this, "最多选择9张图片");
                    } else {
                        //请求权限
                        requestPermission();
                    }
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && data != null) {
            if (requestCode == FROM_ALBUM_CODE) {
                mSelected = Matisse.obtainPathResult(data);
                // The combined check counts the add slot. Example: 6 images plus the slot give
                // size 7; picking 3 gives 10 and is allowed, picking 4 gives 11 and is refused.
                if (mSelected.size() <= selected_num) {
                    if (imagePaths.size() + mSelected.size() > (selected_num + 1)) {
                        ToastUtil.showToast(this, "最多选择9张图片");
                    } else {
                        for (int i = 0; i < mSelected.size(); i++) {
                            LogUtils.e("选择的图片路径  --- > " + mSelected.get(i));
                            // Copies i into a local the lambda can capture.
                            int index = i;
                            // Each picked path is compressed on its own, and its result is added
                            // when its callback arrives.
                            UiUtils.runOnUiThread(() -> compressImg(mSelected.get(index)));
                        }
                    }
                } else {
                    ToastUtil.showToast(this, "最多选择9张图片");
                }
            }
        }
    }

    /**
     * 压缩图片
     */
    private void compressImg(String path) {
        LuBanUtils.compressPathImg(this, path, new LuBanUtils.OnMyCompressListener() {
            @Override
            public void onSuccess(File file) {
                LogUtils.e("----file.getPath()--" + file.getPath());
                // Inserting at size - 1 puts the file before the add slot, which stays last.
                imagePaths.add(imagePaths.size() - 1, file.getPath());
                mTaskImgAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Throwable e) {
                // A failed compression only shows a toast; that image is not added.
                ToastUtil.showToast(OfflineSupplement2Activity.this, "图片处理异常,请稍后重试");
            }
        });
    }

    @Override
    public void onLeftClick() {
        finish();
    }

    @Override
    public void onRightClick() {
        // Ignores a second tap that comes too soon after the first.
        if (FastClickUtils.isFastClick()) {
            return;
        }
        // Only the placeholder is left: nothing to send, and an empty list would still move the
        // report into the supplement review.
        if (imagePaths.size() <= 1) {
            ToastUtil.showToast(this, "请选择星级店铺材料图片");
            return;
        }

        // The dialog stays up until the patch succeeds or an error step dismisses it.
        loadDialog = new LoadDialog(this, "上传中...");
        loadDialog.show();
        // Resetting both lets a retry after a failed upload start again from the first image with
        // no stale keys.
        strRequest.clear();
        curUpLoadCount = 0;
        // STS credentials are fetched only when at least one local file must go to OSS; otherwise
        // every key comes from an existing URL.
        if (hasLocalImage()) {
            getAliConfig();
        } else {
            allImgUrl();
        }
    }

    /**
     * 是否需要去上传图片
     */
    private boolean hasLocalImage() {
        boolean isExist = false;           //有没上传，需要去上传的
        // Stops before the add slot; any entry not starting with "http" counts as a local file to
        // upload.
        for (int i = 0; i < imagePaths.size() - 1; i++) {
            if (!imagePaths.get(i).startsWith("http")) {
                isExist = true;
                break;
            }
        }
        return isExist;
    }


    /**
     * 获取阿里云的key token secret
     */
    private void getAliConfig() {
        AliyunSTSCmd cmd = new AliyunSTSCmd();
        cmd.setRespAfterDo(sign -> {
            aliSSOOV = (AliSSOOV) sign.getData();
            // Every put needs the bucket, so an empty bucket stops the submit before a client is
            // built.
            if (null != aliSSOOV && EmptyUtils.isNotEmpty(aliSSOOV.getBucket())) {
                initOss();
            } else {
                loadDialog.dismiss();
                ToastUtil.showToast(OfflineSupplement2Activity.this, "图片上传服务异常,请稍后重试");
            }
        });
        // On this error path the dialog is dismissed and the failure logged, with no toast shown.
        cmd.setErrorAfterDo(sign -> {
            loadDialog.dismiss();
            LogUtils.e("----获取阿里云的key token secret失败----" + sign.getMsg());
        });
        Scheduler.schedule(cmd);
    }

    private void initOss() {
        OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(aliSSOOV.getAccessKeyId(), aliSSOOV.getAccessKeySecret(), aliSSOOV.getSecurityToken());

        String endpoint = aliSSOOV.getEndpoint();            //配置endpoint

        ClientConfiguration conf = new ClientConfiguration();
        // Timeouts are in milliseconds: 15 * 1000 = 15 seconds.
        conf.setConnectionTimeout(15 * 1000);                //连接超时15秒
        conf.setSocketTimeout(15 * 1000);                    //socket超时15秒
        conf.setMaxConcurrentRequest(8);                     //最大并发请求数
        conf.setMaxErrorRetry(2);                            //失败后最大重试次数
        // A new client is built on each submit from the credentials just fetched.
        ossClient = new OSSClient(this, endpoint, credentialProvider, conf);

        // Starts the walk at curUpLoadCount, which onRightClick reset to 0.
        checkImgUrl(curUpLoadCount);
    }

    public void ossUploadList(String path) {
        // Guards a direct call made before credentials with a bucket were loaded.
        if (null == aliSSOOV || EmptyUtils.isEmpty(aliSSOOV.getBucket())) {
            ToastUtil.showToast(this, "图片上传服务异常,请稍后重试");
            return;
        }
        ObjectMetadata contentType = new ObjectMetadata();
        contentType.setContentType("image/jpeg");

        LogUtils.e("--图片路径--" + path);
        //构造上传请求
        String objectKey = UiUtils.getUUID() + ".jpg";     //阿里云的文件名称
        PutObjectRequest put = new PutObjectRequest(aliSSOOV.getBucket(), objectKey, path);
        put.setMetadata(contentType);

        //异步上传时可以设置进度回调
        put.setProgressCallback((request, currentSize, totalSize) -> {
            LogUtils.e("------素材上传totalSize-------" + totalSize);
        });
        ossClient.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                // The key is recorded first; the increment then moves the walk past the entry just
                // uploaded.
                strRequest.add(request.getObjectKey());
                LogUtils.e("——request————" + request.getObjectKey());
                curUpLoadCount++;
                nextPage();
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
                // Only the counter is reset here; strRequest keeps its keys until the next submit
                // clears it.
                curUpLoadCount = 0;
                loadDialog.dismiss();
                ToastUtil.showToast(OfflineSupplement2Activity.this, "上传失败，请稍后重试");
            }
        });

    }

    private void nextPage() {
        // size - 1 is the number of real images. Example: 3 images plus the slot give size 4, and
        // after the third upload the count is 3 >= 3, so the patch is sent on the UI thread.
        if (curUpLoadCount >= imagePaths.size() - 1) {        //图片都传完了，去提交报备信息
            UiUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    upLoadSourceImg(strRequest);
                }
            });
        } else {
            checkImgUrl(curUpLoadCount);
        }
    }

    /**
     * Walks from position. Each http entry becomes a key at once, and the first local entry starts
     * an upload and breaks the loop; that upload's callback resumes the walk through nextPage.
     */
    private void checkImgUrl(int position) {
        for (int i = position; i < imagePaths.size() - 1; i++) {
            curUpLoadCount = i;
            if (imagePaths.get(i).startsWith("http")) {
                String path = imagePaths.get(i);
                String[] arr = path.split("[?]");
                LogUtils.e("-------图片路径11------" + arr[0]);
                String[] arr2 = arr[0].split("//");
                LogUtils.e("-------图片路径22------" + arr2[1]);
                String[] arr3 = arr2[1].split("/");
                LogUtils.e("-------图片路径33------" + arr3[1]);
                strRequest.add(arr3[1]);
                // size - 2 is the index of the last real image; reaching it with an http entry
                // means nothing is left to upload, so the patch is sent.
                if (i == imagePaths.size() - 2) {
                    UiUtils.runOnUiThread(() -> upLoadSourceImg(strRequest));
                }
            } else {
                if (curUpLoadCount <= imagePaths.size() - 1) {
                    ossUploadList(imagePaths.get(curUpLoadCount));
                }
                break;
            }
        }
    }

    /**
     * Used when no local file exists, so each entry before the add slot is an http URL reduced to
     * its key. onRightClick has already checked that size > 1, so the loop runs at least once and
     * reaches index size - 2.
     */
    private void allImgUrl() {

        for (int i = 0; i < imagePaths.size() - 1; i++) {
            if (imagePaths.get(i).startsWith("http")) {
                String path = imagePaths.get(i);
                String[] arr = path.split("[?]");
                LogUtils.e("-------图片路径11------" + arr[0]);
                String[] arr2 = arr[0].split("//");
                LogUtils.e("-------图片路径22------" + arr2[1]);
                String[] arr3 = arr2[1].split("/");
                LogUtils.e("-------图片路径33------" + arr3[1]);
                strRequest.add(arr3[1]);
            }

            if (i == imagePaths.size() - 2) {
                upLoadSourceImg(strRequest);
            }
        }

    }

    /**
     * 修改提交报备信息
     */

    private void upLoadSourceImg(List<String> strUrl) {
        MbpReportVO mbpReportVO = new MbpReportVO();
        mbpReportVO.setId(reportId);
        mbpReportVO.setUserId(Prefer.getInstance().getUserId());
        // Object keys are sent, not full URLs.
        mbpReportVO.setSupplementImgList(strUrl);       //补充星级店铺材料

        // The action string passed here marks the patch as a supplement-image update.
        RcMbpReportPatchCmd cmd = new RcMbpReportPatchCmd("MBP_REPORT_SUPPLEMENT_IMG", mbpReportVO);
        cmd.setRespAfterDo(sign -> {
            // Subscribers to the UPDATE_REPORT_DETAILS tag can reload the report; the payload is
            // an empty string.
            RxBus.get().post("UPDATE_REPORT_DETAILS", "");
            loadDialog.dismiss();
            showCustomToast(this, "星级店铺材料上传成功");
            finish();
        });
        cmd.setErrorAfterDo(sign -> {
            loadDialog.dismiss();
            ToastUtil.showToast(OfflineSupplement2Activity.this, sign.getMsg());
            LogUtils.e("------修改提交报备信息错误-----" + sign.getMsg());
        });
        Scheduler.schedule(cmd);
    }


    private void requestPermission() {
        // If the permissions are already held, the picker opens capped at selected_num; otherwise
        // they are requested with request code 110.
        if (EasyPermissions.hasPermissions(this, params)){
            MatisseUtils.selectImg(OfflineSupplement2Activity.this, FROM_ALBUM_CODE, selected_num);
        }else {
            EasyPermissions.requestPermissions(this,
                    "为了您更好使用本应用，请允许应用获取以下权限",
                    110, params);
        }
    }

    /**
     * After a grant the picker is not opened here; the next tap on the add slot finds the
     * permissions held and opens it.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Only a permanent denial leads to the settings dialog; an ordinary denial does nothing
        // further.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this)
                    .setTitle("权限获取失败")
                    .setRationale("最星系需要获取 \"相册\"、\"摄像头\" 和 \"手机存储\" 权限,否则部分功能将不能正常使用, 请到 \"应用信息 -> 权限管理\" 中设置！")
                    .setPositiveButton("去设置")
                    .build()
                    .show();
        }
    }

    @Override
    protected void onDestroy() {
        // loadDialog stays null until the first submit; cancelling it keeps the dialog from
        // outliving the activity's window.
        if (null != loadDialog) {
            loadDialog.cancel();
        }
        super.onDestroy();
    }
}
