/*
 * Gathers identity details on a sub-account entry screen, then hands them to SubAccount2Activity.
 * Tapping either image slot records that view's ID in chooseImgType and opens a one-image picker.
 * The picked image is cropped, compressed, shown in its slot and uploaded for recognition, and the
 * reply fills the text fields. Two date pickers set the start and end dates. Each checks its pick
 * against the other date held in openDate or overDate. On submit the six values are checked for
 * emptiness and passed on as an AccountVO.DataBean extra.
 */
package com.elrovia.mb.ui.activity.me.setting;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.aliyun.svideo.editor.util.CacheActivity;
import com.aliyun.video.common.utils.image.ImageLoaderImpl;
import com.bigkoo.pickerview.TimePickerView;
import com.google.gson.Gson;
import com.elrovia.mb.R;
import com.elrovia.mb.api.AccountVO;
import com.elrovia.mb.api.Result;
import com.elrovia.mb.api.RetrofitUtil;
import com.elrovia.mb.impl.ActionBarClickListener;
import com.elrovia.mb.ui.activity.base.BaseActivity;
import com.elrovia.mb.utils.LogUtils;
import com.elrovia.mb.utils.LuBanUtils;
import com.elrovia.mb.utils.MatisseUtils;
import com.elrovia.mb.utils.TimeUtil;
import com.elrovia.mb.utils.ToastUtil;
import com.elrovia.mb.utils.UCropUtils;
import com.elrovia.mb.utils.UiUtils;
import com.elrovia.mb.widget.TranslucentActionBar;
import com.yalantis.ucrop.UCrop;
import com.zhihu.matisse.Matisse;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.rong.imageloader.core.download.ImageDownloader;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 分账入网
 */
