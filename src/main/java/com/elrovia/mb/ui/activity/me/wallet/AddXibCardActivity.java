/*
 * A bank-card binding screen. On start it loads the current user, then the saved bank record, and
 * uses the user's status and change flag to choose between a plain submit and a registration flow
 * that needs an SMS code. The next button's text doubles as the mode flag, and onClick reads it
 * back to pick the request. The get-code button runs step 1, which stores the transaction id that
 * step 2 later sends. The change link runs step 3, which opens a web page for result and reloads
 * everything when that page returns.
 */
package com.elrovia.mb.ui.activity.me.wallet;

import android.content.Intent;
import android.os.Build;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.aliyun.video.common.utils.ToastUtils;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.elrovia.mb.R;
import com.elrovia.mb.config.Constant;
import com.elrovia.mb.core.cmd.IRespAfterDo;
import com.elrovia.mb.core.cmd.Scheduler;
import com.elrovia.mb.core.cmd.rc.bs.AppXibBankGetCmd;
import com.elrovia.mb.core.cmd.rc.bs.AppXibBankPutByAfterSetup1Cmd;
import com.elrovia.mb.core.cmd.rc.bs.AppXibBankPutByAfterSetup2Cmd;
import com.elrovia.mb.core.cmd.rc.bs.AppXibBankPutByAfterSetup3Cmd;
import com.elrovia.mb.core.cmd.rc.bs.AppXibBankPutCmd;
import com.elrovia.mb.core.cmd.rc.mb.RcMbpUserGetCmd;
import com.elrovia.mb.core.vo.BankVO;
import com.elrovia.mb.core.vo.MbpUserVO;
import com.elrovia.mb.core.vo.XibPersonalRegieteredInfoVO;
import com.elrovia.mb.dialog.BankNoDialog;
import com.elrovia.mb.impl.ActionBarClickListener;
import com.elrovia.mb.impl.CountDownTimerFinishedListener;
import com.elrovia.mb.ui.activity.base.BaseActivity;
import com.elrovia.mb.ui.activity.me.sales.WebUrlActivity;
import com.elrovia.mb.utils.FastClickUtils;
import com.elrovia.mb.utils.LogUtils;
import com.elrovia.mb.utils.Prefer;
import com.elrovia.mb.utils.ToastUtil;
import com.elrovia.mb.widget.ClearWriteEditText;
import com.elrovia.mb.widget.MyCountDownTimer;
import com.elrovia.mb.widget.TranslucentActionBar;

public class AddXibCardActivity extends BaseActivity implements View.OnClickListener, ActionBarClickListener, CountDownTimerFinishedListener {
    @BindView(R.id.actionbar)
    TranslucentActionBar actionbar;
    @BindView(R.id.et_bank_no)
    EditText etBankNo;
    @BindView(R.id.et_bank_mobile)
    EditText etBankPhone;
    @BindView(R.id.tv_bank)
    TextView tvBank;
    @BindView(R.id.tv_next)
    TextView tvNext;
    @BindView(R.id.tv_change)
    TextView tvChange;
    @BindView(R.id.et_code)
    ClearWriteEditText etCode;
    @BindView(R.id.tv_get_code)
    TextView tvGetCode;
    @BindView(R.id.ll_code)
    LinearLayout llCode;
    /**
     * Created anew on each get-code press and cancelled in onDestroy. Meanwhile the button stays
     * unclickable until timeFinish, so normally only one runs at a time.
     */
    private MyCountDownTimer countDownTimer;
    /**
     * transId comes from the step 1 reply and is sent back in step 2. bankCode is the opening-bank
     * code, filled from the saved record or the bank-list event, and is sent with steps 1 and 2
     * and the plain put. Both stay null until set.
     */
    private String transId, bankCode;
    /**
     * Countdown length in milliseconds: 1000 * 60 = 60000, which with the 1000 ms tick gives 60
     * ticks before timeFinish.
     */
    private static final int GET_CODE = 1000 * 60;

