/*
 * Runs the account registration form, which takes a phone number, a six-character SMS code and a
 * six-character transaction password entered twice. The agreement checkbox turns the next button
 * on and off. The code button starts a 60-second countdown on itself and requests an SMS. The next
 * button checks the fields in a fixed order, then posts the new user through Scheduler. On success
 * it opens BeMemberActivity and closes this screen. The back arrow and the hardware back key both
 * open a confirmation dialog instead of leaving directly. onDestroy cancels the timer and the
 * dialog.
 */
package com.elrovia.mb.ui.activity.register;

import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.elrovia.mb.R;
import com.elrovia.mb.config.Constant;
import com.elrovia.mb.core.cmd.Scheduler;
import com.elrovia.mb.core.cmd.rc.mb.RcMbShortMsgPostCmd;
import com.elrovia.mb.core.cmd.rc.mb.RcMbpUserPostCmd;
import com.elrovia.mb.core.vo.MbShortMsgVO;
import com.elrovia.mb.core.vo.MbpUserVO;
import com.elrovia.mb.dialog.SimpleDialog;
import com.elrovia.mb.impl.ActionBarClickListener;
import com.elrovia.mb.impl.CountDownTimerFinishedListener;
import com.elrovia.mb.ui.activity.base.BaseActivity;
import com.elrovia.mb.ui.activity.me.sales.WebUrlActivity;
import com.elrovia.mb.utils.LogUtils;
import com.elrovia.mb.utils.ToastUtil;
import com.elrovia.mb.utils.UiUtils;
import com.elrovia.mb.widget.ClearWriteEditText;
import com.elrovia.mb.widget.MyCountDownTimer;
import com.elrovia.mb.widget.TranslucentActionBar;

