/*
 * Sets the transaction password after SMS verification: the user types a six-character password
 * twice, requests a code sent to the stored mobile number, then submits the code. onClick re-reads
 * both password fields on every tap and validates them in both branches, since they may change
 * between requesting the code and submitting. The code button is locked for a 60-second countdown
 * that timeFinish ends. A successful submission marks the trade password as set in Prefer and
 * closes the screen; failures are logged and shown as a toast.
 */
package com.elrovia.mb.ui.activity.me.setting;

import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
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

/**
 * 设置交易密码
 */
@Route(path = "/app/page/change_tran_pwd")
public class SetTradePwdActivity extends BaseActivity implements ActionBarClickListener, View.OnClickListener, CountDownTimerFinishedListener {
    /**
     * 60 * 1000 = 60,000 ms lockout for the code button, ticked every 1,000 ms in initCode.
     */
    private static final int GET_CODE = 60 * 1000;
    @BindView(R.id.actionbar)
    TranslucentActionBar actionbar;
    @BindView(R.id.et_pwd)
    EditText etPwd;
    @BindView(R.id.et_pwd_next)
    EditText etPwdNext;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.get_code)
    TextView getCode;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    private MyCountDownTimer countDownTimer;
    /**
     * Captured from the two password fields at the start of each click; submitPwd sends pwdNext,
     * which the checks force to equal pwd.
     */
    private String pwd, pwdNext;

    @Override
    public void initTitle() {
        actionbar.setData(getString(R.string.setDeal), R.drawable.ic_left_back2x, null, 0, null, this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            actionbar.setStatusBarHeight(getStatusBarHeight());
        }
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
                // Checks run in order, each with its own message: empty first field, empty second
                // field, first not six characters, then second not six characters or different;
                // for example "123456" and "123465" pass the first three and fail the last.
                if (TextUtils.isEmpty(pwd)) {
                    ToastUtil.showToast(SetTradePwdActivity.this, getString(R.string.editDeal));
                    return;
                }
                if (TextUtils.isEmpty(pwdNext)) {
                    ToastUtil.showToast(SetTradePwdActivity.this, getString(R.string.sureDealPwd));
                    return;
                }
                if (TextUtils.isEmpty(pwd) || pwd.length() != 6) {
                    ToastUtil.showToast(SetTradePwdActivity.this, getString(R.string.editDealPwd));
                    return;
                }
                if (TextUtils.isEmpty(pwdNext) || pwdNext.length() != 6 || !pwd.equals(pwdNext)) {
                    ToastUtil.showToast(SetTradePwdActivity.this, getString(R.string.editPwd));
                    return;
                }
                // The button is locked before the request goes out and stays locked for the whole
                // countdown, whatever the SMS result.
                initCode();
                getMsgCode();
                break;
            case R.id.tv_submit:
                // The code is checked first here, so a missing or wrong-length code is reported
                // before any password problem.
                String code = etCode.getText().toString();
                if (TextUtils.isEmpty(code) || code.length() != 6) {
                    ToastUtil.showToast(SetTradePwdActivity.this, getString(R.string.editCode));
                    return;
                }
                // Passwords are checked again because the fields could have been edited after the
                // code was requested.
                if (TextUtils.isEmpty(pwd) || pwd.length() != 6) {
                    ToastUtil.showToast(SetTradePwdActivity.this, getString(R.string.editDealPwd));
                    return;
                }
                if (TextUtils.isEmpty(pwdNext) || pwdNext.length() != 6 || !pwd.equals(pwdNext)) {
                    ToastUtil.showToast(SetTradePwdActivity.this, getString(R.string.editPwd));
                    return;
                }
                submitPwd(code);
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
        // Unlike the phone-change screen, the code goes to the mobile number already stored in
        // Prefer, under the SMS_MB_APP_FORGET template.
        mbShortMsgVO.setMobile(Prefer.getInstance().getMobile());
        RcMbShortMsgPostCmd cmd = new RcMbShortMsgPostCmd("SMS_MB_APP_FORGET", mbShortMsgVO);
        cmd.setRespAfterDo(cmdSign -> ToastUtil.showToast(SetTradePwdActivity.this, getString(R.string.codeSuc)));
        cmd.setErrorAfterDo(cmdSign -> ToastUtil.showToast(SetTradePwdActivity.this, cmdSign.getMsg()));
        Scheduler.schedule(cmd);
    }

    /**
     * 提交密码
     *
     * @param smsCode 短信验证码
     */
    private void submitPwd(String smsCode) {
        // The progress text stays until one of the two callbacks calls dismiss.
        showText(this, "修改中...");
        MbpUserVO userVO = new MbpUserVO();
        userVO.setId(Prefer.getInstance().getUserId());
        userVO.setTransactionPwd(pwdNext);
        userVO.setCode(smsCode);

        // The request carries only user id, new password and SMS code; the server's reply decides
        // whether the code was valid.
        RcMbpUserPutCmd cmd = new RcMbpUserPutCmd("SET_TRANSACTION_PWD", userVO);
        cmd.setRespAfterDo(cmdSign -> {
            dismiss();
            // The local flag is set only after the server accepts the change, then the screen
            // closes.
            Prefer.getInstance().setTradePwd(true);
            ToastUtil.showToast(SetTradePwdActivity.this, getString(R.string.setDealSuc));
            finish();
        });
        cmd.setErrorAfterDo(cmdSign -> {
            dismiss();
            // The server message is both logged and shown; the form stays filled for another
            // attempt.
            LogUtils.e("--设置交易密码错误原因--》" + cmdSign.getMsg());
            ToastUtil.showToast(SetTradePwdActivity.this, cmdSign.getMsg());
        });
        Scheduler.schedule(cmd);
    }


    @Override
    public void timeFinish() {
        // Runs on the UI thread since the timer callback may arrive on another thread; restores
        // the label and re-enables taps.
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
    protected int setLayout() {
        return R.layout.activity_set_trade_pwd;
    }

    @Override
    protected void onDestroy() {
        // Cancelling the timer keeps it from calling timeFinish on the views of a destroyed
        // activity.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDestroy();
    }
}
