/*
 * Lets a user compose a material post from text, up to nine images and one recommended goods item,
 * then creates it, or updates it when the activity was opened with an existing material.
 * imagePaths holds the chosen images plus one fixed trailing entry that the grid treats as its add
 * cell, so most loops over it stop one short of the end. On publish, the inputs are validated. If
 * every image is already an http URL, object keys are cut straight from the URLs. Otherwise STS
 * credentials are fetched, an OSS client is built, and checkImgUrl, ossUploadList and nextPage
 * walk the images in order, sharing curUpLoadCount as a cursor and collecting keys in strRequest.
 * upLoadSourceImg finally sends the create or update command.
 */
package com.elrovia.mb.ui.activity.me.sourse;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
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
import com.facebook.drawee.view.SimpleDraweeView;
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
import com.elrovia.mb.dialog.LoadDialog;
import com.elrovia.mb.impl.ActionBarClickListener;
import com.elrovia.mb.ui.activity.adapter.MyPublicRecAdapter;
import com.elrovia.mb.ui.activity.base.BaseActivity;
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

public class PublishSourseActivity extends BaseActivity implements ActionBarClickListener, View.OnClickListener, EasyPermissions.PermissionCallbacks {

    /**
     * Request code for the RecommendActivity result; it must differ from FROM_ALBUM_CODE because
     * onActivityResult switches on it.
     */
    private static final int CHOOSE_REMM_GOODS = 0;

    /**
     * Request code given to EasyPermissions; onPermissionsGranted does not check it.
     */
    private static final int PERMISSION_CAMERA = 110;


    @BindView(R.id.actionbar)
    TranslucentActionBar actionbar;

    @BindView(R.id.recycler_publish)
    RecyclerView recycler_publish;

    private MyPublicRecAdapter mTaskImgAdapter;

    /*
     *               最多可选的图片数
     * */
    private static final int selected_num = 9;

    private static final int FROM_ALBUM_CODE = 1234;

    @BindView(R.id.rl_ecommend)
    RelativeLayout rl_ecommend; //添加推荐商品的入口
    @BindView(R.id.tv_add_source)
    TextView tvAddSource;      //添加商品

    @BindView(R.id.et_content)
    EditText etContent;

