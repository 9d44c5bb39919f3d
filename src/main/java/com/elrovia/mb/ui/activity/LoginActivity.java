/*
 * Login screen that signs a user in by SMS code, by password, or through WeChat authorization, and
 * then routes them on. Every click goes through onClick, which checks the fields for the mode held
 * in type and hands off to login. login builds an MbpUserVO, attaches the push registration ID
 * read in initTitle, and schedules an RcSessionPostCmd whose callbacks open BeMemberActivity,
 * MainActivity or BindPhoneActivity. Requesting an SMS code starts a countdown that locks the code
 * button until timeFinish or the not-registered dialog unlocks it. The login button stays
 * unclickable until the agreement checkbox is ticked.
 */
package com.elrovia.mb.ui.activity;

import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.elrovia.mb.MbApp;
import com.elrovia.mb.R;
import com.elrovia.mb.config.Constant;
import com.elrovia.mb.core.cmd.Scheduler;
import com.elrovia.mb.core.cmd.rc.RcSessionPostCmd;
import com.elrovia.mb.core.cmd.rc.mb.RcMbShortMsgPostCmd;
import com.elrovia.mb.core.code.RespCode;
import com.elrovia.mb.core.vo.MbShortMsgVO;
import com.elrovia.mb.core.vo.MbpUserVO;
import com.elrovia.mb.dialog.SimpleDialog;
import com.elrovia.mb.impl.ActionBarClickListener;
import com.elrovia.mb.impl.CountDownTimerFinishedListener;
import com.elrovia.mb.ui.activity.base.BaseActivity;
import com.elrovia.mb.ui.activity.me.sales.WebUrlActivity;
import com.elrovia.mb.ui.activity.me.setting.BindPhoneActivity;
import com.elrovia.mb.ui.activity.me.setting.ForgetLoginPwdActivity;
import com.elrovia.mb.ui.activity.register.BeMemberActivity;
import com.elrovia.mb.ui.activity.register.RegisterActivity;
import com.elrovia.mb.utils.EmptyUtils;
import com.elrovia.mb.utils.FastClickUtils;
import com.elrovia.mb.utils.LogUtils;
import com.elrovia.mb.utils.Prefer;
import com.elrovia.mb.utils.StatusTextColorUtils;
import com.elrovia.mb.utils.ToastUtil;
import com.elrovia.mb.utils.UiUtils;
import com.elrovia.mb.widget.ClearWriteEditText;
import com.elrovia.mb.widget.MyCountDownTimer;
import com.elrovia.mb.widget.TranslucentActionBar;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

@Route(path = "/app/page/login")
public class LoginActivity extends BaseActivity implements View.OnClickListener, CountDownTimerFinishedListener, ActionBarClickListener {
    /**
     * Span handed to MyCountDownTimer in initCode next to a 1000L step; 60000 / 1000 gives 60
     * steps.
     */
    private static final int GET_CODE = 60000;

    @BindView(R.id.actionbar)
    TranslucentActionBar actionbar;
    @BindView(R.id.ll_user_code)
    LinearLayout llUserCode;
    @BindView(R.id.user_et_phone)
    ClearWriteEditText userEtPhone;
    @BindView(R.id.user_et_pwd)
    ClearWriteEditText userEtPwd;
    @BindView(R.id.user_et_code)
    EditText userEtCode;
    @BindView(R.id.user_get_code)
    TextView userGetCode;
    @BindView(R.id.user_login)
    TextView userLogin;
    @BindView(R.id.user_login_wx)
    TextView userLoginWx;
    @BindView(R.id.user_regist)
    TextView userTvRegister;
    @BindView(R.id.user_tv_forget)
    TextView userTvForget;
    @BindView(R.id.user_login_mobile)
    ImageView userLoginMobile;
    @BindView(R.id.tv_login_agreement)
    TextView tvLoginAgreement;
    @BindView(R.id.tv_login_privacy)
    TextView tvLoginPrivacy;
    @BindView(R.id.checkbox)
    CheckBox checkbox;
    @BindView(R.id.ll_cb)
    LinearLayout llCb;

    /**
     * Created anew on each code request and cancelled by the dialog's cancel button and by
     * onDestroy; null until the first request.
     */
    private MyCountDownTimer countDownTimer;
    /**
     * Flipped together with type by the mode toggle in onClick; the two must stay in step, since
     * isMobileLogin picks which way the toggle goes while type picks the checks run and the
     * command type sent.
     */
    private boolean isMobileLogin = true;//true是手机短信登录，false是密码登录
    private String type = "LOGIN_MOBILE";
    /**
     * Intent extra "goMain"; when it equals "yes" the left label offers the home page, and both
     * onLeftClick and onBackPressed take the home path instead of a plain back.
     */
    private String canGoMain = null;
    /**
     * Read once in initTitle, sent with every login request as the VO's jgId, and passed to
     * BindPhoneActivity when WeChat login needs a phone bound.
     */
    private String registrationID;//极光获取的ID


