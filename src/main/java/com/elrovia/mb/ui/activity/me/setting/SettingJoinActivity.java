/*
 * Onboarding screen that shows real-name and bank-card status plus an action button, all driven by
 * codes from an init command fetched on every onResume. The response stores isCert, isBind,
 * btnType and regType. The click handler later reads these to decide where each tap goes: the bank
 * row picks one of two card pages by regType. The action button checks certification and binding,
 * then either posts a registration or asks the system config which page to open. Until the first
 * response arrives the fields are null, and only the auth row does anything.
 */
package com.elrovia.mb.ui.activity.me.setting;

import android.os.Build;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.elrovia.mb.R;
import com.elrovia.mb.core.cmd.IErrorAfterDo;
import com.elrovia.mb.core.cmd.IRespAfterDo;
import com.elrovia.mb.core.cmd.Scheduler;
import com.elrovia.mb.core.cmd.rc.bs.AppXibPersonalRegieteredSubmitInitCmd;
import com.elrovia.mb.core.cmd.rc.bs.YbPersonRegInfoPostCmd;
import com.elrovia.mb.core.cmd.rc.sbi.RcSbiSystemConfigGetCmd;
import com.elrovia.mb.core.vo.CmdSign;
import com.elrovia.mb.core.vo.XibPersonalRegieteredInfoVO;
import com.elrovia.mb.impl.ActionBarClickListener;
import com.elrovia.mb.ui.activity.base.BaseActivity;
import com.elrovia.mb.ui.activity.me.wallet.AddCardActivity;
import com.elrovia.mb.ui.activity.me.wallet.AddXibCardActivity;
import com.elrovia.mb.ui.activity.pay.PayInfoConfirmActivity;
import com.elrovia.mb.utils.EmptyUtils;
import com.elrovia.mb.utils.GetJsonDataUtil;
import com.elrovia.mb.utils.LogUtils;
import com.elrovia.mb.utils.ToastUtil;
import com.elrovia.mb.widget.TranslucentActionBar;

@Route(path = "/app/page/yb/access")
public class SettingJoinActivity extends BaseActivity implements ActionBarClickListener, View.OnClickListener {


    @BindView(R.id.actionbar)
    TranslucentActionBar actionbar;

    @BindView(R.id.rl_auth)
    RelativeLayout rlAuth;

    @BindView(R.id.tv_auth_status)
    TextView tvAuthStatus;

    @BindView(R.id.rl_bank)
    RelativeLayout rlBank;

    @BindView(R.id.tv_bind_status)
    TextView tvBindStatus;

    @BindView(R.id.tv_rw_btn)
    TextView tvRwBtn;

    /**
     * Status codes as last received; each is overwritten only when the response carries a
     * non-empty value, so an empty value keeps the previous one.
     */
    private String isCert;
    private String isBind;
    private String btnType;
    private String regType;



    @Override
    protected int setLayout() {
        return R.layout.activity_setting_join;
    }

