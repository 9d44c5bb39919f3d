/*
 * Resets the login password using the phone number, an SMS code and a new password entered twice.
 * The get-code tap starts a 60 second countdown on the button, disables the button and schedules
 * RcMbShortMsgPostCmd. The submit tap validates the fields and schedules RcMbpUserPatchPwdCmd.
 * timeFinish re-enables the button when the countdown ends, and onDestroy cancels a running
 * countdown.
 */
package com.elrovia.mb.ui.activity.me.setting;

import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.elrovia.mb.R;
import com.elrovia.mb.core.cmd.Scheduler;
import com.elrovia.mb.core.cmd.rc.mb.RcMbShortMsgPostCmd;
import com.elrovia.mb.core.cmd.rc.mb.RcMbpUserPatchPwdCmd;
import com.elrovia.mb.core.vo.MbShortMsgVO;
import com.elrovia.mb.core.vo.MbpUserVO;
import com.elrovia.mb.impl.ActionBarClickListener;
import com.elrovia.mb.impl.CountDownTimerFinishedListener;
import com.elrovia.mb.ui.activity.base.BaseActivity;
import com.elrovia.mb.utils.Prefer;
import com.elrovia.mb.utils.ToastUtil;
import com.elrovia.mb.utils.UiUtils;
import com.elrovia.mb.widget.MyCountDownTimer;
import com.elrovia.mb.widget.TranslucentActionBar;

/**
 * 忘记登录密码：手机号 + 短信验证码 + 新密码
 */
public class ForgetLoginPwdActivity extends BaseActivity implements ActionBarClickListener, View.OnClickListener, CountDownTimerFinishedListener {
    /**
     * Countdown length in milliseconds: 1000 * 60 is 60 000, which is one minute.
     */
    private final static int GET_CODE = 1000 * 60;
    private EditText etMobile, etCode, etPwd, etPwdNext;
    private TextView getCode;
    private MyCountDownTimer countDownTimer;

    @Override
    protected int setLayout() {
        return R.layout.activity_forget_login_pwd;
    }

    @Override
    public void initTitle() {
        TranslucentActionBar actionbar = findViewById(R.id.actionbar);
        actionbar.setData("忘记密码", R.drawable.ic_left_back2x, null, 0, null, this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            actionbar.setStatusBarHeight(getStatusBarHeight());
        }
    }

    @Override
    protected void initData() {
        etMobile = findViewById(R.id.et_mobile);
        etCode = findViewById(R.id.et_code);
        etPwd = findViewById(R.id.et_pwd);
        etPwdNext = findViewById(R.id.et_pwd_next);
        getCode = findViewById(R.id.get_code);
        // Prefills the number stored in Prefer; the user can still edit it.
        etMobile.setText(Prefer.getInstance().getMobile());
        getCode.setOnClickListener(this);
        findViewById(R.id.tv_submit).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Both buttons need a phone number, so this check runs before the code tells them apart.
        String phone = etMobile.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.showToast(this, getString(R.string.editMobile));
            return;
        }
        if (v.getId() == R.id.get_code) {
            // Ticks every 1000 ms, so the button counts down for 60 ticks; this activity is passed
            // as the listener whose timeFinish runs at the end.
            countDownTimer = new MyCountDownTimer(this, GET_CODE, 1000L, getCode, getString(R.string.getCode), this);
            countDownTimer.start();
            // The button stays disabled until timeFinish, even when the SMS request fails.
            getCode.setClickable(false);
            MbShortMsgVO msgVO = new MbShortMsgVO();
            msgVO.setMobile(phone);
            RcMbShortMsgPostCmd msgPostCmd = new RcMbShortMsgPostCmd("SMS_MBP_FORGET_PWD", msgVO);
            msgPostCmd.setRespAfterDo(sign -> ToastUtil.showToast(this, getString(R.string.codeSuc)));
            msgPostCmd.setErrorAfterDo(sign -> ToastUtil.showToast(this, sign.getMsg()));
            Scheduler.schedule(msgPostCmd);
            return;
        }
        String code = etCode.getText().toString().trim();
        // Unlike the code, the password is not trimmed, so leading or trailing spaces stay part of
        // it.
        String loginPwd = etPwd.getText().toString();
        // The code must be exactly 6 characters after trimming; 12345 is rejected before any
        // request is sent.
        if (TextUtils.isEmpty(code) || code.length() != 6) {
            ToastUtil.showToast(this, getString(R.string.editCode));
            return;
        }
        // Accepts 6 to 12 characters that pass UiUtils.isLetterDigit; a 5-character password fails
        // on length.
        if (TextUtils.isEmpty(loginPwd) || loginPwd.length() < 6 || loginPwd.length() > 12 || !UiUtils.isLetterDigit(loginPwd)) {
            ToastUtil.showToast(this, "登录密码输入格式有误");
            return;
        }
        // Must match the confirm field exactly, and that field is also untrimmed.
        if (!loginPwd.equals(etPwdNext.getText().toString())) {
            ToastUtil.showToast(this, "两次登录密码输入不一致");
            return;
        }
        MbpUserVO mbpUserVO = new MbpUserVO();
        mbpUserVO.setMobile(phone);
        mbpUserVO.setCode(code);
        mbpUserVO.setPassword(loginPwd);
        RcMbpUserPatchPwdCmd cmd = new RcMbpUserPatchPwdCmd(mbpUserVO);
        cmd.setRespAfterDo(sign -> {
            ToastUtil.showToast(this, "重置登录密码成功");
            finish();
        });
        cmd.setErrorAfterDo(sign -> ToastUtil.showToast(this, sign.getMsg()));
        Scheduler.schedule(cmd);
    }

    /**
     * Called when the countdown ends: restores the button's text and lets it be tapped again.
     */
    @Override
    public void timeFinish() {
        getCode.setText(getResources().getString(R.string.get_verification_code));
        getCode.setClickable(true);
    }

    @Override
    public void onLeftClick() {
        finish();
    }

    @Override
    public void onRightClick() {
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops further ticks and the timeFinish call from touching views after the
        // activity is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDestroy();
    }
}
