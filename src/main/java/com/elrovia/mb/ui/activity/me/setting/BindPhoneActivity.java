/*
 * Binds a phone number to an account reached through an external sign-in. The caller passes openId
 * and JId as intent extras, and the user first requests an SMS code for the entered number. The
 * user then submits the number and code as a LOGIN_MOBILE session request. Requesting a code
 * starts a countdown that locks the code button until timeFinish unlocks it. Network work goes
 * through commands handed to Scheduler, whose callbacks update the UI and route the user onward.
 */
package com.elrovia.mb.ui.activity.me.setting;

import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.elrovia.mb.R;
import com.elrovia.mb.core.cmd.IErrorAfterDo;
import com.elrovia.mb.core.cmd.IRespAfterDo;
import com.elrovia.mb.core.cmd.Scheduler;
import com.elrovia.mb.core.cmd.rc.RcSessionPostCmd;
import com.elrovia.mb.core.cmd.rc.mb.RcMbShortMsgPostCmd;
import com.elrovia.mb.core.vo.CmdSign;
import com.elrovia.mb.core.vo.MbShortMsgVO;
import com.elrovia.mb.core.vo.MbpUserVO;
import com.elrovia.mb.impl.ActionBarClickListener;
import com.elrovia.mb.impl.CountDownTimerFinishedListener;
import com.elrovia.mb.ui.activity.MainActivity;
import com.elrovia.mb.ui.activity.base.BaseActivity;
import com.elrovia.mb.ui.activity.register.BeMemberActivity;
import com.elrovia.mb.utils.LogUtils;
import com.elrovia.mb.utils.ToastUtil;
import com.elrovia.mb.utils.UiUtils;
import com.elrovia.mb.widget.MyCountDownTimer;
import com.elrovia.mb.widget.TranslucentActionBar;

public class BindPhoneActivity extends BaseActivity implements View.OnClickListener,ActionBarClickListener, CountDownTimerFinishedListener {

    @BindView(R.id.actionbar)
    TranslucentActionBar actionbar;
    @BindView(R.id.get_code)
    TextView get_code;
    @BindView(R.id.tv_next)
    TextView tv_next;

    /**
     * Countdown length in milliseconds: 60 * 1000 = 60000. initCode ticks every 1000 ms, so the
     * code button stays locked for 60 ticks.
     */
    private static final int GET_CODE = 60 * 1000;
    private MyCountDownTimer countDownTimer;
    @BindView(R.id.et_mobile_num)
    EditText etPhoneNum;
    @BindView(R.id.et_sf_num)
    EditText etShenFenNum;
    /**
     * Read once from the launching intent in initData and sent with the login request;
     * getStringExtra gives null when the extra is absent.
     */
    private String openId;
    private String JId;
    private MbpUserVO signData;

    @Override
    protected int setLayout() {
        return R.layout.activity_bind_phone;
    }

    @Override
    public void initTitle() {
        actionbar.setData("绑定手机号",
                R.drawable.ic_left_back2x,
                null,
                0, null, this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            actionbar.setStatusBarHeight(getStatusBarHeight());
        }
    }

    @Override
    protected void initData() {
        tv_next.setOnClickListener(this);
        get_code.setOnClickListener(this);
        openId = getIntent().getStringExtra("openId");
        JId = getIntent().getStringExtra("JId");
    }

    @Override
    public void onClick(View v) {
        // Read before the switch so both buttons check the same trimmed number; input of only
        // spaces counts as empty.
        String etPhone = etPhoneNum.getText().toString().trim();
        switch (v.getId()){
            case R.id.get_code:
                if (TextUtils.isEmpty(etPhone)){//手机号为空
                    ToastUtil.showToast(this,getString(R.string.editMobile));
                    return;
                }

                // The countdown starts as soon as the number is non-empty, before the SMS request
                // is scheduled and whatever its outcome.
                initCode();
                getMsgCode(etPhone);
                break;
            case R.id.tv_next:
                String etSfNum = etShenFenNum.getText().toString().trim();
                if (TextUtils.isEmpty(etPhone)){//手机号为空
                    ToastUtil.showToast(this,getString(R.string.editMobile));
                    return;
                }
                // The second field carries the SMS code and must be exactly 6 characters after
                // trimming; for example "12345" or "1234567" is rejected here before any request.
                if (TextUtils.isEmpty(etSfNum) || etSfNum.length() != 6){//验证码为空或不是6位
                    ToastUtil.showToast(this,getString(R.string.editCode));
                    return;
                }
                show(this);
                login("LOGIN_MOBILE", etPhone, etSfNum, openId);
                break;
        }

    }