    @Override
    public void initTitle() {
        actionbar.setData("绑定银行卡", R.drawable.ic_left_back2x, null, 0, null, this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            actionbar.setStatusBarHeight(getStatusBarHeight());
        }
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_add_xib_card;
    }

    @Override
    protected void initData() {
        tvNext.setOnClickListener(this);
        tvBank.setOnClickListener(this);
        tvGetCode.setOnClickListener(this);
        tvChange.setOnClickListener(this);
        // The button layout is decided only after both the user request and the bank request
        // answer.
        getUserData();
    }

    /**
     * Fetches the user by the stored id and, on a non-null reply, chains into getBankInfo with the
     * two flags. A null reply leaves the layout's default views. Also rerun when the step 3 page
     * returns.
     */
    private void getUserData() {
        MbpUserVO mbpUserVO = new MbpUserVO();
        mbpUserVO.setId(Prefer.getInstance().getUserId());
        RcMbpUserGetCmd rcMbpUserGetCmd = new RcMbpUserGetCmd(null, mbpUserVO);
        rcMbpUserGetCmd.setRespAfterDo(cmdSign -> {
            MbpUserVO vo = (MbpUserVO) cmdSign.getData();
            if (vo != null) {
                getBankInfo(vo.getXibStatus(), vo.getCanChangeXibBank());
            }
        });
        rcMbpUserGetCmd.setErrorAfterDo(cmdSign -> {
            LogUtils.e("--个人信息错误原因--》" + cmdSign.getMsg());
            ToastUtil.showToast(this, cmdSign.getMsg());
        });
        Scheduler.schedule(rcMbpUserGetCmd);
    }

    /**
     * Shows the loading dialog, fills bank, card and phone from the saved record if there is one,
     * then sets the button layout. The dialog is dismissed after the views are set, with or
     * without a record.
     */
    private void getBankInfo(Integer xibStatus, Integer canChangeXibBank) {
        show(this);
        AppXibBankGetCmd cmd = new AppXibBankGetCmd();
        cmd.setRespAfterDo((IRespAfterDo) cmdSign -> {
            XibPersonalRegieteredInfoVO bankVO = (XibPersonalRegieteredInfoVO) cmdSign.getData();
            if (bankVO != null) {
                bankCode = bankVO.getOpenBank();
                tvBank.setText(bankVO.getBankName());
                etBankNo.setText(bankVO.getCardNo());
                etBankPhone.setText(bankVO.getMobileNo());
            }
            // With status 1 and change flag 1, the next button shows the registration label along
            // with the code row and the change link. With status 1 and any other flag, all three
            // are hidden and the fields cannot be submitted. With any other status the button
            // reads submit, the change link is hidden and the code row is left untouched.
            if (xibStatus == 1) {
                tvNext.setText(canChangeXibBank == 1 ? "注册结算卡" : "提交");
                // One visibility value drives both the next button and the code row, so they
                // appear and hide together.
                int i = canChangeXibBank == 1 ? View.VISIBLE : View.GONE;
                tvNext.setVisibility(i);
                llCode.setVisibility(i);
                tvChange.setVisibility(canChangeXibBank == 1 ? View.VISIBLE : View.GONE);
            } else {
                tvNext.setText("提交");
                tvNext.setVisibility(View.VISIBLE);
                tvChange.setVisibility(View.GONE);
            }
            dismiss();
        });
        cmd.setErrorAfterDo(cmdSign -> {
            dismiss();
            ToastUtil.showToast(this, cmdSign.getMsg());
        });
        Scheduler.schedule(cmd);
    }

