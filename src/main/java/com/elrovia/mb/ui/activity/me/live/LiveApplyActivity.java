/*
 * Runs the form for applying to host a live broadcast, either blank or pre-filled from an existing
 * application whose id arrives in the launch intent. A grid list shows the chosen showcase goods
 * between an inflated header and an inflated footer. The header holds the title, nickname,
 * account, time and image fields; the footer holds the reason and the submit button. Cover images
 * are compressed and uploaded to Alibaba Cloud OSS with temporary STS credentials fetched at
 * startup, and only their object keys are kept for submission. The loaded record's status decides
 * which fields stay editable and whether submitting creates a new application or patches the
 * existing one.
 */
package com.elrovia.mb.ui.activity.me.live;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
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
import com.bigkoo.pickerview.TimePickerView;
import com.hwangjr.rxbus.RxBus;
import com.elrovia.mb.R;
import com.elrovia.mb.config.Constant;
import com.elrovia.mb.core.cmd.IErrorAfterDo;
import com.elrovia.mb.core.cmd.IRespAfterDo;
import com.elrovia.mb.core.cmd.Scheduler;
import com.elrovia.mb.core.cmd.rc.AliyunSTSCmd;
import com.elrovia.mb.core.cmd.rc.mb.MbpMpLiveApplyGetCmd;
import com.elrovia.mb.core.cmd.rc.mb.MbpMpLiveApplyPatchCmd;
import com.elrovia.mb.core.cmd.rc.mb.MbpMpLiveApplyPostCmd;
import com.elrovia.mb.core.vo.AliSSOOV;
import com.elrovia.mb.core.vo.BsGoodsVO;
import com.elrovia.mb.core.vo.CmdSign;
import com.elrovia.mb.core.vo.MbMyLiveVO;
import com.elrovia.mb.core.vo.MbpMpLiveGoodsVO;
import com.elrovia.mb.dialog.SimpleDialog;
import com.elrovia.mb.impl.ActionBarClickListener;
import com.elrovia.mb.ui.activity.adapter.MyPublicRecAdapter;
import com.elrovia.mb.ui.activity.base.BaseActivity;
import com.elrovia.mb.ui.activity.me.source.ImagePreviewActivity;
import com.elrovia.mb.ui.activity.me.source.RecommendActivity;
import com.elrovia.mb.utils.EmptyUtils;
import com.elrovia.mb.utils.LogUtils;
import com.elrovia.mb.utils.LuBanUtils;
import com.elrovia.mb.utils.MatisseUtils;
import com.elrovia.mb.utils.StatusTextColorUtils;
import com.elrovia.mb.utils.TimeUtil;
import com.elrovia.mb.utils.ToastUtil;
import com.elrovia.mb.utils.UiUtils;
import com.elrovia.mb.widget.ClearWriteEditText;
import com.elrovia.mb.widget.TranslucentActionBar;
import com.elrovia.mb.widget.glide.GlideHelper;
import com.yalantis.ucrop.UCrop;
import com.zhihu.matisse.Matisse;

import io.rong.imageloader.core.download.ImageDownloader;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Receives action bar clicks, clicks from the header and footer views, and EasyPermissions
 * callbacks, all working on this activity's shared fields.
 */
public class LiveApplyActivity extends BaseActivity implements ActionBarClickListener, View.OnClickListener, EasyPermissions.PermissionCallbacks{

    @BindView(R.id.actionbar)
    TranslucentActionBar actionbar;

    @BindView(R.id.recycler_publish)
    RecyclerView recyclerPublish;

    @BindView(R.id.tv_tipsMsg)
    TextView tvTipsMsg;

    /**
     * 图片选择数量
     */
    private static final int selected_num = 1;

    /**
     * 选择橱窗商品的请求码
     */
    private static final int CHOOSE_REMM_GOODS = 0;

    /**
     * Null until a record is loaded, which is how the click handlers tell a new application from
     * an existing one; its status then gates editing and submitting.
     */
    private MbMyLiveVO myLiveVO;
    /**
     * Goods sent with the application; index i here matches index i in imagePaths, so the delete
     * handler can remove the same position from both.
     */
    private ArrayList<MbpMpLiveGoodsVO> goodsIdList = new ArrayList<>();
    private MyPublicRecAdapter mTaskImgAdapter;
    /**
     * Cover image for each goods entry followed by one trailing add placeholder, which the adapter
     * renders as the add slot; every insert goes before that last entry.
     */
    private ArrayList<String> imagePaths = new ArrayList<>();

