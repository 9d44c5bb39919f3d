/*
 * Runs the bank card binding screen: it loads any card already on record, lets the user pick the
 * issuing bank and two card photos, and submits the card. On start, initData requests temporary
 * cloud storage credentials and the current card through Scheduler commands. setBankInfo then
 * fills the form and chooses the button text and the lockout from the returned statuses. A photo
 * tap moves through picker, crop, compress and upload in turn, via onActivityResult, compressImg
 * and ossUploadList, and the upload callback stores the object key in bankFace or bankHand. The
 * bank choice arrives as a "BANK_BRANCH" bus event, and tv_next validates the form and then sends
 * it.
 */
package com.elrovia.mb.ui.activity.me.wallet;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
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
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.elrovia.mb.R;
import com.elrovia.mb.core.cmd.IRespAfterDo;
import com.elrovia.mb.core.cmd.Scheduler;
import com.elrovia.mb.core.cmd.rc.AliyunSTSCmd;
import com.elrovia.mb.core.cmd.rc.mb.RcMbpBankCardGetCmd;
import com.elrovia.mb.core.cmd.rc.mb.RcMbpBankCardPutCmd;
import com.elrovia.mb.core.vo.AliSSOOV;
import com.elrovia.mb.core.vo.BankVO;
import com.elrovia.mb.core.vo.CmdSign;
import com.elrovia.mb.core.vo.MbpBankCardVO;
import com.elrovia.mb.impl.ActionBarClickListener;
import com.elrovia.mb.ui.activity.base.BaseActivity;
import com.elrovia.mb.utils.EmptyUtils;
import com.elrovia.mb.utils.LogUtils;
import com.elrovia.mb.utils.LuBanUtils;
import com.elrovia.mb.utils.MatisseUtils;
import com.elrovia.mb.utils.ToastUtil;
import com.elrovia.mb.utils.UCropUtils;
import com.elrovia.mb.utils.UiUtils;
import com.elrovia.mb.widget.TranslucentActionBar;
import com.elrovia.mb.widget.glide.GlideHelper;
import com.yalantis.ucrop.UCrop;
import com.zhihu.matisse.Matisse;

import io.rong.imageloader.core.download.ImageDownloader;

import java.io.File;
import java.io.IOException;
import java.util.List;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 绑定银行卡
 */
@Route(path = "/app/page/my_bank_card")
public class AddCardActivity extends BaseActivity implements View.OnClickListener, ActionBarClickListener, EasyPermissions.PermissionCallbacks {

    //阿里云oss上传对象
    private OSSClient ossClient;
    //阿里云key等配置
    private AliSSOOV aliSSOOV;

    /**
     * Passed to the picker as the maximum number of images; onActivityResult reads only the first
     * result.
     */
    private static final int selected_num = 1;
    @BindView(R.id.actionbar)
    TranslucentActionBar actionbar;
    @BindView(R.id.ll_layout)
    LinearLayout llLayout;
    @BindView(R.id.et_card_num)
    EditText etCardNum;
    @BindView(R.id.rl_bank)
    RelativeLayout rlBank;
    @BindView(R.id.tv_bank)
    TextView tvBank;
    @BindView(R.id.iv_bank_zheng)
    ImageView ivBankFace;
    @BindView(R.id.iv_bank_shou)
    ImageView ivBankHand;
    @BindView(R.id.tv_next)
    TextView tvNext;
    @BindView(R.id.tv_refuse_cause)
    TextView tvRefuseCause;
    /**
     * Snapshot of the card number text, taken in onClick, so bindBankInfo sends what the field
     * held when tv_next was tapped.
     */
    private String cardNum;
    /**
     * Id of the card record on the server; empty for a first binding, in which case bindBankInfo
     * sends no id.
     */
    private String bankId;
    private String bankAbbrCode;
    private String bankCode;
    /**
     * Holds a storage object name, not a URL: it comes from getImageUrl for a loaded card or from
     * the upload's object key for a new photo, and submit requires it to be non-empty.
     */
    private String bankFace; //正面照
    private String bankHand; //本人手持照
    private MbpBankCardVO data;


    @Override
    protected int setLayout() {
        return R.layout.activity_add_card;
    }

    @Override
    public void initTitle() {
        actionbar.setData("绑定银行卡", R.drawable.ic_left_back2x, null, 0, null, this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // 透明状态栏
            actionbar.setStatusBarHeight(getStatusBarHeight());
        }
    }

