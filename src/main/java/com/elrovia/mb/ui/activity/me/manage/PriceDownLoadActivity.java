/*
 * Lists MbmUserVO entries from the server and lets the user download a price image for each row
 * into the photo album. A row click checks the storage permissions first. It then asks the server
 * for the image URL of that row's id, and FileSaveUtils saves the image. The save listener posts a
 * message to a Handler, which shows a success or failure toast. A loading dialog spans each server
 * call and the download. If permission is denied for good, a dialog points the user to the app
 * settings.
 */
package com.elrovia.mb.ui.activity.me.manage;

import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.elrovia.mb.R;
import com.elrovia.mb.core.cmd.Scheduler;
import com.elrovia.mb.core.cmd.rc.bs.RcMbmUserPriceImageGetCmd;
import com.elrovia.mb.core.cmd.rc.mb.RcMbmUserListCmd;
import com.elrovia.mb.core.vo.BsAccreditVO;
import com.elrovia.mb.core.vo.MbmUserVO;
import com.elrovia.mb.dialog.EnterPwdDialog;
import com.elrovia.mb.impl.ActionBarClickListener;
import com.elrovia.mb.impl.FileDownLaodListener;
import com.elrovia.mb.ui.activity.adapter.PriceDownLoadAdapter;
import com.elrovia.mb.ui.activity.base.BaseActivity;
import com.elrovia.mb.ui.activity.me.setting.SetTradePwdActivity;
import com.elrovia.mb.utils.FileSaveUtils;
import com.elrovia.mb.utils.LogUtils;
import com.elrovia.mb.utils.ToastUtil;
import com.elrovia.mb.widget.TranslucentActionBar;

import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Registers this screen with ARouter under this path, so navigation by path can open it.
 */
@Route(path = "/app/page/price_list_download")
public class PriceDownLoadActivity extends BaseActivity implements ActionBarClickListener, EnterPwdDialog.OnButtonClick, pub.devrel.easypermissions.EasyPermissions.PermissionCallbacks {
    /**
     * 保存成功
     */
    private static final int SAVE_SUCCESS = 0;
    /**
     * 保存失败
     */
    private static final int SAVE_FAILURE = 1;
    /**
     * 权限申请
     */
    private static final int PERMISSION_SD = 110;
    /**
     * Holds the last list received from the server; the adapter keeps its own copy of the rows.
     */
    private List<MbmUserVO> mbpUserVOList = new ArrayList<>();
    private PriceDownLoadAdapter priceDownLoadAdapter;

    @BindView(R.id.actionbar)
    TranslucentActionBar actionbar;
    @BindView(R.id.recy_function)
    RecyclerView recyFunction;

    @Override
    protected int setLayout() {
        return R.layout.activity_manage_center;
    }

    @Override
    public void initTitle() {
        actionbar.setData("价格表下载", R.drawable.ic_left_back2x, null, 0, null, this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            actionbar.setStatusBarHeight(getStatusBarHeight());
        }
    }

    @Override
    protected void initData() {
        initRecyFun();
        // The list is requested only once, when the screen opens; there is no pull-to-refresh
        // here.
        getStarList();
    }

    /**
     * 初始化集合
     */
    private void initRecyFun() {
        recyFunction.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        priceDownLoadAdapter = new PriceDownLoadAdapter(R.layout.item_price_download);
        priceDownLoadAdapter.addData(mbpUserVOList);
        priceDownLoadAdapter.bindToRecyclerView(recyFunction);
        priceDownLoadAdapter.setOnItemClickListener(new PriceDownLoadAdapter.ItemClickListener() {
            @Override
            public void onItemClickListener(String id) {
                // downLoadParams is not declared in this class. When the permissions are missing,
                // only the request is sent with PERMISSION_SD and the clicked id is not kept, so
                // the user taps the row again after granting.
                if (EasyPermissions.hasPermissions(PriceDownLoadActivity.this, downLoadParams)) {
                    getAccredit(id);
                } else {
                    EasyPermissions.requestPermissions(PriceDownLoadActivity.this, "为了您更好使用本应用，请允许应用获取以下权限", PERMISSION_SD, downLoadParams);
                }
            }
        });
    }