public class RegisterActivity extends BaseActivity implements View.OnClickListener, ActionBarClickListener, CountDownTimerFinishedListener {
    @BindView(R.id.actionbar)
    TranslucentActionBar actionbar;
    @BindView(R.id.et_phone)
    ClearWriteEditText etPhone;
    @BindView(R.id.get_code)
    TextView getCode;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.et_pwd)
    EditText etPwd;
    @BindView(R.id.et_pwd_next)
    EditText etPwdNext;
    @BindView(R.id.tv_login_agreement)
    TextView tvLoginAgreement;
    @BindView(R.id.tv_login_privacy)
    TextView tvLoginPrivacy;
    @BindView(R.id.checkbox)
    CheckBox checkBox;
    @BindView(R.id.tv_next)
    TextView tvNext;
    /**
     * Created on the first back attempt and reused for every later one.
     */
    private SimpleDialog simpleDialog;
    /**
     * Countdown length in milliseconds: 1000 * 60 = 60000, which is 60 seconds.
     */
    private static final int GET_CODE = 1000 * 60;
    /**
     * Held so onDestroy can cancel a countdown still running; it is replaced each time a new code
     * is requested.
     */
    private MyCountDownTimer countDownTimer;

    @Override
    protected int setLayout() {
        return R.layout.activity_register;
    }

    @Override
    public void initTitle() {
        actionbar.setData(getString(R.string.registerAccount), R.drawable.ic_left_back2x, null, 0, null, this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) actionbar.setStatusBarHeight(getStatusBarHeight());
        tvLoginAgreement.setText(" “用户协议”");
        tvLoginPrivacy.setText("“隐私政策” ");
    }


    @Override
    protected void initData() {
        tvNext.setOnClickListener(this);
        getCode.setOnClickListener(this);
        tvLoginAgreement.setOnClickListener(this);
        tvLoginPrivacy.setOnClickListener(this);
        // View.setOnClickListener makes a view clickable, so this must come after tvNext gets its
        // listener at the top of the method, or the button would start out enabled.
        tvNext.setClickable(false);
        checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            checkBox.setChecked(isChecked);
            tvNext.setClickable(isChecked);
            // The background follows the checkbox: red when checked and clickable, gray when
            // unchecked and not clickable.
            tvNext.setBackgroundResource(isChecked ? R.drawable.mb_btn_redback : R.drawable.mb_btn_grayback);
        });
    }

    @Override
    public void onClick(View view) {
        // All four fields are read on every click, whichever view was pressed. The phone and code
        // are trimmed, but the passwords are kept exactly as typed.
        String phone = etPhone.getText().toString().trim();
        String code = etCode.getText().toString().trim();
        String pwd = etPwd.getText().toString();
        String pwdNext = etPwdNext.getText().toString();
        switch (view.getId()) {
            case R.id.get_code:
                if (TextUtils.isEmpty(phone)) {
                    ToastUtil.showToast(this, getString(R.string.editMobile));
                    return;
                }
                // The countdown starts before the request is sent, so the button stays locked for
                // 60 seconds even if the SMS request fails.
                startRunTime();//验证码倒计时
                getMsgCode(phone);
                break;
            case R.id.ll_register:
                checkBox.setChecked(!checkBox.isChecked());
                break;
            case R.id.tv_login_agreement:
                goHtml("https://download.app.example/file/UserAgreement.html", "用户协议");
                break;
            case R.id.tv_login_privacy:
                goHtml("https://download.app.example/file/PrivacyPolicy.html", "隐私政策");

                break;
            // The checks run in order and each stops at the first failure: phone non-empty, code
            // non-empty, code length 6, password non-empty, password length 6, both passwords
            // equal, checkbox checked. For example "123456" against "123457" passes the length
            // checks but stops at the equality check with the editPwd message.
            case R.id.tv_next:
                if (TextUtils.isEmpty(phone)) {
                    ToastUtil.showToast(this, getString(R.string.editMobile));
                    return;
                }
                if (TextUtils.isEmpty(code)) {
                    ToastUtil.showToast(this, "请输入邀请码");
                    return;
                }
                if (!TextUtils.isEmpty(code) && code.length() != 6) {
                    ToastUtil.showToast(this, getString(R.string.editCode));
                    return;
                }

                if (TextUtils.isEmpty(pwd)) {
                    ToastUtil.showToast(this, "请输入交易密码");
                    return;
                }

                if (!TextUtils.isEmpty(pwd) && pwd.length() != 6) {
                    ToastUtil.showToast(this, getString(R.string.editDealPwd));
                    return;
                }

                if (!TextUtils.isEmpty(pwd) && !pwd.equals(pwdNext)) {
                    ToastUtil.showToast(this, getString(R.string.editPwd));
                    return;
                }
                // The disabled background usually prevents reaching this point unchecked, but the
                // check still guards the request itself.
                if (!checkBox.isChecked()) {
                    ToastUtil.showToast(this, "请先阅读并同意协议");
                    return;
                }
                MbpUserVO vo = new MbpUserVO();
                vo.setCode(code);
                vo.setMobile(phone);
                // pwdNext equals pwd once the checks above have passed, so either value sends the
                // same password.
                vo.setTransactionPwd(pwdNext);
                registerUser(vo);
                break;
        }
    }

    private void goHtml(String path, String title) {
        startActivity(new Intent(this, WebUrlActivity.class)
                .putExtra(Constant.URL, path)
                .putExtra(Constant.TITLE, title));
    }

    private void registerUser(MbpUserVO vo) {
        // Shows a progress indicator with text; both callbacks dismiss it.
        showText(this,"注册中....");
        RcMbpUserPostCmd cmd = new RcMbpUserPostCmd(vo);
        cmd.setRespAfterDo(sign -> {
            dismiss();
            ToastUtil.showToast(this, "注册成功");
            // BeMemberActivity is opened, and this form is finished, so back does not return to a
            // completed registration.
            startActivity(new Intent(this, BeMemberActivity.class));
            finish();
        });
        cmd.setErrorAfterDo(sign -> {
            dismiss();
            LogUtils.e("--------用户注册错误-------"+sign.getMsg());
            ToastUtil.showToast(this, sign.getMsg());
        });
        Scheduler.schedule(cmd);
    }

    /**
     * 获取短信呢验证码
     */
    private void getMsgCode(String mobile) {
        MbShortMsgVO vo = new MbShortMsgVO();
        vo.setMobile(mobile);
        // The string argument picks the register SMS template; only the mobile number is set on
        // the VO.
        RcMbShortMsgPostCmd cmd = new RcMbShortMsgPostCmd("SMS_MB_APP_REGISTER", vo);
        cmd.setRespAfterDo(sign -> ToastUtil.showToast(this, getString(R.string.codeSuc)));
        cmd.setErrorAfterDo(sign -> ToastUtil.showToast(this, sign.getMsg()));
        Scheduler.schedule(cmd);
    }

    private void startRunTime() {
        // Ticks every 1000 ms for GET_CODE (60000 ms), so about 60 updates are drawn on getCode,
        // and this activity is told when it ends through timeFinish.
        countDownTimer = new MyCountDownTimer(
                this,
                GET_CODE,
                1000L,
                getCode,
                getString(R.string.getCode),
                this);
        countDownTimer.start();
        getCode.setClickable(false);
    }

    @Override
    public void timeFinish() {
        // The reset is posted to the UI thread, so the view changes run there whatever thread
        // delivers the callback.
        UiUtils.runOnUiThread(() -> {
            getCode.setText(getResources().getString(R.string.get_verification_code));
            getCode.setClickable(true);
        });
    }

    @Override
    public void onLeftClick() {
        editInfoCancle();
    }

    @Override
    public void onRightClick() {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the key-down of back is consumed; returning true stops the default finish so the
        // dialog decides instead.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            editInfoCancle();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void editInfoCancle() {
        if (simpleDialog == null)
            simpleDialog = new SimpleDialog(this, "放弃本次注册信息，需重新注册！", "提示", "知道了", "重新注册", new SimpleDialog.OnButtonClick() {
                @Override
                public void onPosBtnClick() {
                    // Only the positive button leaves the screen; the negative button just lets
                    // the dialog close and keeps the entered data.
                    finish();
                }

                @Override
                public void onNegBtnClick() {

                }
            });
        simpleDialog.show();
    }


    @Override
    protected void onDestroy() {
        // Cancelling stops further ticks and timeFinish from touching getCode after the activity
        // is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        if (simpleDialog != null) {
            simpleDialog.cancel();
            simpleDialog = null;
        }
        super.onDestroy();
    }

}
