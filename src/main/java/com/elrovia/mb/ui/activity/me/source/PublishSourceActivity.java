/*
 * Lets the user write text, attach up to nine images and pick one recommended goods item, then
 * creates a new material or updates an existing one on the server. imagePaths is the shared list
 * behind the image grid; its last entry is a fixed trailing slot that opens the picker, so every
 * loop stops one short of the end. Picked images are compressed and inserted before that slot. On
 * publish, remote URLs are reduced to object keys and local files are uploaded one at a time
 * through the OSS client. The keys are collected in strRequest in grid order and sent with the
 * content and goodsId.
 */
package com.elrovia.mb.ui.activity.me.source;

import android.content.Intent;
import android.os.Build;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.hwangjr.rxbus.RxBus;
import com.elrovia.mb.R;
import com.elrovia.mb.config.Constant;
import com.elrovia.mb.core.cmd.Scheduler;
import com.elrovia.mb.core.cmd.rc.AliyunSTSCmd;
import com.elrovia.mb.core.cmd.rc.bs.RcBsGoodsGetCmd;
import com.elrovia.mb.core.cmd.rc.mb.RcMbpMaterialPostCmd;
import com.elrovia.mb.core.cmd.rc.mb.RcMbpMaterialPutCmd;
import com.elrovia.mb.core.vo.AliSSOOV;
import com.elrovia.mb.core.vo.BsGoodsVO;
import com.elrovia.mb.core.vo.MbpMaterialImageVO;
import com.elrovia.mb.core.vo.MbpMaterialVO;
import com.elrovia.mb.impl.ActionBarClickListener;
import com.elrovia.mb.ui.activity.adapter.MyPublicRecAdapter;
import com.elrovia.mb.ui.activity.base.BaseActivity;
import com.elrovia.mb.utils.EmptyUtils;
import com.elrovia.mb.utils.FastClickUtils;
import com.elrovia.mb.utils.LogUtils;
import com.elrovia.mb.utils.LuBanUtils;
import com.elrovia.mb.utils.MatisseUtils;
import com.elrovia.mb.utils.Prefer;
import com.elrovia.mb.utils.TextHtmlUtils;
import com.elrovia.mb.utils.ToastUtil;
import com.elrovia.mb.utils.UiUtils;
import com.elrovia.mb.widget.TranslucentActionBar;
import com.elrovia.mb.widget.glide.GlideHelper;
import com.zhihu.matisse.Matisse;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**发布素材*/
public class PublishSourceActivity extends BaseActivity implements ActionBarClickListener, View.OnClickListener, EasyPermissions.PermissionCallbacks{