    @Override
    public void onClick(View v) {
        // Taps inside the FastClickUtils window are dropped, so one quick double tap cannot
        // schedule the same request twice.
        if (FastClickUtils.isFastClick()) {
            return;
        }
        closeKeyboard();
        switch (v.getId()) {
            case R.id.tv_next:
                //绑定银行卡选择开户行，输入银行卡号，输入手机号
                if (TextUtils.isEmpty(tvBank.getText().toString()) || tvBank.getText().toString().equals("请选择")) {
                    ToastUtil.showToast(this, "请选择开户行");
                    return;
                } else if (TextUtils.isEmpty(etBankNo.getText().toString())) {
                    ToastUtil.showToast(this, "请输入银行卡号");
                    return;
                } else if (TextUtils.isEmpty(etBankPhone.getText().toString())) {
                    ToastUtil.showToast(this, "请输入银行预留手机号");
                    return;
                } else if (tvNext.getText().equals("注册结算卡") && TextUtils.isEmpty(etCode.getText().toString())) {
                    ToastUtil.showToast(this, "请输入手机验证码");
                    return;
                }
                // The label set in getBankInfo picks the request: the registration label sends
                // step 2, and any other label sends the plain put.
                if (tvNext.getText().equals("注册结算卡")) {
                    putXibBankInfoStep2();
                } else {
                    putBankInfo();
                }
                break;
            case R.id.tv_bank:
                // The chosen bank comes back through the BANK_BRANCH event handled in bankBranch,
                // not through an activity result.
                launch(BankListActivity.class);
                break;
            case R.id.tv_change:
                // Only the confirm button acts, passing the entered card number to step 3; cancel
                // does nothing.
                new BankNoDialog(this, new BankNoDialog.OnButtonClick() {
                    @Override
                    public void onPosBtnClick(String cardNo) {
                        putXibBankInfoStep3(cardNo);
                    }

                    @Override
                    public void onNegBtnClick() {

                    }
                }).show();
                break;
            case R.id.tv_get_code:
                if (TextUtils.isEmpty(etBankPhone.getText().toString())) {
                    ToastUtil.showToast(AddXibCardActivity.this, "请输入银行预留手机号");
                    return;
                }
                // The timer starts and the button is locked before the request goes out. So even
                // if step 1 fails, the button stays locked until timeFinish 60 seconds later.
                countDownTimer = new MyCountDownTimer(this, GET_CODE, 1000, tvGetCode,
                        getString(R.string.getCode), this);
                countDownTimer.start();
                tvGetCode.setClickable(false);
                getXibBankInfoCodeStep1();
                break;
            default:
                break;
        }
    }

    /**
     * Step 1 sends phone, bank code and card number, and on success keeps the returned transId for
     * step 2. If the reply has no data, transId keeps its earlier value and the success toast
     * still shows.
     */
    private void getXibBankInfoCodeStep1() {
        XibPersonalRegieteredInfoVO vo = new XibPersonalRegieteredInfoVO();
        vo.setMobileNo(etBankPhone.getText().toString());
        vo.setOpenBank(bankCode);
        vo.setCardNo(etBankNo.getText().toString());
        AppXibBankPutByAfterSetup1Cmd cmd = new AppXibBankPutByAfterSetup1Cmd(vo);
        cmd.setRespAfterDo(cmdSign -> {
            dismiss();
            XibPersonalRegieteredInfoVO personalRegieteredInfoVO = (XibPersonalRegieteredInfoVO) cmdSign.getData();
            if (personalRegieteredInfoVO != null) {
                transId = personalRegieteredInfoVO.getTransId();
            }
            ToastUtils.show(this, "手机验证码获取成功, 请注意查收");
        });
        cmd.setErrorAfterDo(cmdSign -> {
            dismiss();
            ToastUtil.showToast(this, cmdSign.getMsg());
        });
        Scheduler.schedule(cmd);
    }