    @BindView(R.id.ll_choose_goods)
    LinearLayout llChooseGoods;
    @BindView(R.id.tv_good_name)
    TextView tvGoodName;
    @BindView(R.id.tv_sku)
    TextView tvSku;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.img_goods_logo)
    SimpleDraweeView imgGoodsLogo;


    private LoadDialog loadDialog;

    /**
     * Despite its name, this works as an index into imagePaths during upload: checkImgUrl sets it
     * to the image being uploaded and onSuccess moves it past that image. onRightClick resets it
     * to 0 and so does a failed upload.
     */
    private int curUpLoadCount = 0;//记录当前上传成功图片次数
    private List<String> mSelected;   //选择的图片的路径
    /**
     * Holds remote http URLs from an edited material, local compressed file paths, and the fixed
     * trailing entry, which must stay last.
     */
    private ArrayList<String> imagePaths = new ArrayList<>();
    /**
     * Object keys sent with the material, added in the same order as the images in imagePaths.
     */
    private List<String> strRequest = new ArrayList<>();//图片路径集合

    /**
     * Set by the STS response before initOss and ossUploadList read it.
     */
    private AliSSOOV aliSSOOV;//阿里云OSS配置
    private OSSClient ossClient;

    private String content;
    /**
     * The goods to recommend; onRightClick refuses to publish while it is empty.
     */
    private String goodsId;

    /**
     * Non-null only when editing, and upLoadSourceImg uses it to choose update over create.
     */
    private String sourceId;

    /**
     * Goods passed in by the launching intent; while it is set, clicks on rl_ecommend are ignored
     * so the goods cannot be swapped.
     */
    private BsGoodsVO bsGoodsVO;

    @Override
    public void initTitle() {
        actionbar.setData("发布素材", R.drawable.ic_left_back2x, null, 0, "发布", this);
        // The status bar height is applied only on API 19 and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            actionbar.setStatusBarHeight(getStatusBarHeight());
        }
    }

    @Override
    protected void initData() {
        //首页点击发布
        bsGoodsVO = (BsGoodsVO) getIntent().getSerializableExtra(Constant.GOODSBEAN);
        // A preselected goods item is shown with from set to "", which hides the add label.
        if (bsGoodsVO != null) {
            setGoodsView(bsGoodsVO, "");
        }

        //点击编辑之后跳转过来
        MbpMaterialVO mbpMaterialVO = (MbpMaterialVO) getIntent().getSerializableExtra("sourceBean");
        // When editing, the existing images are loaded before the trailing entry is appended. Only
        // the goods id is carried, so the goods details are fetched from the network.
        if (mbpMaterialVO != null) {
            goodsId = mbpMaterialVO.getGoodsId();
            etContent.setText(mbpMaterialVO.getContent());
            sourceId = mbpMaterialVO.getId();
            List<MbpMaterialImageVO> materialImageVOList = mbpMaterialVO.getMaterialImageVOList();
            for (MbpMaterialImageVO mbpMaterialImageVO : materialImageVOList) {
                imagePaths.add(mbpMaterialImageVO.getImage());
            }
            initGetNetData(goodsId);
        }

        LogUtils.e("--素材编辑--" + sourceId);

        // Appended after any existing images so that it stays last. The size()-1 bounds in
        // hasLocalImage, checkImgUrl and allImgUrl, and the size()==1 check in onRightClick, all
        // depend on that.
        imagePaths.add("2131231130");
        rl_ecommend.setOnClickListener(this);
        recycler_publish.setLayoutManager(new GridLayoutManager(this, 3, OrientationHelper.VERTICAL, false));
        mTaskImgAdapter = new MyPublicRecAdapter(this, imagePaths);
        recycler_publish.setAdapter(mTaskImgAdapter);
        mTaskImgAdapter.setOnItemRourseClickListener(new MyPublicRecAdapter.ItemRourseClickListener() {

            @Override
            public void onItemDeteleClickListener(int position, View view) {
                mTaskImgAdapter.removeData(position);
            }

            @Override
            public void onItemChooseClickListener(int position, View view) {
                // Only the last cell, the add cell, opens the picker. Because of the trailing
                // entry, a size of 10 means nine images are already chosen, so the picker is
                // blocked.
                if (position == imagePaths.size() - 1) {
                    if (imagePaths.size() > selected_num) {
                        ToastUtil.showToast(PublishSourseActivity.this, "最多选择" + selected_num + "张图片");
                        return;
                    }
                    // The picker opens at once only when all three permissions are held. Otherwise
                    // they are requested, and onPermissionsGranted opens the picker.
                    if (EasyPermissions.hasPermissions(PublishSourseActivity.this, Manifest.permission.CAMERA,
                            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {

                        MatisseUtils.selectImg(PublishSourseActivity.this, FROM_ALBUM_CODE, selected_num);

                    } else {
                        EasyPermissions.requestPermissions(PublishSourseActivity.this,
                                "为了您更好使用本应用，请允许应用获取以下权限",
                                PERMISSION_CAMERA, Manifest.permission.CAMERA,
                                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    }

                }
            }
        });
    }

    /*
    * 获取网络获取商品数据
    * */
    private void initGetNetData(String goodsId) {
        BsGoodsVO bsGoodsVOParam = new BsGoodsVO();
        bsGoodsVOParam.setId(goodsId);
        RcBsGoodsGetCmd bsGoodsGetCmd = new RcBsGoodsGetCmd(bsGoodsVOParam);
        // Fills only the title and cover, then hides the add label and disables row clicks so an
        // edited material keeps its goods.
        bsGoodsGetCmd.setRespAfterDo(cmdSign -> {
            BsGoodsVO data = (BsGoodsVO) cmdSign.getData();
            tvGoodName.setText(data.getTitle());
            imgGoodsLogo.setImageURI(Uri.parse(data.getCover()));

            tvAddSource.setVisibility(View.GONE);
            rl_ecommend.setClickable(false);
        });
        bsGoodsGetCmd.setErrorAfterDo(cmdSign ->
                LogUtils.e("-------获取发布素材推荐商品详情错误信息------" + cmdSign.getMsg()));
        Scheduler.schedule(bsGoodsGetCmd);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_ecommend: //跳转到推荐商品
                // Goods given at launch cannot be replaced.
                if (bsGoodsVO != null) {
                    return;
                }
                // The chosen goods comes back through onActivityResult under CHOOSE_REMM_GOODS.
                startActivityForResult(new Intent(this, RecommendActivity.class).putExtra("from", "SOURCE"), CHOOSE_REMM_GOODS);
                break;

        }
    }

    //获取到图片路径
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results, and results without data, are ignored.
        if (resultCode == Activity.RESULT_OK && data != null) {
            switch (requestCode) {
                case CHOOSE_REMM_GOODS: //返回从Choose界面选择的指定的商品

                    BsGoodsVO bsGoodsVO = (BsGoodsVO) data.getSerializableExtra("bsGoods");
                    // Passing "choose" leaves tvAddSource visible.
                    setGoodsView(bsGoodsVO, "choose");

                    closeKeyboard();
                    break;

                case FROM_ALBUM_CODE:  //MatisseUtils 选择图片返回界面

                    mSelected = Matisse.obtainPathResult(data);
                    if (mSelected.size() <= selected_num) {
                        // The limit is nine images plus the trailing entry. For example,
                        // imagePaths of size 5 (four images) plus six picks gives 11, which is
                        // more than 10, so the pick is rejected; five picks gives 10 and is
                        // accepted.
                        if (imagePaths.size() + mSelected.size() > selected_num + 1) {
                            ToastUtil.showToast(this, "最多选择" + selected_num + "张图片");
                            return;
                        }
                        for (int i = 0; i < mSelected.size(); i++) {
                            LogUtils.e("选择的图片路径  --- > " + mSelected.get(i));
                            int finalI = i;
                            // Each path is compressed separately, and the callback inserts the
                            // result. If compression fails, onError does nothing, so that image is
                            // not added.
                            UiUtils.runOnUiThread(() -> compressImg(mSelected.get(finalI)));
                        }
                    } else {
                        ToastUtil.showToast(this, "最多选择" + selected_num + "张图片");
                    }
                    break;
            }

        }

    }

    private void setGoodsView(BsGoodsVO bsGoodsVO, String from) {

        goodsId = bsGoodsVO.getId();

        tvGoodName.setText(bsGoodsVO.getTitle());
        tvSku.setText(bsGoodsVO.getSubTitle());
        // The price shown depends on the member level stored in Prefer.
        tvPrice.setText("¥ " + bsGoodsVO.getMbpPrice(Prefer.getInstance().getMemberLevel()));
        imgGoodsLogo.setImageURI(Uri.parse(bsGoodsVO.getCover()));

        llChooseGoods.setVisibility(View.VISIBLE);
        // Any from value other than "choose" hides the add label.
        if (!(from.equals("choose"))) {
            tvAddSource.setVisibility(View.GONE);
        }
    }

    /**
     * 压缩图片
     */
    private void compressImg(final String path) {
        LuBanUtils.compressPathImg(this, path, new LuBanUtils.OnMyCompressListener() {
            @Override
            public void onSuccess(File file) {
                LogUtils.e("----file.getPath()--" + file.getPath());

                // Inserting at size()-1 keeps the trailing entry last.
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

    /**
     * 单击  发布
     */
    @Override
    public void onRightClick() {
        // Rapid repeat taps are dropped, so one publish does not start twice.
        if (FastClickUtils.isFastClick()) {
            return;
        }

        content = etContent.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastUtil.showToast(this, "请编辑您的文字心得");
            return;
        }

        // A size of 1 means only the trailing entry is present, so no image has been chosen.
        if (imagePaths.size() == 1) {
            ToastUtil.showToast(this, "请编辑与心得契合的图片");
            return;
        }

        if (TextUtils.isEmpty(goodsId)) {
            ToastUtil.showToast(this, "请添加推荐商品");
            return;
        }

        loadDialog = new LoadDialog(this, "图片处理中");
        loadDialog.show();
        // Keys and the cursor are cleared so that a retry after a failure starts from the first
        // image.
        strRequest.clear();
        curUpLoadCount = 0; //每次点击都重新赋值为0
        // Only entries starting with "http" count as remote; anything else counts as a local file
        // that needs uploading.
        boolean b = hasLocalImage();
        if (!b) {
            allImgUrl(); //说明网络图片没有修改
        } else {
            getAliConfig();
        }
    }

    //循环遍历list
    private boolean hasLocalImage() {
        // The size()-1 bound skips the trailing entry.
        for (int i = 0; i < imagePaths.size() - 1; i++) {
            if (!imagePaths.get(i).startsWith("http")) {
                return true;  //说明找到了  但是我们要的是存在  说明可以修改
            }
        }
        return false; //说明找不到
    }

    /**
     * 获取Aliyun的STS配置
     */
    private void getAliConfig() {
        AliyunSTSCmd aliyunSTSCmd = new AliyunSTSCmd();
        // initOss runs only after the STS response arrives. On error, the dialog is dismissed and
        // nothing is uploaded.
        aliyunSTSCmd.setRespAfterDo(cmdSign2 -> {
            aliSSOOV = (AliSSOOV) cmdSign2.getData();//阿里云STS配置信息
            initOss();
        });
        aliyunSTSCmd.setErrorAfterDo(cmdSign2 -> {
            loadDialog.dismiss();
            LogUtils.e("----获取阿里云的key token secret失败----" + cmdSign2.getMsg());
        });
        Scheduler.schedule(aliyunSTSCmd);
    }

    /*
     * 初始化OSS上传图片初始化
     **/
    private void initOss() {
        // The client signs requests with the temporary key, secret and token from the STS
        // response.
        OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(aliSSOOV.getAccessKeyId(),
                aliSSOOV.getAccessKeySecret(), aliSSOOV.getSecurityToken());
        String endpoint = aliSSOOV.getEndpoint();
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000);
        conf.setSocketTimeout(15 * 1000);
        // The client uses 15-second connect and socket timeouts, at most 8 concurrent requests and
        // 2 retries.
        conf.setMaxConcurrentRequest(8);
        conf.setMaxErrorRetry(2);
        ossClient = new OSSClient(this, endpoint, credentialProvider, conf);

        // Starts the upload walk at the cursor, which onRightClick has reset to 0.
        checkImgUrl(curUpLoadCount);
    }

    /*
     *提交图片到（OSS 管理端）
     * */
    public void ossUploadList(String url) {

        ObjectMetadata meta = new ObjectMetadata();
        // 指定Content-Type(文件类型)。
        meta.setContentType("image/jpeg");

        LogUtils.e("--图片路径--" + url);
        //  图片命名规则
        String fileName = UiUtils.getUUID() + ".jpg";
        // 调用put上传图片
        PutObjectRequest put = new PutObjectRequest(aliSSOOV.getBucket(), fileName, url);
        put.setMetadata(meta);

        // 同步调用
        try {
            ossClient.putObject(put);
        } catch (ClientException e) {
            //本地异常如网络异常等
            e.printStackTrace();
        } catch (ServiceException e) {
            //服务异常
            e.printStackTrace();
        }

        put.setProgressCallback((request, currentSize, totalSize) -> {
            LogUtils.e("------素材上传totalSize-------" + totalSize);
        });

        // 异步调用上传文件
        ossClient.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                // 上传成功
                //有数据回来   代表上传成功
                ++curUpLoadCount;
                // Keys for remote images before this one were already added by checkImgUrl, so the
                // order in strRequest follows imagePaths.
                strRequest.add(request.getObjectKey());
                LogUtils.e("——————request————" + request.getObjectKey());
                nextPage();

            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                // The cursor is reset and the dialog closed; the user must tap publish again,
                // which also clears strRequest.
                curUpLoadCount = 0;
                // 请求异常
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
                loadDialog.dismiss();
                ToastUtil.showToast(PublishSourseActivity.this, "发布失败，请稍后重试");
            }

        });
    }

    private void nextPage() {
        // Example: with [local, http, local, end], index 0 is uploaded and the cursor becomes 1.
        // checkImgUrl(1) adds the key for index 1 and uploads index 2. The cursor then becomes 3,
        // which equals size()-1, so the material is submitted.
        if (curUpLoadCount == imagePaths.size() - 1) { //最后一张图片
            upLoadSourceImg(strRequest);
        } else {
            checkImgUrl(curUpLoadCount);
        }
    }

    /*
    * 验证图片是网络路径还是本地路径
    * */
    private void checkImgUrl(int curUpLoadCount) {
        // Writing i into the field lets onSuccess increment from the image being uploaded. Remote
        // entries become keys in this loop. At the first local path, the loop starts an upload and
        // stops to wait for its callback.
        for (int i = curUpLoadCount; i < imagePaths.size() - 1; i++) {
            this.curUpLoadCount = i;
            if (!imagePaths.get(i).startsWith("http")) {
                ossUploadList(imagePaths.get(this.curUpLoadCount));
                break;
            } else {
                String url = imagePaths.get(i);
                String[] headImgSplits = url.split("[?]");
                LogUtils.e("-------图片路径11------" + headImgSplits[0]);
                String[] photoUrls = headImgSplits[0].split("//");
                LogUtils.e("-------图片路径22------" + photoUrls[1]);
                String[] end = photoUrls[1].split("/");
                LogUtils.e("-------图片路径33------" + end[1]);
                strRequest.add(end[1]);
            }
        }
    }

    /*
    * 验证是否全部为网络图片
    * */
    private void allImgUrl() {
        // Used only when no local image exists. The submit happens inside the loop at the last
        // real index, size()-2; for example, with two images and the trailing entry (size 3), it
        // happens at i == 1.
        for (int i = 0; i < imagePaths.size() - 1; i++) {
            if (imagePaths.get(i).startsWith("http")) {
                String url = imagePaths.get(i);
                String[] headImgSplits = url.split("[?]");
                LogUtils.e("-------图片路径11------" + headImgSplits[0]);
                String[] photoUrls = headImgSplits[0].split("//");
                LogUtils.e("-------图片路径22------" + photoUrls[1]);
                String[] end = photoUrls[1].split("/");
                LogUtils.e("-------图片路径33------" + end[1]);
                strRequest.add(end[1]);
            }

            if (i == imagePaths.size() - 2) {
                upLoadSourceImg(strRequest);
            }
        }
    }

    /**
     * 上传心得素材
     */
    private void upLoadSourceImg(List<String> strRequest) {
        // Wraps each key in its own image VO, keeping the order of the list.
        List<MbpMaterialImageVO> mbpMaterialImageVOS = new ArrayList<>();
        for (String s : strRequest) {
            MbpMaterialImageVO vo = new MbpMaterialImageVO();
            vo.setImage(s);
            mbpMaterialImageVOS.add(vo);
        }

        MbpMaterialVO mbpMaterialVO = new MbpMaterialVO();
        mbpMaterialVO.setUserId(Prefer.getInstance().getUserId());
        mbpMaterialVO.setContent(content);
        mbpMaterialVO.setMaterialImageVOList(mbpMaterialImageVOS);
        mbpMaterialVO.setGoodsId(goodsId);
        // The id is set only when editing an existing material.
        if (sourceId != null) {
            mbpMaterialVO.setId(sourceId);
        }

        if (sourceId != null) { //表示该发布是修改之后的发布
            RcMbpMaterialPutCmd rcMbpMaterialPutCmd = new RcMbpMaterialPutCmd("MBP_MATERIAL_UPDATE", mbpMaterialVO);
            rcMbpMaterialPutCmd.setRespAfterDo(cmdSign -> {
                loadDialog.dismiss();
                ToastUtil.showToast(this, "编辑成功");
                // Both the update and create paths post the "ROURSE_PUT" event on RxBus for
                // subscribers, then close this screen.
                RxBus.get().post("ROURSE_PUT", "");
                finish();
            });

            rcMbpMaterialPutCmd.setErrorAfterDo(cmdSign -> {
                loadDialog.dismiss();
                ToastUtil.showToast(this, cmdSign.getMsg());
                LogUtils.e("--编辑素材错误原因--》" + cmdSign.getMsg());
            });
            Scheduler.schedule(rcMbpMaterialPutCmd);

        } else {
            RcMbpMaterialPostCmd rcMbpMaterialPostCmd = new RcMbpMaterialPostCmd(mbpMaterialVO);
            rcMbpMaterialPostCmd.setRespAfterDo(cmdSign -> {
                loadDialog.dismiss();
                ToastUtil.showToast(this, "发布成功");
                RxBus.get().post("ROURSE_PUT", "");
                finish();
            });

            rcMbpMaterialPostCmd.setErrorAfterDo(cmdSign -> {
                loadDialog.dismiss();
                ToastUtil.showToast(this, cmdSign.getMsg());
                LogUtils.e("--发布素材错误原因--》" + cmdSign.getMsg());
            });
            Scheduler.schedule(rcMbpMaterialPostCmd);
        }

    }

    @Override
    protected int setLayout() {
        return R.layout.activity_publish_sourse;
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Opens the picker on any grant callback, whatever the request code or which permissions
        // were granted.
        MatisseUtils.selectImg(this, FROM_ALBUM_CODE, selected_num);
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // If a permission was permanently denied, the app settings dialog is offered; otherwise
        // nothing happens.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this).build().show();
        }
    }

}
