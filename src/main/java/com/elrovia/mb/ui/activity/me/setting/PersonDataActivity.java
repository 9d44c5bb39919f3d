/*
 * Shows and edits the signed-in user's profile: avatar, nickname, WeChat ID, signature, business
 * license, mobile number and region. Startup loads the region tree from MbApp, asks for temporary
 * storage credentials and fetches the user record. Text fields are edited in child screens and
 * come back through onActivityResult. The avatar goes through pick, crop, compress and OSS upload,
 * and the resulting object key is then saved with RcMbpUserPutCmd. The license and the mobile
 * number come back as RxBus events, and the region is chosen in a three-level picker whose codes
 * are sent to the server.
 */
package com.elrovia.mb.ui.activity.me.setting;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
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
import com.bigkoo.pickerview.OptionsPickerView;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.elrovia.mb.MbApp;
import com.elrovia.mb.R;
import com.elrovia.mb.config.Constant;
import com.elrovia.mb.core.cmd.Scheduler;
import com.elrovia.mb.core.cmd.rc.AliyunSTSCmd;
import com.elrovia.mb.core.cmd.rc.mb.RcMbpUserGetCmd;
import com.elrovia.mb.core.cmd.rc.mb.RcMbpUserPutCmd;
import com.elrovia.mb.core.vo.AliSSOOV;
import com.elrovia.mb.core.vo.MbpUserVO;
import com.elrovia.mb.impl.ActionBarClickListener;
import com.elrovia.mb.ui.activity.base.BaseActivity;
import com.elrovia.mb.ui.activity.response.JsonCityBean;
import com.elrovia.mb.utils.EmptyUtils;
import com.elrovia.mb.utils.LogUtils;
import com.elrovia.mb.utils.LuBanUtils;
import com.elrovia.mb.utils.MatisseUtils;
import com.elrovia.mb.utils.Prefer;
import com.elrovia.mb.utils.ToastUtil;
import com.elrovia.mb.utils.UCropUtils;
import com.elrovia.mb.utils.UiUtils;
import com.elrovia.mb.widget.CircleImageView;
import com.elrovia.mb.widget.TranslucentActionBar;
import com.elrovia.mb.widget.glide.GlideHelper;
import com.yalantis.ucrop.UCrop;
import com.zhihu.matisse.Matisse;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 个人资料
 */
@Route(path = "/app/page/my_info")
public class PersonDataActivity extends BaseActivity implements ActionBarClickListener, View.OnClickListener, EasyPermissions.PermissionCallbacks {