    @BindView(R.id.actionbar)
    TranslucentActionBar actionbar;
    @BindView(R.id.img_goods_logo)
    ImageView imgGoodsLogo;
    @BindView(R.id.tv_add_source)
    TextView tvAddSource;
    @BindView(R.id.ll_choose_goods)
    LinearLayout llChooseGoods;
    @BindView(R.id.rl_commend)
    RelativeLayout rlCommend;
    @BindView(R.id.recycler_publish)
    RecyclerView recycler_publish;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.tv_good_name)
    TextView tvGoodName;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_sku)
    TextView tvSku;
    private static final int PERMISSION_CAMERA = 110;
    private static final int CHOOSE_COMM_GOODS = 0;
    private static final int FROM_ALBUM_CODE = 1234;
    private MyPublicRecAdapter mTaskImgAdapter;
    private OSSClient ossClient;
    private AliSSOOV aliSSOOV;
    /**
     * Image limit, used for the picker count, the grid adapter and the user messages; the list
     * itself can hold one more entry because of the trailing slot.
     */
    private static final int selected_num = 9;
    /**
     * Index of the image being handled in the sequential upload; it is reset to 0 before each
     * publish and after an upload failure.
     */
    private int curUpLoadCount=0;
    /**
     * Grid data: remote URLs (edit mode) or local compressed file paths, always followed by one
     * trailing entry that is not an image.
     */
    private ArrayList<String> imagePaths=new ArrayList<>();
    /**
     * Object keys in the same order as the images, filled during publish and cleared at the start
     * of each attempt.
     */
    private List<String> strRequest = new ArrayList<>();
    private List<String> mSelected;//选择的图片
    private BsGoodsVO bsGoodsVO;
    private String goodsId;

    @Override
    public void initTitle() {
        actionbar.setData("发布素材", R.drawable.ic_left_back2x, null, 0, "发布", this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            actionbar.setStatusBarHeight(getStatusBarHeight());
        }
    }

    /**
     * Set only in edit mode; when it is non-empty, publish sends an update instead of a create.
     */
    private String sourceId;
    private String content;
    @Override
    protected void initData() {
        // A goods item passed in by the caller is fixed: onClick then ignores taps on the goods
        // row.
        bsGoodsVO= (BsGoodsVO) getIntent().getSerializableExtra(Constant.GOODSBEAN);
        if(bsGoodsVO!=null){
            setGoodsView(bsGoodsVO,"");
        }
        // Edit mode: the existing images, text and id are restored and the goods details are
        // fetched by id, because the material only carries goodsId.
        MbpMaterialVO sourceBean = (MbpMaterialVO) getIntent().getSerializableExtra("sourceBean");
        if(sourceBean!=null){
            goodsId = sourceBean.getGoodsId();
            etContent.setText(sourceBean.getContent());
            sourceId = sourceBean.getId();
            List<MbpMaterialImageVO> materialImageVOList = sourceBean.getMaterialImageVOList();
            for(MbpMaterialImageVO pathsBean:materialImageVOList){
                imagePaths.add(pathsBean.getImage());
            }
            initGetNetData(goodsId);
        }
        LogUtils.e("--素材编辑--"+sourceId);
        // Appended last so it always sits after every real image; compressImg inserts at size()-1
        // to keep it there.
        imagePaths.add("2131231441");
        rlCommend.setOnClickListener(this);
        recycler_publish.setLayoutManager(new GridLayoutManager(this,3, GridLayoutManager.VERTICAL,false));
        mTaskImgAdapter=new MyPublicRecAdapter(this,imagePaths,null,selected_num);
        recycler_publish.setAdapter(mTaskImgAdapter);
        mTaskImgAdapter.setOnItemSourceClickListener(new MyPublicRecAdapter.ItemSourceClickListener() {
            @Override
            public void onItemDeleteClickListener(int position, View v) {
                mTaskImgAdapter.removeData(position);
            }
            @Override
            public void onItemChooseClickListener(int position,View v) {
                    // Only the trailing slot opens the picker. With nine images the size is 10,
                    // which is more than 9, so the limit message is shown instead.
                    if (position == imagePaths.size() - 1) {
                        if (imagePaths.size() > selected_num) {
                            ToastUtil.showToast(PublishSourceActivity.this, "最多选择" + selected_num + "张图片");
                        } else {
                            requestPermission();
                        }
                    }
            }
        });

    }


    /**
     * Fills the goods row for edit mode, then hides the add prompt and disables the row so the
     * goods cannot be changed.
     */
    private void initGetNetData(String goodsId) {
        BsGoodsVO vo=new BsGoodsVO();
        vo.setId(goodsId);
        RcBsGoodsGetCmd rcBsGoodsGetCmd=new RcBsGoodsGetCmd(vo);
        rcBsGoodsGetCmd.setRespAfterDo(cmdSign -> {
            BsGoodsVO bsGoodsVO1 = (BsGoodsVO)cmdSign.getData();
            tvGoodName.setText(bsGoodsVO1.getTitle());
            GlideHelper.loadSquareImage(this, bsGoodsVO1.getSquareCover(), imgGoodsLogo);
            tvAddSource.setVisibility(View.GONE);
            rlCommend.setClickable(false);
        });
        rcBsGoodsGetCmd.setErrorAfterDo(cmdSign -> {
            LogUtils.e("-------获取发布素材推荐商品详情错误信息------"+cmdSign.getMsg());
        });
        Scheduler.schedule(rcBsGoodsGetCmd);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.rl_commend:
                if(bsGoodsVO!=null){
                    return;
                }
                Intent intent = new Intent(this, RecommendActivity.class);
                intent.putExtra("from","SOURCE");
                startActivityForResult(intent, CHOOSE_COMM_GOODS);
                break;
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && null != data) {
            switch (requestCode) {
                case CHOOSE_COMM_GOODS:
                    // This local has the same name as the field, so the field keeps its intent
                    // value and the row stays tappable for another choice.
                    BsGoodsVO bsGoodsVO= (BsGoodsVO) data.getSerializableExtra("bsGoods");
                    setGoodsView(bsGoodsVO,"choose");
                    closeKeyboard();
                    break;
                case FROM_ALBUM_CODE:
                    mSelected = Matisse.obtainPathResult(data);
                    if(mSelected.size()<=selected_num) {
                        // 10 is nine images plus the trailing slot. For example, 4 images (size 5)
                        // plus 6 picked gives 11, which is more than 10, so the whole pick is
                        // rejected.
                        if ((imagePaths.size() + mSelected.size())>10) {
                            ToastUtil.showToast(PublishSourceActivity.this, "最多选择" + selected_num + "张图片");
                            return;
                        }
                        for (int i = 0; i < mSelected.size(); i++) {
                            LogUtils.e("选择的图片路径  --- > " + mSelected.get(i));
                            int finalI = i;
                            // Each path is compressed on its own. onError leaves the list
                            // untouched and tells the user that an image failed to compress.
                            UiUtils.runOnUiThread(() -> compressImg(mSelected.get(finalI)));
                        }
                    }else{
                        ToastUtil.showToast(PublishSourceActivity.this, "最多选择" + selected_num + "张图片");
                    }
                    break;
            }
        }
    }

    /**
     * Sets goodsId, which publish requires. from is "choose" when the item came from the picker
     * screen; the add prompt then stays visible.
     */
    private void setGoodsView(BsGoodsVO bsGoodsVO,String from) {
        goodsId = bsGoodsVO.getId();
        tvGoodName.setText(bsGoodsVO.getTitle());
        tvSku.setText(bsGoodsVO.getSubTitle());
        // A non-empty reduced member level takes precedence over the plain member level when the
        // price is chosen.
        String price = bsGoodsVO.getMbpPrice(Prefer.getInstance().getIsSuperVip(), Prefer.getInstance().getReduceMemberLevel().isEmpty() ?
                Prefer.getInstance().getMemberLevel() : Prefer.getInstance().getReduceMemberLevel())+"";
        tvPrice.setText(Html.fromHtml(TextHtmlUtils.formatText(""+price,null)));
        GlideHelper.loadSquareImage(this, bsGoodsVO.getSquareCover(), imgGoodsLogo);
        llChooseGoods.setVisibility(View.VISIBLE);
        if(!from.equals("choose")) {
        tvAddSource.setVisibility(View.GONE);
        }
    }
    private void compressImg(String path) {
        //压缩文件
        LuBanUtils.compressPathImg(this, path, new LuBanUtils.OnMyCompressListener() {
            @Override
            public void onSuccess(File file) {
                LogUtils.e("----file.getPath()--"+file.getPath());
                // Inserting at size()-1 puts the image just before the trailing slot. Several
                // compressions may finish in any order, so grid order follows completion order.
                imagePaths.add(imagePaths.size()-1,file.getPath());
                mTaskImgAdapter.notifyDataSetChanged();
            }
            @Override
            public void onError(Throwable e) {
                ToastUtil.showToast(PublishSourceActivity.this, "图片压缩失败");
            }
        });
    }
    @Override
    public void onLeftClick() {
        finish();
    }
    @Override
    public void onRightClick() {
        // Drops rapid repeat taps so that two uploads or posts do not start together.
        if (FastClickUtils.isFastClick()) {
            return;
        }
        content = etContent.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastUtil.showToast(PublishSourceActivity.this, "请编辑您的文字心得");
            return;
        } else if (imagePaths.size()==1) {
            ToastUtil.showToast(PublishSourceActivity.this, "请编辑与心得契合的图片");
            return;
        }else if(TextUtils.isEmpty(goodsId)){
            ToastUtil.showToast(PublishSourceActivity.this, "请添加推荐商品");
            return;
        }
        showText(this,"发布中...");
        // The list and the counter must be reset here, or keys from an earlier failed attempt
        // would be sent again.
        strRequest.clear();
        curUpLoadCount=0;
        // When every image is already remote, no credentials or upload are needed and the keys are
        // parsed directly.
        if(!hasLocalImage()){
            allImgUrl();
        }else {
            getAliConfig();
        }
    }

    /**
     * True when any real entry, excluding the trailing slot, does not start with "http", meaning
     * it is a local file that must be uploaded.
     */
    private boolean hasLocalImage() {
        for(int i=0;i<imagePaths.size()-1;i++){
            if(!imagePaths.get(i).startsWith("http")){
                return true;
            }
        }
        return false;
    }

    private void getAliConfig() {
        AliyunSTSCmd aliyunSTSCmd = new AliyunSTSCmd();
        aliyunSTSCmd.setRespAfterDo(cmdSign -> {
            aliSSOOV = (AliSSOOV) cmdSign.getData();
            // The bucket is required for every upload request, so without one the progress dialog
            // is closed and publishing stops.
            if(null == aliSSOOV || !EmptyUtils.isNotEmpty(aliSSOOV.getBucket())){
                dismiss();
                ToastUtil.showToast(PublishSourceActivity.this, "图片上传服务异常,请稍后重试");
                return;
            }
            initOss();
        });
        aliyunSTSCmd.setErrorAfterDo(cmdSign -> {
            dismiss();
            LogUtils.e("----获取阿里云的key token secret失败----"+cmdSign.getMsg());
        });
        Scheduler.schedule(aliyunSTSCmd);
    }

    private void initOss() {
        OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(aliSSOOV.getAccessKeyId(), aliSSOOV.getAccessKeySecret(), aliSSOOV.getSecurityToken());
        String endpoint =aliSSOOV.getEndpoint();
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000); // 连接超时
        conf.setSocketTimeout(15 * 1000); // socket超时
        conf.setMaxConcurrentRequest(8); // 最大并发请求数
        conf.setMaxErrorRetry(2); // 失败后最大重试次数
        ossClient = new OSSClient(this, endpoint, credentialProvider, conf);
        // Starts the chain at curUpLoadCount, which onRightClick set to 0.
        checkImgUrl(curUpLoadCount);
    }
    public void ossUploadList(String imgPath ) {
        if (aliSSOOV == null || EmptyUtils.isEmpty(aliSSOOV.getBucket())) {
            ToastUtil.showToast(this, "图片上传服务异常,请稍后重试");
            return;
        }
        ObjectMetadata meta = new ObjectMetadata();
        meta.setContentType("image/jpeg");
        LogUtils.e("--图片路径--" + imgPath);
        // A random UUID key keeps uploads from overwriting each other; the key, not the local
        // path, is what gets sent to the server.
        String objectKey  = UiUtils.getUUID()  + ".jpg";
        // 构造上传请求
        PutObjectRequest put = new PutObjectRequest(aliSSOOV.getBucket(), objectKey, imgPath);
        put.setMetadata(meta);
        put.setProgressCallback((request1, currentSize, totalSize) -> LogUtils.e("------素材上传totalSize-------" + totalSize));
        ossClient.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                // The key is appended at the image's position in the sequence, then the counter
                // moves past it and nextPage continues the chain.
                strRequest.add(request.getObjectKey());
                LogUtils.e("——request————" + request.getObjectKey());
                curUpLoadCount++;
                nextPage();
            }
            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                if (clientException != null) {
                    // 本地异常，如网络异常等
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
                // Stops the chain; earlier keys stay in strRequest until the next publish clears
                // them.
                curUpLoadCount=0;
                dismiss();
                ToastUtil.showToast(PublishSourceActivity.this,"发布失败，请稍后重试");
            }
        });
    }
    private void nextPage() {
        // Done once the counter has passed the last real image, which is index size()-2. The final
        // post is handed to the UI thread.
        if (curUpLoadCount >= (imagePaths.size()-1)) {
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

    private void checkImgUrl(int i) {
        // Walks forward from i, adding keys for remote images, and stops at the first local file
        // to upload it. Its success callback re-enters here through nextPage, so only one upload
        // is in flight at a time.
        for(;i<imagePaths.size()-1;i++){
            curUpLoadCount=i;
            if (imagePaths.get(i).startsWith("http")){
                    String[] split = imagePaths.get(i).split("[?]");
                    LogUtils.e("-------图片路径11------"+split[0]);
                    String[] split2 = split[0].split("//");
                    LogUtils.e("-------图片路径22------"+split2[1]);
                    String[] split3 = split2[1].split("/");
                    LogUtils.e("-------图片路径33------"+split3[1]);
                    strRequest.add(split3[1]);
            }else{
                if(curUpLoadCount<=imagePaths.size()-1) {
                    ossUploadList(imagePaths.get(curUpLoadCount));
                }
                break;
            }
        }
    }
    private void allImgUrl() {
        // Used only when all images are remote; it posts once the loop reaches the last real
        // image, index size()-2. onRightClick guarantees at least one image, so the post always
        // happens.
        for(int i=0;i<imagePaths.size()-1;i++){
                if (imagePaths.get(i).startsWith("http")) {
                    String[] split = imagePaths.get(i).split("[?]");
                    LogUtils.e("-------图片路径11------"+split[0]);
                    String[] split2 = split[0].split("//");
                    LogUtils.e("-------图片路径22------"+split2[1]);
                    String[] split3 = split2[1].split("/");
                    LogUtils.e("-------图片路径33------"+split3[1]);
                    strRequest.add(split3[1]);
            }
            if(i==imagePaths.size()-2){
                upLoadSourceImg(strRequest);
            }
        }
    }

    private void upLoadSourceImg(List<String> strRequest) {
        List<MbpMaterialImageVO> mImgVOList = new ArrayList<>();
        for(String image:strRequest){
            MbpMaterialImageVO mMaterialImageVO = new MbpMaterialImageVO();
            mMaterialImageVO.setImage(image);
            mImgVOList.add(mMaterialImageVO);
        }
        //发布素材
        final MbpMaterialVO mbpMaterialPostVO = new MbpMaterialVO();
        mbpMaterialPostVO.setUserId(Prefer.getInstance().getUserId());
        mbpMaterialPostVO.setContent(content);
        mbpMaterialPostVO.setMaterialImageVOList(mImgVOList);
        mbpMaterialPostVO.setGoodsId(goodsId);
        // Both branches send the same data; on success each closes the dialog, posts "ROURSE_PUT"
        // on RxBus and finishes. On error each shows the server message.
        if(EmptyUtils.isNotEmpty(sourceId)){
           //修改
            mbpMaterialPostVO.setId(sourceId);
            RcMbpMaterialPutCmd rcMbpMaterialPutCmd=new RcMbpMaterialPutCmd("MBP_MATERIAL_UPDATE",mbpMaterialPostVO);
            rcMbpMaterialPutCmd.setRespAfterDo(cmdSign -> {
                dismiss();
                ToastUtil.showToast(PublishSourceActivity.this,"编辑成功");
                RxBus.get().post("ROURSE_PUT","");
                finish();
            });
            rcMbpMaterialPutCmd.setErrorAfterDo(cmdSign -> {
                dismiss();
                ToastUtil.showToast(PublishSourceActivity.this,cmdSign.getMsg());
                LogUtils.e("--编辑素材错误原因--》"+cmdSign.getMsg());
            });
            Scheduler.schedule(rcMbpMaterialPutCmd);
        }else{
            // rc发布
            RcMbpMaterialPostCmd rcMbpMaterialPostCmd = new RcMbpMaterialPostCmd(mbpMaterialPostVO);
            rcMbpMaterialPostCmd.setRespAfterDo(cmdSign -> {
                dismiss();
                ToastUtil.showToast(PublishSourceActivity.this,"发布成功");
                RxBus.get().post("ROURSE_PUT","");
                finish();
            });
            rcMbpMaterialPostCmd.setErrorAfterDo(cmdSign -> {
                dismiss();
                ToastUtil.showToast(PublishSourceActivity.this,cmdSign.getMsg());
                LogUtils.e("--发布素材错误原因--》"+cmdSign.getMsg());
            });
            Scheduler.schedule(rcMbpMaterialPostCmd);
        }
    }


    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // A settings dialog appears only for a permanently denied permission; an ordinary denial
        // does nothing.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this)
                    .setTitle("权限获取失败")
                    .setRationale("示例应用需要获取 \"相册\"、\"摄像头\" 和 \"手机存储\" 权限,否则部分功能将不能正常使用, 请到 \"应用信息 -> 权限管理\" 中设置！")
                    .setPositiveButton("去设置")
                    .build()
                    .show();
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }
    private void requestPermission() {
        // With permissions already granted, the picker opens directly and is limited to
        // selected_num images. Otherwise a permission request is made under code
        // PERMISSION_CAMERA.
        if (EasyPermissions.hasPermissions(this, params)) {
            MatisseUtils.selectImg(this,FROM_ALBUM_CODE,selected_num);
        } else {
            EasyPermissions.requestPermissions(this, "为了您更好使用本应用，请允许应用获取以下权限", PERMISSION_CAMERA, params);
        }
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_publish_source;
    }

}
