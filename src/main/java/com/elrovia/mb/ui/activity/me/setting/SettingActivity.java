/*
 * Settings screen that shows a server-supplied list of function entries, a logout action and, in
 * debug builds, a way to change the host. The permission list is fetched again on every onResume
 * and replaces the adapter contents. Taps on list rows are routed by title to the help page, the
 * trade-password setup or a WEIXIN account binding; any other title goes to an ARouter path
 * decoded from the row key. Binding first gets the openid through UMShareAPI and then sends it to
 * the server, so onActivityResult must forward results to UMShareAPI for that chain to finish.
 * Logout deletes the session and broadcasts LOGIN_LOG_OUT over RxBus.
 */
package com.elrovia.mb.ui.activity.me.setting;

import android.content.Intent;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.elrovia.mb.MbApp;
import com.elrovia.mb.R;
import com.elrovia.mb.config.Constant;
import com.elrovia.mb.core.cmd.Scheduler;
import com.elrovia.mb.core.cmd.rc.SessionDeleteCmd;
import com.elrovia.mb.core.cmd.rc.mb.RcMbpUserGetCmd;
import com.elrovia.mb.core.cmd.rc.mb.RcMbpUserPutCmd;
import com.elrovia.mb.core.utils.Constants;
import com.elrovia.mb.core.vo.MbpPermVO;
import com.elrovia.mb.core.vo.MbpUserVO;
import com.elrovia.mb.dialog.SimpleDialog;
import com.elrovia.mb.impl.ActionBarClickListener;
import com.elrovia.mb.ui.activity.LoginActivity;
import com.elrovia.mb.ui.activity.adapter.FunctionSettingAdapter;
import com.elrovia.mb.ui.activity.base.BaseActivity;
import com.elrovia.mb.ui.activity.me.sales.WebUrlActivity;
import com.elrovia.mb.utils.EmptyUtils;
import com.elrovia.mb.utils.LogUtils;
import com.elrovia.mb.utils.Prefer;
import com.elrovia.mb.utils.RouteUtils;
import com.elrovia.mb.utils.ToastUtil;
import com.elrovia.mb.utils.UiUtils;
import com.elrovia.mb.widget.TranslucentActionBar;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@Route(path = "/app/page/setting")
public class SettingActivity extends BaseActivity implements ActionBarClickListener, View.OnClickListener {

    @BindView(R.id.actionbar)
    TranslucentActionBar actionbar;

    @BindView(R.id.recy_function)
    RecyclerView recyFunction;

    @BindView(R.id.user_logout)
    TextView userLogout;

    @BindView(R.id.tv_change_url)
    TextView tvChangeUrl;

    private FunctionSettingAdapter functionAdapter;
    /**
     * Starts empty, so the first addData in initRecyFun shows nothing until getFunctionData
     * replaces the contents; after that it holds the last list received.
     */
    private List<MbpPermVO> permVOList = new ArrayList<>();

    /**
     * Holds whichever confirmation dialog was shown last (trade password or logout) so onDestroy
     * can cancel it.
     */
    SimpleDialog simpleDialog;

    @Override
    protected int setLayout() {
        return R.layout.activity_setting;
    }

    @Override
    public void initTitle() {
        // The host-switch entry is visible only when Constants.APP_DEBUG is set; the click
        // listener is attached either way, but a GONE view cannot be tapped.
        if (Constants.APP_DEBUG){
            tvChangeUrl.setVisibility(View.VISIBLE);
        }else {
            tvChangeUrl.setVisibility(View.GONE);
        }
        tvChangeUrl.setOnClickListener(this);
        actionbar.setData("设置", R.drawable.ic_left_back2x, null, 0, null, this);
        //如果是大于等于4.4的版本，那么就设置一个状态栏高度
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            int statusBarHeight = getStatusBarHeight();
            actionbar.setStatusBarHeight(statusBarHeight);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, so the list picks up permission changes made on
        // other pages; the response handler uses functionAdapter, so initRecyFun must already have
        // created it.
        getFunctionData();
    }

    @Override
    protected void initData() {
        userLogout.setOnClickListener(this);

        initRecyFun();
    }