    /**
     * Step 2 sends the step 1 fields plus transId and the typed code. Success only shows a toast;
     * the screen stays open and nothing is reloaded.
     */
    private void putXibBankInfoStep2() {
        showText(this, "提交中...");
        XibPersonalRegieteredInfoVO vo = new XibPersonalRegieteredInfoVO();
        vo.setMobileNo(etBankPhone.getText().toString());
        vo.setOpenBank(bankCode);
        vo.setTransId(transId);
        vo.setMobileCode(etCode.getText().toString());
        vo.setCardNo(etBankNo.getText().toString());
        AppXibBankPutByAfterSetup2Cmd cmd = new AppXibBankPutByAfterSetup2Cmd(vo);
        cmd.setRespAfterDo(cmdSign -> {
            dismiss();
            ToastUtil.showToast(this, "注册成功");
        });
        cmd.setErrorAfterDo(cmdSign -> {
            dismiss();
            ToastUtil.showToast(this, cmdSign.getMsg());
        });
        Scheduler.schedule(cmd);
    }

    /**
     * Step 3 sends only the card number from the dialog. A non-null reply opens its retUrl in
     * WebUrlActivity with request code 1, which onActivityResult matches to reload the user and
     * bank data.
     */
    private void putXibBankInfoStep3(String cardNo) {
        showText(this, "提交中...");
        XibPersonalRegieteredInfoVO vo = new XibPersonalRegieteredInfoVO();
        vo.setCardNo(cardNo);
        AppXibBankPutByAfterSetup3Cmd cmd = new AppXibBankPutByAfterSetup3Cmd(vo);
        cmd.setRespAfterDo(cmdSign -> {
            dismiss();
            XibPersonalRegieteredInfoVO allDataVO = (XibPersonalRegieteredInfoVO) cmdSign.getData();
            if (allDataVO != null) {
                startActivityForResult(new Intent(this, WebUrlActivity.class)
                                .putExtra(Constant.URL, allDataVO.getRetUrl())
                                .putExtra(Constant.TITLE, "修改结算卡"),
                        1);
            }
        });
        cmd.setErrorAfterDo(cmdSign -> {
            dismiss();
            ToastUtil.showToast(this, cmdSign.getMsg());
        });
        Scheduler.schedule(cmd);
    }

    /**
     * Plain put with phone, bank code and card number. The activity closes only on success, so
     * after an error the user can correct the fields and resend.
     */
    private void putBankInfo() {
        showText(this, "提交中...");
        XibPersonalRegieteredInfoVO vo = new XibPersonalRegieteredInfoVO();
        vo.setMobileNo(etBankPhone.getText().toString());
        vo.setOpenBank(bankCode);
        vo.setCardNo(etBankNo.getText().toString());
        AppXibBankPutCmd cmd = new AppXibBankPutCmd(vo);
        cmd.setRespAfterDo(cmdSign -> {
            dismiss();
            ToastUtil.showToast(this, "提交成功");
            AddXibCardActivity.this.finish();
        });
        cmd.setErrorAfterDo(cmdSign -> {
            dismiss();
            ToastUtil.showToast(this, cmdSign.getMsg());
        });
        Scheduler.schedule(cmd);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code is not checked, so the data is reloaded even when the user backs out of
        // the web page.
        if (requestCode == 1) {
            getUserData();
        }
    }

    /**
     * Handles the bank-list pick by setting the code and the label together, so the checks in
     * onClick and later requests both see the new bank.
     */
    @Subscribe(tags = {@Tag("BANK_BRANCH")})
    public void bankBranch(BankVO bankVO) {
        bankCode = bankVO.getBankCode();
        tvBank.setText(bankVO.getBankName());
    }

    /**
     * Called back by MyCountDownTimer when the countdown ends; restores the label and unlocks the
     * button that onClick locked.
     */
    @Override
    public void timeFinish() {
        tvGetCode.setText(getResources().getString(R.string.get_verification_code));
        tvGetCode.setClickable(true);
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
        // The timer exists only after a get-code press; cancelling it here keeps it from running
        // on after the activity is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDestroy();
    }
}