public class SubAccountActivity extends BaseActivity implements ActionBarClickListener, View.OnClickListener,
    EasyPermissions.PermissionCallbacks {
    /**
     * Request code passed to EasyPermissions when the image permissions are asked for.
     */
    private static final int PERMISSION_CAMERA = 110;
    /**
     * Request code for the Matisse picker result, matched in onActivityResult.
     */
    private static final int IMAGE_PICKER_HEAD = 105;
    /**
     * Picker limit of one image, which is why onActivityResult reads only index 0.
     */
    private static final int selected_num = 1;
    private String imgPath;
    @BindView(R.id.actionbar)
    TranslucentActionBar actionbar;
    @BindView(R.id.iv_auth_zheng)
    ImageView ivAuthFace;
    @BindView(R.id.iv_auth_fan)
    ImageView ivAuthFan;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_card_num)
    EditText etCardNum;
    @BindView(R.id.tv_start_date)
    TextView tvStartDate;
    @BindView(R.id.tv_end_date)
    TextView tvEndDate;
    @BindView(R.id.et_address)
    TextView etAddress;
    @BindView(R.id.et_office)
    TextView etOffice;
    String name;
    String idCardNo;

    String address;
    String office;
    /**
     * Dates as submitted: compact yyyyMMdd when picked by hand, or the server's value as-is after
     * recognition.
     */
    private String startDate;
    private String endDate;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    /**
     * View ID of the image slot last tapped, kept through picking, cropping and compressing so
     * compressImg knows which slot and upload type to use.
     */
    private int chooseImgType;
    /**
     * Date objects behind the two date labels, used only for the start-before-end checks in
     * showTime.
     */
    private Date openDate;
    private Date overDate;

    @Override
    public void initTitle() {
        actionbar.setData("分账入网", R.drawable.ic_left_back2x, null, 0, null, this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            actionbar.setStatusBarHeight(getStatusBarHeight());
        }
        // The contains check keeps the activity from being added to the shared list twice when
        // initTitle runs again.
        if (!CacheActivity.activityList.contains(this)) {
            CacheActivity.addActivity(this);
        }
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_subaccount;
    }

    @Override
    protected void initData() {
        ivAuthFace.setOnClickListener(this);
        ivAuthFan.setOnClickListener(this);
        tvStartDate.setOnClickListener(this);
        tvEndDate.setOnClickListener(this);
        llBottom.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // The keyboard is hidden first so the picker, the dialogs and the next screen are not
        // covered by it.
        closeKeyboard();
        switch  (view.getId()) {
            case R.id.iv_auth_zheng:
            case R.id.iv_auth_fan:
                // The tapped ID is saved before the picker opens, because the result comes back
                // later through onActivityResult with no view attached.
                chooseImgType = view.getId();
                pickerImg();
                break;
            case R.id.ll_bottom:
                // The trimmed copies only gate the checks below; the bean is filled from the
                // untrimmed field text.
                name = etName.getText().toString().trim();
                idCardNo = etCardNum.getText().toString().trim();
                address = etAddress.getText().toString().trim();
                office = etOffice.getText().toString().trim();

                if (TextUtils.isEmpty(name)) {
                    ToastUtil.showToast(this, "请编辑真实姓名");
                    return;
                }
                if (TextUtils.isEmpty(idCardNo)) {
                    ToastUtil.showToast(this, "请编辑证件号码");
                    return;
                }
                // Dates are checked through the stored strings, not the labels, so a date counts
                // only once showTime or a recognition reply has set startDate or endDate.
                if (TextUtils.isEmpty(startDate)) {
                    ToastUtil.showToast(this, "请选择开始日期");
                    return;
                }
                if (TextUtils.isEmpty(endDate)) {
                    ToastUtil.showToast(this, "请选择截止日期");
                    return;
                }
                if (TextUtils.isEmpty(address)) {
                    ToastUtil.showToast(this, "请编辑联系地址");
                    return;
                }
                if (TextUtils.isEmpty(office)) {
                    ToastUtil.showToast(this, "请编辑发证机关");
                    return;
                }
                AccountVO.DataBean dataBean = new AccountVO.DataBean();
                dataBean.setName(etName.getText().toString());
                dataBean.setNum(etCardNum.getText().toString());
                dataBean.setAddress(etAddress.getText().toString());
                dataBean.setIssue(etOffice.getText().toString());
                dataBean.setStart_date(startDate);
                dataBean.setEnd_date(endDate);
                // The bean travels to the next screen as the extra named accountData; nothing is
                // sent to the server from here.
                startActivity(new Intent(this, SubAccount2Activity.class).putExtra("accountData", dataBean));
                break;
            case R.id.tv_start_date:
            case R.id.tv_end_date:
                showTime(view.getId() == R.id.tv_start_date? "startDate" : "endDate");
                break;
        }
    }

    /**
     * Sends the image as the multipart part named file, with its type in a separate type part.
     * Type "1" fills name, number and address from the reply; any other type fills the issuing
     * office and both dates.
     */
    private void uploadImg(String imagePath, String imgType) {
        showText(this, "图片识别中...");
        Map<String, RequestBody> params = new HashMap<>();
        params.put("type", RetrofitUtil.getInstance().toRequestBody(imgType));
        File file = new File(imagePath);
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
        // The request runs on an IO thread and its callbacks on the main thread, since they write
        // to views and show toasts.
        RetrofitUtil.getInstance().apiService()
            .uploadimg(body, params)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(new Observer<Result<AccountVO.DataBean>>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(Result<AccountVO.DataBean> accountVORetrofitBeanResult) {
                    dismiss();
                    LogUtils.e( new Gson().toJson(accountVORetrofitBeanResult));
                    // Only result code 0 counts as success; any other code shows the server's
                    // message and changes no field.
                    if (accountVORetrofitBeanResult.getResultCode() == 0) {
                        AccountVO.DataBean data = accountVORetrofitBeanResult.getData();

                        if (imgType.equals("1")) {
                            etName.setText(data.getName());
                            etCardNum.setText(data.getNum());
                            etAddress.setText(data.getAddress());
                        } else {
                            etOffice.setText(data.getIssue());
                            tvStartDate.setText(TimeUtil.time(data.getStart_date()));
                            tvEndDate.setText(TimeUtil.time(data.getEnd_date()));
                            // The server dates are also turned into Date objects, so a later
                            // manual pick can be checked against them.
                            openDate = TimeUtil.formatTimePointYMD(TimeUtil.formatTimeYMD(data.getStart_date()));
                            overDate = TimeUtil.formatTimePointYMD(TimeUtil.formatTimeYMD(data.getEnd_date()));
                            // The raw server strings are stored as the submit values, while the
                            // labels show TimeUtil.time's formatted form.
                            startDate = data.getStart_date();
                            endDate = data.getEnd_date();
                        }

                        ToastUtil.showToast(SubAccountActivity.this, "识别成功");
                    } else {
                        ToastUtil.showToast(SubAccountActivity.this, accountVORetrofitBeanResult.getMsg());
                    }
                }

                @Override
                public void onError(Throwable e) {
                    dismiss();
                    ToastUtil.showToast(SubAccountActivity.this, e.getMessage());
                }

                @Override
                public void onComplete() {
                    dismiss();
                }
            });
    }

    /**
     * Opens a year-month-day picker set to today; timeType says which date the pick sets.
     */
    private void showTime(String timeType) {
        final Calendar c = Calendar.getInstance();
        TimePickerView timePickerView = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // The pick is shown as yyyy-MM-dd and stored with its dashes stripped, so a shown
                // 2000-01-31 is stored as 20000131.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                String submitTime = sdf.format(date);
                if (timeType.equals("startDate")) {
                    // The order check runs only when the other label already has text; with an
                    // empty label the pick is accepted as it is.
                    if (!TextUtils.isEmpty(tvEndDate.getText().toString())) {
                        boolean flag = TimeUtil.isInOrder(date, overDate);
                        if (!flag) {
                            ToastUtil.showToast(SubAccountActivity.this, "截止日期不得早于开始日期");
                            // A rejected pick returns before startDate is set, so the previous
                            // start date stays.
                            return;
                        } else {
                            openDate = date;
                            tvStartDate.setText(submitTime);
                        }
                    } else {
                        openDate = date;
                        tvStartDate.setText(submitTime);
                    }
                    startDate = submitTime.replace("-", "");
                } else {
                    if (!TextUtils.isEmpty(tvStartDate.getText().toString())) {
                        // The new end date must be in order after openDate, the start date already
                        // set.
                        boolean flag = TimeUtil.isInOrder(openDate, date);
                        if (!flag) {
                            ToastUtil.showToast(SubAccountActivity.this, "截止日期不得早于开始日期");
                            return;
                        } else {
                            overDate = date;
                            tvEndDate.setText(submitTime);
                        }
                    } else {
                        overDate = date;
                        tvEndDate.setText(submitTime);
                    }
                    endDate = submitTime.replace("-", "");
                }
            }
        })
            .setTitleText("请选择日期")
            .setType(TimePickerView.Type.YEAR_MONTH_DAY)//年月日
            .setCancelText("取消")
            .setSubmitText("确定")
            .setLabel("", "", "", "", "", "")
            .setOutSideCancelable(true)
            .isCyclic(false)
            .setSubmitColor(getResources().getColor(R.color.login_btn_background))
            .setCancelColor(getResources().getColor(R.color.black))
            .setTitleBgColor(getResources().getColor(R.color.colorWhite))
            .setBgColor(getResources().getColor(R.color.colorWhite))
            .setDate(c)
            .isDialog(false)//是否显示为对话框样式
            .build();
        timePickerView.show();
    }

    private void pickerImg() {
        // The picker opens only when every permission in params is held; otherwise the request
        // goes out under PERMISSION_CAMERA.
        if (EasyPermissions.hasPermissions(this, params)) {
            MatisseUtils.selectImg(this, IMAGE_PICKER_HEAD,
                selected_num);
        } else {
            EasyPermissions.requestPermissions(this, "为了您更好使用本应用，请允许应用获取以下权限",
                PERMISSION_CAMERA, params);
        }
    }

    /**
     * Reads the shared imgPath, so it shows whatever compressImg stored last. The path is wrapped
     * as a file-scheme URI for the image loader, and any load error is dropped.
     */
    private void setImg(ImageView iv) {
        UiUtils.runOnUiThread(() -> {
            String path = null;
            try {
                path = ImageDownloader.Scheme.FILE.wrap(imgPath);
                new ImageLoaderImpl().loadImage(this, path).into(iv);
            } catch (Exception e) {

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Crop errors are reported first; other cancelled or empty results are dropped before any
        // request code is handled.
        if (requestCode == UCrop.REQUEST_CROP && resultCode == UCrop.RESULT_ERROR) {
            ToastUtil.showToast(this, "图片裁切失败, 请稍后重试");
            return;
        }
        // Both the picker and the cropper come back through this method; a cancelled or empty
        // result is ignored here.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        switch  (requestCode) {
            case IMAGE_PICKER_HEAD:
                // The picked image is cropped into a new .jpg temp file in the default temporary
                // directory. targetUri stays null if that file cannot be made.
                List<Uri> imgUris = Matisse.obtainResult(data);
                Uri imgUri = imgUris.get(0);
                Uri targetUri = null;
                try {
                    File file = File.createTempFile("corp", ".jpg");
                    targetUri = Uri.fromFile(file);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                UCropUtils.cropImg(this, imgUri, targetUri);
                break;
            case UCrop.REQUEST_CROP:
                // The cropped file's URI is handed to compressImg, which does the rest.
                Uri resultUri = UCrop.getOutput(data);
                UiUtils.runOnUiThread(() -> {
                    compressImg(resultUri);
                });
                break;
            case UCrop.RESULT_ERROR:
                ToastUtil.showToast(this, "图片裁切失败, 请稍后重试");
                break;
        }
    }

    private void compressImg(Uri resultUri) {
        LuBanUtils.compressImg(this, resultUri, new LuBanUtils.OnMyCompressListener() {
            @Override
            public void onSuccess(File file) {
                // The compressed file replaces imgPath before setImg reads it. The upload type is
                // "1" for the iv_auth_zheng slot and "2" for the other slot.
                imgPath = file.getPath();
                switch  (chooseImgType) {
                    case R.id.iv_auth_zheng:
                        setImg(ivAuthFace);
                        break;
                    case R.id.iv_auth_fan:
                        setImg(ivAuthFan);
                        break;
                }
                uploadImg(imgPath, chooseImgType == R.id.iv_auth_zheng?"1" : "2");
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
        // A settings dialog is shown only when a permission is denied for good; a plain denial
        // shows nothing.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this)
                .setTitle("权限获取失败")
                .setRationale("最星系需要获取 \"相册\"、\"摄像头\" 和 \"手机存储\" 权限,否则部分功能将不能正常使用, 请到" +
                    " \"应用信息 -> 权限管理\" 中设置！")
                .setPositiveButton("去设置")
                .build()
                .show();
        }
    }

    @Override
    public void onLeftClick() {
        finish();
    }

    @Override
    public void onRightClick() {

    }
}
