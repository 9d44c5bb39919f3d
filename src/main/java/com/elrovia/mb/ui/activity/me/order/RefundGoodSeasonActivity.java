/*
 * Runs the screen where a buyer asks for a refund or an exchange of one order item. `initData`
 * starts three requests: the item detail, the list of reasons, and temporary OSS upload
 * credentials. It also sets up a photo grid whose last tile is an add button. The buyer edits the
 * count, which is capped at the remaining returnable quantity and updates the amount shown. The
 * buyer picks a reason in a dialog and may add up to three compressed album photos. On submit, any
 * photos are uploaded one after another through shared counters, and their object keys, joined by
 * commas, go into the return bill that is posted.
 */
package com.elrovia.mb.ui.activity.me.order;

import android.content.Intent;
import android.os.Build;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.ObjectMetadata;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.hwangjr.rxbus.RxBus;
import com.elrovia.mb.R;
import com.elrovia.mb.core.cmd.Scheduler;
import com.elrovia.mb.core.cmd.rc.AliyunSTSCmd;
import com.elrovia.mb.core.cmd.rc.bs.RcBsOrderItemGetCmd;
import com.elrovia.mb.core.cmd.rc.bs.RcBsOrderReturnBillPostCmd;
import com.elrovia.mb.core.cmd.rc.sbi.RcSbiDictionaryListCmd;
import com.elrovia.mb.core.vo.AliSSOOV;
import com.elrovia.mb.core.vo.BsOrderItemVO;
import com.elrovia.mb.core.vo.BsOrderReturnBillVO;
import com.elrovia.mb.core.vo.SbiDictionaryPrivateVO;
import com.elrovia.mb.core.vo.SbiDictionaryVO;
import com.elrovia.mb.dialog.RefundDialog;
import com.elrovia.mb.impl.ActionBarClickListener;
import com.elrovia.mb.ui.activity.adapter.MyPublicRecAdapter;
import com.elrovia.mb.ui.activity.base.BaseActivity;
import com.elrovia.mb.utils.ArithUtils;
import com.elrovia.mb.utils.EmptyUtils;
import com.elrovia.mb.utils.KeyboardUtils;
import com.elrovia.mb.utils.LogUtils;
import com.elrovia.mb.utils.LuBanUtils;
import com.elrovia.mb.utils.MatisseUtils;
import com.elrovia.mb.utils.Prefer;
import com.elrovia.mb.utils.SoftKeyBoardListener;
import com.elrovia.mb.utils.TextHtmlUtils;
import com.elrovia.mb.utils.ToastUtil;
import com.elrovia.mb.utils.UiUtils;
import com.elrovia.mb.widget.TranslucentActionBar;
import com.elrovia.mb.widget.glide.GlideHelper;
import com.zhihu.matisse.Matisse;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * The activity itself acts as the listener for action bar taps, clicks, count edits, field
 * touches, keyboard visibility and permission results.
 */
public class RefundGoodSeasonActivity extends BaseActivity implements ActionBarClickListener, View.OnClickListener, TextWatcher, View.OnTouchListener, SoftKeyBoardListener.OnSoftKeyBoardChangeListener, EasyPermissions.PermissionCallbacks {