    private void getMsgCode(String etPhone) {
        MbShortMsgVO mbShortMsgVO = new MbShortMsgVO();
        mbShortMsgVO.setMobile(etPhone);
        // SMS_MB_APP_LOGIN selects the kind of code sent; the success callback only shows a toast
        // and reads nothing back.
        RcMbShortMsgPostCmd rcMbShortMsgPostCmd = new RcMbShortMsgPostCmd("SMS_MB_APP_LOGIN", mbShortMsgVO);
        rcMbShortMsgPostCmd.setRespAfterDo((IRespAfterDo<CmdSign<Void>>) cmdSign -> {
            ToastUtil.showToast(BindPhoneActivity.this,getString(R.string.codeSuc));
        });
        rcMbShortMsgPostCmd.setErrorAfterDo((IErrorAfterDo<CmdSign>) in -> {
            LogUtils.e("----获取绑定手机号验证码失败------" + in.getSource());
            ToastUtil.showToast(BindPhoneActivity.this,in.getMsg());
        });
        Scheduler.schedule(rcMbShortMsgPostCmd);
    }

    private void login(String key, String etPhone, String etCode, String openId) {
        MbpUserVO mbpUserVO = new MbpUserVO();
        mbpUserVO.setMobile(etPhone);
        mbpUserVO.setCode(etCode);
        mbpUserVO.setWxOpenId(openId);
        mbpUserVO.setJgId(JId);
        RcSessionPostCmd rcSessionPostCmd = new RcSessionPostCmd(key, mbpUserVO);
        // Both callbacks start with dismiss, so the progress shown in onClick is closed on success
        // and on error alike.
        rcSessionPostCmd.setRespAfterDo((IRespAfterDo<CmdSign<MbpUserVO>>) cmdSign -> {
            dismiss();
            signData = cmdSign.getData();
            ToastUtil.showToast(this,"绑定成功");
            // TextUtils.isEmpty treats a null or empty member level alike, sending the user to
            // BeMemberActivity; any other value goes to MainActivity, and finish then drops this
            // screen.
            if (TextUtils.isEmpty(signData.getMemberLevel())){
                launch(BeMemberActivity.class);
            }else {
                launch(MainActivity.class);
            }
            finish();
        });
        rcSessionPostCmd.setErrorAfterDo((IErrorAfterDo<CmdSign>) in -> {
            dismiss();
            ToastUtil.showToast(this,in.getMsg());
        });
        Scheduler.schedule(rcSessionPostCmd);
    }

    /**
     * 倒计时
     */
    private void initCode() {
        // Each press creates a new timer with get_code as the view it drives and this activity as
        // the listener whose timeFinish ends the lock.
        countDownTimer = new MyCountDownTimer(BindPhoneActivity.this, GET_CODE, 1000, get_code, getString(R.string.getCode), this);
        countDownTimer.start();
        // Disabling clicks blocks repeat code requests until timeFinish re-enables the button.
        get_code.setClickable(false);
    }

    @Override
    public void timeFinish() {
        // Resets the label and re-enables the button inside UiUtils.runOnUiThread, so both view
        // updates happen on the UI thread.
        UiUtils.runOnUiThread(() -> {
            get_code.setText(getResources().getString(R.string.get_verification_code));
            get_code.setClickable(true);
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
        // Cancelling stops the timer from ticking into, or finishing on, views of a destroyed
        // activity; the null check covers a screen where no code was requested.
        if (countDownTimer != null) {//销毁计时器
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDestroy();
    }
}