    private void initRecyFun() {
        recyFunction.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        functionAdapter = new FunctionSettingAdapter(R.layout.function_setting_item);
        functionAdapter.addData(permVOList);
        functionAdapter.bindToRecyclerView(recyFunction);
        // Rows are matched by their displayed title; any title not listed falls through to
        // goFunctionActivity with the row key as the route string.
        functionAdapter.setOnItemClickListener(new FunctionSettingAdapter.ItemClickListener() {
            @Override
            public void onItemClickListener(String title, String key) {
                switch (title) {
                    case "帮助中心":
                        startActivity(new Intent(SettingActivity.this, WebUrlActivity.class)
                                .putExtra(Constant.URL, "https://download.example/app/help-center/index.html")
                                .putExtra(Constant.TITLE, "帮助中心"));
                        break;
                    case "修改交易密码":
                        // When no trade password is recorded the setup page opens directly;
                        // otherwise the user must first confirm resetting it in a dialog.
                        if (!Prefer.getInstance().getTradePwd()) {
                            launch(SetTradePwdActivity.class);
                        } else {
                            simpleDialog = new SimpleDialog(SettingActivity.this, "确定重新设置交易密码?", "提示", "取消",
                                    "设置", new SimpleDialog.OnButtonClick() {
                                @Override
                                public void onPosBtnClick() {
                                    launch(SetTradePwdActivity.class);
                                }

                                @Override
                                public void onNegBtnClick() {
                                }
                            });
                            simpleDialog.show();
                        }
                        break;
                    case "关联微信":
                        // This show() is balanced by dismiss() on error, on cancel, and after the
                        // server bind in setOpenId finishes, whether it succeeds or fails.
                        show(SettingActivity.this);
                        /**
                         * 微信授权信息
                         */
                        UMShareAPI.get(SettingActivity.this).getPlatformInfo(SettingActivity.this,
                                SHARE_MEDIA.WEIXIN, new UMAuthListener() {
                                    @Override
                                    public void onStart(SHARE_MEDIA platform) {

                                    }

                                    @Override
                                    public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                                        LogUtils.e("---微信OpenId--" + data.get("openid"));
                                        String wxOpenId = data.get("openid");
                                        // The openid is handed to setOpenId on the UI thread
                                        // because that method ends by touching views and the
                                        // adapter.
                                        UiUtils.runOnUiThread(() -> setOpenId(wxOpenId));
                                    }

                                    @Override
                                    public void onError(SHARE_MEDIA platform, int action, Throwable t) {
                                        dismiss();
                                        ToastUtil.showToast(SettingActivity.this, t.getMessage());
                                    }

                                    @Override
                                    public void onCancel(SHARE_MEDIA platform, int action) {
                                        dismiss();
                                        ToastUtil.showToast(SettingActivity.this, "关联取消");
                                    }
                                });
                        break;
                    default:
                        // The second argument is the map key whose value is forwarded as
                        // FUNCTION_PARENT_ID to the target page.
                        goFunctionActivity(key, "functionParentId");
                        break;
                }
            }
        });
    }

    /**
     * 获取设置下面的功能模块权限信息
     */
    private void getFunctionData() {
        MbpUserVO userVO = new MbpUserVO();
        userVO.setId(Prefer.getInstance().getUserId());
        // The parent id comes from the launching intent, so this screen lists only the functions
        // under that parent.
        userVO.setFunctionParentId(getIntent().getStringExtra(Constant.FUNCTION_PARENT_ID));

        RcMbpUserGetCmd cmd = new RcMbpUserGetCmd("MBP_USER_GET_FUNCTION_PERMS", userVO);
        cmd.setRespAfterDo(sign -> {
            MbpUserVO userInfo = (MbpUserVO) sign.getData();
            // Clearing the adapter's own list before addData replaces the rows instead of
            // appending, so repeated onResume calls do not duplicate entries.
            functionAdapter.getData().clear();
            permVOList = userInfo.getMbpPermVOList();
            functionAdapter.addData(permVOList);

        });
        cmd.setErrorAfterDo(sign -> LogUtils.e("--个人信息错误原因--》" + sign.getMsg()));
        Scheduler.schedule(cmd);
    }

    final void setOpenId(String wxOpenId) {
        MbpUserVO userVO = new MbpUserVO();
        userVO.setId(Prefer.getInstance().getUserId());
        userVO.setWxOpenId(wxOpenId);

        RcMbpUserPutCmd cmd = new RcMbpUserPutCmd("MBP_USER_BIND_WX", userVO);
        cmd.setRespAfterDo(sign -> {
            dismiss();
            // The local flag is set only after the server accepts the binding; notifying the
            // adapter then redraws the rows so they reflect the change.
            Prefer.getInstance().setRelevantWX(true);
            if (null != functionAdapter){
                functionAdapter.notifyDataSetChanged();
            }
            ToastUtil.showToast(SettingActivity.this, "关联成功");
        });
        cmd.setErrorAfterDo(sign -> {
            dismiss();
            LogUtils.e("--修改用户信息错误原因--》" + sign.getMsg());
            ToastUtil.showToast(SettingActivity.this, sign.getMsg());
        });
        Scheduler.schedule(cmd);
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
        switch (v.getId()) {
            case R.id.user_logout:
                simpleDialog = new SimpleDialog(this, "是否退出当前账号?", "提示", "取消",
                        "确定", new SimpleDialog.OnButtonClick() {
                    @Override
                    public void onPosBtnClick() {
                        // The session is deleted on the server first; only on success does the app
                        // go to login and post LOGIN_LOG_OUT. A failed request only logs its
                        // message and leaves the user signed in.
                        SessionDeleteCmd sessionDeleteCmd = new SessionDeleteCmd();
                        sessionDeleteCmd.setRespAfterDo(sign -> {
                            MbApp.getInstance().gotoLoginActivity();
                            RxBus.get().post("LOGIN_LOG_OUT", "");
                        });
                        sessionDeleteCmd.setErrorAfterDo(sign -> LogUtils.e("---退出登录错误信息--" + sign.getMsg()));
                        Scheduler.schedule(sessionDeleteCmd);
                    }

                    @Override
                    public void onNegBtnClick() {
                    }
                });
                simpleDialog.show();
                break;
            case R.id.tv_change_url:
                launch(HostSettingActivity.class);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarding the result lets UMShareAPI deliver the WEIXIN authorization outcome to the
        // UMAuthListener set up in the list click handler.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 根据路由地址跳转到对应的功能页面
     *
     * @param url             要跳转的路径
     * @param functionVoMapId 所需要传的 functionVoList的 mapId
     */
    final void goFunctionActivity(String url, String functionVoMapId) {
        // There are two early returns: an empty route string, or one whose parsed map has no
        // routerPath entry, navigates nowhere. Otherwise ARouter builds that path and passes the
        // map value under functionVoMapId as the FUNCTION_PARENT_ID string.
        if (EmptyUtils.isEmpty(url)) {
            return;
        }
        Map<String, String> map = RouteUtils.getRoute(url);
        String path = map.get("routerPath");
        if (EmptyUtils.isEmpty(path)) {
            return;
        }
        ARouter.getInstance().build(path).withString(Constant.FUNCTION_PARENT_ID, map.get(functionVoMapId)).navigation();
    }

    //退出登录后打开登录页
    @Subscribe(tags = {@Tag("LOGIN_LOG_OUT")})
    public void logout(String logout) {
        // Runs for RxBus posts tagged LOGIN_LOG_OUT once this object is registered with the bus,
        // opening LoginActivity with the application as the intent's context.
        Intent login = new Intent(MbApp.getInstance(), LoginActivity.class);
        login.putExtra("goMain", "yes");
        startActivity(login);
    }

    @Override
    protected void onDestroy() {
        // Cancelling the dialog stops it outliving its window if the activity closes while it is
        // showing; UMShareAPI is released for the same lifetime reason.
        if (simpleDialog != null) {
            simpleDialog.cancel();
            simpleDialog = null;
        }
        UMShareAPI.get(this).release();
        super.onDestroy();
    }
}