    @Override
    protected void initData() {
        tvNext.setOnClickListener(this);
        rlBank.setOnClickListener(this);
        ivBankFace.setOnClickListener(this);
        ivBankHand.setOnClickListener(this);
        llLayout.setOnClickListener(this);
        //阿里云等配置
        if (aliSSOOV == null || EmptyUtils.isEmpty(aliSSOOV.getBucket())) {
            // The credentials are fetched early so that an upload has a configured client;
            // pickerImg repeats the same check in case this request has not finished or has
            // failed.
            getAliConfig();
        }
        //获取银行卡信息
        getBankInfo();

    }

    //获取银行卡信息
    private void getBankInfo() {
        // The progress indicator opened here is closed on each path: the empty-card branch,
        // setBankInfo, or the error handler.
        show(this);
        MbpBankCardVO bankCardVO = new MbpBankCardVO();
        RcMbpBankCardGetCmd cmd = new RcMbpBankCardGetCmd(bankCardVO);
        cmd.setRespAfterDo(new IRespAfterDo() {
            @Override
            public void execute(CmdSign pCs) {
                data = (MbpBankCardVO) pCs.getData();
                // An empty card number means nothing is bound yet, so the photo slots are shown
                // and the form stays editable with the default review note.
                if (EmptyUtils.isEmpty(data.getCardNo())) { //还未绑卡
                    setViewVisible();
                    tvRefuseCause.setText("注: 银行卡审核一般需要1~2个工作日(周末或者假期自动延期)");
                    dismiss();
                } else {  //已经绑卡
                    // setBankInfo closes the progress indicator itself.
                    setBankInfo(data);
                }
            }
        });
        // A failure only hides the progress and shows the server message; the form keeps its
        // initial state.
        cmd.setErrorAfterDo(pCs -> {
            dismiss();
            ToastUtil.showToast(this, pCs.getMsg());
        });
        Scheduler.schedule(cmd);
    }

    /**
     * Copies the stored card into the form, then picks the button text, colour and lockout from
     * the yb status and, when that status is "0", from the audit status.
     */
    private void setBankInfo(MbpBankCardVO pData) {
        bankId = pData.getId();
        bankAbbrCode = pData.getBankAbbr();
        tvBank.setText(pData.getBankName());
        etCardNum.setText(pData.getCardNo());
        // Moves the cursor to the end of the restored number.
        etCardNum.setSelection(etCardNum.getText().toString().length());
        // Both photo URLs must be present; with only one, neither image loads and bankFace and
        // bankHand stay empty, so submit will ask for photos.
        if (EmptyUtils.isNotEmpty(pData.getBankCardImg()) && EmptyUtils.isNotEmpty(pData.getBankCardHandImg())) {
            GlideHelper.loadImage(this, pData.getBankCardImg(), ivBankFace);
            GlideHelper.loadImage(this, pData.getBankCardHandImg(), ivBankHand);
            // Keeps only the object name, the same form of key that an upload stores, so a
            // resubmit without new photos sends the existing objects.
            bankFace = getImageUrl(pData.getBankCardImg());
            bankHand = getImageUrl(pData.getBankCardHandImg());
        }
        // Requires getMbpUserVO() and its status to be non-null; a status other than "0" to "3"
        // changes neither the button nor the note.
        if (pData.getMbpUserVO().getYbStatus().equals("0")) {
            if (pData.getAuditStatus().equals("0")) { //银行卡审核不通过
                setViewVisible();
                tvNext.setText("审核不通过,重新提交");
                tvNext.setBackgroundResource(R.drawable.mb_btn_redback);
                // For a rejected card the fields stay editable so the user can resubmit, and the
                // audit remark is shown as the reason.
                tvRefuseCause.setText(String.format("失败原因: %s", pData.getAuditRemark()));
            } else if (pData.getAuditStatus().equals("2")) { //资料审核中
                setViewVisible();
                // setView locks the form while the audit is pending.
                setView();
                tvNext.setText("资料审核中");
                tvNext.setBackgroundResource(R.drawable.mb_btn_grayback);
                tvRefuseCause.setText("注: 银行卡资料审核中,暂不支持修改");
            } else {
                // Any other audit status also locks the form, but the button keeps the red
                // background.
                setViewVisible();
                setView();
                tvNext.setText("审核通过,正在提交入网");
                tvNext.setBackgroundResource(R.drawable.mb_btn_redback);
                tvRefuseCause.setText("注: 银行卡正在提交入网,核对实名认证信息中,暂不支持修改");
            }
        } else if (pData.getMbpUserVO().getYbStatus().equals("1")) { //已入网
            // This branch skips setViewVisible, so the photo slots keep the visibility they
            // already have.
            setView();
            tvNext.setText("已入网");
            tvNext.setBackgroundResource(R.drawable.mb_btn_grayback);
            tvRefuseCause.setText("注: 银行卡已入网,暂不支持修改");
        } else if (pData.getMbpUserVO().getYbStatus().equals("2")) { //入网中
            setViewVisible();
            setView();
            tvNext.setText("入网审核中");
            tvNext.setBackgroundResource(R.drawable.mb_btn_grayback);
            tvRefuseCause.setText("注: 银行卡正在入网审核中,核对实名认证信息中,暂不支持修改");
        } else if (pData.getMbpUserVO().getYbStatus().equals("3")) { //入网失败
            setViewVisible();
            tvNext.setText("入网审核不通过,重新提交");
            tvNext.setBackgroundResource(R.drawable.mb_btn_redback);
            // Shows the registration result message; requires getYbPersonRegInfoVO() to be
            // non-null.
            tvRefuseCause.setText(String.format("失败原因: %s", pData.getYbPersonRegInfoVO().getReturnMsg()));
        }
        // Closes the progress opened in getBankInfo for every status branch.
        dismiss();
    }

