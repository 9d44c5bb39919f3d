/*
 * Shows the user's service menu as a vertical list and runs the action behind each entry. Each
 * time the screen resumes, getFunctionData sends the scheduler a request for the user's function
 * permissions, using the function parent id from the launching intent, and refills the adapter
 * with the answer. Tapping the authorization-letter entry checks the permissions in downLoadParams
 * and asks for the transaction password in EnterPwdDialog. It then fetches the letter with
 * RcBsAuthorizationDownloadCmd, saves the returned file through FileSaveUtils and reports the
 * result through mHandler. The customer-service entry opens a chat, and every other entry is
 * routed with ARouter by its parent id.
 */
package com.elrovia.mb.ui.activity.me.manage;

import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.elrovia.mb.R;
import com.elrovia.mb.config.Constant;
import com.elrovia.mb.core.cmd.Scheduler;
import com.elrovia.mb.core.cmd.rc.bs.RcBsAuthorizationDownloadCmd;
import com.elrovia.mb.core.cmd.rc.mb.RcMbpUserGetCmd;
import com.elrovia.mb.core.vo.BsAccreditVO;
import com.elrovia.mb.core.vo.MbpPermVO;
import com.elrovia.mb.core.vo.MbpUserVO;
import com.elrovia.mb.dialog.EnterPwdDialog;
import com.elrovia.mb.impl.ActionBarClickListener;
import com.elrovia.mb.impl.FileDownLaodListener;
import com.elrovia.mb.ui.activity.adapter.FunctionServiceAdapter;
import com.elrovia.mb.ui.activity.base.BaseActivity;
import com.elrovia.mb.ui.activity.me.setting.SetTradePwdActivity;
import com.elrovia.mb.utils.EmptyUtils;
import com.elrovia.mb.utils.FileSaveUtils;
import com.elrovia.mb.utils.LogUtils;
import com.elrovia.mb.utils.Prefer;
import com.elrovia.mb.utils.RouteUtils;
import com.elrovia.mb.utils.ToastUtil;
import com.elrovia.mb.widget.TranslucentActionBar;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.CSCustomServiceInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

@Route(path = "/app/page/manage_center")
public class ManageCenterActivity extends BaseActivity implements ActionBarClickListener, EnterPwdDialog.OnButtonClick, EasyPermissions.PermissionCallbacks {

    /**
     * Message codes the download listener sends to mHandler; each code selects which toast
     * handleMessage shows.
     */
    private static final int SAVE_SUCCESS = 0;
    private static final int SAVE_FAILURE = 1;
    /**
     * Request code passed to EasyPermissions.requestPermissions, which EasyPermissions hands back
     * to the permission callbacks.
     */
    private static final int PERMISSION_SD = 110;

    @BindView(R.id.actionbar)
    TranslucentActionBar actionbar;
    @BindView(R.id.recy_function)
    RecyclerView recyFunction;

    /**
     * Holds the latest permission list from the server. It starts empty, so the first addData in
     * initRecyFun adds no rows, and the list fills only when the request answers.
     */
    private List<MbpPermVO> permVOList = new ArrayList<>();
    private FunctionServiceAdapter functionAdapter;
    /**
     * Kept in a field so getAccredit can dismiss it once a password is entered and onDestroy can
     * cancel it if it is still open.
     */
    private EnterPwdDialog enterPwdDialog;


    @Override
    protected int setLayout() {
        return R.layout.activity_manage_center;
    }

    @Override
    public void initTitle() {
        actionbar.setData("我的服务", R.drawable.ic_left_back2x, null, 0, null, this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            actionbar.setStatusBarHeight(getStatusBarHeight());
        }
    }

    @Override
    protected void initData() {
        initRecyFun();
    }

    @Override
    protected void onResume() {
        // Fetching here rather than in initData reloads the menu every time the user returns to
        // this screen, for example after visiting SetTradePwdActivity.
        getFunctionData();
        super.onResume();
    }

    private void initRecyFun() {
        recyFunction.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        functionAdapter = new FunctionServiceAdapter(R.layout.function_service_item);
        functionAdapter.addData(permVOList);
        functionAdapter.bindToRecyclerView(recyFunction);
        functionAdapter.setOnItemClickListener(new FunctionServiceAdapter.ItemClickListener() {
            @Override
            public void onItemClickListener(String permName, String funcParentId) {
                // Entries are dispatched by their display text, so the two named cases match only
                // when the server sends exactly these titles. Every other entry goes to
                // goFunctionActivity.
                switch (permName) {
                    case "授权书下载":
                        // When a permission is missing, this branch only makes the request; it
                        // does not start the download.
                        if (EasyPermissions.hasPermissions(ManageCenterActivity.this, downLoadParams)) {
                            downLoadAccredit();
                        } else {
                            EasyPermissions.requestPermissions(ManageCenterActivity.this, "为了您更好使用本应用，请允许应用获取以下权限", PERMISSION_SD, downLoadParams);
                        }
                        break;

                    case "联系客服":
                        startCustomer();
                        break;

                    default:
                        goFunctionActivity(funcParentId, "functionParentId");
                        break;
                }
            }
        });
    }

