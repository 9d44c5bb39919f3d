/*
 * Drives the offline report form: it loads an existing report by the intent's reportId, lets the
 * user edit type, time range, region, map location, ID number and three photos, then posts a new
 * report or patches the existing one. Loaded data and user picks land in shared fields
 * (reportType, the region codes, openDate/overDate, adCode and coordinates,
 * storeFirst/Second/Third), and the two submit methods read those fields plus the text views to
 * build the request body. Photos go picker → onActivityResult → compressImg → ossUploadList, and
 * the upload only works once getAliConfig has fetched STS credentials and initOss has built the
 * client. getSubmit checks every field before choosing post or patch.
 */
package com.elrovia.mb.ui.activity.me.report;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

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
import com.aliyun.demo.recorder.util.PermissionUtils;
import com.aliyun.video.common.utils.image.ImageLoaderImpl;
import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.hwangjr.rxbus.RxBus;
import com.elrovia.mb.MbApp;
import com.elrovia.mb.R;
import com.elrovia.mb.core.cmd.Scheduler;
import com.elrovia.mb.core.cmd.rc.AliyunSTSCmd;
import com.elrovia.mb.core.cmd.rc.mb.RcMbpReportGetCmd;
import com.elrovia.mb.core.cmd.rc.mb.RcMbpReportPatchCmd;
import com.elrovia.mb.core.cmd.rc.mb.RcMbpReportPostCmd;
import com.elrovia.mb.core.vo.AliSSOOV;
import com.elrovia.mb.core.vo.CustomReportVO;
import com.elrovia.mb.core.vo.MbpReportRecordVO;
import com.elrovia.mb.core.vo.MbpReportVO;
import com.elrovia.mb.dialog.ActiveContentDialog;
import com.elrovia.mb.impl.ActionBarClickListener;
import com.elrovia.mb.ui.activity.base.BaseActivity;
import com.elrovia.mb.ui.activity.me.report.location.LocationActivity;
import com.elrovia.mb.ui.activity.response.JsonCityBean;
import com.elrovia.mb.utils.EmptyUtils;
import com.elrovia.mb.utils.LogUtils;
import com.elrovia.mb.utils.LuBanUtils;
import com.elrovia.mb.utils.MatisseUtils;
import com.elrovia.mb.utils.Prefer;
import com.elrovia.mb.utils.TimeUtil;
import com.elrovia.mb.utils.ToastUtil;
import com.elrovia.mb.utils.UiUtils;
import com.elrovia.mb.widget.TranslucentActionBar;
import com.elrovia.mb.widget.glide.GlideHelper;
import com.zhihu.matisse.Matisse;

import io.rong.imageloader.core.download.ImageDownloader;

import java.io.File;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 线下报备页
 */

@Route(path = "/app/page/report_by_offline")
public class OfflineReportActivity extends BaseActivity implements ActionBarClickListener, View.OnClickListener, EasyPermissions.PermissionCallbacks {

