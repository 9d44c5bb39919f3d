/*
 * Lets the user gather up to nine supplementary pictures for a report and submit them. Picked
 * images are compressed and added to imagePaths ahead of a trailing entry. On submit, local files
 * are uploaded one at a time to OSS object storage with STS token credentials fetched by a
 * command, and remote URLs are reduced to object names. The upload chain runs checkImgUrl →
 * ossUploadList → nextPage and back, sharing curUpLoadCount and strRequest. It ends in
 * upLoadSourceImg, which sends the names in entry order, posts an update event on the bus and
 * closes the screen.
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

/**
 * Also serves as the action bar's click listener (back finishes, the right button submits) and as
 * the target of the permission callbacks.
 */
public class OfflineSupplementActivity extends BaseActivity implements ActionBarClickListener, EasyPermissions.PermissionCallbacks {
    /**
     * Request code for the album picker; onActivityResult only handles results carrying it.
     */
    private static final int FROM_ALBUM_CODE = 1234;

    String title;

    @BindView(R.id.actionbar)
    TranslucentActionBar actionbar;
    @BindView(R.id.recycler_publish)
    RecyclerView recyclerPublish;

    private SupplementAdapter mTaskImgAdapter;
    private static final int PERMISSION_CAMERA = 110;

    /**
     * Pictures in display order: entries starting with "http" are already stored remotely, the
     * others are local compressed files. When editing is allowed, a trailing entry is kept last,
     * and every loop over this list stops one short of the end to skip it.
     */
    private ArrayList<String> imagePaths;
    private static final int selected_num = 9; //可选图片数量
    private List<String> mSelected;//选择的图片集合

    private String reportId;
    private boolean isCanEdit;

    /**
     * Index of the entry the upload walk is on. checkImgUrl writes it, the upload callback
     * advances it, and nextPage compares it with the last real index to decide when to submit.
     */
    private int curUpLoadCount = 0;

    /***** OOS Object Storage ***********************************************************************************************************/
    private OSSClient ossClient;
    private AliSSOOV aliSSOOV;
    /**
     * Object names collected during a run, in entry order; this list becomes the material list
     * sent to the server.
     */
    private List<String> strRequest = new ArrayList<>();
    private LoadDialog loadDialog;

    @Override
    public void initTitle() {
        Intent intent = getIntent();
        reportId = intent.getStringExtra("reportId");
        isCanEdit = intent.getBooleanExtra("isCanEdit", false);
        // Null when the caller passes no list; it is replaced below with an empty list so later
        // code can add to it.
        imagePaths = (ArrayList<String>) intent.getSerializableExtra("imgList");
        // The right action-bar text is shown only in edit mode; otherwise a null title is passed
        // to setData.
        title = isCanEdit ? "完成" : null;
        actionbar.setData("报备增补材料", R.drawable.ic_left_back2x, null, 0, title, this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            actionbar.setStatusBarHeight(getStatusBarHeight());
        }
        if (imagePaths == null) {
            imagePaths = new ArrayList<>();
        }

    }

    @Override
    protected int setLayout() {
        return R.layout.activity_offline_supplement;
    }