    private View headerView,footerView;
    private EditText etContent;
    private TextView tvSubmit;
    private ClearWriteEditText etLiveTitle,etLiveNick,etWxAccount;
    private TextView tvStartTime,tvEndTime;
    private LinearLayout llCode;
    private ImageView ivShapeCover,ivLiveCover,ivShapeCode,ivLiveCode;
    /**
     * Parsed start and end of the broadcast, kept beside the text views so the picker can compare
     * a new choice with the other bound.
     */
    private Date openDate,overDate;


    @Override
    protected int setLayout() {
        return R.layout.activity_live_apply;
    }

    @Override
    public void initTitle() {
        // Title only, with a back icon and no right button; this activity is passed as the
        // listener for onLeftClick and onRightClick.
        actionbar.setData("创建直播",
                R.drawable.ic_left_back2x,
                null, 0, null, this);
        // From KitKat on the bar is padded by the status bar height so its content sits below the
        // status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            actionbar.setStatusBarHeight(getStatusBarHeight());
        }
        actionbar.setbgColor(R.color.c_fb5c93);
        actionbar.setTitleTextColor(R.color.colorWhite);
        actionbar.setLeftDrawable(R.drawable.mb_left_back_wihte);
        StatusTextColorUtils.setStatusTextColor(false, this);
    }

    @Override
    protected void initData() {
        // Four goods covers per row; the header and footer are added to the adapter later in
        // setImgData.
        GridLayoutManager manager = new GridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false);
        recyclerPublish.setLayoutManager(manager);

        getAliConfig();
        // Header and footer must be inflated before setImgData, which attaches them to the
        // adapter, and before any record load, whose callback writes into their views.
        initHeaderView();
        initFooterVidew();
        setImgData();

        // A non-empty id means an existing application is being viewed or edited; without it the
        // form stays blank and myLiveVO stays null.
        String id = getIntent().getStringExtra("id");
        if (!TextUtils.isEmpty(id)){
            getLiveDetails(id);
        }

    }

    /**
     * 获取直播详情
     */
    private void getLiveDetails(String liveID) {

        // Fetches the record by id alone. On success the record becomes myLiveVO, so later clicks
        // use its status, and the form is filled from it; on failure the loading dialog closes and
        // the server message is shown, leaving the form blank.
        showText(this,"加载中...");

        MbMyLiveVO vo = new MbMyLiveVO();
        vo.setId(liveID);

        MbpMpLiveApplyGetCmd cmd = new MbpMpLiveApplyGetCmd(vo);

        cmd.setRespAfterDo(new IRespAfterDo() {
            @Override
            public void execute(CmdSign sign) {
                dismiss();

                myLiveVO = (MbMyLiveVO) sign.getData();

                setLiveData(myLiveVO);
            }
        });
        cmd.setErrorAfterDo(new IErrorAfterDo() {
            @Override
            public void execute(CmdSign sign) {
                dismiss();

                ToastUtil.showToast(LiveApplyActivity.this, sign.getMsg());
            }
        });

        Scheduler.schedule(cmd);
    }

    /**
     * 设置直播信息
     */
    private void setLiveData(MbMyLiveVO vo) {

        // Fills every form field from the loaded record. Statuses 1, 2 and 4 lock the four text
        // fields; status 3 keeps them editable, while onClick still blocks cover and time changes
        // for any status other than 0.
        etLiveTitle.setText(vo.getLiveTitle());//标题
        etLiveNick.setText(vo.getName());//昵称
        etWxAccount.setText(vo.getWechat());//微信
        etContent.setText(vo.getApplyRemark());//理由

        if (vo.getStatus() == 1 || vo.getStatus() == 2 || vo.getStatus() == 4){

            etLiveTitle.setFocusable(false);
            etLiveTitle.setFocusableInTouchMode(false);
            etLiveTitle.setClearIconVisible(false);

            etLiveNick.setFocusable(false);
            etLiveNick.setFocusableInTouchMode(false);
            etLiveNick.setClearIconVisible(false);

            etWxAccount.setFocusable(false);
            etWxAccount.setFocusableInTouchMode(false);
            etWxAccount.setClearIconVisible(false);

            etContent.setFocusable(false);
            etContent.setFocusableInTouchMode(false);
        }

        // The reject reason box is visible only when the record carries a reason.
        if (!TextUtils.isEmpty(vo.getRejectRemark())){
            tvTipsMsg.setText(vo.getRejectRemark());
        }
        tvTipsMsg.setVisibility(!TextUtils.isEmpty(vo.getRejectRemark()) ? View.VISIBLE :View.GONE);

        // The parsed dates give the picker a baseline, so choosing only a new end time is still
        // checked against the loaded start.
        if (EmptyUtils.isNotEmpty(vo.getBeginDate())) {
            openDate = TimeUtil.timeToDate(vo.getBeginDate());
            tvStartTime.setText(vo.getBeginDate());//开始
        }
        if (EmptyUtils.isNotEmpty(vo.getEndDate())) {
            overDate = TimeUtil.timeToDate(vo.getEndDate());
            tvEndTime.setText(vo.getEndDate());//结束
        }

        GlideHelper.loadImage(this,vo.getShareImg(), ivShapeCover);//分享卡片
        // Covers are stored as object keys, the same form an upload stores, so a resubmission
        // without new images sends the keys back. The share and play codes below are kept as
        // given, since they are only previewed.
        if (EmptyUtils.isNotEmpty(vo.getShareImg())) {
            shapeCover = getImageUrl(vo.getShareImg());
        }
        GlideHelper.loadImage(this,vo.getLiveImg(), ivLiveCover);//直播间封面
        if (EmptyUtils.isNotEmpty(vo.getLiveImg())) {
            liveCover = getImageUrl(vo.getLiveImg());
        }

        // The code row is hidden when neither code exists; otherwise each present code is stored
        // for tap-to-preview and loaded into its view.
        if (TextUtils.isEmpty(vo.getShareCode()) && TextUtils.isEmpty(vo.getPlayCode())){//分享二维码 播放二维码
            llCode.setVisibility(View.GONE);
        }else {
            if (!TextUtils.isEmpty(vo.getShareCode())){
                shapeCode = vo.getShareCode();
                GlideHelper.loadImage(this,vo.getShareCode(), ivShapeCode);
            }
            if (!TextUtils.isEmpty(vo.getPlayCode())){
                liveCode = vo.getPlayCode();
                GlideHelper.loadImage(this,vo.getPlayCode(), ivLiveCode);
            }
            llCode.setVisibility(View.VISIBLE);
        }

        // Both lists are cleared together and refilled in the same loop, so their indexes stay
        // aligned in the server's goods order.
        goodsIdList.clear();
        imagePaths.clear();

        if (vo.getMbpMpLiveGoodsVOList() != null){//商品
            for (MbpMpLiveGoodsVO goodsVO : vo.getMbpMpLiveGoodsVOList()) {
                goodsIdList.add(goodsVO);
                imagePaths.add(goodsVO.getBsGoodsVO().getSquareCover());
            }
        }
        // The add slot is re-appended after the server's goods, if any, restoring the rule that it
        // is the last entry.
        imagePaths.add("2131231251");//加
        if (mTaskImgAdapter != null){
            mTaskImgAdapter.setType("TYPELIVE");//多布局
            // For locked statuses the adapter is told to hide the goods controls, matching the
            // early return in onItemChooseClickListener.
            if (vo.getStatus() == 1 || vo.getStatus() == 2 || vo.getStatus() == 4){
                mTaskImgAdapter.setShowClear(true);//商品隐藏
            }
            mTaskImgAdapter.notifyDataSetChanged();
        }

        // Only statuses 0 and 3 keep the submit button, relabelled as a resubmission; for any
        // other status the footer has no submit action.
        if (vo.getStatus() == 0 || vo.getStatus() == 3){
            tvSubmit.setText("重新提交");
        }else{
            tvSubmit.setVisibility(View.GONE);
        }

    }

    private void initHeaderView() {
        // Inflated against the RecyclerView without attaching, so it gets list layout params while
        // the adapter decides where it is placed.
        headerView = LayoutInflater.from(this).inflate(R.layout.item_live_header, recyclerPublish, false);

        etLiveTitle = headerView.findViewById(R.id.et_liveTitle);//标题
        etLiveNick = headerView.findViewById(R.id.et_liveNick);//昵称
        etWxAccount = headerView.findViewById(R.id.et_wxAccount);//微信
        tvEndTime = headerView.findViewById(R.id.tv_endTime);//结束时间
        tvStartTime = headerView.findViewById(R.id.tv_startTime);//开始时间
        ivShapeCover = headerView.findViewById(R.id.iv_shape_cover);//分享卡片
        ivLiveCover = headerView.findViewById(R.id.iv_live_cover);//直播间封面
        ivShapeCode = headerView.findViewById(R.id.iv_shape_code);//分享二维码
        ivLiveCode = headerView.findViewById(R.id.iv_live_code);//播放二维码

        llCode = headerView.findViewById(R.id.ll_code);
        // All four images and both time fields report to onClick, which dispatches by view id.
        ivShapeCover.setOnClickListener(this);
        ivLiveCover.setOnClickListener(this);
        ivShapeCode.setOnClickListener(this);
        ivLiveCode.setOnClickListener(this);

        tvEndTime.setOnClickListener(this);
        tvStartTime.setOnClickListener(this);
    }

    private void initFooterVidew() {
        footerView = LayoutInflater.from(this).inflate(R.layout.item_live_footer, recyclerPublish, false);

        etContent = footerView.findViewById(R.id.et_content);//理由
        tvSubmit = footerView.findViewById(R.id.tv_submit);//提交
        tvSubmit.setOnClickListener(this);
    }

    private void setImgData() {

        // Seeds the list with only the add placeholder, so an empty form shows a single add slot.
        imagePaths.add("2131231251");//加

        mTaskImgAdapter = new MyPublicRecAdapter(LiveApplyActivity.this, imagePaths, "TYPELIVE", 15);
        mTaskImgAdapter.addHeaderView(headerView);
        mTaskImgAdapter.addFooterView(footerView);

        recyclerPublish.setAdapter(mTaskImgAdapter);

        mTaskImgAdapter.setOnItemSourceClickListener(new MyPublicRecAdapter.ItemSourceClickListener() {
            @Override
            public void onItemDeleteClickListener(int position, View view) {
                // The same position is removed from both lists, relying on their index alignment;
                // the trailing add entry in imagePaths has no goods counterpart.
                imagePaths.remove(position);
                goodsIdList.remove(position);
                mTaskImgAdapter.notifyDataSetChanged();
            }

            @Override
            public void onItemChooseClickListener(int position, View view) {
                // Locked statuses 1, 2 and 4 ignore taps on the goods grid.
                if (myLiveVO != null && (myLiveVO.getStatus() == 1 || myLiveVO.getStatus() == 2 || myLiveVO.getStatus() == 4))
                    return;

                // Only the last entry, the add placeholder, opens the goods picker; taps on goods
                // covers do nothing here.
                if (position == imagePaths.size() - 1) {
                    // The size includes the trailing add entry. With 15 goods the size is 16, so
                    // the picker is not opened.
                    if (imagePaths.size() > 15){
                        ToastUtil.showToast(LiveApplyActivity.this, "最多选择15个橱窗商品");
                    }else{
                        // The chosen goods come back in onActivityResult under CHOOSE_REMM_GOODS.
                        startActivityForResult(new Intent(LiveApplyActivity.this, RecommendActivity.class).putExtra("from", "SOURCE"), CHOOSE_REMM_GOODS);
                    }
                }
            }
        });
    }

    private static final int PERMISSION_CAMERA = 110;

    private void pickerImg() {
        // A missing bucket means the STS fetch failed or has not returned yet. A new fetch is
        // started, but it answers asynchronously, so an upload begun before it lands is refused by
        // the check in ossUploadList.
        if (aliSSOOV == null || EmptyUtils.isEmpty(aliSSOOV.getBucket())) {
            //没有图片 上传服务
            getAliConfig();
        }
        // With permission, Matisse opens for one image and returns under IMAGE_PICKER_HEAD;
        // otherwise EasyPermissions asks and answers through the callbacks below.
        if (EasyPermissions.hasPermissions(this, params)) {//判断是否有权限
            MatisseUtils.selectImg(this, IMAGE_PICKER_HEAD, selected_num);//打开相册
        } else {
            EasyPermissions.requestPermissions(this, "为了您更好使用本应用，请允许应用获取以下权限", PERMISSION_CAMERA, params);
        }
    }

    /**
     * 获取阿里云的key token secret
     */
    private AliSSOOV aliSSOOV;
    private void getAliConfig() {
        AliyunSTSCmd cmd = new AliyunSTSCmd();
        // The client is built only when the returned config names a bucket, so a non-empty bucket
        // in aliSSOOV means ossClient has been created.
        cmd.setRespAfterDo((IRespAfterDo) sign -> {
            aliSSOOV = (AliSSOOV) sign.getData();
            if (aliSSOOV != null && EmptyUtils.isNotEmpty(aliSSOOV.getBucket())){
                initOss();
            }
        });
        // A failed fetch is only logged; the user learns of it when an upload is refused.
        cmd.setErrorAfterDo((IErrorAfterDo) sign -> {
            LogUtils.e("----获取阿里云的key token secret失败----" + sign.getMsg());
        });
        Scheduler.schedule(cmd);
    }

    /**
     * Oss服务
     */
    private OSSClient ossClient;
    private void initOss() {

        // The temporary key id, secret and security token from the STS response sign every request
        // this client makes, against the endpoint from the same response.
        OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(aliSSOOV.getAccessKeyId(),aliSSOOV.getAccessKeySecret(),aliSSOOV.getSecurityToken());
        String endpoint = aliSSOOV.getEndpoint();
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000); // 连接超时
        conf.setSocketTimeout(15 * 1000); // socket超时
        conf.setMaxConcurrentRequest(8); // 最大并发请求数
        conf.setMaxErrorRetry(2); // 失败后最大重试次数

        ossClient = new OSSClient(LiveApplyActivity.this, endpoint, credentialProvider,conf);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Only a permanent denial leads to the settings dialog; an ordinary denial shows nothing,
        // and the next tap asks again.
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
        // The back icon closes the activity without saving anything.
        finish();
    }

    @Override
    public void onRightClick() {

    }

    @Override
    public void onClick(View view) {
        // The keyboard is closed first so pickers and dialogs are not covered by it.
        closeKeyboard();

        switch (view.getId()){
            case R.id.iv_shape_cover://分享卡片
            case R.id.iv_live_cover://直播封面
                // Cover and time changes are allowed only for a new form or status 0. The tapped
                // view id is stored so the upload callback knows which cover it fills.
                if (myLiveVO != null && myLiveVO.getStatus() != 0) return;
                chooseImgType = view.getId();
                pickerImg();
                break;
            case R.id.tv_startTime://开始
                if (myLiveVO != null && myLiveVO.getStatus() != 0) return;
                showTime("openTime");
                break;
            case R.id.tv_endTime://结束
                if (myLiveVO != null && myLiveVO.getStatus() != 0) return;
                showTime("overTime");
                break;
            // Code images can be viewed at any status, and a tap with no stored code does nothing.
            case R.id.iv_live_code://播放二维码
                if (!TextUtils.isEmpty(liveCode)){
                    showLiveImg(liveCode);//放大
                }
                break;
            case R.id.iv_shape_code://分享二维码
                if (!TextUtils.isEmpty(shapeCode)){
                    showLiveImg(shapeCode);//放大
                }
                break;
            case R.id.tv_submit://提交
                // Statuses 0 and 3 show the button as a resubmission; any other record sends nothing.
                if (myLiveVO != null && myLiveVO.getStatus() != 0 && myLiveVO.getStatus() != 3) return;
                if (TextUtils.isEmpty(etLiveTitle.getText().toString())){
                    ToastUtil.showToast(LiveApplyActivity.this, "请编辑直播标题");
                    return;
                }
                if (TextUtils.isEmpty(tvStartTime.getText().toString())){
                    ToastUtil.showToast(LiveApplyActivity.this, "请选择开播时间");
                    return;
                }

                if (TextUtils.isEmpty(tvEndTime.getText().toString())){
                    ToastUtil.showToast(LiveApplyActivity.this, "请选择结束时间");
                    return;
                }

                if (TextUtils.isEmpty(etLiveNick.getText().toString())){
                    ToastUtil.showToast(LiveApplyActivity.this, "请编辑直播昵称");
                    return;
                }

                if (TextUtils.isEmpty(etWxAccount.getText().toString())){
                    ToastUtil.showToast(LiveApplyActivity.this, "请编辑微信账号");
                    return;
                }

                if (TextUtils.isEmpty(shapeCover)){
                    ToastUtil.showToast(LiveApplyActivity.this, "请上传分享卡片封面");
                    return;
                }

                if (TextUtils.isEmpty(liveCover)){
                    ToastUtil.showToast(LiveApplyActivity.this, "请上传直播间封面");
                    return;
                }

                // goodsIdList is created with the field, so in practice this is the check that
                // blocks an empty goods list.
                if (goodsIdList != null && goodsIdList.size() == 0){
                    ToastUtil.showToast(LiveApplyActivity.this, "请上传橱窗商品");
                    return;
                }

                if (TextUtils.isEmpty(etContent.getText().toString())){
                    ToastUtil.showToast(LiveApplyActivity.this, "请编辑申请理由");
                    return;
                }

                // Nothing is sent until the user confirms; the dialog is kept in a field so
                // onDestroy can cancel it.
                simpleDialog = new SimpleDialog(this, "确定提交直播信息？", "提示", "取消", "确定", new SimpleDialog.OnButtonClick() {
                    @Override
                    public void onNegBtnClick() {

                    }

                    @Override
                    public void onPosBtnClick() {
                        applyLive();
                    }
                });
                simpleDialog.show();

                break;
        }
    }

    /**
     * 提交申请
     */
    public void applyLive() {
        // Builds the request only from the visible form and the stored cover keys, not from
        // myLiveVO, so loaded values reach the server only through the filled fields.
        showText(this,"提交中...");

        MbMyLiveVO vo = new MbMyLiveVO();
        vo.setApplyRemark(etContent.getText().toString());//理由
        vo.setBeginDate(tvStartTime.getText().toString());//开始时间
        vo.setEndDate(tvEndTime.getText().toString());//结束时间
        vo.setLiveImg(liveCover);//直播界面封面
        vo.setShareImg(shapeCover);//分享
        vo.setLiveTitle(etLiveTitle.getText().toString());//标题
        vo.setWechat(etWxAccount.getText().toString());//微信
        vo.setName(etLiveNick.getText().toString());//昵称
        vo.setMbpMpLiveGoodsVOList(goodsIdList);//橱窗商品

        // A patch needs a loaded record with an id and status 0; every other case, including
        // status 3, is posted as a new application without an id.
        if (myLiveVO != null && EmptyUtils.isNotEmpty(myLiveVO.getId()) && myLiveVO.getStatus() == 0) {
            vo.setId(myLiveVO.getId());
            MbpMpLiveApplyPatchCmd cmd = new MbpMpLiveApplyPatchCmd("MBP_MBP_LIVE_PATCH_RE_APPLY",vo);
            cmd.setRespAfterDo(new IRespAfterDo() {
                @Override
                public void execute(CmdSign sign) {
                    // The bus event tells listeners on NOTIFY_LIVE_APPLY to refresh before this
                    // screen closes.
                    RxBus.get().post("NOTIFY_LIVE_APPLY", "");
                    dismiss();
                    ToastUtil.showToast(LiveApplyActivity.this, "重新提交成功，等待审核");
                    finish();
                }
            });
            cmd.setErrorAfterDo(new IErrorAfterDo() {
                @Override
                public void execute(CmdSign sign) {
                    dismiss();
                    LogUtils.e("创建直播错误信息："+sign.getMsg());
                    ToastUtil.showToast(LiveApplyActivity.this, sign.getMsg());
                }
            });
            Scheduler.schedule(cmd);
        }else{
            MbpMpLiveApplyPostCmd cmd = new MbpMpLiveApplyPostCmd(vo);
            cmd.setRespAfterDo(new IRespAfterDo() {
                @Override
                public void execute(CmdSign sign) {
                    RxBus.get().post("NOTIFY_LIVE_APPLY", "");
                    dismiss();
                    ToastUtil.showToast(LiveApplyActivity.this, "提交成功，等待审核");
                    finish();
                }
            });
            cmd.setErrorAfterDo(new IErrorAfterDo() {
                @Override
                public void execute(CmdSign sign) {
                    dismiss();
                    LogUtils.e("创建直播错误信息："+sign.getMsg());
                    ToastUtil.showToast(LiveApplyActivity.this, sign.getMsg());
                }
            });
            Scheduler.schedule(cmd);
        }

    }

    /**
     * Opens a minute-precision date picker for the start or end time; type openTime selects the
     * start, and any other value selects the end.
     */
    private void showTime(String type){

        // The first dash-separated part of today's date is read as the year. With year N the
        // picker range runs from 1 January of N-2 to 31 December of N+2, and the wheel starts at
        // the current moment.
        String[] nowDate = TimeUtil.getToday().split("-");
        final Calendar selectedDate = Calendar.getInstance();
        final Calendar startDate = Calendar.getInstance();
        startDate.set(Integer.parseInt(nowDate[0])-2,Calendar.JANUARY, 1);
        final Calendar endDate = Calendar.getInstance();
        endDate.set(Integer.parseInt(nowDate[0])+2,Calendar.DECEMBER,31);

        TimePickerView pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Times are stored as this text, which is also what applyLive sends as begin and
                // end dates.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                String time = sdf.format(date);

                // When an end time is already shown, a new start time is kept only if isInOrder
                // accepts it paired with the end. Otherwise the previous start stays and a toast
                // is shown.
                if (type.equals("openTime")){//开始开播
                    if (!TextUtils.isEmpty(tvEndTime.getText().toString())) {
                        if (TimeUtil.isInOrder(date, overDate)) {
                            openDate = date;
                            tvStartTime.setText(time);
                        }else{
                            ToastUtil.showToast(LiveApplyActivity.this, "结束时间不得早于开播时间");
                        }
                    }else{
                        openDate = date;
                        tvStartTime.setText(time);
                    }
                }else{ //结束时间
                    // An end time is kept only when isInOrder accepts it after openDate; the
                    // emptiness of the start text, not openDate, decides whether the check runs.
                    if (!TextUtils.isEmpty(tvStartTime.getText().toString())) {
                        if (TimeUtil.isInOrder(openDate, date)) {
                            overDate = date;
                            tvEndTime.setText(time);
                        }else{
                            ToastUtil.showToast(LiveApplyActivity.this, "结束时间不得早于开播时间");
                        }
                    }else{
                        overDate = date;
                        tvEndTime.setText(time);
                    }
                }
            }
        })
                .setTitleText(type.equals("openTime") ? "开播时间" : "结束时间")
                .setType(TimePickerView.Type.YEAR_MONTH_DAY_HOUR_MIN)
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

    private void showLiveImg(String url){
        // A one-item list, opened at index 0 in the preview screen.
        ArrayList<String> bizCoverList = new ArrayList<>();
        bizCoverList.clear();
        bizCoverList.add(url);

        Intent intent = new Intent(this, ImagePreviewActivity.class);
        intent.putStringArrayListExtra("imageList", bizCoverList);
        intent.putExtra(Constant.START_IAMGE_POSITION, 0);
        startActivity(intent);
    }

    /**
     * Request code for the Matisse picker, handled in onActivityResult alongside CHOOSE_REMM_GOODS
     * and the UCrop codes.
     */
    private static final int IMAGE_PICKER_HEAD = 105;
    /**
     * The two code URLs exist only for preview; the two cover strings hold OSS object keys once an
     * upload or a load has set them.
     */
    private String liveCode,shapeCode;
    private String liveCover,shapeCover;
    private SimpleDialog simpleDialog;

    /**
     * View id of the cover tapped last; it decides which cover an upload result fills.
     */
    private int chooseImgType;
    /**
     * Local path of the last compressed image, used by setImg to preview it without downloading
     * the upload.
     */
    private String imgPath;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled results and results without data are dropped before the request code is read.
        if (resultCode != RESULT_OK || data == null) return;

        switch (requestCode){
            case CHOOSE_REMM_GOODS://选择商品
                BsGoodsVO bsGoodsVO = (BsGoodsVO) data.getSerializableExtra("bsGoods");
                setGoodsView(bsGoodsVO,"choose");
                break;
            case IMAGE_PICKER_HEAD://图片选择
                List<Uri> result = Matisse.obtainResult(data);
                // Only the first picked image is used, matching the one-image limit passed to
                // Matisse.
                Uri imgUrl = result.get(0);
                // Compression starts on the UI thread, and its success starts the upload.
                UiUtils.runOnUiThread(() -> compressImg(imgUrl));
                break;
            case UCrop.REQUEST_CROP://裁剪图片
                Uri cropImgUrl = UCrop.getOutput(data);
                UiUtils.runOnUiThread(() -> compressImg(cropImgUrl));
                break;
            case UCrop.RESULT_ERROR:
                ToastUtil.showToast(LiveApplyActivity.this, "图片裁切失败, 请稍后重试");
                break;
        }
    }

    /**
     * 添加商品
     */
    private void setGoodsView(BsGoodsVO bsGoodsVO, String type) {

        // Builds a goods entry carrying only the goods id. The cover is inserted before the last
        // entry so the add placeholder stays last: with covers [a, add] the new cover goes to
        // index 1, giving [a, b, add].
        if (goodsIdList == null || imagePaths == null) return;
        MbpMpLiveGoodsVO goodsVO = new MbpMpLiveGoodsVO();
        goodsVO.setGoodsId(bsGoodsVO.getId());
        goodsIdList.add(goodsVO);

        imagePaths.add(imagePaths.size()-1, bsGoodsVO.getSquareCover());

        mTaskImgAdapter.notifyDataSetChanged();
    }

    /**
     * 压缩图片
     */
    private void compressImg(Uri uri){
        LuBanUtils.compressImg(LiveApplyActivity.this, uri, new LuBanUtils.OnMyCompressListener() {
            @Override
            public void onSuccess(File file) {
                // The path is kept for the local preview before the upload starts; a failed
                // compression does nothing further.
                imgPath = file.getPath();
                ossUploadList(file.getPath());
            }
            @Override
            public void onError(Throwable e) {

            }
        });
    }

    /**
     * oss图片上传
     */
    public void ossUploadList(String path){
        // Refuses the upload when no STS config with a bucket has arrived, which also covers the
        // case where ossClient was never built.
        if (aliSSOOV == null || EmptyUtils.isEmpty(aliSSOOV.getBucket())) {
            ToastUtil.showToast(LiveApplyActivity.this, "图片上传服务异常,请稍后重试");
            return;
        }

        ObjectMetadata objectMetadata = new ObjectMetadata();
        objectMetadata.setContentType("image/jpeg");

        LogUtils.e("--图片路径--" + path);
        String uuid = UiUtils.getUUID();
        // A random UUID with a .jpg suffix becomes the object key, so each upload gets its own key
        // in the bucket.
        PutObjectRequest put = new PutObjectRequest(aliSSOOV.getBucket(), uuid + ".jpg", path);
        put.setMetadata(objectMetadata);

        put.setProgressCallback((request, currentSize, totalSize) -> {

        });

        ossClient.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                // The key, not a URL, is stored. chooseImgType is read when the upload finishes,
                // so it refers to whichever cover was tapped most recently.
                switch (chooseImgType){
                    case R.id.iv_live_cover://直播封面
                        liveCover = request.getObjectKey();//阿里云图片key
                        setImg(ivLiveCover);
                        break;
                    case R.id.iv_shape_cover://分享卡片封面
                        shapeCover = request.getObjectKey();//阿里云图片key
                        setImg(ivShapeCover);
                        break;
                }
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                // 请求异常
                if (clientExcepion != null) {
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
                // Any failure only logs and shows a toast; the previous cover key, if any, stays
                // in place.
                ToastUtil.showToast(LiveApplyActivity.this, "图片处理异常,请稍后重试");
            }
        });

    }

    private void setImg(ImageView iv) {

        // The view is updated on the UI thread, and the preview is built from the local imgPath as
        // a file URI; any load error is ignored.
        UiUtils.runOnUiThread(()->{
            String imgPathUrl = "";
            try {
                imgPathUrl = ImageDownloader.Scheme.FILE.wrap(imgPath);
                new ImageLoaderImpl().loadImage(LiveApplyActivity.this,imgPathUrl).into(iv);
            } catch (Exception e) {

            }

        });
    }

    /**
     * 去掉oss图片域名
     */
    private String getImageUrl(String srcImage) {
        // Drops everything from the first question mark, then keeps the text after the last slash
        // of the whole input. For a/b/key.jpg?sig the part before ? is a/b/key.jpg, the last slash
        // is at index 3, and the result is key.jpg.
        return srcImage.split("[?]")[0].substring(srcImage.lastIndexOf("/") + 1);
    }

    @Override
    public void onDestroy() {
        // Cancelling the confirm dialog keeps its window from outliving the activity.
        if (simpleDialog != null){//提交信息
            simpleDialog.cancel();
            simpleDialog = null;
        }

        super.onDestroy();
    }
}
