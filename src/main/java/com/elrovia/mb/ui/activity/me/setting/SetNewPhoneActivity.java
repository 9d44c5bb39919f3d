/*
 * Lets the user replace the stored mobile number: the current number is shown, a new one is typed,
 * an SMS code is requested for the new number, and submitting asks for the transaction password in
 * a dialog before one update command is sent. Both buttons go through onClick, which re-reads the
 * two number fields on every tap, so the checks use the text present at that tap. A 60-second
 * countdown locks the code button until timeFinish unlocks it. On success the new number is saved
 * to Prefer, an UP_MOBILE event is posted on RxBus and the screen closes; onDestroy releases the
 * timer and the dialog.
 */
package com.elrovia.mb.ui.activity.me.setting;

import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.hwangjr.rxbus.RxBus;
import com.elrovia.mb.R;
import com.elrovia.mb.core.cmd.Scheduler;
import com.elrovia.mb.core.cmd.rc.mb.RcMbShortMsgPostCmd;
import com.elrovia.mb.core.cmd.rc.mb.RcMbpUserPutCmd;
import com.elrovia.mb.core.vo.MbShortMsgVO;
import com.elrovia.mb.core.vo.MbpUserVO;
import com.elrovia.mb.dialog.EnterPwdDialog;
import com.elrovia.mb.impl.ActionBarClickListener;
import com.elrovia.mb.impl.CountDownTimerFinishedListener;
import com.elrovia.mb.ui.activity.base.BaseActivity;
import com.elrovia.mb.utils.Prefer;
import com.elrovia.mb.utils.ToastUtil;
import com.elrovia.mb.utils.UiUtils;
import com.elrovia.mb.widget.MyCountDownTimer;
import com.elrovia.mb.widget.TranslucentActionBar;

/**
 * 修改手机号
 */
