/*
 * Collects a withdrawal amount and a payout method, checks the inputs, asks for the trade
 * password, then posts a withdrawal request. initData shows the maximum passed in as "cAmount" and
 * starts AppMbpCWithdrawInitCmd. That command's response decides which of the two method rows are
 * visible and fills the tips text. The two rows act as an exclusive toggle that sets payType,
 * which appLyWithdraw reads when it builds the MbpCWithdrawRecorderVO. While the post command is
 * pending the submit button stays disabled, and success also calls CacheActivity.finishActivity
 * before closing this screen.
 */
package com.elrovia.mb.ui.activity.me.wallet;

import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.aliyun.svideo.editor.util.CacheActivity;
import com.elrovia.mb.R;
import com.elrovia.mb.core.cmd.IErrorAfterDo;
import com.elrovia.mb.core.cmd.IRespAfterDo;
import com.elrovia.mb.core.cmd.Scheduler;
import com.elrovia.mb.core.cmd.rc.bs.AppMbpCWithdrawInitCmd;
import com.elrovia.mb.core.cmd.rc.mb.MbpCWithdrawPostCmd;
import com.elrovia.mb.core.vo.AppMbpCWithdrawInitVO;
import com.elrovia.mb.core.vo.CmdSign;
import com.elrovia.mb.core.vo.MbpCWithdrawRecorderVO;
import com.elrovia.mb.dialog.EnterPwdDialog;
import com.elrovia.mb.impl.ActionBarClickListener;
import com.elrovia.mb.ui.activity.base.BaseActivity;
import com.elrovia.mb.ui.activity.me.setting.SetTradePwdActivity;
import com.elrovia.mb.ui.activity.response.PayType;
import com.elrovia.mb.utils.EmptyUtils;
import com.elrovia.mb.utils.LogUtils;
import com.elrovia.mb.utils.ToastUtil;
import com.elrovia.mb.widget.MoneyEditText;
import com.elrovia.mb.widget.TranslucentActionBar;

public class CWithdrawActivity extends BaseActivity implements ActionBarClickListener, View.OnClickListener, EnterPwdDialog.OnButtonClick {
    @BindView(R.id.actionbar)
    TranslucentActionBar actionbar;
    @BindView(R.id.et_money)
    MoneyEditText et_money;
    @BindView(R.id.tv_withdraw_all_money)
    TextView tv_withdraw_all_money;

    @BindView(R.id.ll_zhifubao)
    LinearLayout llZhiFuBao;
    @BindView(R.id.iv_zhifubao)
    ImageView ivZhiFuBao;

    @BindView(R.id.ll_bank)
    LinearLayout llBank;
    @BindView(R.id.iv_bank)
    ImageView ivBank;
    @BindView(R.id.tv_withdraw)
    TextView tv_withdraw;
    @BindView(R.id.ll_zfb)
    LinearLayout llZfb;

    @BindView(R.id.edit_name)
    EditText editName;
    @BindView(R.id.edit_zfb_phone)
    EditText editZfbPhone;
    @BindView(R.id.edit_edit_zfb_phone_again)
    EditText editZfbPhoneAgain;
    @BindView(R.id.tv_tips)
    TextView tv_tips;

    /**
     * Kept in a field so both result callbacks and onDestroy can close it; a new dialog is created
     * on every submit.
     */
    private EnterPwdDialog enterPwdDialog;
    /**
     * Starts as NO, so submit is refused until a method row is selected; only the row toggles in
     * onClick change it.
     */
    private PayType payType = PayType.NO;

    @Override
    protected int setLayout() {
        return R.layout.activity_c_withdraw;
    }

    @Override
    public void initTitle() {
        actionbar.setData("可提现预存货款提现", R.drawable.ic_left_back2x, null, 0, null, this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //状态栏高度
            actionbar.setStatusBarHeight(getStatusBarHeight());
        }
    }

    @Override
    protected void initData() {
        final String cAmount = getIntent().getStringExtra("cAmount");
        // With cAmount "120.50" the hint reads the maximum as 120.50, and a missing or empty extra
        // shows 0. The hint is display only, and the typed amount is not compared with it here.
        et_money.setHint(EmptyUtils.isEmpty(cAmount) ? "最多可提现 0 元" : "最多可提现 " + cAmount + " 元");
        tv_withdraw_all_money.setOnClickListener(this);
        llZhiFuBao.setOnClickListener(this);
        llBank.setOnClickListener(this);
        tv_withdraw.setOnClickListener(this);
        getCWithdraw();
    }