    private void setViewVisible() {
        ivBankFace.setVisibility(View.VISIBLE);
        ivBankHand.setVisibility(View.VISIBLE);
    }

    /**
     * Locks the form: the submit button, the bank row and both photos stop taking clicks, and the
     * card number can no longer gain focus. Nothing in this class unlocks it again.
     */
    private void setView() {
        tvNext.setClickable(false);
        etCardNum.setFocusable(false);
        etCardNum.setFocusableInTouchMode(false);
        rlBank.setClickable(false);
        ivBankFace.setClickable(false);
        ivBankHand.setClickable(false);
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
        // Remembers which image view was tapped; the upload callback uses it to decide whether the key
        // belongs to the face or the handheld photo. A later image tap changes the target of an upload
        // still in flight.
        if (v.getId() == R.id.iv_bank_zheng || v.getId() == R.id.iv_bank_shou) {
            chooseImgType = v.getId();
        }
        // The keyboard is hidden on every click routed here, including taps on ll_layout, which
        // has no case of its own.
        closeKeyboard();
        cardNum = etCardNum.getText().toString();
        switch (v.getId()) {
            case R.id.tv_next: //提交银行卡信息
                // The checks run in form order and stop at the first failure, each with its own
                // toast; "请选择" in tvBank counts as no bank chosen.
                if (TextUtils.isEmpty(cardNum)) {
                    ToastUtil.showToast(this, "请输入银行卡号");
                } else if (TextUtils.isEmpty(tvBank.getText().toString()) || tvBank.getText().toString().equals("请选择")) {
                    ToastUtil.showToast(this, "请选择开户银行");
                } else if (TextUtils.isEmpty(bankFace)) {
                    ToastUtil.showToast(this, "请上传银行卡正面照");
                } else if (TextUtils.isEmpty(bankHand)) {
                    ToastUtil.showToast(this, "请上传本人手持银行卡正面照");
                } else {
                    bindBankInfo(bankId);
                }
                break;
            case R.id.rl_bank: //选择银行
                // The chosen bank comes back through bankBranch, not through onActivityResult.
                launch(BankListActivity.class);
                break;
            case R.id.iv_bank_zheng: //银行卡正面BankCardImg
                pickerImg();
                break;
            case R.id.iv_bank_shou: //本人手持银行卡照BankCardHandImg
                pickerImg();
                break;
        }
    }

    //绑卡
    private void bindBankInfo(String pBankId) {
        this.showText(this, "提交中...");
        // The request is built from the fields rather than from data, so the photos are sent as
        // stored object names.
        MbpBankCardVO bankCardVO = new MbpBankCardVO();
        // With an existing id the request also carries that id and audit status "1"; a first
        // binding sends neither.
        if (!TextUtils.isEmpty(pBankId)) {
            bankCardVO.setId(pBankId);
            bankCardVO.setAuditStatus("1");
        }
        bankCardVO.setCardNo(cardNum);
        bankCardVO.setBankName(tvBank.getText().toString());
        bankCardVO.setBankAbbr(bankAbbrCode);
        bankCardVO.setBankCardImg(bankFace);
        bankCardVO.setBankCardHandImg(bankHand);
        RcMbpBankCardPutCmd cmd = new RcMbpBankCardPutCmd(bankCardVO);
        // On success the screen closes; the error path keeps it open for another try.
        cmd.setRespAfterDo(pCs -> {
            dismiss();
            ToastUtil.showToast(this, "提交成功");
            finish();
        });
        cmd.setErrorAfterDo(pCs -> {
            dismiss();
            ToastUtil.showToast(this, pCs.getMsg());
        });
        Scheduler.schedule(cmd);
    }