    @Override
    protected void initData() {
        if (isCanEdit) {
            // Appends the trailing entry that the loops skip. Compressed pictures are inserted
            // just before it, so it stays last.
            imagePaths.add("2131231441");
        }
        recyclerPublish.setLayoutManager(new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false));
        mTaskImgAdapter = new SupplementAdapter(this, imagePaths, isCanEdit);
        recyclerPublish.setAdapter(mTaskImgAdapter);
        mTaskImgAdapter.setOnItemSourceClickListener(new SupplementAdapter.ItemSourceClickListener() {
            @Override
            public void onItemDeleteClickListener(int position, View view) {
                mTaskImgAdapter.removeData(position);
            }

            @Override
            public void onItemChooseClickListener(int position, View view) {
                // Only a tap on the trailing entry opens the picker. Example: 9 pictures plus the
                // trailing entry give a size of 10, and 10 > 9, so the limit toast shows instead.
                if (position == imagePaths.size() - 1) {
                    if (imagePaths.size() > selected_num) {
                        ToastUtil.showToast(OfflineSupplementActivity.this, "最多选择9张图片");
                    } else {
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
            switch (requestCode) {
                case FROM_ALBUM_CODE:
                    mSelected = Matisse.obtainPathResult(data);
                    // Two checks apply: the picker's own result must not exceed 9, and together
                    // with the existing entries the total must not pass 9 pictures plus the
                    // trailing entry. Example: 7 pictures + trailing = 8; choosing 3 gives 11 >
                    // 10, so the whole selection is rejected.
                    if (mSelected.size() <= selected_num) {
                        if (imagePaths.size() + mSelected.size() > selected_num + 1) {
                            ToastUtil.showToast(this, "最多选择9张图片");
                            return;
                        }
                        //逐张压缩选择的图片
                        for (int i = 0; i < mSelected.size(); i++) {
                            LogUtils.e("选择的图片路径  --- > " + mSelected.get(i));
                            int finalI = i;
                            // Each path is compressed separately, and each success adds one entry,
                            // so pictures appear as their compression finishes.
                            UiUtils.runOnUiThread(() -> compressImg(mSelected.get(finalI)));
                        }
                        return;
                    } else {
                        ToastUtil.showToast(this, "最多选择9张图片");
                        return;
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
                // Inserts at size − 1, just before the trailing entry, which keeps that entry
                // last.
                imagePaths.add(imagePaths.size() - 1, file.getPath());
                mTaskImgAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Throwable e) {
                // A failed compression adds nothing; the other selected pictures are handled by
                // their own calls.
                ToastUtil.showToast(OfflineSupplementActivity.this, "图片处理异常,请稍后重试");
            }
        });
    }

    @Override
    public void onLeftClick() {
        finish();
    }

    @Override
    public void onRightClick() {
        if (FastClickUtils.isFastClick()) {
            return;
        }
        // Only the trailing entry is left: nothing to send, and no submit would close the dialog.
        if (imagePaths.size() <= 1) {
            ToastUtil.showToast(this, "请选择报备增补材料图片");
            return;
        }
        loadDialog = new LoadDialog(this, "上传中...");
        loadDialog.show();
        // Each run collects the object names afresh from the first entry, so a run after a failed
        // one sends each picture once.
        strRequest.clear();
        curUpLoadCount = 0;

        // With only remote URLs there is nothing to upload, so credentials are skipped and the
        // names are extracted and submitted directly.
        if (!hasLocalImage()) {
            allImgUrl();
            return;
        }
        getAliConfig();
    }

    private boolean hasLocalImage() {
        // Any entry before the trailing one that does not start with "http" counts as local.
        for (int i = 0; i < imagePaths.size() - 1; i++) {
            if (!imagePaths.get(i).startsWith("http")) {
                return true;
            }
        }
        return false;
    }

    private void getAliConfig() {
        AliyunSTSCmd cmd = new AliyunSTSCmd();
        // A response with a bucket name builds the OSS client and starts the walk; without one,
        // the dialog closes with a service error toast.
        cmd.setRespAfterDo(cmdSign -> {
            aliSSOOV = (AliSSOOV) cmdSign.getData();
            if (aliSSOOV != null && EmptyUtils.isNotEmpty(aliSSOOV.getBucket())) {
                initOss();
            } else {
                loadDialog.dismiss();
                ToastUtil.showToast(OfflineSupplementActivity.this, "图片上传服务异常,请稍后重试");
            }
        });
        // A failed credential request only closes the dialog and logs, so the user can tap submit
        // again.
        cmd.setErrorAfterDo(cmdSign -> {
            loadDialog.dismiss();
            LogUtils.e("----获取阿里云的key token secret失败----" + cmdSign.getMsg());
        });
        Scheduler.schedule(cmd);
    }

    private void initOss() {
        OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(aliSSOOV.getAccessKeyId(), aliSSOOV.getAccessKeySecret(),
                aliSSOOV.getSecurityToken());
        String endpoint = aliSSOOV.getEndpoint();
        // Sets 15 s connect and socket timeouts, up to 8 concurrent requests and 2 retries per
        // request.
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000); // 连接超时
        conf.setSocketTimeout(15 * 1000); // socket超时
        conf.setMaxConcurrentRequest(8); // 最大并发请求数
        conf.setMaxErrorRetry(2); // 失败后最大重试次数
        ossClient = new OSSClient(this, endpoint, credentialProvider, conf);
        // Starts from curUpLoadCount, which each run sets back to 0.
        checkImgUrl(curUpLoadCount);
    }

    /**
     * Uploads one local file under a new random name, a UUID plus ".jpg", so each upload gets its
     * own key.
     */
    public void ossUploadList(String url) {
        if (aliSSOOV == null || EmptyUtils.isEmpty(aliSSOOV.getBucket())) {
            ToastUtil.showToast(this, "图片上传服务异常,请稍后重试");
            return;
        }
        ObjectMetadata metadata = new ObjectMetadata();
        metadata.setContentType("image/jpeg"); // 上传文件类别
        LogUtils.e("--图片路径--" + url);
        String mCompletionNm = UiUtils.getUUID();
        final String completionObj = mCompletionNm + ".jpg";
        PutObjectRequest put = new PutObjectRequest(aliSSOOV.getBucket(), completionObj, url);
        put.setMetadata(metadata);
        put.setProgressCallback((request, currentSize, totalSize) -> LogUtils.e("------素材上传totalSize-------" + totalSize));
        ossClient.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                // The object key of the returned request is the name recorded for the server.
                // Advancing the count before nextPage makes the walk continue after this entry.
                strRequest.add(request.getObjectKey());
                LogUtils.e("————request————————" + request.getObjectKey());
                curUpLoadCount += 1;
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
                // A failure ends the run here with nothing submitted: the count goes back to 0 and
                // the dialog closes.
                curUpLoadCount = 0;
                loadDialog.dismiss();
                ToastUtil.showToast(OfflineSupplementActivity.this, "上传失败，请稍后重试");
            }
        });
    }

    private void nextPage() {
        // The last real index is size − 2, so a count of size − 1 means every entry has been
        // handled. The submit is posted to the UI thread because this method is also reached from
        // the upload callback.
        if (curUpLoadCount >= imagePaths.size() - 1) {
            UiUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    upLoadSourceImg(strRequest);
                }
            });
            return;
        }
        //递归继续向上传
        checkImgUrl(curUpLoadCount);
    }

    /**
     * Walks entries from curCount. A local path starts one async upload and stops; the upload
     * callback resumes the walk through nextPage. A remote URL is resolved to its object name and
     * the walk goes on through nextPage, which submits after the last entry.
     */
    private void checkImgUrl(int curCount) {
        for (int i = curCount; i < imagePaths.size() - 1; i++) {
            curUpLoadCount = i;
            //不以"http"开头的是本地图片，需要上传
            if (!imagePaths.get(i).startsWith("http")) {
                if (curUpLoadCount <= imagePaths.size() - 1) {
                    ossUploadList(imagePaths.get(curUpLoadCount));// 上传文件到阿里云
                    break;
                }
            } else {
                String[] urlParts = imagePaths.get(i).split("[?]");
                LogUtils.e("-------图片路径11------" + urlParts[0]);
                String substring = urlParts[0].split("//")[1];
                LogUtils.e("-------图片路径22------" + substring);
                String objName = substring.split("/")[1];
                LogUtils.e("-------图片路径33------" + objName);
                strRequest.add(objName);
                //递归继续向上传
                curUpLoadCount = i + 1;
                nextPage();
                break;
            }
        }
    }

    private void allImgUrl() {
        // Collects names only from remote entries and submits once the loop reaches the last real
        // index (size − 2). onRightClick has already ensured at least one real entry, so that
        // index exists.
        for (int i = 0; i < imagePaths.size() - 1; i++) {
            //以"http"开头的是已上传的图片，直接取对象名
            if (imagePaths.get(i).startsWith("http")) {
                String[] urlParts = imagePaths.get(i).split("[?]");
                LogUtils.e("-------图片路径11------" + urlParts[0]);
                String substring = urlParts[0].split("//")[1];
                LogUtils.e("-------图片路径22------" + substring);
                String objName = substring.split("/")[1];
                LogUtils.e("-------图片路径33------" + objName);
                strRequest.add(objName);
            }

            if (i == imagePaths.size() - 2) {
                upLoadSourceImg(strRequest);
            }
        }

    }

    //上传素材--OSS关联接口
    private void upLoadSourceImg(List<String> strRequest) {
        // Sends the report id, the current user's id and the object names as the material list.
        MbpReportVO reportVO = new MbpReportVO();
        reportVO.setId(reportId);
        reportVO.setUserId(Prefer.getInstance().getUserId());
        reportVO.setMaterialImgList(strRequest);
        RcMbpReportPatchCmd cmd = new RcMbpReportPatchCmd("MBP_REPORT_ADD_MATE", reportVO);
        // On success an UPDATE_REPORT_DETAILS event is posted on the bus before the dialog closes
        // and the screen finishes.
        cmd.setRespAfterDo(cmdSign -> {
            RxBus.get().post("UPDATE_REPORT_DETAILS", "");
            loadDialog.dismiss();
            showCustomToast(this, "增补资料上传成功");
            finish();
        });
        // On error the server's message is shown and the screen stays open for another try.
        cmd.setErrorAfterDo(cmdSign -> {
            loadDialog.dismiss();
            ToastUtil.showToast(OfflineSupplementActivity.this, cmdSign.getMsg());
            LogUtils.e("------修改提交报备信息错误-----" + cmdSign.getMsg());
        });
        Scheduler.schedule(cmd);
    }


    /***** 动态权限 ***********************************************************************************************************/
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // 全部允许权限（例如：拍照...）
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // 拒绝权限
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            //部分权限拒绝
            new AppSettingsDialog.Builder(this)
                    .setTitle("权限获取失败")
                    .setRationale("最星系需要获取 \"相册\"、\"摄像头\" 和 \"手机存储\" 权限,否则部分功能将不能正常使用, 请到 \"应用信息 -> 权限管理\" 中设置！")
                    .setPositiveButton("去设置")
                    .build()
                    .show();
        }

    }

    private void requestPermission() {
        // When all permissions in params are held, the album picker opens, limited to selected_num
        // pictures, and its result comes back under FROM_ALBUM_CODE. Otherwise the permissions are
        // requested under PERMISSION_CAMERA.
        if (EasyPermissions.hasPermissions(this, params)) {

            MatisseUtils.selectImg(this, FROM_ALBUM_CODE, selected_num);
        } else {
            EasyPermissions.requestPermissions(this, "为了您更好使用本应用，请允许应用获取以下权限", PERMISSION_CAMERA, params);
        }
    }

    @Override
    protected void onDestroy() {
        // A dialog still showing when the activity is destroyed is cancelled. The reference stays,
        // because a late upload callback still dismisses it.
        if (loadDialog != null) {
            loadDialog.cancel();
        }
        super.onDestroy();
    }
}