    @BindView(R.id.actionbar)
    TranslucentActionBar actionbar;
    @BindView(R.id.img_goods_logo)
    ImageView imgGoodsLogo;
    @BindView(R.id.tv_good_name)
    TextView tvGoodName;
    @BindView(R.id.tv_sku)
    TextView tvSku;
    @BindView(R.id.et_number)
    EditText etNumber;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.recy_season)
    RecyclerView recySeason;
    @BindView(R.id.edit_season)
    EditText editSeason;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.rl_refund_reason)
    RelativeLayout rlRefundReason;
    @BindView(R.id.tv_refund_reason)
    TextView tvRefundReason;

    /**
     * Filled only by the item-detail response; `submitRefund` reads its order id and id from here.
     */
    private BsOrderItemVO mBsOrderItemVO;
    /**
     * Id of the order item, taken from the launching intent and sent in the item-detail request.
     */
    private String BsOrderItemVOId;
    private MyPublicRecAdapter mTaskImgAdapter;
    /**
     * Intent extra: "1" loads the return-cause dictionary and any other value loads the
     * exchange-cause one; it is also parsed as the bill's return type.
     */
    private String returnValue;
    private RefundDialog refundDialog;
    private List<SbiDictionaryVO> sbiDictionaryVOList;
    private static final int PERMISSION_CAMERA = 110;
    private List<String> mSelected;//存放选择的图片
    private static final int selected_num = 3;//最多可选图片的张数
    private static final int FROM_ALBUM_CODE = 1234;// 相册选择 REQUEST_CODE

    /**
     * Grid data: real compressed image paths followed by the add-button placeholder, which
     * `compressImg` keeps last by inserting before it, so the real image count is size minus one.
     */
    ArrayList<String> imagePaths = new ArrayList<>();

    /**
     * Stays empty until a reason is confirmed in the dialog; submit refuses to proceed while it is
     * empty.
     */
    private String seasonId = "";

    /**
     * Re-entry guard for `afterTextChanged`, which itself calls `setText` on the same field.
     */
    private boolean isChange = true;
    /**
     * Remaining returnable quantity, computed in `setData`; the count field is clamped to it.
     */
    private int goodsMax = 0;
    private BigDecimal goodsPrice = BigDecimal.ZERO;
    /**
     * Reason entries with a chosen flag, rebuilt on each dictionary response and handed to
     * `RefundDialog`.
     */
    private List<SbiDictionaryPrivateVO> sbiDictionaryPrivateVOList = new ArrayList<>();

    @Override
    protected int setLayout() {
        return R.layout.activity_refund_goods_reason;
    }

    @Override
    public void initTitle() {
        actionbar.setData("申请退款", R.drawable.ic_left_back2x, null,
                0, null,
                this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
            actionbar.setStatusBarHeight(getStatusBarHeight());
    }


    @Override
    protected void initData() {
        returnValue = getIntent().getStringExtra("returnValue");
        BsOrderItemVOId = getIntent().getStringExtra("BsOrderItemVOId");
        rlRefundReason.setOnClickListener(this);
        tvSubmit.setOnClickListener(this);
        etNumber.addTextChangedListener(this);
        etNumber.setOnTouchListener(this);
        editSeason.setOnTouchListener(this);
        SoftKeyBoardListener.setListener(this, this);
        // Each request sets its own success and error callbacks; nothing here waits for another to
        // finish.
        getAliConfig();
        getBsOrderItemData();
        getCause();
        setImgData();

    }

    /**
     * The loading indicator shown here is dismissed in both callbacks; a failed load closes the
     * screen, because nothing can be submitted without the item.
     */
    private void getBsOrderItemData() {
        show(this);
        BsOrderItemVO vo = new BsOrderItemVO();
        vo.setId(BsOrderItemVOId);
        RcBsOrderItemGetCmd orderItemGetCmd = new RcBsOrderItemGetCmd(vo);

        orderItemGetCmd.setRespAfterDo(cmdSign -> {
            dismiss();
            mBsOrderItemVO = (BsOrderItemVO) cmdSign.getData();
            setData(mBsOrderItemVO);
        });
        orderItemGetCmd.setErrorAfterDo(cmdSign -> {
            dismiss();
            LogUtils.e("-----获取售后商品详情------" + cmdSign.getMsg());
            ToastUtil.showToast(this, cmdSign.getMsg());
            finish();
        });
        Scheduler.schedule(orderItemGetCmd);


    }

    private void setData(BsOrderItemVO vo) {
        // Bought count minus already returned minus currently returning; for example 5 bought, 1
        // returned and 1 in progress leave 3.
        goodsMax = Integer.parseInt(vo.getGoodsCount()) - vo.getReturnCount().intValue() - vo.getReturningCount().intValue();
        tvGoodName.setText(vo.getBsGoodsVO().getTitle());
        tvSku.setText(vo.getSkuValue());
        // Prefills the maximum; this `setText` already fires `afterTextChanged`, but `goodsPrice`
        // is only assigned afterwards, so that pass uses the previous price.
        etNumber.setText(String.format("%d", goodsMax));
        etNumber.setSelection(etNumber.getText().toString().length());
        goodsPrice = vo.getLevelPrice();
        // The price is formatted by `TextHtmlUtils` into markup and rendered with `Html.fromHtml`.
        String priceStr = TextHtmlUtils.formatText(String.format("%s", goodsPrice), null);

        tvPrice.setText(Html.fromHtml(priceStr));
        // Recomputes the amount now that `goodsPrice` holds the item price; for example a price of
        // 12.50 and a maximum of 3 show 12.50 × 3.
        tvMoney.setText(String.format("%s", ArithUtils.mulBigDecimalAndDouble(goodsPrice, new BigDecimal(String.format("%d", goodsMax)))));
        GlideHelper.loadSquareImage(this, vo.getGoodsImage(), imgGoodsLogo);
    }

    /**
     * 获取退款原因
     */

    private void getCause() {
        SbiDictionaryVO vo = new SbiDictionaryVO();
        // Chooses which dictionary category of reasons to request.
        if (returnValue.equals("1")) {
            vo.setCatCode("ORDER_RETURN_CAUSE");
        } else {
            vo.setCatCode("ORDER_CHANGE_CAUSE");
        }

        RcSbiDictionaryListCmd sbiDictionaryListCmd = new RcSbiDictionaryListCmd(vo);
        sbiDictionaryListCmd.setRespAfterDo(cmdSign -> {
            sbiDictionaryVOList = (List<SbiDictionaryVO>) cmdSign.getData();
            // Clears before refilling so a repeated response does not duplicate entries; every
            // copied entry starts unchosen.
            sbiDictionaryPrivateVOList.clear();
            for (SbiDictionaryVO sbiDictionaryVO : sbiDictionaryVOList) {
                SbiDictionaryPrivateVO sbiDictionaryPrivateVO = new SbiDictionaryPrivateVO();
                sbiDictionaryPrivateVO.setCatCode(sbiDictionaryVO.getCatCode());
                sbiDictionaryPrivateVO.setChooseed(false);
                sbiDictionaryPrivateVO.setDesc(sbiDictionaryVO.getDesc());
                sbiDictionaryPrivateVO.setName(sbiDictionaryVO.getName());
                sbiDictionaryPrivateVO.setValue(sbiDictionaryVO.getValue());
                sbiDictionaryPrivateVO.setId(sbiDictionaryVO.getId());
                sbiDictionaryPrivateVO.setParentId(sbiDictionaryVO.getParentId());
                sbiDictionaryPrivateVOList.add(sbiDictionaryPrivateVO);
            }
        });
        sbiDictionaryListCmd.setErrorAfterDo(cmdSign -> {
            LogUtils.e("--获取退款方式错误原因---》" + cmdSign.getMsg());
        });
        Scheduler.schedule(sbiDictionaryListCmd);
    }

    private void setImgData() {
        // The drawable id, stored as a string, acts as the add-photo tile and must stay the last
        // entry.
        imagePaths.add(String.valueOf(R.drawable.icon_add_balance));
        //调整布局
        recySeason.setLayoutManager(new GridLayoutManager(RefundGoodSeasonActivity.this, 3, LinearLayoutManager.VERTICAL, false));
        // `selected_num` is passed as the grid's limit of three photos.
        mTaskImgAdapter = new MyPublicRecAdapter(RefundGoodSeasonActivity.this, imagePaths, null, selected_num);
        recySeason.setAdapter(mTaskImgAdapter);
        mTaskImgAdapter.setOnItemSourceClickListener(new MyPublicRecAdapter.ItemSourceClickListener() {
            @Override
            public void onItemDeleteClickListener(int position, View view) {
                mTaskImgAdapter.removeData(position);
            }

            @Override
            public void onItemChooseClickListener(int position, View view) {
                // Only the last tile, the add button, opens the picker. A size above 3 means three
                // real photos plus the placeholder are already present.
                if (position == imagePaths.size() - 1) {
                    if (imagePaths.size() > selected_num) {
                        ToastUtil.showToast(RefundGoodSeasonActivity.this, "最多选择3张图片");
                    } else {
                        requestPermission();
                    }
                }
            }
        });

    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.rl_refund_reason:
                // The list is created with the field and never reassigned, so this check always
                // passes; before the dictionary arrives, the dialog gets an empty list.
                if (sbiDictionaryPrivateVOList != null) {
                    refundDialog = new RefundDialog(this, this, sbiDictionaryPrivateVOList, new RefundDialog.OnButtonClick() {
                        @Override
                        public void onPosBtnClick(String refundId, String reason) {
                            // Keeps the id for submission and shows the readable reason text.
                            seasonId = refundId;
                            tvRefundReason.setText(reason);
                        }

                        @Override
                        public void onNegBtnClick() {

                        }
                    });
                    refundDialog.show();
                }

                break;
            case R.id.tv_submit:
                if (TextUtils.isEmpty(seasonId)) {
                    ToastUtil.showToast(this, "请选择退款原因");
                    return;
                }
                // Rejects an empty count or "0"; larger values were already clamped to `goodsMax`
                // while typing.
                if (TextUtils.isEmpty(etNumber.getText().toString()) || etNumber.getText().toString().equals("0")) {
                    ToastUtil.showToast(this, "请输入正确退换数量");
                    return;
                }
                showText(this, "提交中...");
                // A size above 1 means at least one real photo besides the placeholder.
                if (imagePaths.size() > 1) {
                    // 有图片时先上传到 OSS, 全部上传完成后再提交数据
                    if (this.ossClient == null) {
                        dismiss();
                        ToastUtil.showToast(this, "上传图片异常, 请稍后重试");
                        return;
                    } else {
                        // Starts at the first image; each successful upload chains to the next
                        // one.
                        this.curUpLoadCount = 0;
                        this.strRequest.clear();
                        if (this.curUpLoadCount <= this.imagePaths.size() - 1) {
                            ossUploadList(imagePaths.get(curUpLoadCount));
                        }

                    }
                } else {
                    // Without photos the bill is posted with an empty image string.
                    submitRefund("");
                }


                break;
        }
    }


    /**
     * Index of the next photo to upload, advanced only by a successful upload.
     */
    int curUpLoadCount = 0;
    /**
     * Object keys of the photos uploaded so far, in upload order.
     */
    List<String> strRequest = new ArrayList<>();
    private OSSClient ossClient;
    private AliSSOOV aliSSOOV;

    /**
     * 获取阿里云 OSS 的 key、secret 和 token
     */
    private void getAliConfig() {
        AliyunSTSCmd cmd = new AliyunSTSCmd();
        cmd.setRespAfterDo(sign -> {
            aliSSOOV = (AliSSOOV) sign.getData();
            // The client is built only when a bucket name came back, so later uploads depend on
            // this response.
            if (aliSSOOV != null && EmptyUtils.isNotEmpty(aliSSOOV.getBucket())) {
                //  初始化oss的配置
                initOss();
            }

        });

        cmd.setErrorAfterDo(sign -> LogUtils.e("----获取阿里云的key token secret失败----" + sign.getMsg()));

        Scheduler.schedule(cmd);
    }

    /**
     * 初始化oss
     */
    private void initOss() {
        // Builds the client from the temporary key id, secret and security token returned by the
        // server.
        OSSCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(aliSSOOV.getAccessKeyId(), aliSSOOV.getAccessKeySecret(),
                aliSSOOV.getSecurityToken());
        String endpoint = aliSSOOV.getEndpoint();
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000); // 连接超时时间 15s
        conf.setSocketTimeout(15 * 1000); // Socket 超时时间 15s
        conf.setMaxConcurrentRequest(8); // 最大并发请求数
        conf.setMaxErrorRetry(2); // 失败后重试的次数

        ossClient = new OSSClient(RefundGoodSeasonActivity.this, endpoint, credentialProvider, conf);
    }

    /**
     * 上传一张图片到 OSS, 成功后记录返回的 objectKey 并继续上传下一张,
     * 全部上传完成后提交申请
     * <p>
     * 传递过来的path 直接是压缩好的路径地址
     */

    public void ossUploadList(String path) {

        // Uploads need both the credential data and a bucket; without them the buyer only gets a
        // toast.
        if (null != aliSSOOV && !EmptyUtils.isEmpty(aliSSOOV.getBucket())) {
            ObjectMetadata metadata = new ObjectMetadata();
            //设置上传内容类型
            metadata.setContentType("image/jpeg");
            LogUtils.e("--图片路径--" + path);
            String uuid = UiUtils.getUUID();
            // Stores the compressed local file under a random name ending in .jpg in the returned
            // bucket.
            PutObjectRequest put = new PutObjectRequest(aliSSOOV.getBucket(), uuid + ".jpg", path);
            put.setMetadata(metadata);
            put.setProgressCallback((request, currentSize, totalSize) -> {
                // 不处理上传进度
            });

            // Upload results are handled in callbacks; UI work from them is posted through
            // `UiUtils.runOnUiThread`.
            ossClient.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                @Override
                public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                    // Counts finished uploads and records each key before deciding whether to
                    // continue.
                    curUpLoadCount++;
                    // objectKey 拼接 OBJECTKEY
                    strRequest.add(request.getObjectKey());
                    LogUtils.e("——curUpLoadCount————" + curUpLoadCount + "-图片集合的长度-" + imagePaths.size());
                    // Done once every real photo is uploaded. With two photos the size is 3: after
                    // the first success the count is 1, so photo index 1 is uploaded; after the
                    // second the count is 2, so the keys are joined, for example "a.jpg,b.jpg".
                    if (curUpLoadCount >= (imagePaths.size() - 1)) {
                        StringBuilder sb = new StringBuilder();
                        int i = 0;
                        for (String address : strRequest) {
                            sb.append(address);
                            // Adds a comma between keys but none after the last.
                            if (i < strRequest.size() - 1) {
                                sb.append(",");
                            }
                            i++;
                        }
                        LogUtils.e("——上传成功提交申请sb.toString()————" + sb.toString());
                        // 图片全部上传成功, 提交申请
                        UiUtils.runOnUiThread(() -> submitRefund(sb.toString()));
                    } else {
                        // Chains to the next photo, so uploads run strictly one at a time.
                        if (curUpLoadCount <= imagePaths.size() - 1) {
                            ossUploadList(imagePaths.get(curUpLoadCount));
                        }

                    }

                }

                @Override
                public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                    if (clientException != null) {
                        // 本地异常如网络异常等
                        clientException.printStackTrace();
                        LogUtils.e("--本地异常----" + clientException.getMessage());
                    }
                    if (serviceException != null) {
                        // 服务异常
                        LogUtils.e("ErrorCode" + serviceException.getErrorCode());
                        LogUtils.e("RequestId" + serviceException.getRequestId());
                        LogUtils.e("HostId" + serviceException.getHostId());
                        LogUtils.e("RawMessage" + serviceException.getRawMessage());
                    }
                    // 将变量初始化 重新上传
                    curUpLoadCount = 0;
                    strRequest.clear();
                    UiUtils.runOnUiThread(() -> {
                        dismiss();
                        ToastUtil.showToast(RefundGoodSeasonActivity.this, "图片上传失败，请稍后重试");
                    });
                }
            });

        } else {
            ToastUtil.showToast(this, "图片上传服务异常,请稍后重试");
        }

    }

    /**
     * 提交售后申请
     * images 为上传后的图片 objectKey, 以逗号分隔
     */

    final void submitRefund(String images) {

        // The remark is null if the view is absent, otherwise whatever the buyer typed, which may
        // be empty.
        String data = null;
        if (editSeason != null) {
            data = editSeason.getText().toString();
        }
        BsOrderReturnBillVO vo = new BsOrderReturnBillVO();
        vo.setBsOrderItemVO(mBsOrderItemVO);
        vo.setCause(seasonId);
        vo.setOrderId(mBsOrderItemVO.getOrderId());
        vo.setItemId(mBsOrderItemVO.getId());
        vo.setRemark(data);
        // `returnValue` must hold an integer string here, or `Integer.valueOf` throws.
        vo.setReturnType(Integer.valueOf(returnValue));
        vo.setImage(images);
        // Count and amount are read from the displayed text, so they match the clamped count and
        // the recomputed total.
        vo.setReturnCount(etNumber.getText().toString());
        vo.setReturnAmount(tvMoney.getText().toString());
        vo.setStatus(0);
        vo.setBuyerAddressId("0");        // 买家发货地址
        vo.setBuyerShippingId("0");   // 买家物流
        vo.setSellerAddressId("0");   // 卖家收货地址
        vo.setShippingId("0");  // 卖家物流
        vo.setMbmId(Prefer.getInstance().getMbmId());

        RcBsOrderReturnBillPostCmd cmd = new RcBsOrderReturnBillPostCmd(vo);
        cmd.setRespAfterDo(cmdSign -> {
            dismiss();
            // Posts the `ORDERLIST` and `RETURNLIST` tags so RxBus subscribers for those lists can
            // refresh before this screen closes.
            RxBus.get().post("ORDERLIST", "");  // 更新订单
            RxBus.get().post("RETURNLIST", "");
            ToastUtil.showToast(this, "申请售后成功");
            finish();

        });
        cmd.setErrorAfterDo(cmdSign -> {
            dismiss();
            LogUtils.e("--申请售后失败--》" + cmdSign.getMsg());
            ToastUtil.showToast(this, cmdSign.getMsg());
        });
        Scheduler.schedule(cmd);
    }


    /**
     * 相册选择结果
     */

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores cancelled picks and results without data.
        if (resultCode == RESULT_OK && data != null) {
            if (requestCode == FROM_ALBUM_CODE) { // 相册选择

                mSelected = Matisse.obtainPathResult(data);
                // Checks both the pick size and the grid total including the placeholder; one
                // existing photo (size 2) plus 3 picked gives 5, which exceeds 4, so all are
                // rejected.
                if (mSelected.size() <= selected_num) {
                    if (imagePaths.size() + mSelected.size() > (selected_num + 1)) {
                        ToastUtil.showToast(this, "最多选择3张图片");
                        return;
                    }
                    for (int i = 0; i < mSelected.size(); i++) {
                        // 得到选中的图片路径
                        LogUtils.e("选择的图片路径  --- > " + mSelected.get(i));
                        // Each path is compressed first; only compressed files enter the grid.
                        compressImg(mSelected.get(i));
                    }
                } else {
                    ToastUtil.showToast(this, "最多选择3张图片");

                }

            }

        }
    }

    private void compressImg(String path) {

        LuBanUtils.compressPathImg(this, path, new LuBanUtils.OnMyCompressListener() {
            @Override
            public void onSuccess(File file) {
                LogUtils.e("----file.getPath()--" + file.getPath());
                // Inserts before the placeholder so the add tile remains last.
                imagePaths.add(imagePaths.size() - 1, file.getPath());
                mTaskImgAdapter.notifyDataSetChanged();

            }

            @Override
            public void onError(Throwable e) {

            }

        });
    }

    @Override
    public void onLeftClick() {
        finish();
    }

    @Override
    public void onRightClick() {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        if (!isChange) {
            return;
        }
        isChange = false;
        // An empty field is allowed while editing; submit rejects it.
        if (s.toString().isEmpty()) {
            isChange = true;
            return;
        }

        // `Integer.valueOf` parses the text; rewriting it below also normalizes input such as "03"
        // to "3".
        Integer num = Integer.valueOf(s.toString());

        // Clamps to the remaining quantity; with `goodsMax` 3, typing 5 shows a toast and sets 3.
        if (num > goodsMax) {
            ToastUtil.showToast(this, String.format("最大售后数量为%d", goodsMax));
            num = goodsMax;
        }
        etNumber.setText(String.format("%d", num));
        etNumber.setSelection(etNumber.getText().toString().length());
        // The amount is price × count; a count of zero shows "0".
        if (num != 0) {
            tvMoney.setText(String.format("%s", ArithUtils.mulBigDecimalAndDouble(goodsPrice, new BigDecimal(String.format("%d", num)))));
        } else {
            tvMoney.setText("0");
        }
        isChange = true;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Touching either field makes it focusable again; returning false lets the normal touch
        // handling continue.
        switch (view.getId()) {
            case R.id.et_number:
                etNumber.setFocusable(true);
                etNumber.setFocusableInTouchMode(true);

                break;
            case R.id.edit_season:

                editSeason.setFocusable(true);
                editSeason.setFocusableInTouchMode(true);
                break;
        }
        return false;
    }

    @Override
    public void keyBoardShow(int height) {

    }

    @Override
    public void keyBoardHide(int height) {

        // When the keyboard closes, both fields lose focus.
        if (KeyboardUtils.isActive(this)) {
            if (etNumber != null) {
                etNumber.clearFocus();
            }
            if (editSeason != null) {
                editSeason.clearFocus();
            }
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Only permanently denied permissions lead to the settings dialog; other denials are
        // silent.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this).setTitle("权限获取失败").setRationale(
                    "最星系需要获取 \"相册\"、\"摄像头\" 和 \"手机存储\" 权限,否则部分功能将不能正常使用, 请到 \"应用信息 -> 权限管理\" 中设置！"
            ).setPositiveButton("去设置").build().show();
        }
    }


    private void requestPermission() {
        // 检查权限
        if (EasyPermissions.hasPermissions(RefundGoodSeasonActivity.this, params)) {
            MatisseUtils.selectImg(RefundGoodSeasonActivity.this, FROM_ALBUM_CODE, selected_num);
        } else {
            // 请求权限
            EasyPermissions.requestPermissions(
                    RefundGoodSeasonActivity.this,
                    "为了您更好使用本应用，请允许应用获取以下权限",
                    PERMISSION_CAMERA,
                    params);
        }
    }

    @Override
    protected void onDestroy() {
        // Cancels the reason dialog, if one was created, before the activity is torn down.
        if (null != refundDialog) {
            refundDialog.cancel();
            refundDialog = null;
        }
        super.onDestroy();
    }
}