    private void getCWithdraw() {
        final AppMbpCWithdrawInitCmd cmd = new AppMbpCWithdrawInitCmd();
        cmd.setRespAfterDo(new IRespAfterDo() {
            @Override
            public void execute(CmdSign sign) {
                // The response data is cast to AppMbpCWithdrawInitVO. Each false flag hides its
                // row with GONE, so a method the server turns off cannot be tapped.
                final AppMbpCWithdrawInitVO initVO = (AppMbpCWithdrawInitVO) sign.getData();
                llZhiFuBao.setVisibility(initVO.isShowToAliPay() ? View.VISIBLE : View.GONE);
                llBank.setVisibility(initVO.isShowToPayment() ? View.VISIBLE : View.GONE);
                tv_tips.setText(initVO.getText());
            }
        });
        cmd.setErrorAfterDo(new IErrorAfterDo() {
            @Override
            public void execute(CmdSign sign) {
                // On failure both rows keep the visibility set in the layout, and only a log line
                // is written.
                LogUtils.e("--提现配置失败--" + sign.getMsg());
            }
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
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_bank:
                // Tapping the bank row flips its selection and clears the other row. If bank is
                // already selected, a second tap leaves both unselected and payType back at NO.
                ivBank.setSelected(!ivBank.isSelected());
                ivZhiFuBao.setSelected(false);
                payType = ivBank.isSelected() ? PayType.C : PayType.NO;

                // The name and account fields belong only to the ZHIFUBAO method, so any bank tap
                // hides them.
                if (llZfb.getVisibility() == View.VISIBLE)
                    llZfb.setVisibility(View.GONE);

                break;
            case R.id.ll_zhifubao:
                ivZhiFuBao.setSelected(!ivZhiFuBao.isSelected());
                ivBank.setSelected(false);
                payType = ivZhiFuBao.isSelected() ? PayType.ZHIFUBAO : PayType.NO;

                // The account fields are shown only while ZHIFUBAO is selected; tapping it again
                // hides them and resets payType to NO.
                llZfb.setVisibility(ivZhiFuBao.isSelected() ? View.VISIBLE : View.GONE);
                break;
            // Checks run in order and stop at the first failure with a toast: amount, method, then
            // for ZHIFUBAO name, account, confirmation and equality. Equality is an exact string
            // match, so a trailing space makes the two entries differ.
            case R.id.tv_withdraw:
                if (TextUtils.isEmpty(et_money.getMoneyText())) {
                    ToastUtil.showToast(CWithdrawActivity.this, "请输入提现金额");
                    return;
                }
                if (payType == PayType.NO) {
                    ToastUtil.showToast(CWithdrawActivity.this, "请选择提现方式");
                    return;
                }
                if (payType == PayType.ZHIFUBAO) {
                    if (TextUtils.isEmpty(editName.getText().toString())) {
                        ToastUtil.showToast(CWithdrawActivity.this, "请输入真实姓名");
                        return;
                    }
                    if (TextUtils.isEmpty(editZfbPhone.getText().toString())) {
                        ToastUtil.showToast(CWithdrawActivity.this, "请输入支付宝账号");
                        return;
                    }
                    if (TextUtils.isEmpty(editZfbPhoneAgain.getText().toString())) {
                        ToastUtil.showToast(CWithdrawActivity.this, "请再次确认支付宝账号");
                        return;
                    }
                    if (!editZfbPhone.getText().toString().equals(editZfbPhoneAgain.getText().toString())) {
                        ToastUtil.showToast(CWithdrawActivity.this, "两次支付宝账号输入不一致");
                        return;
                    }
                }
                // Passing every check only opens the password dialog; nothing is sent until a
                // password is entered.
                apply();
                break;
            case R.id.tv_withdraw_all_money:
                ToastUtil.showToast(CWithdrawActivity.this, "全部提现");
                break;
        }
    }

    private void apply() {
        // The lambda receives the entered password. The button is made unclickable before the
        // request so a second tap cannot send it again, and both result callbacks make it
        // clickable again.
        enterPwdDialog = new EnterPwdDialog(CWithdrawActivity.this, s -> {
            LogUtils.e("----输入的密码----》");
            tv_withdraw.setClickable(false);
            appLyWithdraw(s);
        }, this);
        enterPwdDialog.show();
    }

    private void appLyWithdraw(String s) {
        showText(this, "申请中...");
        // The request always carries the method code, the amount text and the password. Account
        // and real name are set only for ZHIFUBAO, so the bank method sends neither.
        final MbpCWithdrawRecorderVO recorderVO = new MbpCWithdrawRecorderVO();
        recorderVO.setWithdrawType(payType.getCode());
        recorderVO.setAmount(et_money.getMoneyText());
        if (payType == PayType.ZHIFUBAO) {
            // The confirmation field is sent as the account; the earlier equality check makes it
            // identical to the first entry.
            recorderVO.setCollectionAccount(editZfbPhoneAgain.getText().toString());
            recorderVO.setRealName(editName.getText().toString());
        }
        recorderVO.setTransactionPwd(s);

        MbpCWithdrawPostCmd cmd = new MbpCWithdrawPostCmd(recorderVO);
        cmd.setRespAfterDo(new IRespAfterDo() {
            @Override
            public void execute(CmdSign sign) {
                tv_withdraw.setClickable(true);
                // Success calls CacheActivity.finishActivity, the same call ChooseWithdrawActivity
                // makes when left by back, and then closes this screen.
                CacheActivity.finishActivity();
                showCustomToast(CWithdrawActivity.this, "申请成功, 等待审核");
                if (enterPwdDialog != null)
                    enterPwdDialog.dismiss();
                // dismiss pairs with the showText call made when the request started.
                dismiss();
                finish();
            }
        });
        cmd.setErrorAfterDo(new IErrorAfterDo() {
            @Override
            public void execute(CmdSign sign) {
                // On failure the form stays open with its inputs kept, so the user can correct
                // them and submit again after reading the server message.
                tv_withdraw.setClickable(true);
                if (enterPwdDialog != null)
                    enterPwdDialog.dismiss();
                dismiss();
                ToastUtil.showToast(CWithdrawActivity.this, sign.getMsg());
                LogUtils.e("--提现失败原因--》" + sign.getMsg());
            }
        });
        Scheduler.schedule(cmd);
    }

    /**
     * The dialog's change-password link opens SetTradePwdActivity and leaves this screen open
     * underneath.
     */
    @Override
    public void onGoChangePwdClick() {
        launch(SetTradePwdActivity.class);
    }

    @Override
    public void onCancelBtnClick() {

    }

    @Override
    protected void onDestroy() {
        // A dialog still held here is cancelled so it is not left attached to the window of a
        // destroyed activity.
        if (enterPwdDialog != null) {
            enterPwdDialog.cancel();
            enterPwdDialog = null;
        }
        super.onDestroy();
    }
}