    private void getFunctionData() {
        MbpUserVO param = new MbpUserVO();
        param.setId(Prefer.getInstance().getUserId());
        param.setFunctionParentId(getIntent().getStringExtra(Constant.FUNCTION_PARENT_ID));
        RcMbpUserGetCmd cmd = new RcMbpUserGetCmd("MBP_USER_GET_FUNCTION_PERMS", param);
        // Runs when the command succeeds. The response data is cast to MbpUserVO, which carries
        // the permission list.
        cmd.setRespAfterDo(cmdSign -> {

            MbpUserVO user = (MbpUserVO) cmdSign.getData();

            // Clearing before addData stops repeated resumes from appending the same entries
            // again.
            functionAdapter.getData().clear();

            permVOList = user.getMbpPermVOList();
            // Set before addData so the adapter already holds this user when the new rows are
            // added.
            functionAdapter.setMbpUserVO(user);
            functionAdapter.addData(permVOList);

        });
        // Failures are only logged, and the list keeps whatever it showed before.
        cmd.setErrorAfterDo(cmdSign -> LogUtils.e("--个人信息错误原因--》" + cmdSign.getMsg()));
        Scheduler.schedule(cmd);
    }

    private void downLoadAccredit() {
        // The lambda receives the typed password. The activity is also passed as the button
        // callback, so it receives onGoChangePwdClick and onCancelBtnClick.
        enterPwdDialog = new EnterPwdDialog(this, pwd -> {
            getAccredit(pwd);
        }, this);
        enterPwdDialog.show();
    }

    private void getAccredit(String pwd) {
        if (enterPwdDialog != null) {
            // Closes the password dialog before the request starts. The progress text shown next
            // stays up until the error handler or the file-save listener calls dismiss.
            enterPwdDialog.dismiss();
        }
        showText(this, "提交中...");
        MbpUserVO vo = new MbpUserVO();
        vo.setMobile(Prefer.getInstance().getMobile());
        // Only the mobile number from Prefer and the typed transaction password are sent.
        vo.setTransactionPwd(pwd);

        RcBsAuthorizationDownloadCmd cmd = new RcBsAuthorizationDownloadCmd(vo);
        cmd.setRespAfterDo(cmdSign -> {
            LogUtils.e("----下载授权书成功---" + cmdSign.getSource());
            BsAccreditVO bsAccreditVO = (BsAccreditVO) cmdSign.getData();
            // The progress text is not dismissed here; the listener in downLoadSource dismisses it
            // once the file save succeeds or fails.
            downLoadSource(bsAccreditVO.getFile());
        });

        cmd.setErrorAfterDo(cmdSign -> {
            dismiss();
            LogUtils.e("----下载授权书失败---" + cmdSign.getMsg());
            ToastUtil.showToast(this, cmdSign.getMsg());
        });

        Scheduler.schedule(cmd);
    }

    private void downLoadSource(String url) {
        FileSaveUtils.startDownSourceImg(this, 1);

        FileSaveUtils.saveSingleImageToPhotos(this, url, new FileDownLaodListener() {
            @Override
            public void onSuccess() {
                dismiss();
                // mHandler was created with the activity on the main thread, so posting through it
                // shows the toast on that thread, whichever thread calls the listener.
                mHandler.obtainMessage(SAVE_SUCCESS).sendToTarget();
            }

            @Override
            public void onFail() {
                dismiss();
                mHandler.obtainMessage(SAVE_FAILURE).sendToTarget();
            }
        });
    }

    private void startCustomer() {
        // A fixed nickname, province and city are sent as the customer-service info, and the
        // customer-service id comes from Prefer.
        CSCustomServiceInfo info = new CSCustomServiceInfo.Builder().nickName("小墨").province("浙江").city("杭州").build();

        RongIM.getInstance().startCustomerServiceChat(this, Prefer.getInstance().getRongCustomerId(), "在线客服", info);
    }


    @Override
    public void onLeftClick() {
        finish();
    }

    @Override
    public void onRightClick() {

    }

    @Override
    public void onGoChangePwdClick() {
        // Reached from the password dialog's change-password button.
        launch(SetTradePwdActivity.class);
    }

    @Override
    public void onCancelBtnClick() {

    }


    //回调
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {

        // Only a permanent denial opens the settings dialog. After an ordinary denial the screen
        // stays as it is, and tapping the entry again asks once more.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog
                    .Builder(this)
                    .setTitle("权限获取失败")
                    .setRationale("最星系需要获取 \"手机存储\" 权限,否则部分功能将不能正常使用, 请到 \"应用信息 -> 权限管理\" 中设置！")
                    .setPositiveButton("去设置")
                    .build()
                    .show();
        }
    }


    private void goFunctionActivity(String funcParentId, String funcKey) {
        // An entry with no parent id, or whose id has no route, is ignored without any message.
        if (EmptyUtils.isEmpty(funcParentId)) {
            return;
        }

        // The route map supplies both the destination, under "routerPath", and the value to pass
        // on. With funcKey "functionParentId", routeMap.get("functionParentId") becomes the
        // FUNCTION_PARENT_ID extra of the next screen.
        Map<String, String> routeMap = RouteUtils.getRoute(funcParentId);
        String routerPath = routeMap.get("routerPath");

        if (EmptyUtils.isEmpty(routerPath)) {
            return;
        }

        ARouter.getInstance()
                .build(routerPath)
                .withString(Constant.FUNCTION_PARENT_ID, routeMap.get(funcKey))
                .navigation();
    }


    /**
     * Turns the download result codes into toasts; any other code is ignored.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SAVE_SUCCESS:
                    showCustomToast(ManageCenterActivity.this, "下载成功,请到相册查看");
                    break;

                case SAVE_FAILURE:
                    showCustomToast(ManageCenterActivity.this, "下载失败,请稍后再试");
                    break;
            }
        }
    };

    @Override
    protected void onDestroy() {
        // Cancelling here keeps a still-open password dialog from outliving the activity's window.
        // The field is then cleared so no later code sees a stale dialog.
        if (enterPwdDialog != null) {
            enterPwdDialog.cancel();
            enterPwdDialog = null;
        }
        super.onDestroy();
    }
}