    /**
     * 星球列表
     */
    private void getStarList() {
        show(PriceDownLoadActivity.this);
        RcMbmUserListCmd rc = new RcMbmUserListCmd("MBM_LIST_BASE_INFO");
        rc.setRespAfterDo(signWrap -> {
            PriceDownLoadActivity.this.dismiss();
            mbpUserVOList = signWrap.getData();
            // Clearing before adding replaces the rows instead of appending to them.
            priceDownLoadAdapter.getData().clear();
            priceDownLoadAdapter.addData(mbpUserVOList);
        });
        rc.setErrorAfterDo(signWrap -> {
            PriceDownLoadActivity.this.dismiss();
            LogUtils.e("---获取星球列表错误---" + signWrap.getMsg());
        });
        Scheduler.schedule(rc);
    }

    /**
     * 获取图片资源
     */
    private void getAccredit(String mbmId) {
        // This loading dialog stays open through two steps: the error callback below closes it,
        // and on success the download listener closes it.
        show(PriceDownLoadActivity.this);
        MbmUserVO mbmUserVO = new MbmUserVO();
        mbmUserVO.setId(mbmId);
        RcMbmUserPriceImageGetCmd rc = new RcMbmUserPriceImageGetCmd(mbmUserVO);
        rc.setRespAfterDo(signWrap -> {
            BsAccreditVO bsAccreditVO = signWrap.getData();
            // Success does not dismiss here; the URL goes straight to the download.
            downLoadSource(bsAccreditVO.getUrl());
        });
        rc.setErrorAfterDo(signWrap -> {
            PriceDownLoadActivity.this.dismiss();
            ToastUtil.showToast(PriceDownLoadActivity.this, signWrap.getMsg());
        });
        Scheduler.schedule(rc);
    }

    /**
     * 下载资源
     */
    private void downLoadSource(String fileName) {
        FileSaveUtils.startDownSourceImg(PriceDownLoadActivity.this, 1);
        // Both listener outcomes dismiss the loading dialog and hand the result to mHandler as a
        // what code.
        FileSaveUtils.saveSingleImageToPhotos(this, fileName, new FileDownLaodListener() {
            @Override
            public void onSuccess() {
                PriceDownLoadActivity.this.dismiss();
                mHandler.obtainMessage(SAVE_SUCCESS).sendToTarget();
            }

            @Override
            public void onFail() {
                PriceDownLoadActivity.this.dismiss();
                mHandler.obtainMessage(SAVE_FAILURE).sendToTarget();
            }
        });
    }

    /**
     * A Handler made with the no-argument constructor is bound to the looper of the thread that
     * creates it, here the one that builds the activity. Codes other than SAVE_SUCCESS and
     * SAVE_FAILURE are ignored.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SAVE_SUCCESS:
                    showCustomToast(PriceDownLoadActivity.this, "下载成功,请到相册查看");
                    break;
                case SAVE_FAILURE:
                    showCustomToast(PriceDownLoadActivity.this, "下载失败,请稍后再试");
                    break;
            }
        }
    };

    @Override
    public void onLeftClick() {
        finish();
    }

    @Override
    public void onRightClick() {
    }

    @Override
    public void onGoChangePwdClick() {
        // Called when the password dialog's change-password button is pressed; it opens the
        // trade-password setting screen.
        launch(SetTradePwdActivity.class);
    }

    @Override
    public void onCancelBtnClick() {
    }

    /**
     * Granting does nothing more here; the download that asked for the permission is not resumed.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // (Optional) Check whether the user denied any permissions and checked "NEVER ASK AGAIN."
        // This will display a dialog directing them to enable the permission in app settings.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            // The settings dialog appears only for a permanent denial; any other denial simply
            // ends the attempt.
            new AppSettingsDialog.Builder(this)
                    .setTitle("权限获取失败")
                    .setRationale("最星系需要获取 \"手机存储\" 权限,否则部分功能将不能正常使用, 请到 \"应用信息 -> 权限管理\" 中设置！")
                    .setPositiveButton("去设置")
                    .build()
                    .show();
        }
    }
}