    @BindView(R.id.actionbar)
    TranslucentActionBar actionbar;
    @BindView(R.id.tv_offline_city)
    TextView tvOfflineCity;
    @BindView(R.id.tv_offline_type)
    TextView tvOfflineType;
    @BindView(R.id.tv_offline_openTime)
    TextView tvOfflineOpenTime;
    @BindView(R.id.tv_offline_overTime)
    TextView tvOfflineOverTime;
    @BindView(R.id.iv_report_first)
    ImageView ivReportFirst;
    @BindView(R.id.iv_report_second)
    ImageView ivReportSecond;
    @BindView(R.id.iv_report_third)
    ImageView ivReportThird;
    @BindView(R.id.et_offline_marketName)
    EditText etOfflineMarketName;
    @BindView(R.id.et_offline_marketPeople)
    EditText etOfflineMarketPeople;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.et_author_idCard)
    EditText etAuthorIdCard;
    @BindView(R.id.et_offline_detailedAddress)
    EditText etOfflineDetailedAddress;
    @BindView(R.id.tv_choose_address)
    TextView tvChooseAddress;
    @BindView(R.id.et_offline_scale)
    EditText etOfflineScale;

    // 所在位置
    private ArrayList<JsonCityBean> options1Items = new ArrayList<>();
    /**
     * Indexed as [province][city] and [province][city][district]; the bean lists supply codes
     * while the parallel String lists feed the picker's display, so the same indices must line up
     * in both.
     */
    private ArrayList<ArrayList<JsonCityBean.ChildrenBeanX>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<JsonCityBean.ChildrenBeanX.ChildrenBean>>> options3Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2StringItems = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3StringItems = new ArrayList<>();

    //选中城市
    private String provinceCode, cityCode, districtCode;
    /**
     * Names resolved by getAddress from the loaded codes; they are used only to build the region
     * label.
     */
    String province, city, district;
    /**
     * Picker preselection indices, set by getAddress or by the last picker choice and passed to
     * setSelectOptions.
     */
    private int optionsProvince = 0;
    private int optionsCity = 0;
    private int optionsDistrict = 0;

    /**
     * STS data (key id, secret, token, bucket, endpoint) from AliyunSTSCmd; stays null until that
     * call answers, and ossUploadList refuses to upload without a bucket.
     */
    private AliSSOOV aliSSOOV;
    private MbpReportVO signData;

    /**
     * 0 means no type chosen yet and blocks the time pickers and submit; 1..5 are stringData index
     * plus one, so picking the second label gives 2.
     */
    private int reportType = 0;

    /**
     * Date forms of the two time labels; showTime compares new picks against them for order and
     * period length.
     */
    private Date openDate;
    private Date overDate;

    /**
     * Matisse is asked for one image per tap.
     */
    private static final int selected_num = 1;    //图片选择数目

    /**
     * IMAGE_PICKER_HEAD and GET_ADDRESS_INFO are matched in onActivityResult; PERMISSION_CAMERA
     * tags the EasyPermissions request from pickerImg.
     */
    private static final int IMAGE_PICKER_HEAD = 105; // 图片选择
    private static final int GET_ADDRESS_INFO = 115; // 地址选择
    private static final int PERMISSION_CAMERA = 110; // 相册/相机权限
    /**
     * Local path of the most recent compressed image; setImg reads it to show the picture that was
     * just uploaded.
     */
    private String imgPath;

    /**
     * Built by initOss and replaced each time new STS data arrives.
     */
    private OSSClient ossClient;

    /**
     * Object names of the three photos (design, header, shop, in that order); all three must be
     * non-empty before submit, and they are sent as-is in the request.
     */
    private String storeFirst;
    private String storeSecond;
    private String storeThird;

    /**
     * Empty means a new report: no record icon, and submit posts; otherwise submit patches this
     * id.
     */
    private String reportId;

    /**
     * Order matters: index i is reportType i+1, matching the numeric branches in getData.
     */
    private String[] stringData = {"地推", "实体店", "嫁接实体店", "专柜体验馆", "奥莱店"};

    /**
     * Request code for the coarse-location permission asked in chooseAddress.
     */
    public static final int PERMISSION_REQUEST_CODE = 1000;

    /**
     * Coordinates from LocationActivity or the loaded report; they stay 0.0 if neither supplies
     * them.
     */
    private double mLatResult;
    private double mLngResult;
    private String mPoiResult;
    private String adCode;
    /**
     * View id of the tapped image slot; ossUploadList switches on it to decide which store field
     * gets the key.
     */
    private int chooseImgType;
    /**
     * Record list from the loaded report, handed to ReportRecordListActivity by the right
     * action-bar button; empty until getData answers.
     */
    private List<MbpReportRecordVO> reportRecordVOList = new ArrayList<>();


    /**
     * Reads reportId, shows the record icon only for an existing report (drawable 0 leaves it
     * empty), swaps in the app-wide region lists, wires the image slots to onClick and then
     * requests the report.
     */
    @Override
    protected void initData() {
        reportId = getIntent().getStringExtra("reportId");

        if(EmptyUtils.isEmpty(reportId)){
            actionbar.setRightDrawable(0);
        }else{
            actionbar.setRightDrawable(R.drawable.mb_report_record2x);
        }

        // These replace the empty lists created at field init; if the app has not loaded regions
        // yet, getCity stays a no-op.
        options1Items = MbApp.getInstance().getOptions1Items();
        options2Items = MbApp.getInstance().getOptions2Items();
        options3Items = MbApp.getInstance().getOptions3Items();
        options2StringItems = MbApp.getInstance().getOptions2StringItems();
        options3StringItems = MbApp.getInstance().getOptions3StringItems();

        ivReportFirst.setOnClickListener(this);
        ivReportSecond.setOnClickListener(this);
        ivReportThird.setOnClickListener(this);


        // Called whether or not reportId is set, so a new form also sends a get request with an
        // empty id.
        getData();

    }

    /**
     * Builds a CustomReportVO with the report id and type 1, schedules RcMbpReportGetCmd, and
     * fills the form from the response; errors are only logged, leaving the form blank.
     */
    private void getData() {

        CustomReportVO customReportVO = new CustomReportVO();
        customReportVO.setReportId(reportId);
        customReportVO.setType(1);
        RcMbpReportGetCmd rdcCmd = new RcMbpReportGetCmd(customReportVO);

        // Every form field is overwritten from the server data, so resubmitting without edits
        // sends back the same values.
        rdcCmd.setRespAfterDo(sign -> {

            signData = (MbpReportVO) sign.getData();

            reportRecordVOList = signData.getMbpReportRecordVOList();
            // Numeric type picks the label, e.g. 3 shows the third entry of stringData; a value
            // outside 1..5 leaves the label untouched.
            if (signData.getReportType() == 1) {
                tvOfflineType.setText("地推");
            } else if (signData.getReportType() == 2) {
                tvOfflineType.setText("实体店");
            } else if (signData.getReportType() == 3) {
                tvOfflineType.setText("嫁接实体店");
            } else if (signData.getReportType() == 4) {
                tvOfflineType.setText("专柜体验馆");
            } else if (signData.getReportType() == 5) {
                tvOfflineType.setText("奥莱店");
            }

            // Copying the type unlocks the time pickers and satisfies the type check in getSubmit.
            reportType = signData.getReportType();
            etOfflineScale.setText(signData.getScale());
            // Places the cursor after the loaded text.
            etOfflineScale.setSelection(etOfflineScale.getText().toString().length());
            tvOfflineOpenTime.setText(signData.getStoreTime());
            tvOfflineOverTime.setText(signData.getEndTime());
            etOfflineMarketName.setText(signData.getMarketName());
            etOfflineMarketPeople.setText(signData.getStoreContact());
            etOfflineDetailedAddress.setText(signData.getAddress());
            etAuthorIdCard.setText(signData.getIdcardNo());
            showImg(signData);

            // Location is restored only when the report has an adCode; otherwise submit keeps
            // asking for a location.
            if(EmptyUtils.isNotEmpty(signData.getAdCode())){
                tvChooseAddress.setText("已定位");
                adCode = signData.getAdCode();
                mLatResult = signData.getLatitude();
                mLngResult = signData.getLongitude();
            }
            provinceCode = signData.getProvinceId();
            cityCode = signData.getCityId();
            districtCode = signData.getDistrictId();

            // Parsing the loaded strings back to Dates lets showTime check later edits against the
            // saved range.
            openDate = TimeUtil.timeToDate(signData.getStoreTime());
            overDate = TimeUtil.timeToDate(signData.getEndTime());
            // getAddress compares all three codes, so it runs only once a province code is
            // present.
            if (!TextUtils.isEmpty(provinceCode)) {
                getAddress();
            }

            // Status 1 greys out and disables submit; status 2 and every other value keep it
            // clickable with different labels.
            if(signData.getStatus() == 1){
                tvSubmit.setText("报备成功");
                tvSubmit.setClickable(false);
                tvSubmit.setBackgroundResource(R.drawable.mb_btn_grayback);
            }else if(signData.getStatus() == 2){
                tvSubmit.setText("审核中, 可修改提交");
                tvSubmit.setClickable(true);
                tvSubmit.setBackgroundResource(R.drawable.mb_btn_redback);
            }else{
                tvSubmit.setText("修改后, 重新提交");
                tvSubmit.setClickable(true);
                tvSubmit.setBackgroundResource(R.drawable.mb_btn_redback);
            }

        });

        rdcCmd.setErrorAfterDo(sign -> {
            LogUtils.e("--报备信息错误原因--》" + sign.getMsg());
        });
        Scheduler.schedule(rdcCmd);
    }

    /**
     * Images are shown only when all three URLs are present; each stored name becomes the last
     * path segment of the URL, so a resubmit sends names, not full URLs.
     */
    private void showImg(MbpReportVO signData) {
        if(EmptyUtils.isNotEmpty(signData.getDesignPic()) && EmptyUtils.isNotEmpty(signData.getHeaderPic()) && EmptyUtils.isNotEmpty(signData.getShopPic())){
            GlideHelper.loadImage(this, signData.getDesignPic(), ivReportFirst);
            GlideHelper.loadImage(this, signData.getHeaderPic(), ivReportSecond);
            GlideHelper.loadImage(this, signData.getShopPic(), ivReportThird);

            storeFirst = getImageUrl(signData.getDesignPic());
            storeSecond = getImageUrl(signData.getHeaderPic());
            storeThird = getImageUrl(signData.getShopPic());
        }
    }

    /**
     * Walks provinces by code, then that province's cities, then that city's districts, saving
     * both index (for picker preselection) and name (for the label); the break only leaves the
     * district loop.
     */
    private void getAddress() {
        for (int pIndex = 0; pIndex < options1Items.size(); pIndex++) {
            if (provinceCode.equals(options1Items.get(pIndex).getCode())) {
                optionsProvince = pIndex;
                province = options1Items.get(pIndex).getPickerViewText();
                for (int cIndex = 0; cIndex < options1Items.get(pIndex).getChildren().size(); cIndex++) {
                    if (cityCode.equals(options1Items.get(pIndex).getChildren().get(cIndex).getCode())) {
                        optionsCity = cIndex;
                        city = options1Items.get(pIndex).getChildren().get(cIndex).getName();
                        for (int dIndex = 0; dIndex < options1Items.get(pIndex).getChildren().get(cIndex).getChildren().size(); dIndex++) {
                            if (districtCode.equals(options1Items.get(pIndex).getChildren().get(cIndex).getChildren().get(dIndex).getCode())) {
                                optionsDistrict = dIndex;
                                district = options1Items.get(pIndex).getChildren().get(cIndex).getChildren().get(dIndex).getName();
                                break;
                            }
                        }
                    }
                }
            }
        }

        // The label is set only when all three levels matched, e.g. indices 2,0,1 give
        // "province-city-district" and preselect those positions.
        if(!TextUtils.isEmpty(province) && !TextUtils.isEmpty(city) && !TextUtils.isEmpty(district)){
            tvOfflineCity.setText(String.format("%s-%s-%s", province, city, district));
        }
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_offline_report;
    }

    /**
     * Title with a back icon and no right text; the status bar padding is applied on KitKat and
     * later.
     */
    @Override
    public void initTitle() {
        actionbar.setData("线下报备", R.drawable.ic_left_back2x, null, 0, null, this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            actionbar.setStatusBarHeight(getStatusBarHeight());
        }
    }

    /**
     * The allowed span depends on the type, so a type must be picked before any time.
     */
    @OnClick(R.id.tv_offline_openTime)
    public void getOpenTime() {
        closeKeyboard();
        if (reportType == 0) {
            ToastUtil.showToast(OfflineReportActivity.this, "请先选择报备类型");
            return;
        }
        showTime("openTime");
    }


    /**
     * The end-time check compares against openDate, so a start time is required first.
     */
    @OnClick(R.id.tv_offline_overTime)
    public void getOverTime() {
        closeKeyboard();
        if (reportType == 0) {
            ToastUtil.showToast(OfflineReportActivity.this, "请先选择报备类型");
            return;
        }

        if (TextUtils.isEmpty(tvOfflineOpenTime.getText().toString())) {
            ToastUtil.showToast(OfflineReportActivity.this, "请先选择开始时间");
            return;
        }

        showTime("overTime");
    }


    /**
     * Without region data the picker would have nothing to show, so the tap is ignored.
     */
    @OnClick(R.id.tv_offline_city)
    public void getCity() {
        closeKeyboard();
        if (options1Items == null || options1Items.size() == 0) {
            return;
        }
        showPickerView();
    }

    /**
     * Shows the five labels; position p sets reportType to p+1, and the end-time hint says three
     * months for position 0 and one year for the others.
     */
    @OnClick(R.id.tv_offline_type)
    public void chooseType() {
        closeKeyboard();
        ActiveContentDialog activeContentDialog = new ActiveContentDialog(this, stringData, new ActiveContentDialog.OnItemClick() {
            @Override
            public void onItemSourceDonClick(int position) {
                tvOfflineType.setText(stringData[position]);
                reportType = position + 1;

                switch (position) {
                    case 0:
                        tvOfflineOverTime.setHint("请选择结束时间(限:3个月期限)");
                        break;
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                        tvOfflineOverTime.setHint("请选择结束时间(限:一年期限)");
                        break;
                }
            }
        });

        activeContentDialog.show();


    }

    /**
     * Checks run in a fixed order and the first failure shows its toast and stops; only when all
     * pass does it post or patch.
     */
    @OnClick(R.id.tv_submit)
    public void getSubmit() {
        if (reportType == 0) {
            ToastUtil.showToast(OfflineReportActivity.this, "请选择报备类型");
            return;
        }

        if (TextUtils.isEmpty(etOfflineScale.getText().toString())) {
            ToastUtil.showToast(OfflineReportActivity.this, "报备规模不可为空");
            return;
        }

        if (TextUtils.isEmpty(tvOfflineOpenTime.getText().toString())) {
            ToastUtil.showToast(OfflineReportActivity.this, "开始时间不可为空");
            return;
        }

        if (TextUtils.isEmpty(tvOfflineOverTime.getText().toString())) {
            ToastUtil.showToast(OfflineReportActivity.this, "结束时间不可为空");
            return;
        }


        if (TextUtils.isEmpty(etOfflineMarketName.getText().toString())) {
            ToastUtil.showToast(OfflineReportActivity.this, "商场名称不可为空");
            return;
        }

        if (TextUtils.isEmpty(etOfflineMarketPeople.getText().toString())) {
            ToastUtil.showToast(OfflineReportActivity.this, "商场联系人不可为空");
            return;
        }

        if (TextUtils.isEmpty(tvOfflineCity.getText().toString())) {
            ToastUtil.showToast(OfflineReportActivity.this, "所在城市不可为空");
            return;
        }
        if (TextUtils.isEmpty(etOfflineDetailedAddress.getText().toString())) {
            ToastUtil.showToast(OfflineReportActivity.this, "详细地址不可为空");
            return;
        }
        // adCode is filled only by LocationActivity or a loaded report, so a region label alone
        // does not pass.
        if (TextUtils.isEmpty(adCode)) {
            ToastUtil.showToast(OfflineReportActivity.this, "请定位地址");
            return;
        }
        if (TextUtils.isEmpty(etAuthorIdCard.getText().toString())) {
            ToastUtil.showToast(OfflineReportActivity.this, "授权人身份号码不可为空");
            return;
        }

        if (TextUtils.isEmpty(storeFirst)
                || TextUtils.isEmpty(storeSecond)
                || TextUtils.isEmpty(storeThird)
        ) {
            ToastUtil.showToast(OfflineReportActivity.this, "请完善报备地推/实体店铺图片");
            return;
        }

        // 没有报备Id则新建提交, 否则修改
        if (EmptyUtils.isEmpty(reportId)) {
            postReportInfo();
        } else {
            changeReportInfo();
        }
    }


    /**
     * Opens LocationActivity only when coarse location is already granted; otherwise this tap only
     * asks for it.
     */
    @OnClick(R.id.tv_choose_address)
    public void chooseAddress() {
        String[] params = {Manifest.permission.ACCESS_COARSE_LOCATION};
        if (!PermissionUtils.checkPermissionsGroup(this, params)) {
            PermissionUtils.requestPermissions(this, params, PERMISSION_REQUEST_CODE);
        } else {
            startActivityForResult(new Intent(this, LocationActivity.class), GET_ADDRESS_INFO);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_report_first:
            case R.id.iv_report_second:
            case R.id.iv_report_third:
                // The tapped view's id is read when the upload starts, so the uploaded key
                // goes to the image that was tapped for that pick.
                chooseImgType = v.getId();
                pickerImg();
                break;
        }
    }

    /**
     * When credentials are missing it starts the STS fetch, which is asynchronous, so the picker
     * opens without waiting; ossUploadList checks the credentials again at upload time.
     */
    private void pickerImg() {
        if (aliSSOOV == null || EmptyUtils.isEmpty(aliSSOOV.getBucket())) {
            getAliConfig();
        }

        // With permission the single-image picker opens under IMAGE_PICKER_HEAD; without it
        // EasyPermissions asks with PERMISSION_CAMERA.
        if (EasyPermissions.hasPermissions(this, params)) {
            MatisseUtils.selectImg(this, IMAGE_PICKER_HEAD, selected_num);
        } else {
            EasyPermissions.requestPermissions(this, "为了您更好使用本应用，请允许应用获取以下权限", PERMISSION_CAMERA, params);
        }
    }


    /**
     * Stores the STS response and builds the OSS client only when it carries a bucket; on error
     * only a log line is written and aliSSOOV keeps its previous value.
     */
    private void getAliConfig() {
        AliyunSTSCmd aliyunSTSCmd = new AliyunSTSCmd();
        aliyunSTSCmd.setRespAfterDo(sign -> {
            aliSSOOV = (AliSSOOV) sign.getData();

            if (aliSSOOV != null) {
                if (EmptyUtils.isNotEmpty(aliSSOOV.getBucket())) {
                    initOss();
                }
            }
        });

        aliyunSTSCmd.setErrorAfterDo(sign -> {
            LogUtils.e("----获取阿里云的key token secret失败----" + sign.getMsg());
        });
        Scheduler.schedule(aliyunSTSCmd);
    }


    /**
     * 初始化OSS
     */
    private void initOss() {

        // Temporary key id, secret and token from the STS response; connect and socket timeouts
        // are 15 000 ms, at most 8 parallel requests, and 2 retries per failure.
        OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(aliSSOOV.getAccessKeyId(), aliSSOOV.getAccessKeySecret(), aliSSOOV.getSecurityToken());
        String endPoint = aliSSOOV.getEndpoint();
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000);
        conf.setSocketTimeout(15 * 1000);
        conf.setMaxConcurrentRequest(8);
        conf.setMaxErrorRetry(2);
        ossClient = new OSSClient(this, endPoint, credentialProvider, conf);
    }

    /**
     * 上传图片
     */
    public void ossUploadList(String imgs) {
        // Uploads the compressed file to the STS bucket under a random UUID plus ".jpg" as
        // image/jpeg, e.g. UUID u gives key "u.jpg"; without credentials it only toasts and leaves
        // the slot unchanged.
        if (aliSSOOV != null && !EmptyUtils.isEmpty(aliSSOOV.getBucket())) {

            ObjectMetadata meta = new ObjectMetadata();
            meta.setContentType("image/jpeg");
            LogUtils.e("--图片路径--" + imgs);
            String uuid = UiUtils.getUUID();

            PutObjectRequest put = new PutObjectRequest(aliSSOOV.getBucket(),uuid + ".jpg" ,
                    imgs);
            put.setMetadata(meta);
            final int imgType = chooseImgType;


            // Progress is ignored; only completion matters.
            put.setProgressCallback((request, currentSize, totalSize) -> {
            });

            // Completion arrives through the OSS callback; setImg moves the view update onto the
            // UI thread.
            ossClient.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                @Override
                public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                    imgPath = imgs;
                    // The key is written only for the three image ids; any other id leaves all
                    // slots as they were.
                    switch (imgType) {
                        case R.id.iv_report_first:
                            storeFirst = request.getObjectKey();
                            setImg(ivReportFirst);
                            break;

                        case R.id.iv_report_second:
                            storeSecond = request.getObjectKey();
                            setImg(ivReportSecond);
                            break;

                        case R.id.iv_report_third:
                            storeThird = request.getObjectKey();
                            setImg(ivReportThird);
                            break;
                    }
                }

                // Logs whichever of the local or service error is present and toasts; the slot
                // keeps its previous key, so submit still fails if it was empty.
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
                    ToastUtil.showToast(OfflineReportActivity.this, "图片处理异常,请稍后重试");

                }
            });


        } else {
            ToastUtil.showToast(OfflineReportActivity.this, "图片上传服务异常,请稍后重试");
        }
    }


    /**
     * Copies imgPath before posting, then shows that local file through a file-scheme URL; any
     * error while loading is swallowed and the old image stays.
     */
    private void setImg(ImageView ivCommandType) {

        final String path = imgPath;
        UiUtils.runOnUiThread(() -> {
            String url;


            try {
                url = ImageDownloader.Scheme.FILE.wrap(path);

                new ImageLoaderImpl().loadImage(OfflineReportActivity.this, url).into(ivCommandType);
            } catch (Exception e1) {

            }
        });
    }


    /**
     * Acts only on RESULT_OK with data: the image branch compresses the first picked path, the
     * address branch stores coordinates (0.0 when missing), POI text and adCode, and shows the POI
     * on the button.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && data != null) {
            switch (requestCode) {
                case IMAGE_PICKER_HEAD:
                    final String path = Matisse.obtainPathResult(data).get(0);
                    UiUtils.runOnUiThread(() -> compressImg(path));
                    break;

                case GET_ADDRESS_INFO:
                    if (data == null) {
                        return;
                    }
                    mLngResult = data.getDoubleExtra("longitude", 0.0);
                    mLatResult = data.getDoubleExtra("latitude", 0.0);
                    mPoiResult = data.getStringExtra("poi");
                    adCode = data.getStringExtra("adCode");
                    tvChooseAddress.setText(mPoiResult);
                    break;
            }
        }
    }

    /**
     * On success records and uploads the compressed file; on error it toasts and nothing is
     * uploaded, so the slot is unchanged.
     */
    private void compressImg(String path) {
        LuBanUtils.compressPathImg(this, path, new LuBanUtils.OnMyCompressListener() {
            @Override
            public void onSuccess(File file) {
                LogUtils.e("----file.getPath()--" + file.getPath());
                imgPath = file.getPath();

                ossUploadList(file.getPath());

            }

            @Override
            public void onError(Throwable e) {
                LogUtils.e("----图片压缩失败----" + e.getMessage());
                ToastUtil.showToast(OfflineReportActivity.this, "图片处理异常,请稍后重试");
            }
        });
    }

    /**
     * Picker range spans Jan 1 two years before the current year to Dec 31 two years after,
     * starting at now; the year is read as the first "-" part of TimeUtil.getToday.
     */
    private void showTime(String flag) {
        String today = TimeUtil.getToday();
        String[] todayStr = today.split("-");

        Calendar selectedDate = Calendar.getInstance();//系统当前时间
        Calendar startDate = Calendar.getInstance();
        startDate.set(Integer.parseInt(todayStr[0]) - 2, Calendar.JANUARY, 1);
        Calendar endDate = Calendar.getInstance();
        endDate.set(Integer.parseInt(todayStr[0]) + 2, Calendar.DECEMBER, 31);
        TimePickerView pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date);
                // A start pick is checked against an existing end (order, then span for
                // reportType) and accepted directly if no end is set; an end pick is always
                // checked against openDate. A rejected pick only toasts and keeps the old value.
                if (flag.equals("openTime")) {
                    if (!TextUtils.isEmpty(tvOfflineOverTime.getText().toString())) {
                        if (!TimeUtil.isInOrder(date, overDate)) {
                            ToastUtil.showToast(OfflineReportActivity.this, "结束时间不得早于开始时间");
                            return;
                        }

                        if (TimeUtil.isWithinPeriod(date, overDate, reportType)) {
                            openDate = date;
                            tvOfflineOpenTime.setText(time);
                        } else {
                            // Type 1 gets the three-month message and every other type the
                            // one-year message; the actual span rules live in
                            // TimeUtil.isWithinPeriod.
                            ToastUtil.showToast(OfflineReportActivity.this, reportType == 1 ? "时间间隔限3个月期限" : "时间间隔限一年期限");
                        }
                    } else {
                        openDate = date;
                        tvOfflineOpenTime.setText(time);
                    }
                } else {
                    if (!TimeUtil.isInOrder(openDate, date)) {
                        ToastUtil.showToast(OfflineReportActivity.this, "结束时间不得早于开始时间");
                        return;
                    }

                    if (TimeUtil.isWithinPeriod(openDate, date, reportType)) {
                        overDate = date;
                        tvOfflineOverTime.setText(time);
                    } else {
                        ToastUtil.showToast(OfflineReportActivity.this, reportType == 1 ? "时间间隔限3个月期限" : "时间间隔限一年期限");
                    }
                }

            }
        })
                .setType(TimePickerView.Type.ALL)
                .setCancelText("取消")
                .setSubmitText("确定")
                .setOutSideCancelable(true)
                .isCyclic(false)
                .setSubmitColor(getResources().getColor(R.color.login_btn_background))
                .setCancelColor(getResources().getColor(R.color.black))
                .setTitleBgColor(getResources().getColor(R.color.colorWhite))
                .setBgColor(getResources().getColor(R.color.colorWhite))
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .isDialog(false)
                .build();
        pvTime.show();
    }


    /**
     * Shows the loading dialog, copies the form and shared state into a new MbpReportVO without an
     * id, and posts it; success toasts, finishes and notifies listeners, while an error dismisses,
     * toasts the server message and leaves the form for another try.
     */
    private void postReportInfo() {
        show(OfflineReportActivity.this);

        MbpReportVO mbpReportVO = new MbpReportVO();
        mbpReportVO.setUserId(Prefer.getInstance().getUserId());
        mbpReportVO.setScale(etOfflineScale.getText().toString());
        mbpReportVO.setStoreTime(tvOfflineOpenTime.getText().toString());

        mbpReportVO.setMarketName(etOfflineMarketName.getText().toString());
        mbpReportVO.setStoreContact(etOfflineMarketPeople.getText().toString());

        mbpReportVO.setProvinceId(provinceCode);
        mbpReportVO.setCityId(cityCode);
        mbpReportVO.setDistrictId(districtCode);
        mbpReportVO.setAdCode(adCode);
        mbpReportVO.setLatitude(mLatResult);
        mbpReportVO.setLongitude(mLngResult);
        mbpReportVO.setIdcardNo(etAuthorIdCard.getText().toString());

        mbpReportVO.setDesignPic(storeFirst);
        mbpReportVO.setHeaderPic(storeSecond);
        mbpReportVO.setShopPic(storeThird);

        mbpReportVO.setAddress(etOfflineDetailedAddress.getText().toString());
        mbpReportVO.setReportType(reportType);
        mbpReportVO.setEndTime(tvOfflineOverTime.getText().toString());

        RcMbpReportPostCmd rdcCmd = new RcMbpReportPostCmd(mbpReportVO);

        rdcCmd.setRespAfterDo(sign -> {
            dismiss();
            showCustomToast(OfflineReportActivity.this, "报备成功");
            // The "REPORTLIST" RxBus event is posted 500 ms later through the view's handler,
            // after finish() has already been called.
            tvSubmit.postDelayed(() -> RxBus.get().post("REPORTLIST", ""), 500L);
            finish();
        });
        rdcCmd.setErrorAfterDo(sign -> {
            dismiss();
            ToastUtil.showToast(OfflineReportActivity.this, sign.getMsg());
            LogUtils.e("------提交报备信息错误-----" + sign.getMsg());

        });

        Scheduler.schedule(rdcCmd);
    }

    /**
     * Same body as postReportInfo plus the report id, sent as a patch with the "MBP_REPORT_UPDATE"
     * name; success and error handling mirror the post path.
     */
    private void changeReportInfo() {
        show(OfflineReportActivity.this);

        MbpReportVO mbpReportVO = new MbpReportVO();
        mbpReportVO.setId(reportId);
        mbpReportVO.setUserId(Prefer.getInstance().getUserId());
        mbpReportVO.setScale(etOfflineScale.getText().toString());
        mbpReportVO.setStoreTime(tvOfflineOpenTime.getText().toString());

        mbpReportVO.setMarketName(etOfflineMarketName.getText().toString());
        mbpReportVO.setStoreContact(etOfflineMarketPeople.getText().toString());

        mbpReportVO.setProvinceId(provinceCode);
        mbpReportVO.setCityId(cityCode);
        mbpReportVO.setDistrictId(districtCode);
        mbpReportVO.setAdCode(adCode);
        mbpReportVO.setLatitude(mLatResult);
        mbpReportVO.setLongitude(mLngResult);
        mbpReportVO.setIdcardNo(etAuthorIdCard.getText().toString());

        mbpReportVO.setDesignPic(storeFirst);
        mbpReportVO.setHeaderPic(storeSecond);
        mbpReportVO.setShopPic(storeThird);

        mbpReportVO.setAddress(etOfflineDetailedAddress.getText().toString());
        mbpReportVO.setReportType(reportType);
        mbpReportVO.setEndTime(tvOfflineOverTime.getText().toString());

        RcMbpReportPatchCmd rdcCmd = new RcMbpReportPatchCmd("MBP_REPORT_UPDATE", mbpReportVO);

        rdcCmd.setRespAfterDo(sign -> {
            tvSubmit.postDelayed(() -> RxBus.get().post("REPORTLIST", ""), 500L);
            dismiss();
            showCustomToast(OfflineReportActivity.this, "修改报备成功");
            finish();
        });
        rdcCmd.setErrorAfterDo(sign -> {
            dismiss();
            ToastUtil.showToast(OfflineReportActivity.this, sign.getMsg());
            LogUtils.e("------修改提交报备信息错误-----" + sign.getMsg());

        });

        Scheduler.schedule(rdcCmd);
    }


    /**
     * The picker shows the String lists but the selection reads codes from the bean lists at the
     * same indices, e.g. picks (2,0,1) take province 2, its city 0 and that city's district 1. It
     * opens at the saved indices and cannot be dismissed by tapping outside.
     */
    private void showPickerView() {
// 弹出选择器

        OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String opt1tx = options1Items.get(options1).getPickerViewText();

                String opt2tx = options2Items.get(options1).get(options2).getName();

                String opt3tx = options3Items.get(options1).get(options2).get(options3).getName();

                String tx = String.format("%s-%s-%s", opt1tx, opt2tx, opt3tx);
                provinceCode = options1Items.get(options1).getCode();
                cityCode = options2Items.get(options1).get(options2).getCode();
                districtCode = options3Items.get(options1).get(options2).get(options3).getCode();
                optionsProvince = options1;
                optionsCity = options2;
                optionsDistrict = options3;


                tvOfflineCity.setText(tx);

            }
        })

                .setTitleBgColor(0xffffffff)
                .setSubmitColor(getResources().getColor(R.color.login_btn_background))
                .setCancelColor(getResources().getColor(R.color.black))
                .setSelectOptions(optionsProvince, optionsCity, optionsDistrict)
                .setOutSideCancelable(false)
                .build();
        pvOptions.setPicker(options1Items, options2StringItems, options3StringItems);//三级选择器
        pvOptions.show();
    }


    /**
     * Drops any query after "?" and keeps text after the last "/", e.g. "a/b/c.jpg?t=1" gives
     * "c.jpg"; with no slash lastIndexOf is -1, so the whole string is kept.
     */
    private String getImageUrl(String originUrl) {
        String imageUrl;
        String realUrl = originUrl.split("[?]")[0];
        int lastSlashIndex = realUrl.lastIndexOf("/");
        imageUrl = realUrl.substring(lastSlashIndex + 1);
        return imageUrl;
    }


    /**
     * Nothing resumes after a grant; the user taps the image slot again.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    /**
     * Only a permanent denial opens the settings dialog; an ordinary denial does nothing.
     */
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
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
    public void onLeftClick() {
        finish();
    }

    /**
     * Opens the record list with the loaded records, empty if no report was loaded.
     */
    @Override
    public void onRightClick() {
        startActivity(new Intent(this, ReportRecordListActivity.class)
                .putExtra("reportList", (Serializable) reportRecordVOList));
    }

}
