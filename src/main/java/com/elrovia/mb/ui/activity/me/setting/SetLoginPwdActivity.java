/*
 * Screen for setting a login password that requires an SMS code. The mobile number shown comes
 * from Prefer. Tapping get_code starts a countdown on that view and schedules an
 * RcMbShortMsgPostCmd. Submit checks the mobile, a 6-character code and two matching passwords of
 * 6 to 12 characters, then sends an RcMbpUserPutCmd carrying the user id, password and code. The
 * countdown calls timeFinish when it ends, which re-enables get_code, and onDestroy cancels any
 * running countdown.
 */
package com.elrovia.mb.ui.activity.me.setting;

import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.elrovia.mb.R;
import com.elrovia.mb.core.cmd.Scheduler;
import com.elrovia.mb.core.cmd.rc.mb.RcMbShortMsgPostCmd;
import com.elrovia.mb.core.cmd.rc.mb.RcMbpUserPutCmd;
import com.elrovia.mb.core.vo.MbShortMsgVO;
import com.elrovia.mb.core.vo.MbpUserVO;
import com.elrovia.mb.impl.ActionBarClickListener;
import com.elrovia.mb.impl.CountDownTimerFinishedListener;
import com.elrovia.mb.ui.activity.base.BaseActivity;
import com.elrovia.mb.utils.LogUtils;
import com.elrovia.mb.utils.Prefer;
import com.elrovia.mb.utils.ToastUtil;
import com.elrovia.mb.utils.UiUtils;
import com.elrovia.mb.widget.MyCountDownTimer;
import com.elrovia.mb.widget.TranslucentActionBar;

public class SetLoginPwdActivity extends BaseActivity implements ActionBarClickListener, View.OnClickListener, CountDownTimerFinishedListener {

    @BindView(R.id.actionbar)
    TranslucentActionBar actionbar;
    @BindView(R.id.et_pwd)
    EditText etPwd;
    @BindView(R.id.et_pwd_next)
    EditText etPwdNext;
    @BindView(R.id.et_mobile)
    TextView etMobile;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.get_code)
    TextView getCode;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    /**
     * All four are re-read from the views at the start of every click, whichever button was
     * tapped.
     */
    String loginPwd, loginPwdNext, code, phone;

    @Override
    protected int setLayout() {
        return R.layout.activity_set_login_pwd;
    }

    @Override
    public void initTitle() {
        actionbar.setData("设置登录密码", R.drawable.ic_left_back2x, null, 0, null, this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            actionbar.setStatusBarHeight(getStatusBarHeight());
        }
    }

    /**
     * One minute in milliseconds (1000 × 60 = 60 000), passed to MyCountDownTimer together with a
     * 1000 ms interval.
     */
    private final static int GET_CODE = 1000 * 60;
    /**
     * Replaced with a new timer on each get_code tap and cancelled in onDestroy; it stays null
     * until the first tap.
     */
    private MyCountDownTimer countDownTimer;

    @Override
    protected void initData() {
        etMobile.setText(Prefer.getInstance().getMobile());
        getCode.setOnClickListener(this);
        tvSubmit.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        phone = etMobile.getText().toString().trim();
        code = etCode.getText().toString().trim();
        loginPwd = etPwd.getText().toString();
        loginPwdNext = etPwdNext.getText().toString();
        switch (v.getId()) {
            case R.id.get_code:
                // This checks the mobile shown in etMobile, while getMsgCode sends the number
                // stored in Prefer; initData fills etMobile from that same Prefer value.
                if (TextUtils.isEmpty(phone)) {
                    ToastUtil.showToast(this, getString(R.string.editMobile));
                    return;
                }
                // The countdown starts and the button is locked before the request is scheduled,
                // so the button stays locked for the full minute even if the SMS request fails.
                initCode();
                getMsgCode();
                break;
            case R.id.tv_submit:
                if (TextUtils.isEmpty(phone)) {
                    ToastUtil.showToast(this, getString(R.string.editMobile));
                    return;
                }
                // The code must be exactly 6 characters after trimming; for example, 12345 or
                // 1234567 is rejected.
                if (TextUtils.isEmpty(code) || code.length() != 6) {
                    ToastUtil.showToast(this, getString(R.string.editCode));
                    return;
                }

                if (TextUtils.isEmpty(loginPwd) || loginPwd.length() < 6 || loginPwd.length() > 12 || !UiUtils.isLetterDigit(loginPwd)) {
                    ToastUtil.showToast(this, "登录密码输入格式有误");
                    return;
                }
                if (!loginPwd.equals(loginPwdNext)) {
                    ToastUtil.showToast(this, "两次登录密码输入不一致");
                    return;
                }
                // Only the code is passed in; submitPwd reads the password from the loginPwdNext
                // field.
                submitPwd(code);
                break;
        }
    }

    private void initCode() {
        countDownTimer = new MyCountDownTimer(this, GET_CODE, 1000L,
                getCode, getString(R.string.getCode), this);
        countDownTimer.start();
        // In this class, clickability comes back only through timeFinish.
        getCode.setClickable(false);
    }

    private void getMsgCode() {
        MbShortMsgVO mbShortMsgVO = new MbShortMsgVO();
        mbShortMsgVO.setMobile(Prefer.getInstance().getMobile());
        RcMbShortMsgPostCmd msgPostCmd = new RcMbShortMsgPostCmd("SMS_MB_APP_FORGET", mbShortMsgVO);
        msgPostCmd.setRespAfterDo(sign -> ToastUtil.showToast(SetLoginPwdActivity.this, getString(R.string.codeSuc)));
        msgPostCmd.setErrorAfterDo(sign -> ToastUtil.showToast(SetLoginPwdActivity.this, sign.getMsg()));
        Scheduler.schedule(msgPostCmd);
    }

    private void submitPwd(String code) {
        MbpUserVO mbpUserVO = new MbpUserVO();
        mbpUserVO.setId(Prefer.getInstance().getUserId());
        mbpUserVO.setPassword(loginPwdNext);
        mbpUserVO.setCode(code);
        // Unlike the first-login screen, success here only finishes this activity and does not
        // launch MainActivity.
        RcMbpUserPutCmd cmd = new RcMbpUserPutCmd("MBP_USER_SET_LOGIN_PWD", mbpUserVO);
        cmd.setRespAfterDo(sign -> {
            ToastUtil.showToast(SetLoginPwdActivity.this, "设置登录密码成功");
            finish();
        });
        cmd.setErrorAfterDo(sign -> {
            LogUtils.e("--设置登录密码错误原因--》" + sign.getMsg());
            ToastUtil.showToast(this, sign.getMsg());
        });
        Scheduler.schedule(cmd);
    }


    @Override
    public void timeFinish() {
        // Restores the get_code label and clickability through UiUtils.runOnUiThread, which undoes
        // the lock set in initCode.
        UiUtils.runOnUiThread(() -> {
            getCode.setText(getResources().getString(R.string.get_verification_code));
            getCode.setClickable(true);
        });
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
        // countDownTimer is still null if get_code was never tapped, hence the check before
        // cancelling.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDestroy();
    }
}