    @Override
    public void initTitle() {
        actionbar.setData("我要入网", R.drawable.ic_left_back2x, null, 0, null, this);
        //如果是大于等于4.4的版本，那么就设置一个状态栏高度
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            int statusBarHeight = getStatusBarHeight();
            actionbar.setStatusBarHeight(statusBarHeight);
        }
    }

    @Override
    protected void onResume() {
        // Refetching on each resume updates the labels after the user returns from the auth or
        // card pages.
        getData();
        super.onResume();
    }

    private void getData() {
        AppXibPersonalRegieteredSubmitInitCmd cmd = new AppXibPersonalRegieteredSubmitInitCmd();
        cmd.setRespAfterDo(sign -> {
           XibPersonalRegieteredInfoVO infoVO = (XibPersonalRegieteredInfoVO) sign.getData();
           // Codes 0 to 3 map to not certified, certified, in progress and failed. An unknown code
           // leaves the label unchanged but is still stored, and an empty code shows not certified
           // without touching isCert.
           if(EmptyUtils.isNotEmpty(infoVO.getIsCert())){
               if(infoVO.getIsCert().equals("0")){
                   tvAuthStatus.setText("未认证");
               }else if(infoVO.getIsCert().equals("1")){
                   tvAuthStatus.setText("已认证");
               }else if(infoVO.getIsCert().equals("2")){
                   tvAuthStatus.setText("认证中");
               }else if(infoVO.getIsCert().equals("3")){
                   tvAuthStatus.setText("认证失败");
               }
               isCert = infoVO.getIsCert();
           }else{
               tvAuthStatus.setText("未认证");
           }
           if(EmptyUtils.isNotEmpty(infoVO.getIsBind())){
               // Only 0 and 1 have labels; for example, isBind 0 shows 未绑定 and later blocks the
               // action button with the bind prompt.
               if(infoVO.getIsBind().equals("0")){
                   tvBindStatus.setText("未绑定");
               }else if(infoVO.getIsBind().equals("1")){
                   tvBindStatus.setText("已绑定");
               }
               isBind = infoVO.getIsBind();
           }else{
               tvBindStatus.setText("未绑定");
           }
           tvRwBtn.setText(infoVO.getBtnText());
           // btnType 0 hides the button, 3 shows it unselected and not clickable, and any other
           // code shows it selected and clickable; an empty btnType hides it.
           if(EmptyUtils.isNotEmpty(infoVO.getBtnType())){
               if(infoVO.getBtnType().equals("0")){
                   tvRwBtn.setVisibility(View.GONE);
               }else{
                   if(infoVO.getBtnType().equals("3")){
                       tvRwBtn.setSelected(false);
                       tvRwBtn.setClickable(false);
                   }else{
                       tvRwBtn.setSelected(true);
                       tvRwBtn.setClickable(true);
                   }
                   tvRwBtn.setVisibility(View.VISIBLE);
               }
               btnType = infoVO.getBtnType();
           }else{
               tvRwBtn.setVisibility(View.GONE);
           }
           if(EmptyUtils.isNotEmpty(infoVO.getRegType())){
               regType = infoVO.getRegType();
           }
        });
        cmd.setErrorAfterDo(sign -> {
            LogUtils.e("--入网信息错误原因--》" + sign.getMsg());
            ToastUtil.showToast(SettingJoinActivity.this, sign.getMsg());
        });
        Scheduler.schedule(cmd);

    }

    @Override
    protected void initData() {
        rlAuth.setOnClickListener(this);
        rlBank.setOnClickListener(this);
        tvRwBtn.setOnClickListener(this);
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
            //实名认证
            case R.id.rl_auth:
                launch(PersonAuthActivity.class);
                break;
            //银行卡
            case R.id.rl_bank:
                // regType 1 opens AddCardActivity and 2 opens AddXibCardActivity; any other or
                // missing value does nothing.
                if(EmptyUtils.isNotEmpty(regType)){
                    if(regType.equals("1")){
                        launch(AddCardActivity.class);
                    }else if(regType.equals("2")){
                        launch(AddXibCardActivity.class);
                    }
                }
                break;
            //入网
            case R.id.tv_rw_btn:
                // The gates apply only when a status was stored. For instance, isCert 2 (in
                // progress) stops here with the certify prompt, while a null isCert passes.
                if(EmptyUtils.isNotEmpty(isCert) && (!isCert.equals("1"))){
                    ToastUtil.showToast(SettingJoinActivity.this,"请先实名认证");
                    return;
                }
                if(EmptyUtils.isNotEmpty(isBind) && (!isBind.equals("1"))){
                    ToastUtil.showToast(SettingJoinActivity.this,"请先绑定银行卡");
                    return;
                }

                // Example: btnType 2 with regType 1 posts the registration, and with regType 2 it
                // asks the config. btnType 1 always asks the config, and other codes do nothing.
                if(EmptyUtils.isNotEmpty(btnType) && (btnType.equals("2"))){
                    if(EmptyUtils.isNotEmpty(regType)){
                        if(regType.equals("1")){
                            postYB();
                        }else if(regType.equals("2")){
                            getConfig("GET_OPEN_ACCOUNT_MODE");
                        }
                    }
                }else if(EmptyUtils.isNotEmpty(btnType) && (btnType.equals("1"))){
                    getConfig("GET_OPEN_ACCOUNT_MODE");
                }
                break;

        }
    }


    private void getConfig(String key) {
        RcSbiSystemConfigGetCmd getCmd = new RcSbiSystemConfigGetCmd(key);
        getCmd.setRespAfterDo(sign -> {
            // The raw JSON source is parsed into a map, and its value entry decides the page: 1
            // opens PayInfoConfirmActivity, 2 opens SubAccountActivity, and anything else stays
            // here.
            String s = (String) GetJsonDataUtil.json2map(sign.getSource()).get("value");
            if(s.equals("1")){
                launch(PayInfoConfirmActivity.class);
            }else if(s.equals("2")){
                launch(SubAccountActivity.class);
            }
        });
        getCmd.setErrorAfterDo(sign -> {
            LogUtils.e("--获取系统配置--" + sign.getMsg());
            ToastUtil.showToast(SettingJoinActivity.this, sign.getMsg());
        });
        Scheduler.schedule(getCmd);
    }


    private void postYB() {
        YbPersonRegInfoPostCmd postCmd = new YbPersonRegInfoPostCmd();
        postCmd.setRespAfterDo(new IRespAfterDo() {
            @Override
            public void execute(CmdSign sign) {
                // On success the screen closes, so the next visit fetches the status anew.
                ToastUtil.showToast(SettingJoinActivity.this,"已提交");
                finish();
            }
        });
        postCmd.setErrorAfterDo(new IErrorAfterDo() {
            @Override
            public void execute(CmdSign sign) {
                ToastUtil.showToast(SettingJoinActivity.this,sign.getMsg());
            }
        });
        Scheduler.schedule(postCmd);
    }
}
