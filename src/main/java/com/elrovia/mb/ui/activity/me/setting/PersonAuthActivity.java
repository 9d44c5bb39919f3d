/*
 * Runs the real-name verification screen: it loads the user's certificate record, fills the form
 * from it and sets the button label and editability by the record's status. Tapping one of the
 * three ID photo views starts a chain of permission check, image picker, crop, compress and upload
 * to object storage, whose key is then stored for the matching photo. Uploads need the temporary
 * credentials fetched by getAliConfig, which builds the storage client in initOss before any
 * upload can use it. On submit the form is validated and the submit button's current label picks
 * the server command (post, cancel or update) that submitAuth sends.
 */
package com.elrovia.mb.ui.activity.me.setting;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.aliyun.video.common.utils.image.ImageLoaderImpl;
import com.bigkoo.pickerview.OptionsPickerView;
import com.elrovia.mb.MbApp;
import com.elrovia.mb.R;
import com.elrovia.mb.core.cmd.Scheduler;
import com.elrovia.mb.core.cmd.rc.AliyunSTSCmd;
import com.elrovia.mb.core.cmd.rc.mb.RcMbUserCertificateGetCmd;
import com.elrovia.mb.core.cmd.rc.mb.RcMbUserCertificatePutCmd;
import com.elrovia.mb.core.vo.AliSSOOV;
import com.elrovia.mb.core.vo.MbAddressVO;
import com.elrovia.mb.core.vo.MbUserCertificateVO;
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
import com.elrovia.mb.widget.TranslucentActionBar;
import com.elrovia.mb.widget.glide.GlideHelper;
import com.yalantis.ucrop.UCrop;
import com.zhihu.matisse.Matisse;

import io.rong.imageloader.core.download.ImageDownloader;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 个人认证
 */