    @Override
    public void initTitle() {
        StatusTextColorUtils.setStatusTextColor(true, this);
        actionbar.setData(null, R.drawable.ic_left_back2x, "返回", 0, null, this);
        // The status bar height is given to the action bar only on KitKat and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            actionbar.setStatusBarHeight(getStatusBarHeight());
        }
        // Read here before the left label is chosen, and kept for onLeftClick and onBackPressed.
        canGoMain = getIntent().getStringExtra("goMain");
        actionbar.setLineVisiable(View.GONE);
        if (EmptyUtils.isNotEmpty(canGoMain) && canGoMain.equals("yes")) {
            actionbar.setLeft("去首页");
        } else {
            actionbar.setLeft("返回");
        }
        registrationID = JPushInterface.getRegistrationID(this);
        LogUtils.e("-------获取的极光Id--------" + registrationID);
        tvLoginAgreement.setText(" “用户协议”");
        tvLoginPrivacy.setText("“隐私政策” ");
    }

    @Override
    protected void initData() {
        userLogin.setOnClickListener(this);
        userTvRegister.setOnClickListener(this);
        userGetCode.setOnClickListener(this);
        userLoginWx.setOnClickListener(this);
        userTvForget.setOnClickListener(this);
        userLoginMobile.setOnClickListener(this);
        tvLoginAgreement.setOnClickListener(this);
        tvLoginPrivacy.setOnClickListener(this);
        llCb.setOnClickListener(this);
        // A stored mobile number prefills the phone field, with its clear icon hidden.
        if (!TextUtils.isEmpty(Prefer.getInstance().getMobile())) {
            userEtPhone.setText(Prefer.getInstance().getMobile());
            userEtPhone.setClearIconVisible(false);
        }
        // Must come after setOnClickListener, which makes the view clickable again; the button
        // stays disabled until the checkbox listener below enables it.
        userLogin.setClickable(false);
        // Ticking the box enables login and sets the active background; unticking disables it and
        // restores the inactive background.
        checkbox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            checkbox.setChecked(isChecked);
            if (isChecked) {
                userLogin.setClickable(true);
                userLogin.setBackgroundResource(R.drawable.mb_login_back);
            } else {
                userLogin.setClickable(false);
                userLogin.setBackgroundResource(R.drawable.mb_unlogin_back);

            }
        });
    }


    @Override
    public void onClick(View view) {
        // Taps inside FastClickUtils' window are dropped for every button, including the checkbox
        // row and the mode toggle.
        if (FastClickUtils.isFastClick()) {
            return;
        }
        // Trimmed once up front so every case sees the same phone; a value of only spaces counts
        // as empty.
        String phone = userEtPhone.getText().toString().trim();
        switch (view.getId()) {
            case R.id.ll_cb:
                // Toggling the checkbox fires the listener set in initData, so the login button
                // follows it.
                checkbox.setChecked(!checkbox.isChecked());
                break;
            case R.id.tv_login_agreement:
                goHtml("https://download.app.example/file/UserAgreement.html", "用户协议");
                break;
            case R.id.tv_login_privacy:
                goHtml("https://download.app.example/file/PrivacyPolicy.html", "隐私政策");
                break;
            case R.id.user_get_code:
                if (TextUtils.isEmpty(phone)) {
                    userEtPhone.setShakeAnimation();
                    ToastUtil.showToast(this, getString(R.string.editMobile));
                    return;
                }
                // The countdown starts before the request is sent, so the button is locked even if
                // the request then fails; only timeFinish or the dialog's cancel button unlock it.
                initCode();
                getMsgCode(phone);
                break;
            case R.id.user_login:
                String code = userEtCode.getText().toString();
                String pwd = userEtPwd.getText().toString();
                if (TextUtils.isEmpty(phone)) {
                    userEtPhone.setShakeAnimation();
                    ToastUtil.showToast(this, "请输入手机号");
                    return;
                }
                // Checks depend on the current mode: SMS mode needs a code of exactly 6 characters
                // (e.g. "12345" is rejected), password mode needs 6 to 12 characters (e.g. a
                // 13-character password is rejected).
                if (type.equals("LOGIN_MOBILE")) {
                    if (TextUtils.isEmpty(code)) {
                        ToastUtil.showToast(this, "请输入邀请码");
                        return;
                    } else if (!TextUtils.isEmpty(code) && (code.length() != 6)) {
                        ToastUtil.showToast(this, getString(R.string.editCode));
                        return;
                    }
                } else if (type.equals("LOGIN_PWD")) {
                    if (TextUtils.isEmpty(pwd)) {
                        userEtPwd.setShakeAnimation();
                        ToastUtil.showToast(this, "请输入密码");
                        return;
                    } else if (!TextUtils.isEmpty(pwd) && (pwd.length() < 6 || pwd.length() > 12)) {
                        userEtPwd.setShakeAnimation();
                        ToastUtil.showToast(this, "密码输入有误");
                        return;
                    }
                }
                if (!checkbox.isChecked()) {
                    ToastUtil.showToast(this, "请先阅读并同意协议");
                    return;
                }
                // Disabled to block a second submit; login's error callback turns it back on,
                // while success finishes the activity.
                userLogin.setClickable(false);
                login(type, phone, code, "", pwd);
                break;
            case R.id.user_login_mobile:
                // Swaps between the code row and the password field and updates type, which both
                // the checks above and login read.
                if (isMobileLogin) {
                    //密码登录
                    userLoginMobile.setBackgroundResource(R.drawable.mb_login_pwd2x);
                    llUserCode.setVisibility(View.GONE);
                    userEtPwd.setVisibility(View.VISIBLE);
                    isMobileLogin = false;
                    type = "LOGIN_PWD";
                } else {
                    //手机短信登录
                    userLoginMobile.setBackgroundResource(R.drawable.mb_login_mobile2x);
                    llUserCode.setVisibility(View.VISIBLE);
                    userEtPwd.setVisibility(View.GONE);
                    isMobileLogin = true;
                    type = "LOGIN_MOBILE";
                }
                break;
            case R.id.user_login_wx:
                thirdWxLogin();
                break;
            case R.id.user_regist:
                launch(RegisterActivity.class);
                break;
            case R.id.user_tv_forget:
                launch(ForgetLoginPwdActivity.class);
                break;
            default:
                break;
        }
    }

    /**
     * Opens the given page in WebUrlActivity, passing URL and title under Constant.URL and
     * Constant.TITLE.
     */
    private void goHtml(String url, String title) {
        startActivity(new Intent(this, WebUrlActivity.class).putExtra(Constant.URL, url).putExtra(Constant.TITLE, title));
    }

    /**
     * Runs WeChat OAuth through UMShareAPI; the result reaches this listener through
     * onActivityResult, which forwards it to the SDK.
     */
    private void thirdWxLogin() {
        UMShareAPI.get(this).doOauthVerify(this, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {

            }

            @Override
            public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                LogUtils.e("---微信OpenId--" + data.get("openid"));
                // Only the openid from the returned map is used; login is posted to the UI thread
                // because it shows progress text and touches views.
                String openId = data.get("openid");
                UiUtils.runOnUiThread(() -> login("LOGIN_WX", "", "", openId, ""));
            }

            @Override
            public void onError(SHARE_MEDIA platform, int action, Throwable t) {
                ToastUtil.showToast(LoginActivity.this, "分享错误：" + t.getMessage());
            }

            @Override
            public void onCancel(SHARE_MEDIA platform, int i) {
                ToastUtil.showToast(LoginActivity.this, "授权取消");
            }
        });
    }

    /**
     * Requests an SMS code under "SMS_MB_APP_LOGIN"; success shows a toast, and an error whose
     * message equals the not-registered text opens showBindWx instead of a toast.
     */
    private void getMsgCode(String mobile) {
        MbShortMsgVO vo = new MbShortMsgVO();
        vo.setMobile(mobile);
        RcMbShortMsgPostCmd cmd = new RcMbShortMsgPostCmd("SMS_MB_APP_LOGIN", vo);
        cmd.setRespAfterDo(sign -> ToastUtil.showToast(this, getString(R.string.codeSuc)));
        cmd.setErrorAfterDo(sign -> {
            LogUtils.e("----获取验证码失败------" + sign.getMsg());
            if (sign.getMsg().equals("用户不存在")) {
                showBindWx();
            } else {
                ToastUtil.showToast(this, sign.getMsg());
            }
        });
        Scheduler.schedule(cmd);
    }


    /**
     * 手机号未注册提示对话框
     */
    private void showBindWx() {
        // Cancel stops a running countdown and restores the code button; the other button opens
        // registration and leaves the countdown running.
        new SimpleDialog(this, "您的手机号尚未注册最星系,可向认识的代理商获取推荐人ID进行注册", "提示", "取消", "去注册", new SimpleDialog.OnButtonClick() {
            @Override
            public void onNegBtnClick() {
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                    userGetCode.setText(getResources().getString(R.string.get_verification_code));
                    userGetCode.setClickable(true);
                }
            }

            @Override
            public void onPosBtnClick() {
                launch(RegisterActivity.class);
            }
        }).show();
    }

    /**
     * Builds the request per login type: both phone types send mobile and code, password type adds
     * the password, and any other type, such as "LOGIN_WX", sends only the openId. The same type
     * string is given to RcSessionPostCmd.
     */
    final void login(String type, String mobile, String code, String openId, String password) {
        showText(this, "登录中...");
        MbpUserVO vo = new MbpUserVO();
        if (type.equals("LOGIN_MOBILE")) {
            vo.setMobile(mobile);
            vo.setCode(code);
        } else if (type.equals("LOGIN_PWD")) {
            vo.setMobile(mobile);
            vo.setCode(code);
            vo.setPassword(password);
        } else {
            vo.setWxOpenId(openId);
        }
        vo.setJgId(registrationID);
        RcSessionPostCmd cmd = new RcSessionPostCmd(type, vo);
        // Any response closes the progress text and navigates; only the toast depends on
        // RespCode.LOGIN_SUCCESS. An empty member level leads to BeMemberActivity, otherwise to
        // MainActivity, and this screen finishes either way.
        cmd.setRespAfterDo(sign -> {
            dismiss();
            if (sign.getRespCode().equals(RespCode.LOGIN_SUCCESS)) {
                ToastUtil.showToast(this, "登录成功");
            }
            if (TextUtils.isEmpty(((MbpUserVO) sign.getData()).getMemberLevel())) {
                launch(BeMemberActivity.class);
            } else {
                launch(MainActivity.class);
            }
            finish();
        });
        cmd.setErrorAfterDo(sign -> {
            dismiss();
            LogUtils.e("----登录失败---" + sign.getMsg());
            // A WeChat login that fails with LOGIN_WX_FAIL opens BindPhoneActivity with the openId
            // and push ID instead of showing the message.
            if (sign.getRespCode().equals(RespCode.LOGIN_WX_FAIL) && type.equals("LOGIN_WX")) {
                startActivity(new Intent(this, BindPhoneActivity.class)
                        .putExtra("openId", openId)
                        .putExtra("JId", registrationID));
            } else {
                ToastUtil.showToast(this, sign.getMsg());
            }
            // Undoes the disable done in onClick before login so the user can try again.
            userLogin.setClickable(true);
        });
        Scheduler.schedule(cmd);
    }

    /**
     * 获取短信初始化
     */
    private void initCode() {
        // This activity is passed as the CountDownTimerFinishedListener, whose timeFinish restores
        // the code button; the button stays unclickable until then.
        countDownTimer = new MyCountDownTimer(this, GET_CODE, 1000L, userGetCode, getString(R.string.getCode), this);
        countDownTimer.start();
        userGetCode.setClickable(false);
    }

    @Override
    public void timeFinish() {
        // Restores the label and re-enables code requests.
        userGetCode.setText(getResources().getString(R.string.get_verification_code));
        userGetCode.setClickable(true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every result to UMShareAPI so the WeChat authorization started in thirdWxLogin
        // can complete.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onLeftClick() {
        // With goMain "yes" the left button opens MainActivity without finishing this screen;
        // otherwise it behaves like back.
        if (canGoMain != null && canGoMain.equals("yes")) {
            closeKeyboard();
            launch(MainActivity.class);
        } else {
            onBackPressed();
        }
    }

    @Override
    public void onRightClick() {
    }

    @Override
    public void onBackPressed() {
        closeKeyboard();
        // With goMain "yes", MbApp.exitLoginActivity runs before this screen finishes; in both
        // cases the keyboard is closed first.
        if (canGoMain != null && canGoMain.equals("yes")) {
            MbApp.getInstance().exitLoginActivity();
        }
        finish();
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_login;
    }

    @Override
    protected void onDestroy() {
        // Cancelled and nulled so no tick reaches the views after destroy; the activity is then
        // removed from MbApp and the share SDK released before the superclass teardown.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        MbApp.getInstance().removeActivity(this);
        UMShareAPI.get(this).release();
        super.onDestroy();
    }
}