@Route(path = "/app/page/patch_mobile")
public class SetNewPhoneActivity extends BaseActivity implements ActionBarClickListener, View.OnClickListener,
        CountDownTimerFinishedListener, EnterPwdDialog.OnButtonClick {
    /**
     * Length of the code-button lockout in milliseconds: 60 * 1000 = 60,000, ticked at 1,000 ms in
     * initCode, so roughly 60 steps.
     */
    private static final int GET_CODE = 60 * 1000;
    @BindView(R.id.actionbar)
    TranslucentActionBar actionbar;
    /**
     * Filled in initTitle with the stored mobile number; its text becomes pwd on each click and
     * serves as the current number.
     */
    @BindView(R.id.et_pwd)
    TextView etPwd;
    @BindView(R.id.et_pwd_next)
    EditText etPwdNext;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.get_code)
    TextView getCode;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    private MyCountDownTimer countDownTimer;
    private EnterPwdDialog enterPwdDialog;
    /**
     * Set in onClick: pwd is the current number, pwdNext the new number and code the SMS code;
     * getMsgCode and submitPwd read pwdNext from here, so they see the text from the latest tap.
     */
    String code, pwdNext, pwd;

    @Override
    public void initTitle() {
        actionbar.setData("修改手机号", R.drawable.ic_left_back2x, null, 0, null, this);
        // The status bar height is only passed on API 19 and later; older devices keep the action
        // bar's default layout.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            actionbar.setStatusBarHeight(getStatusBarHeight());
        }
        etPwd.setText(Prefer.getInstance().getMobile());
    }

    @Override
    protected void initData() {
        getCode.setOnClickListener(this);
        tvSubmit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        pwd = etPwd.getText().toString();
        pwdNext = etPwdNext.getText().toString();
        switch (v.getId()) {
            case R.id.get_code:
                // Both branches check the new number first, so an empty field, or the current
                // number typed again, never starts the timer or any request.
                if (TextUtils.isEmpty(pwdNext)) {
                    ToastUtil.showToast(SetNewPhoneActivity.this, "请输入新手机号");
                    return;
                }
                if (pwd.equals(pwdNext)) {
                    ToastUtil.showToast(SetNewPhoneActivity.this, "新手机号不能与当前手机号一样");
                    return;
                }
                // initCode runs before the request so the button is locked at once; the lock then
                // holds for the full countdown even if the SMS request fails.
                initCode();
                getMsgCode();
                break;
            case R.id.tv_submit:
                if (TextUtils.isEmpty(pwdNext)) {
                    ToastUtil.showToast(SetNewPhoneActivity.this, "请输入新手机号");
                    return;
                }
                if (pwd.equals(pwdNext)) {
                    ToastUtil.showToast(SetNewPhoneActivity.this, "新手机号不能与当前手机号一样");
                    return;
                }
                code = etCode.getText().toString();
                // The SMS code must be exactly six characters: "12345" or "1234567" is refused
                // before any dialog opens.
                if (TextUtils.isEmpty(code) || code.length() != 6) {
                    ToastUtil.showToast(SetNewPhoneActivity.this, getString(R.string.editCode));
                    return;
                }
                // The lambda's pwd is the password typed into the dialog, not the field of the
                // same name, and code is the value captured at this tap; this activity also takes
                // the dialog's button callbacks.
                enterPwdDialog = new EnterPwdDialog(SetNewPhoneActivity.this,
                        pwd -> submitPwd(code, pwd), this);
                enterPwdDialog.show();
                break;
        }
    }

    private void initCode() {
        countDownTimer = new MyCountDownTimer(this, GET_CODE, 1000L, getCode, getString(R.string.getCode), this);
        countDownTimer.start();
        getCode.setClickable(false);
    }

    /**
     * 获取验证码
     */
    private void getMsgCode() {
        MbShortMsgVO mbShortMsgVO = new MbShortMsgVO();
        mbShortMsgVO.setMobile(pwdNext);
        // The code goes to the new number, not the stored one, under the SMS_MBP_FORGET_AUTH
        // template; both outcomes only show a toast.
        RcMbShortMsgPostCmd cmd = new RcMbShortMsgPostCmd("SMS_MBP_FORGET_AUTH", mbShortMsgVO);
        cmd.setRespAfterDo(cmdSign -> ToastUtil.showToast(SetNewPhoneActivity.this, getString(R.string.codeSuc)));
        cmd.setErrorAfterDo(cmdSign -> ToastUtil.showToast(SetNewPhoneActivity.this, cmdSign.getMsg()));
        Scheduler.schedule(cmd);
    }

    /**
     * 输入交易密码后的回调
     *
     * @param smsCode 短信验证码
     * @param pwd     交易密码
     */
    private void submitPwd(String smsCode, String pwd) {
        // The dialog is dismissed before the progress text appears; the null check covers a call
        // made before any dialog was built.
        if (enterPwdDialog != null) {
            enterPwdDialog.dismiss();
        }
        showText(this, "修改中...");
        MbpUserVO userVO = new MbpUserVO();
        userVO.setId(Prefer.getInstance().getUserId());
        userVO.setTransactionPwd(pwd);
        userVO.setMobile(pwdNext);
        userVO.setCode(smsCode);
        // One command carries user id, dialog password, new number and SMS code; the server's
        // reply alone decides success, as nothing is checked locally.
        RcMbpUserPutCmd cmd = new RcMbpUserPutCmd("MBP_USER_PATCH_MOBILE", userVO);
        cmd.setRespAfterDo(cmdSign -> {
            dismiss();
            // The new number is stored locally only after the server accepts it, and UP_MOBILE
            // lets RxBus subscribers refresh before this screen finishes.
            Prefer.getInstance().setMobile(pwdNext);
            RxBus.get().post("UP_MOBILE", "");
            ToastUtil.showToast(SetNewPhoneActivity.this, "修改完成");
            finish();
        });
        cmd.setErrorAfterDo(cmdSign -> {
            // On failure the progress text is removed and the server message shown, leaving the
            // form filled so the user can try again.
            dismiss();
            ToastUtil.showToast(SetNewPhoneActivity.this, cmdSign.getMsg());
        });
        Scheduler.schedule(cmd);
    }

    @Override
    public void timeFinish() {
        // Posted to the UI thread because the timer callback may arrive on another thread; it
        // restores the label and makes the button tappable again.
        UiUtils.runOnUiThread(() -> {
            getCode.setText(getResources().getString(R.string.get_verification_code));
            getCode.setClickable(true);
        });
    }

    @Override
    public void onGoChangePwdClick() {
        // Reached from the password dialog; opens SetTradePwdActivity.
        launch(SetTradePwdActivity.class);
    }

    /**
     * Cancelling the dialog leaves the fields and the timer as they are.
     */
    @Override
    public void onCancelBtnClick() {

    }

    @Override
    public void onLeftClick() {
        finish();
    }

    @Override
    public void onRightClick() {

    }

    @Override
    protected int setLayout() {
        return R.layout.activity_set_new_phone;
    }

    @Override
    protected void onDestroy() {
        // Cancelling the timer and the dialog and dropping both references keeps them from calling
        // back into, or holding on to, this destroyed activity.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        if (enterPwdDialog != null) {
            enterPwdDialog.cancel();
            enterPwdDialog = null;
        }
        super.onDestroy();
    }
}