@Route(path = "/app/page/my_verified")
public class PersonAuthActivity extends BaseActivity implements ActionBarClickListener, View.OnClickListener,
        EasyPermissions.PermissionCallbacks {
    /**
     * Request code passed to the image picker and matched again in onActivityResult to start
     * cropping.
     */
    private static final int IMAGE_PICKER_HEAD = 105;//选择图片的请求码

    /**
     * Request code for the runtime permission request made in pickerImg when the permissions in
     * params are not yet granted.
     */
    private static final int PERMISSION_CAMERA = 110;//相机权限

    /**
     * The picker allows one image, which is why onActivityResult reads only the first result.
     */
    private static final int selected_num = 1;//选择的图片数量

    @BindView(R.id.actionbar)
    TranslucentActionBar actionbar;
    @BindView(R.id.iv_auth_zheng)
    ImageView ivAuthFace;//证件照正面照
    @BindView(R.id.iv_auth_fan)
    ImageView ivAuthFan;//证件照反面照
    @BindView(R.id.iv_auth_shou)
    ImageView ivAuthHand;//手持证件照正面照

    @BindView(R.id.et_name)
    EditText etName;//真实姓名
    @BindView(R.id.et_card_num)
    EditText etCardNum;//证件号码

    @BindView(R.id.tv_address)
    TextView tvAddress; //现居地址
    @BindView(R.id.tv_card_type)
    TextView tvCardType; //证件类型
    @BindView(R.id.tv_hint)
    TextView tvHint;

    @BindView(R.id.ll_card_type)
    LinearLayout llCardType;//证件类型
    @BindView(R.id.ll_address)
    LinearLayout llAddress;

    @BindView(R.id.tv_refuse_cause)
    TextView tvRefuseCause;//拒绝的原因

    @BindView(R.id.tv_submit)
    TextView tvSubmit;

    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;

    /**
     * Temporary storage credentials, bucket and endpoint from the server; a non-empty bucket is
     * what the code treats as ready to upload.
     */
    private AliSSOOV aliSSOOV;
    /**
     * Built in initOss only after aliSSOOV has a bucket, so ossUploadList checks aliSSOOV before
     * touching it.
     */
    private OSSClient ossClient;
    /**
     * Holds the view id of the photo slot last tapped (zheng, fan or shou), copied into each
     * upload when it starts.
     */
    private int chooseImgType;//选择图片的类型
    /**
     * Path of the latest compressed image; setImg reads it when it runs to show the picture in the
     * slot.
     */
    private String imgPath;//iamge的本地地址
    /**
     * Certificate record returned by getAuthInfo; its id is needed when the update command is
     * sent.
     */
    private MbUserCertificateVO signData;

    /**
     * The three photo fields hold object-storage keys, not local paths: either the key of a fresh
     * upload or the key cut from the server URL by getImageUrl.
     */
    private String authZheng;//身份证-照片-人像面
    private String authFan;//身份证-照片-国徽面
    private String authShou;//身份证-照片-手持证件面
    private String idCardNo;
    /**
     * Region names and codes come from the saved record or the address picker; the codes are what
     * submitAuth sends.
     */
    String city;
    String province;
    String district;
    private String provinceCode;
    private String cityCode;
    private String districtCode;
    private String name;

    //解析后的数据对象
    private ArrayList<JsonCityBean> options1Items = new ArrayList<>();
    //将解析后的每个条数据对象分类到3个集合中
    private ArrayList<ArrayList<JsonCityBean.ChildrenBeanX>> options2Items = new ArrayList<>();
    /**
     * Region lists are shared from the application object; the bean lists give codes, the string
     * lists feed the picker's second and third columns.
     */
    private ArrayList<ArrayList<ArrayList<JsonCityBean.ChildrenBeanX.ChildrenBean>>> options3Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2StringItems = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3StringItems = new ArrayList<>();
    //证件类型
    private ArrayList<String> CardType = new ArrayList<>();
    //选中的省市区对应的下标
    private int optionsProvince = 0, optionsCity = 0, optionsDistrict = 0;

    /**
     * Index into CardType, sent as the card type; index 0 is the ID card, the only type that
     * requires the back and hand-held photos.
     */
    private int cardCurPosition = 0;


    /**
     * Sets the title bar with a back icon and, on KitKat and later, pads it by the status bar
     * height for the translucent bar.
     */
    @Override
    public void initTitle() {
        actionbar.setData("实名认证", R.drawable.ic_left_back2x, null, 0, null, this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            actionbar.setStatusBarHeight(getStatusBarHeight());
        }
    }


    @Override
    protected int setLayout() {
        return R.layout.activity_person_auth;
    }

    /**
     * Wires the clickable views, takes the region lists from the application object and adds the
     * single card type before the record is loaded. Credentials are requested here so an upload
     * started soon after is more likely to find the storage client ready.
     */
    @Override
    protected void initData() {
        ivAuthFace.setOnClickListener(this);
        ivAuthFan.setOnClickListener(this);
        ivAuthHand.setOnClickListener(this);
        tvSubmit.setOnClickListener(this);
        llAddress.setOnClickListener(this);
        llCardType.setOnClickListener(this);

        options1Items = MbApp.getInstance().getOptions1Items();
        options2Items = MbApp.getInstance().getOptions2Items();
        options3Items = MbApp.getInstance().getOptions3Items();
        options2StringItems = MbApp.getInstance().getOptions2StringItems();
        options3StringItems = MbApp.getInstance().getOptions3StringItems();

        CardType.add("身份证");
        if (aliSSOOV == null || EmptyUtils.isEmpty(aliSSOOV.getBucket())) {
            getAliConfig();
        }
        getAuthInfo();
    }


    //获取用户身份证信息
    private void getAuthInfo() {
        // Shows a loading dialog, then asks for the user's certificate by user id. With no record
        // the editable form is shown and the dialog closed here; with a record setAuthInfo fills
        // the form and closes the dialog itself.
        show(this);
        MbUserCertificateVO certificateVO = new MbUserCertificateVO();
        certificateVO.setUserId(Prefer.getInstance().getUserId());
        RcMbUserCertificateGetCmd getCmd = new RcMbUserCertificateGetCmd(certificateVO);
        getCmd.setRespAfterDo(resp -> {
            signData = resp.getData();
            if (signData != null) {
                setAuthInfo(signData);
            } else {
                setViewVisible();
                dismiss();
            }
        });

        getCmd.setErrorAfterDo(resp -> {
            dismiss();
            LogUtils.e("------获取认证信息错误-------" + resp.getMsg());
            // Only a timeout message closes the screen with a toast; other errors just log and
            // leave the empty form in place.
            if (resp.getMsg().equals("请求超时")) {
                ToastUtil.showToast(PersonAuthActivity.this, resp.getMsg());
                PersonAuthActivity.this.finish();
            }
        });
        Scheduler.schedule(getCmd);
    }


    //资源认证后设置页面 不为空的情况下
    private void setAuthInfo(MbUserCertificateVO signData) {

        // Each field is filled and its cursor moved to the end so typing continues after the saved
        // text.
        etName.setText(signData.getName());
        etName.setSelection(etName.getText().toString().length());

        etCardNum.setText(signData.getIdNo());
        etCardNum.setSelection(etCardNum.getText().toString().length());

        // Shows the card type whose list index equals the record's card type and remembers that
        // index for submission and the picker.
        for (int i = 0; i < CardType.size(); i++) {
            if (signData.getCardType().equals(i)) {
                tvCardType.setText(CardType.get(i));
                cardCurPosition = i;
            }
        }

        provinceCode = signData.getMbAddressVO().getProvinceId();
        cityCode = signData.getMbAddressVO().getCityId();
        districtCode = signData.getMbAddressVO().getDistrictId();
        // Names are looked up only when a province code exists; getAddress also resolves the
        // picker indexes so it reopens on the saved region.
        if (!TextUtils.isEmpty(provinceCode)) {
            getAddress();
        }

        // Photos are shown only when all three URLs exist. Their storage keys are kept so a
        // resubmission can send them without uploading again.
        if (EmptyUtils.isNotEmpty(signData.getIdCardFacade())
                && EmptyUtils.isNotEmpty(signData.getIdCardReverse())
                && EmptyUtils.isNotEmpty(signData.getIdCardHand())) {
            GlideHelper.loadImage(this, signData.getIdCardFacade(), ivAuthFace);
            GlideHelper.loadImage(this, signData.getIdCardReverse(), ivAuthFan);
            GlideHelper.loadImage(this, signData.getIdCardHand(), ivAuthHand);

            authZheng = getImageUrl(signData.getIdCardFacade());
            authFan = getImageUrl(signData.getIdCardReverse());
            authShou = getImageUrl(signData.getIdCardHand());
        }


        // Status "2" offers withdrawal, "3" shows the refusal reason and offers resubmission, "1"
        // locks the form and hides photos and the button, any other value offers a first
        // submission. The label set here later decides which command onClick sends.
        if (signData.getIdCardStatus().equals("2")) {
            tvSubmit.setText("撤回");
            setViewVisible();
        } else if (signData.getIdCardStatus().equals("3")) {//已拒绝
            tvRefuseCause.setVisibility(View.VISIBLE);
            tvSubmit.setText("重新提交");
            setViewVisible();
        } else if (signData.getIdCardStatus().equals("1")) {//已认证
            tvSubmit.setVisibility(View.GONE);
            ivAuthFace.setVisibility(View.GONE);
            ivAuthFan.setVisibility(View.GONE);
            ivAuthHand.setVisibility(View.GONE);
            tvHint.setVisibility(View.GONE);
            llBottom.setVisibility(View.GONE);
            etName.setFocusable(false);//不可编辑
            etName.setFocusableInTouchMode(false);
            llCardType.setClickable(false);
            etCardNum.setFocusable(false);//不可编辑
            etCardNum.setFocusableInTouchMode(false);
            llAddress.setClickable(false);
        } else {
            tvSubmit.setText("提交");
            setViewVisible();
        }
        dismiss();

    }


    /**
     * Shows the submit button, the three photo views, the hint and the bottom area; the verified
     * status is the only path that hides them instead.
     */
    private void setViewVisible() {
        tvSubmit.setVisibility(View.VISIBLE);
        ivAuthFace.setVisibility(View.VISIBLE);
        ivAuthFan.setVisibility(View.VISIBLE);
        ivAuthHand.setVisibility(View.VISIBLE);
        tvHint.setVisibility(View.VISIBLE);
        llBottom.setVisibility(View.VISIBLE);
    }

    /**
     * Cuts everything before the '?' and returns the text after the last '/'. For a/b/k.jpg?s=1
     * the part before '?' is a/b/k.jpg and the last '/' is at index 3, so the key is k.jpg.
     */
    private String getImageUrl(String url) {
        String objectKey = url.split("[?]")[0].substring(url.lastIndexOf("/") + 1);
        return objectKey;
    }


    //获取数据对应的名称
    private void getAddress() {
        // Walks province, then its cities, then that city's districts, matching the stored codes
        // and saving both the index and the name at each level.
        for (int i = 0; i < options1Items.size(); i++) {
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
                                break;
                            }
                        }
                    }
                }
            }
        }

        // The address text is set only when all three names were found, so a partial match leaves
        // the view as it was.
        if (!TextUtils.isEmpty(province) && !TextUtils.isEmpty(city) && !TextUtils.isEmpty(district)) {
            tvAddress.setText(String.format("%s-%s-%s", province, city, district));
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
    public void onClick(View v) {
        // The keyboard is closed first so pickers and toasts are not covered by it.
        closeKeyboard();
        // Only a tapped image view's id is recorded. It is read when that image's upload starts.
        switch (v.getId()) {
            case R.id.tv_submit:
                // Checks run in a fixed order and stop at the first missing value with a toast:
                // name, number, address, front photo, then the back and hand-held photos for an ID
                // card.
                name = etName.getText().toString().trim();
                idCardNo = etCardNum.getText().toString().trim();

                if (TextUtils.isEmpty(name)) {
                    ToastUtil.showToast(this, "请编辑真实姓名");
                    return;
                }
                if (TextUtils.isEmpty(idCardNo)) {
                    ToastUtil.showToast(this, "请编辑证件号码");
                    return;
                }
                // "请选择" is the placeholder text of the address view, so it counts as no address.
                if (tvAddress.getText().toString().equals("请选择") || TextUtils.isEmpty(tvAddress.getText().toString())) {
                    ToastUtil.showToast(this, "请编辑现居地址");
                    return;
                }
                if (TextUtils.isEmpty(authZheng)) {
                    ToastUtil.showToast(this, "请上传证件正面照");
                    return;
                }
                if (cardCurPosition == 0) {//身份证 反面和手持证件正面非必传判空
                    if (TextUtils.isEmpty(authFan)) {
                        ToastUtil.showToast(this, "请上传证件反面照");
                        return;
                    }
                    if (TextUtils.isEmpty(authShou)) {
                        ToastUtil.showToast(this, "请上传手持证件正面照");
                        return;
                    }
                }
                // The button label maps to the command path: "提交" posts a new record, "撤回"
                // cancels, "重新提交" and "修改" update the existing record.
                if (tvSubmit.getText().toString().equals("提交")) {
                    submitAuth("MBP_USER_CERTIFICATE_POST");
                } else if (tvSubmit.getText().toString().equals("撤回")) {
                    submitAuth("MBP_USER_CERTIFICATE_CANCEL");
                } else if (tvSubmit.getText().toString().equals("重新提交") || tvSubmit.getText().toString().equals("修改")) {
                    submitAuth("MBP_USER_CERTIFICATE_UPDATE");
                }
                break;
            case R.id.ll_address:
                // The picker opens only when the shared region list is loaded.
                if (options1Items != null && options1Items.size() != 0) {
                    showPickerView();
                }
                break;
            case R.id.iv_auth_zheng:
            case R.id.iv_auth_fan:
            case R.id.iv_auth_shou:
                chooseImgType = v.getId();
                pickerImg();
                break;
            case R.id.ll_card_type:
                showCardTypeView();
                break;
        }

    }

    /**
     * Requests credentials again if they are still missing; the request is asynchronous, so an
     * upload started before it returns is refused in ossUploadList with a toast.
     */
    private void pickerImg() {
        //上传图片的AliSSOOV
        if (aliSSOOV == null || EmptyUtils.isEmpty(aliSSOOV.getBucket())) {
            getAliConfig();
        }
        // With the permissions in params granted the picker opens at once; otherwise a request is
        // made, and since onPermissionsGranted does nothing the picker opens only on the next tap.
        boolean hasPermission = EasyPermissions.hasPermissions(this, params);

        if (hasPermission) {
            // 选择图片
            MatisseUtils.selectImg(this, IMAGE_PICKER_HEAD, selected_num);
        } else {
            // 没有权限，向用户请求权限
            EasyPermissions.requestPermissions(this, "为了您更好使用本应用，请允许应用获取以下权限", PERMISSION_CAMERA, params);
        }
    }

    //获取ali配置
    private void getAliConfig() {
        // Fetches temporary credentials; the storage client is built only when the reply carries a
        // bucket, and a failure is logged without telling the user.
        AliyunSTSCmd aliyunSTSCmd = new AliyunSTSCmd();
        aliyunSTSCmd.setRespAfterDo(resp -> {

            aliSSOOV = resp.getData();
            if (aliSSOOV != null && EmptyUtils.isNotEmpty(aliSSOOV.getBucket())) {
                initOss();
            }
        });
        aliyunSTSCmd.setErrorAfterDo(resp -> {
            LogUtils.e("----获取阿里云的key token secret失败----" + resp.getMsg());
        });
        Scheduler.schedule(aliyunSTSCmd);
    }


    private void initOss() {
        // Uses the key id, secret and security token from the credentials reply so the client
        // signs requests with them.
        OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(aliSSOOV.getAccessKeyId(),
                aliSSOOV.getAccessKeySecret(), aliSSOOV.getSecurityToken());

        String endpoint = aliSSOOV.getEndpoint();
        ClientConfiguration conf = new ClientConfiguration();
        // 15 s connect and socket timeouts, at most 8 concurrent requests and 2 retries after a
        // failure.
        conf.setConnectionTimeout(15 * 1000); // 连接超时，15秒
        conf.setSocketTimeout(15 * 1000); // socket超时，15秒
        conf.setMaxConcurrentRequest(8); // 最大并发请求数
        conf.setMaxErrorRetry(2); // 失败后最大重试次数

        ossClient = new OSSClient(this, endpoint, credentialProvider, conf);

    }


    /**
     * @param uploadFilePath 将文件路径传递进来
     * @Explain 上传文件
     */
    public void ossUploadList(String uploadFilePath) {
        // Without a bucket the storage client may not exist, so the upload stops here with a
        // toast.
        if (aliSSOOV == null || EmptyUtils.isEmpty(aliSSOOV.getBucket())) {
            ToastUtil.showToast(this, "图片上传服务异常,请稍后重试");
            return;
        }

        ObjectMetadata metadata = new ObjectMetadata();
        metadata.setContentType("image/jpeg");

        LogUtils.e("--图片路径--" + uploadFilePath);
        // Each upload gets a new UUID plus ".jpg" as its object key, so uploads never reuse a key.
        String filename = UiUtils.getUUID();
        // The slot is copied now so the callback writes to the slot chosen for this file, even if
        // chooseImgType changes before the upload ends.
        final int imgType = chooseImgType;

        PutObjectRequest put = new PutObjectRequest(aliSSOOV.getBucket(), filename + ".jpg", uploadFilePath);
        put.setMetadata(metadata);

        // The progress callback is empty, so the screen shows no progress during the upload.
        put.setProgressCallback((request, currentSize, totalSize) -> {
        });

        // On success the object key, not a URL, is stored in the field for that slot and later
        // sent by submitAuth.
        ossClient.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                // The key goes to the image view recorded when the upload started, so taps made
                // before it finishes do not change where the key lands.
                switch (imgType) {
                    case R.id.iv_auth_zheng:
                        authZheng = request.getObjectKey();
                        setImg(ivAuthFace);
                        break;
                    case R.id.iv_auth_fan:
                        authFan = request.getObjectKey();
                        setImg(ivAuthFan);
                        break;
                    case R.id.iv_auth_shou:
                        authShou = request.getObjectKey();
                        setImg(ivAuthHand);
                        break;
                }
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                // 请求异常
                if (clientExcepion != null) {
                    // Local and service errors are only logged; the user sees one generic toast
                    // for both.
                    clientExcepion.printStackTrace();
                    LogUtils.e("--本地异常----" + clientExcepion.getMessage());
                }
                if (serviceException != null) {
                    LogUtils.e("ErrorCode" + serviceException.getErrorCode());
                    LogUtils.e("RequestId" + serviceException.getRequestId());
                    LogUtils.e("HostId" + serviceException.getHostId());
                    LogUtils.e("RawMessage" + serviceException.getRawMessage());
                }
                ToastUtil.showToast(PersonAuthActivity.this, "图片处理异常,请稍后重试");
            }
        });
    }

    /**
     * Posts to the UI thread so the view is touched there whatever thread the upload callback
     * arrives on. The local file at imgPath is shown, wrapped with the file scheme, and load
     * errors are swallowed.
     */
    private void setImg(ImageView imageView) {
        UiUtils.runOnUiThread(() -> {
            try {
                String fileUri = ImageDownloader.Scheme.FILE.wrap(imgPath);
                new ImageLoaderImpl().loadImage(this, fileUri).into(imageView);
            } catch (Exception e) {

            }

        });
    }