    //选择图片,1.获取oss上传的必要配置 2.选择图片
    private void pickerImg() {
        // Starts the credential fetch if needed but does not wait for it; the picker opens at
        // once, and ossUploadList checks the credentials again before it uploads.
        if (aliSSOOV == null || EmptyUtils.isEmpty(aliSSOOV.getBucket())) {
            getAliConfig();
        }
        // When the permissions in params are missing, EasyPermissions asks with PERMISSION_CAMERA
        // and the picker does not open; onPermissionsGranted does nothing, so the user taps the
        // photo again after granting.
        if (EasyPermissions.hasPermissions(this, params)) {
            // The picker result returns to onActivityResult under IMAGE_PICKER_HEAD.
            MatisseUtils.selectImg(this, IMAGE_PICKER_HEAD, selected_num);
        } else {
            EasyPermissions.requestPermissions(this, "为了您更好使用本应用，请允许应用获取以下权限", PERMISSION_CAMERA, params);
        }
    }

    //拍照相册sd卡存储权限的请求码
    private static final int PERMISSION_CAMERA = 110;

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Only a permanent denial shows the settings dialog; a plain denial leaves the picker
        // closed with no message.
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
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    //2.获取阿里云的STSToken
    private void getAliConfig() {
        // aliSSOOV is stored even without a bucket name, but ossClient is built only when a bucket
        // is present; otherwise the later checks fetch again.
        AliyunSTSCmd cmd = new AliyunSTSCmd();
        cmd.setRespAfterDo(pCs -> {
            aliSSOOV = (AliSSOOV) pCs.getData();
            if (aliSSOOV != null && EmptyUtils.isNotEmpty(aliSSOOV.getBucket())) {
                initOss();
            }
        });
        cmd.setErrorAfterDo(pCs -> {
            dismiss();
            // A failure is only logged; the user sees no message until an upload is attempted.
            LogUtils.e("----获取阿里云的key token secret失败----" + pCs.getMsg());
        });
        Scheduler.schedule(cmd);
    }

    //3.初始化阿里云oss参数
    private void initOss() {
        // The client signs with the temporary STS credentials, and each successful fetch replaces
        // ossClient with a new client.
        OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(aliSSOOV.getAccessKeyId(),
                aliSSOOV.getAccessKeySecret(), aliSSOOV.getSecurityToken());
        String endpoint = aliSSOOV.getEndpoint();
        ClientConfiguration conf = new ClientConfiguration();
        // Sets connection and socket timeouts of 15 s, up to 8 concurrent requests and 2 retries
        // per failed request.
        conf.setConnectionTimeout(15 * 1000);
        conf.setSocketTimeout(15 * 1000);
        conf.setMaxConcurrentRequest(8);
        conf.setMaxErrorRetry(2);
        this.ossClient = new OSSClient(this, endpoint, credentialProvider, conf);
    }