    @BindView(R.id.actionbar)
    TranslucentActionBar actionbar;
    @BindView(R.id.ll_headImg)
    LinearLayout llHeadImg;
    @BindView(R.id.ll_name)
    LinearLayout llName;
    @BindView(R.id.ll_wx_name)
    LinearLayout llWxName;
    @BindView(R.id.ll_signature)
    LinearLayout llSignature;
    @BindView(R.id.ll_license)
    LinearLayout llLicense;
    @BindView(R.id.ll_address)
    LinearLayout llAddress;
    @BindView(R.id.img_head)
    CircleImageView imgHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_mobile)
    TextView tvMobile;
    @BindView(R.id.tv_wx_name)
    TextView tvWxName;
    @BindView(R.id.tv_signature)
    TextView tvSignature;
    @BindView(R.id.tv_license)
    TextView tvLicense;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    /**
     * Maximum number of images Matisse lets the user pick; onActivityResult only reads the first
     * URI anyway.
     */
    private static final int selected_num = 1;
    /**
     * Request codes that onActivityResult uses to tell results apart; PERMISSION_CAMERA is only
     * used for the permission prompt.
     */
    private static final int EDIT_NAME = 101;
    private static final int EDIT_WX_NAME = 102;
    private static final int EDIT_SIGNATURE = 103;
    private static final int IMAGE_PICKER_HEAD = 105;
    private static final int PERMISSION_CAMERA = 110;
    /**
     * Temporary credentials, endpoint and bucket from AliyunSTSCmd; null until that request
     * succeeds, and ossUpload refuses to run while it is null.
     */
    private AliSSOOV aliSSOOV;
    private OSSClient ossClient;
    /**
     * Raw server values, kept apart from the labels so editors receive the real value rather than
     * the "去编辑" placeholder.
     */
    private String name;
    private String wxName;
    private String signature;
    private String licenseUrl;
    @BindView(R.id.ll_mobile)
    LinearLayout llMobile;
    /**
     * Region tree shared by MbApp, replaced in initData; options2Items and options3Items are
     * indexed by the same province and city positions as options1Items.
     */
    ArrayList<JsonCityBean> options1Items = new ArrayList<>();
    ArrayList<ArrayList<JsonCityBean.ChildrenBeanX>> options2Items = new ArrayList<>();
    ArrayList<ArrayList<ArrayList<JsonCityBean.ChildrenBeanX.ChildrenBean>>> options3Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2StringItems = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3StringItems = new ArrayList<>();
    /**
     * Region codes sent by upImageOrAddress for an address update; filled from the user record or
     * from a picker selection.
     */
    String provinceCode;
    String cityCode;
    String districtCode;
    String province;
    String city;
    String district;
    /**
     * Picker positions of the current region, used by setSelectOptions to open the picker on the
     * saved choice.
     */
    int optionsProvince = 0;
    int optionsCity = 0;
    int optionsDistrict = 0;

    @Override
    public void initTitle() {
        // Back icon on the left and no right item; passing this routes taps to onLeftClick and the
        // empty onRightClick.
        actionbar.setData("个人资料", R.drawable.ic_left_back2x, null, 0, null, this);
        // Status bar height is applied to the action bar only from KitKat upward.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            actionbar.setStatusBarHeight(getStatusBarHeight());
        }
    }

    @Override
    public void onLeftClick() {
        finish();
    }

    @Override
    public void onRightClick() {

    }

    @Override
    protected int setLayout() {
        return R.layout.activity_person_data;
    }

    @Override
    protected void initData() {
        // The region lists are assigned before getData, because its response calls getAddress,
        // which scans options1Items.
        options1Items = MbApp.getInstance().getOptions1Items();
        options2Items = MbApp.getInstance().getOptions2Items();
        options3Items = MbApp.getInstance().getOptions3Items();
        options2StringItems = MbApp.getInstance().getOptions2StringItems();
        options3StringItems = MbApp.getInstance().getOptions3StringItems();

        llHeadImg.setOnClickListener(this);
        llName.setOnClickListener(this);
        llAddress.setOnClickListener(this);
        llWxName.setOnClickListener(this);
        llSignature.setOnClickListener(this);
        llLicense.setOnClickListener(this);
        llMobile.setOnClickListener(this);
        // Both requests are asynchronous and independent; the profile shows even if the credential
        // request fails.
        initOssClient();
        getData();
    }

    private void initOssClient() {
        AliyunSTSCmd cmd = new AliyunSTSCmd();
        // On success the client is built right away, so uploads work only after this callback; on
        // error nothing but a log happens.
        cmd.setRespAfterDo(sign -> {
            aliSSOOV = (AliSSOOV) sign.getData();
            initOss();
        });
        cmd.setErrorAfterDo(sign -> LogUtils.e("----获取阿里云的key token secret失败----" + sign.getMsg()));
        Scheduler.schedule(cmd);
    }

    //获取信息
    private void getData() {
        MbpUserVO vo = new MbpUserVO();
        // The user id comes from Prefer, so this screen only ever loads the locally signed-in
        // user.
        vo.setId(Prefer.getInstance().getUserId());
        RcMbpUserGetCmd cmd = new RcMbpUserGetCmd(null, vo);
        cmd.setRespAfterDo(sign -> {
            MbpUserVO param = (MbpUserVO) sign.getData();
            // Each label shows "去编辑" when its value is empty, while the field keeps the raw value
            // for the editor.
            GlideHelper.loadAvatar(PersonDataActivity.this, param.getAvatar(), imgHead);
            name = param.getName();
            tvName.setText(EmptyUtils.isEmpty(param.getName()) ? "去编辑" : param.getName());
            wxName = param.getWechat();
            tvWxName.setText(EmptyUtils.isEmpty(param.getWechat()) ? "去编辑" : param.getWechat());
            signature = param.getPersonalSignature();
            tvSignature.setText(EmptyUtils.isEmpty(param.getPersonalSignature()) ? "去编辑" : param.getPersonalSignature());
            licenseUrl = param.getBusinessLicense();
            tvMobile.setText(param.getMobile());
            provinceCode = param.getProvinceId();
            cityCode = param.getCityId();
            districtCode = param.getDistrictId();
            // The license label only reports whether a URL exists; the URL itself is passed on to
            // UpLicenseActivity.
            if(!TextUtils.isEmpty(licenseUrl)) {
                tvLicense.setText("已上传");
            }else{
                tvLicense.setText("未上传");
            }
            // Names are resolved only when a province code exists; getAddress also compares the
            // city and district codes.
            if(!TextUtils.isEmpty(provinceCode)) {
                getAddress();
            }
        });
        cmd.setErrorAfterDo(sign -> LogUtils.e("--个人信息错误原因--》" + sign.getMsg()));
        Scheduler.schedule(cmd);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_headImg: //修改头像
                // With permission the gallery opens; otherwise the prompt appears, and because
                // onPermissionsGranted is empty the user must tap again after granting.
                if (EasyPermissions.hasPermissions(this, params)) {
                    MatisseUtils.selectImg(this, IMAGE_PICKER_HEAD, selected_num);
                } else {
                    EasyPermissions.requestPermissions(this, "为了您更好使用本应用，请允许应用获取以下权限", PERMISSION_CAMERA, params);
                }
                break;

            case R.id.ll_name: //编辑昵称
                // Each editor gets a title and the current value under "relName"; its answer comes
                // back under "name" with the matching request code.
                startActivityForResult(new Intent(PersonDataActivity.this, EditNameActivity.class)
                        .putExtra("title", "编辑昵称").putExtra("relName", name), EDIT_NAME);
                break;

            case R.id.ll_wx_name: //编辑微信号
                startActivityForResult(new Intent(PersonDataActivity.this, EditNameActivity.class)
                        .putExtra("title", "编辑微信号").putExtra("relName", wxName), EDIT_WX_NAME);
                break;

            case R.id.ll_signature: //编辑个性签名
                startActivityForResult(new Intent(PersonDataActivity.this, EditNameActivity.class)
                        .putExtra("title", "编辑个性签名").putExtra("relName", signature), EDIT_SIGNATURE);
                break;

            case R.id.ll_license: //上传营业执照
                // Started without a result code; a successful upload is reported back through the
                // "UP_LICENSE" bus event handled by upLicense.
                startActivity(new Intent(PersonDataActivity.this, UpLicenseActivity.class).putExtra("licenseUrl", licenseUrl).putExtra(Constant.TITLE, "上传营业执照"));
                break;

            case R.id.ll_address: //选择区域
                // The picker opens only once region data is loaded; otherwise the tap does
                // nothing.
                if (null != options1Items && options1Items.size() != 0) {
                    showPickerView();
                }
                break;

            case R.id.ll_mobile: //修改手机号
                launch(SetNewPhoneActivity.class);
                break;
        }
    }

    //裁剪后图片压缩
    private void compressImg(Uri uri) {
        // Compresses the cropped image; on success the compressed file is uploaded, on error the
        // user is told to retry.
        LuBanUtils.compressImg(this, uri, new LuBanUtils.OnMyCompressListener() {
            @Override
            public void onSuccess(File result) {
                // The plain file path is wrapped as a Uri only so ossUpload can read it back with
                // getPath.
                Uri imgUri = Uri.parse(result.getPath());
                ossUpload(imgUri);
                LogUtils.e("----------选择头像uri-------------" + result.getPath());
            }

            @Override
            public void onError(Throwable e) {
                LogUtils.e("----头像压缩失败----" + e.getMessage());
                ToastUtil.showToast(PersonDataActivity.this, "头像上传失败，请重新上传");
            }
        });
    }

    //修改头像或选择地址请求接口
    final void upImageOrAddress (final String type, final String pickerViewText, final String imgPath){
        // type picks the payload: the avatar type sends imgPath as the avatar, any other type
        // sends the three region codes currently stored in the fields.
        MbpUserVO vo = new MbpUserVO();
        vo.setId(Prefer.getInstance().getUserId());
        if (type.equals("UPDATE_MBP_USER_AVATAR")) {
            vo.setAvatar(imgPath);
        }else{
            vo.setProvinceId(provinceCode);
            vo.setCityId(cityCode);
            vo.setDistrictId(districtCode);
        }
        RcMbpUserPutCmd cmd = new RcMbpUserPutCmd(type,vo);
        cmd.setRespAfterDo(sign -> {
            // On success only the view for that type changes; the avatar is reloaded from the
            // server's returned value and the address label takes the picker text.
            MbpUserVO param = (MbpUserVO) sign.getData();
            if (type.equals("UPDATE_MBP_USER_AVATAR")) {
                GlideHelper.loadAvatar(PersonDataActivity.this, param.getAvatar(), imgHead);
            }else{
                tvAddress.setText(pickerViewText);
            }
        });
        cmd.setErrorAfterDo(sign -> {
            LogUtils.e("--修改用户信息错误原因--》" + sign.getMsg());
            ToastUtil.showToast(PersonDataActivity.this, sign.getMsg());
        });
        Scheduler.schedule(cmd);
    }

    //根据code获取地址
    private void getAddress() {
        //通过code转成地址信息
        for (int i = 0; i < options1Items.size(); i++) {
            // Walks the tree by code; e.g. if the province code matches index 3 and the city code
            // its child 0, optionsProvince becomes 3 and optionsCity 0 for the picker.
            if (provinceCode.equals(options1Items.get(i).getCode())) {
                optionsProvince = i;
                province = options1Items.get(i).getPickerViewText();
                for (int j = 0; j < options1Items.get(i).getChildren().size(); j++) {
                    if (cityCode.equals(options1Items.get(i).getChildren().get(j).getCode())) {
                        optionsCity = j;
                        city = options1Items.get(i).getChildren().get(j).getName();
                        for (int k = 0; k < options1Items.get(i).getChildren().get(j).getChildren().size(); k++) {
                            if (districtCode.equals(options1Items.get(i).getChildren().get(j).getChildren().get(k).getCode())) {
                                optionsDistrict = k;
                                district = options1Items.get(i).getChildren().get(j).getChildren().get(k).getName();
                                // This break leaves only the district loop; the city and province
                                // loops keep scanning the remaining entries.
                                break;
                            }
                        }
                    }
                }
            }
        }

        //显示省市区名称
        if (!TextUtils.isEmpty(province) && !TextUtils.isEmpty(city) && !TextUtils.isEmpty(district)) {
            tvAddress.setText(province + "-" + city + "-" + district);
        }
    }

    //选择地址
    private void showPickerView() {// 弹出选择器
        // The three callback indices address the parallel lists: options1 picks the province,
        // options2 a city inside it, options3 a district inside that city.
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                final String pickerViewText = options1Items.get(options1).getPickerViewText()
                        + "-" + options2Items.get(options1).get(options2).getName()
                        + "-" + options3Items.get(options1).get(options2).get(options3).getName();
                // Codes are stored before the request because upImageOrAddress reads them from the
                // fields; the indices make the next opening preselect this choice.
                provinceCode = options1Items.get(options1).getCode();
                cityCode = options2Items.get(options1).get(options2).getCode();
                districtCode = options3Items.get(options1).get(options2).get(options3).getCode();
                optionsProvince = options1;
                optionsCity = options2;
                optionsDistrict = options3;
                // The update request is posted to the UI thread, and its success callback writes
                // pickerViewText into the address label.
                UiUtils.runOnUiThread(() -> {
                    //执行修改地址操作
                    upImageOrAddress("UPDATE_MBP_USER_ADDRESS", pickerViewText, "");
                });
            }
        }).setTitleBgColor(0xFFFFFFFF)
                .setTitleColor(getResources().getColor(R.color.black))
                .setSubmitColor(getResources().getColor(R.color.login_btn_background))
                .setCancelColor(getResources().getColor(R.color.black))
                .setSelectOptions(optionsProvince, optionsCity, optionsDistrict)
                .setOutSideCancelable(false)
                .build();
        // Levels two and three show the string lists, while codes are taken from the object lists,
        // so both must share the same ordering.
        pvOptions.setPicker(options1Items, options2StringItems, options3StringItems);
        pvOptions.show();
    }

    ///////////////////////////////////OSS上传操作///////////////////////////////
    private void initOss() {
        // STS鉴权方式
        OSSStsTokenCredentialProvider stsTokenCredentialProvider = new OSSStsTokenCredentialProvider(
                aliSSOOV.getAccessKeyId(), aliSSOOV.getAccessKeySecret(), aliSSOOV.getSecurityToken());

        // Endpoint and keys come from the STS response; one client with these settings serves
        // every later upload on this screen.
        String endpoint = aliSSOOV.getEndpoint();
        ClientConfiguration conf = new ClientConfiguration();
        // Connect and socket timeouts are each 15 * 1000 = 15000 ms; up to 8 requests run at once
        // and a failed one is retried at most twice.
        conf.setConnectionTimeout(15 * 1000); // 连接超时
        conf.setSocketTimeout(15 * 1000); // socket超时
        conf.setMaxConcurrentRequest(8); // 最大并发请求数
        conf.setMaxErrorRetry(2); // 失败后最大重试次数

        ossClient = new OSSClient(this, endpoint,
                stsTokenCredentialProvider, conf);
    }

    /**
     * Uploads the file at uri.getPath() and, on success, saves the new object key as the user's
     * avatar.
     */
    public void ossUpload(Uri uri) {
        // Both guards show the same toast: credentials not yet received, or received without a
        // bucket name.
        if (null == aliSSOOV) {
            ToastUtil.showToast(this, "上传图片服务异常，请稍后重试");
            return;
        }

        if (EmptyUtils.isEmpty(aliSSOOV.getBucket())) {
            ToastUtil.showToast(this, "上传图片服务异常，请稍后重试");
            return;
        }

        ObjectMetadata metadata = new ObjectMetadata();
        metadata.setContentType("image/jpeg");
        LogUtils.e("--图片路径--" + uri.getPath());
        // The object key is a random UUID plus ".jpg" at the bucket root, stored with content type
        // image/jpeg whatever the file holds.
        String uuid = UiUtils.getUUID();
        PutObjectRequest put = new PutObjectRequest(aliSSOOV.getBucket(),
                uuid + ".jpg", uri.getPath());
        put.setMetadata(metadata);
        // 异步上传时可以设置进度回调
        put.setProgressCallback((request, currentSize, totalSize) -> {

        });
        // Asynchronous put; the success path moves to the UI thread before calling setUserAvatar,
        // which updates views.
        ossClient.asyncPutObject(put,
                new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                    @Override
                    public void onSuccess(PutObjectRequest request,
                                          PutObjectResult result) {
                        LogUtils.e("----上传成功-----" + result.getETag());
                        LogUtils.e("---objectKey---" + request.getObjectKey());
                        UiUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The object key, not a full URL, is what gets sent to the server
                                // as the avatar.
                                setUserAvatar(request.getObjectKey());
                            }
                        });

                    }

                    @Override
                    public void onFailure(PutObjectRequest request,
                                          ClientException clientExcepion,
                                          ServiceException serviceException) {
                        // 请求异常
                        if (clientExcepion != null) {
                            // 本地异常如网络异常等
                            clientExcepion.printStackTrace();
                            LogUtils.e("本地异常" + clientExcepion.getMessage());
                        }
                        // Either exception may be null and both may be set; each present one is
                        // logged, then a single toast is shown.
                        if (serviceException != null) {
                            // 服务异常
                            LogUtils.e("ErrorCode" + serviceException.getErrorCode());
                            LogUtils.e("RequestId" + serviceException.getRequestId());
                            LogUtils.e("HostId" + serviceException.getHostId());
                            LogUtils.e("RawMessage"
                                    + serviceException.getRawMessage());
                        }
                        ToastUtil.showToast(PersonDataActivity.this, "头像上传失败，请重新上传");
                    }

                });

    }

    //设置头像
    private void setUserAvatar(final String imgPath) {
        // Uses the avatar type with no picker text, so only imgPath matters in upImageOrAddress.
        upImageOrAddress("UPDATE_MBP_USER_AVATAR",null,imgPath);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Checked before the RESULT_OK test, since a crop failure arrives with UCrop.RESULT_ERROR
        // rather than RESULT_OK.
        if (requestCode == UCrop.REQUEST_CROP && resultCode == UCrop.RESULT_ERROR) {
            ToastUtil.showToast(this, "图片裁切失败, 请稍后重试");
            return;
        }
        // A cancelled screen or a missing Intent leaves everything unchanged.
        if (resultCode == RESULT_OK && data != null) {
            switch (requestCode) {
                case EDIT_NAME: //编辑昵称
                    // Only the local field and label change here; this class sends no save request
                    // for the text fields.
                    name = data.getStringExtra("name");
                    tvName.setText(name);
                    break;

                case EDIT_WX_NAME: //编辑微信号
                    wxName = data.getStringExtra("name");
                    tvWxName.setText(wxName);
                    break;

                case EDIT_SIGNATURE: //编辑个性签名
                    signature = data.getStringExtra("name");
                    tvSignature.setText(signature);
                    break;

                case IMAGE_PICKER_HEAD:
                    // Only the first chosen image is cropped, matching the one-image limit in
                    // selected_num.
                    List<Uri> uris = Matisse.obtainResult(data);
                    Uri outUri = null;
                    try {
                        // Crop output goes to a new temp file named with the "corp" prefix in the
                        // default temp directory.
                        outUri = Uri.fromFile(File.createTempFile("corp", ".jpg"));
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    //开始裁切
                    UCropUtils.cropImg(this, uris.get(0), outUri);
                    break;

                case UCrop.REQUEST_CROP:
                    // The cropped file's Uri is compressed next, which leads on to the upload.
                    final Uri resultUri = UCrop.getOutput(data);
                    UiUtils.runOnUiThread(() -> {
                        compressImg(resultUri);
                    });
                    break;
            }
        }
    }

    /**
     * Bus event posted after a license upload; stores the new URL so the next open of
     * UpLicenseActivity receives it.
     */
    @Subscribe(tags = {@Tag("UP_LICENSE")})
    public void upLicense(String licenseUrl) {
        this.licenseUrl = licenseUrl;
        tvLicense.setText("已上传");
    }

    @Subscribe(tags = {@Tag("UP_MOBILE")})
    public void upMobile(String mobile) {
        // Shows the number stored in Prefer rather than the event argument.
        tvMobile.setText(Prefer.getInstance().getMobile());
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // The settings dialog appears only for a permanent denial; an ordinary denial just leaves
        // the avatar tap to ask again.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this)
                    .setTitle("权限获取失败")
                    .setRationale("最星系需要获取 \"相册\"、\"摄像头\" 和 \"手机存储\" 权限,否则部分功能将不能正常使用, 请到 \"应用信息 -> 权限管理\" 中设置！")
                    .setPositiveButton("去设置")
                    .build()
                    .show();
        }
    }
}