//提交认证
    private void submitAuth(String path) {
        // Builds the request and sends it with the given command path. Cancel sends only the user
        // id; post and update add the form values, photo keys, card type and region codes, and
        // update also needs the record id from signData.
        showText(PersonAuthActivity.this, "提交中...");
        MbUserCertificateVO certificateVO = new MbUserCertificateVO();
        MbAddressVO addressVO = new MbAddressVO();
        certificateVO.setUserId(Prefer.getInstance().getUserId());//用户ID
        if (!path.equals("MBP_USER_CERTIFICATE_CANCEL")) {
            if (path.equals("MBP_USER_CERTIFICATE_UPDATE")) {
                certificateVO.setId(signData.getId());
            }
            certificateVO.setIdNo(idCardNo);
            certificateVO.setName(name); // 用户真实姓名
            certificateVO.setIdCardFacade(authZheng); // 身份证-照片-人像面
            certificateVO.setIdCardReverse(authFan);//身份证-照片-国徽面
            certificateVO.setIdCardHand(authShou); //身份证-照片-手持证件面
            certificateVO.setCardType(cardCurPosition);//证件类型
            addressVO.setProvinceId(provinceCode);//省 地区编号
            addressVO.setCityId(cityCode); //市 地区编号
            addressVO.setDistrictId(districtCode);//区 地区编号
            certificateVO.setMbAddressVO(addressVO);
        }
        RcMbUserCertificatePutCmd putCmd = new RcMbUserCertificatePutCmd(path, certificateVO);
        // After a post or update the screen closes; after a cancel the label becomes "重新提交", so
        // the next tap sends an update.
        putCmd.setRespAfterDo(resp -> {
            if (path.equals("MBP_USER_CERTIFICATE_UPDATE") || path.equals("MBP_USER_CERTIFICATE_POST")) {
                ToastUtil.showToast(PersonAuthActivity.this, "已提交，请等待审核");
                finish();
            } else {
                tvSubmit.setText("重新提交");
            }
            dismiss();
        });

        putCmd.setErrorAfterDo((resp) -> {
            // Errors close the dialog and show the server message.
            dismiss();
            ToastUtil.showToast(PersonAuthActivity.this, resp.getMsg());
            LogUtils.e("-----实名认证错误原因------" + resp.getMsg());
        });

        Scheduler.schedule(putCmd);
    }

    //回调方法，从第三方activity中回来执行此方法
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Picker result: the first chosen image is cropped into a new temp file. Crop result: the
        // output is compressed on the UI thread. Crop errors show a toast.
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK && data != null) {
            switch (requestCode) {
                case IMAGE_PICKER_HEAD://选择图片
                    final Uri sourceUri = Matisse.obtainResult(data).get(0);

                    Uri tempUri = null;
                    try {
                        tempUri = Uri.fromFile(File.createTempFile("corp", ".jpg"));
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    UCropUtils.cropImg(this, sourceUri, tempUri);
                    break;
                case UCrop.REQUEST_CROP:// 处理剪切后的图片
                    final Uri resultUri = UCrop.getOutput(data);
                    UiUtils.runOnUiThread(() -> compressImg(resultUri));
                    break;
                case UCrop.RESULT_ERROR:
                    ToastUtil.showToast(this, "图片裁切失败, 请稍后重试");
                    break;
            }
        } else if (resultCode == UCrop.RESULT_ERROR) {
            ToastUtil.showToast(this, "图片裁切失败, 请稍后重试");
        }
    }

    //图片压缩
    private void compressImg(Uri resultUri) {
        // A successful compression stores the file path for setImg and starts the upload with it;
        // a failure shows a toast and no upload is made.
        LuBanUtils.compressImg(this, resultUri, new LuBanUtils.OnMyCompressListener() {
            @Override
            public void onSuccess(File file) {
                imgPath = file.getPath();
                ossUploadList(file.getPath());
            }

            @Override
            public void onError(Throwable e) {
                ToastUtil.showToast(PersonAuthActivity.this, "图片处理异常,请稍后重试");
            }
        });
    }

    //证件类型选择器
    private void showCardTypeView() {
        // Picking a type updates the label and index; any type other than the ID card hides the
        // back and hand-held photo views, matching onClick, which requires them only for index 0.
        OptionsPickerView CardTypeView = new OptionsPickerView.Builder(this, (options1, option2, options3, v) -> {
            String text = CardType.get(options1);
            tvCardType.setText(text);
            cardCurPosition = options1;

            if (cardCurPosition == 0) {//身份证
                ivAuthFan.setVisibility(View.VISIBLE);
                ivAuthHand.setVisibility(View.VISIBLE);
            } else {
                ivAuthFan.setVisibility(View.GONE);
                ivAuthHand.setVisibility(View.GONE);
            }

        })
                .setTitleBgColor(Color.WHITE)
                .setTitleColor(getResources().getColor(R.color.black))
                .setSubmitColor(getResources().getColor(R.color.login_btn_background))
                .setCancelColor(getResources().getColor(R.color.black))
                .setSelectOptions(cardCurPosition)
                .setOutSideCancelable(false)
                .build();

        // The picker opens on the current index and ignores taps outside it, so it closes only
        // through its buttons.
        CardTypeView.setPicker(CardType);
        CardTypeView.show();

    }


    //地址选择器
    private void showPickerView() {// 弹出选择器
        // The picker returns three indexes; names come from the bean lists for the label and codes
        // are kept for submission. The indexes are saved so the next opening starts on this
        // choice.
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, (options1, options2, options3, v) -> {
            LogUtils.e("--------" + options2Items.get(options1).get(options2).getName() + "---------");
            String tx = String.format("%s-%s-%s", options1Items.get(options1).getPickerViewText(),
                    options2Items.get(options1).get(options2).getName(),
                    options3Items.get(options1).get(options2).get(options3).getName());
            provinceCode = options1Items.get(options1).getCode(); // 省code
            cityCode = options2Items.get(options1).get(options2).getCode(); // 市code
            districtCode = options3Items.get(options1).get(options2).get(options3).getCode(); // 区code
            //选中的省市区对应的下标，
            optionsProvince = options1;
            optionsCity = options2;
            optionsDistrict = options3;
            tvAddress.setText(tx);

        })
                .setTitleBgColor(Color.WHITE)
                .setTitleColor(getResources().getColor(R.color.black))
                .setSubmitColor(getResources().getColor(R.color.login_btn_background))
                .setCancelColor(getResources().getColor(R.color.black))
                .setSelectOptions(optionsProvince, optionsCity, optionsDistrict)
                .setOutSideCancelable(false)
                .build();


        // The first column shows the province beans through their picker text, the others the
        // string lists.
        pvOptions.setPicker(options1Items, options2StringItems, options3StringItems);//三级选择器
        pvOptions.show();
    }


    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    /**
     * Only when a permission is permanently denied is the settings dialog shown, since a new
     * request could no longer prompt the user.
     */
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        //跳转设置权限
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