    //4.上传图片
    public void ossUploadList(String path) {
        // This check passes only after getAliConfig's callback, which also builds ossClient.
        if (aliSSOOV == null || EmptyUtils.isEmpty(aliSSOOV.getBucket())) {
            ToastUtil.showToast(this, "图片上传服务异常，请稍后重试");
            return;
        }
        ObjectMetadata metadata = new ObjectMetadata();
        metadata.setContentType("image/jpeg");
        LogUtils.e("--图片路径--" + path);
        // A fresh UUID gives each upload its own object name, in the form "<uuid>.jpg".
        String fileName = UiUtils.getUUID();
        PutObjectRequest put = new PutObjectRequest(aliSSOOV.getBucket(), fileName + ".jpg", path);
        put.setMetadata(metadata);
        put.setProgressCallback((putObjectRequest, currentSize, totalSize) -> { });
        ossClient.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                // The object key, not a URL, is what submit sends; chooseImgType is read when the
                // upload completes, not when it starts.
                switch (chooseImgType) {
                    case R.id.iv_bank_zheng:
                        bankFace = request.getObjectKey();
                        setImg(ivBankFace);
                        break;
                    case R.id.iv_bank_shou:
                        bankHand = request.getObjectKey();
                        setImg(ivBankHand);
                        break;
                }
                LogUtils.e("------认证图片选择成功333-------");
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                // Either exception may be null; both are logged, the user gets one toast, and
                // bankFace and bankHand keep their earlier values.
                if (clientExcepion != null) {
                    clientExcepion.printStackTrace();
                    LogUtils.e("--本地异常----" + clientExcepion.getMessage());
                }
                if (serviceException != null) {
                    LogUtils.e("ErrorCode" + serviceException.getErrorCode());
                    LogUtils.e("RequestId" + serviceException.getRequestId());
                    LogUtils.e("HostId" + serviceException.getHostId());
                    LogUtils.e("RawMessage" + serviceException.getRawMessage());
                }
                ToastUtil.showToast(AddCardActivity.this, "图片处理异常，请稍后重试");
            }
        });
    }

    //5.显示上传的图片 imgPath是本地的路径地址
    private String imgPath; //存储选择图片的本地地址
    /**
     * Shows the local compressed file rather than the uploaded object, reading imgPath when the
     * posted task runs; a loading error leaves the previous image in place.
     */
    private void setImg(ImageView pIv) {
        UiUtils.runOnUiThread( () -> {
            try {
                String fileUri = ImageDownloader.Scheme.FILE.wrap(imgPath);
                new ImageLoaderImpl().loadImage(this, fileUri).into(pIv);
            } catch (Exception e) {
                // 图片显示失败时忽略
            }
        });
    }

    private static final int IMAGE_PICKER_HEAD = 105;
    /**
     * Stays 0 until an image is tapped; the upload callback ignores any value other than the two
     * photo ids.
     */
    private int chooseImgType; //选择图片位置

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent dataResult) {
        super.onActivityResult(requestCode, resultCode, dataResult);
        // A crop failure is checked before RESULT_OK because UCrop reports it with its own result
        // code.
        if (requestCode == UCrop.REQUEST_CROP && resultCode == UCrop.RESULT_ERROR) {
            ToastUtil.showToast(this, "图片裁切失败, 请稍后重试");
            return;
        }
        // Cancelled results and null intents are ignored.
        if (resultCode == RESULT_OK) {
            if (null != dataResult) {
                switch (requestCode) {
                    case IMAGE_PICKER_HEAD:
                        // Only the first picked image is used, which matches selected_num of 1.
                        Uri uri = Matisse.obtainResult(dataResult).get(0);
                        Uri destinationUri = null;
                        try {
                            // The cropped output goes to a new temp file named corp*.jpg in the
                            // default temp directory.
                            destinationUri = Uri.fromFile(File.createTempFile("corp", ".jpg"));
                        } catch (IOException pE) {
                            pE.printStackTrace();
                        }
                        UCropUtils.cropImg(this, uri, destinationUri);
                        break;
                    case UCrop.RESULT_ERROR:
                        ToastUtil.showToast(this, "图片裁切失败, 请稍后重试");
                        break;
                    case UCrop.REQUEST_CROP:
                        // The cropped image's Uri is passed to compressImg, which then starts the
                        // upload.
                        final Uri resultUri = UCrop.getOutput(dataResult);
                        UiUtils.runOnUiThread(() -> {
                            compressImg(resultUri);
                        });

                        break;
                }
            }
        }
    }

    //裁剪图片成功则上传图片,1.先把图片进行压缩
    private void compressImg(Uri pResultUri) {
        // A compression error shows a toast, and no upload happens.
        LuBanUtils.compressImg(this, pResultUri, new LuBanUtils.OnMyCompressListener() {
            @Override
            public void onSuccess(File file) {
                //压缩成功后，返回文件地址及文件
                imgPath = file.getPath();
                // imgPath is set before the upload starts so that setImg can show this same file
                // once the upload completes.
                ossUploadList(file.getPath());
            }

            @Override
            public void onError(Throwable e) { //压缩失败后异常
                ToastUtil.showToast(AddCardActivity.this, "图片处理异常，请稍后重试");
            }
        });
    }

    /**
     * Drops the query string, then keeps the text after the last slash; for a value with no slash
     * lastIndexOf gives -1, so the whole path is kept, e.g. "a.jpg?t=1" gives "a.jpg".
     */
    private String getImageUrl(String pUrl) {
        String path = pUrl.split("[?]")[0];
        return path.substring(path.lastIndexOf("/") + 1);
    }

    //选择银行返回结果
    @Subscribe(tags = {
            @Tag("BANK_BRANCH")
    }
    )
    public void bankBranch(BankVO pData) {
        // Receives the bank picked in BankListActivity over the bus and only updates the form
        // fields.
        bankAbbrCode = pData.getBank_abbr();
        bankCode = pData.getBankCode();
        tvBank.setText(pData.getBankName());
    }
}
