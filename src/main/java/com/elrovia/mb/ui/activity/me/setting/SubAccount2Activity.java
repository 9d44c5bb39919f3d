/*
 * Runs a three-step bank registration for the user whose identity arrives in the intent, and
 * collects bank, card number, reserved mobile, SMS code and agreement consent. On start, getInfo
 * pre-fills the form from registered info the server already has. Tapping get-code posts identity
 * plus card data to obtain a transId, which is chained straight into an SMS request. Tapping next
 * submits that transId with the typed code. The fields bankCode, transId and checkCode are shared
 * across these steps. checkCode, an MD5 of phone, bank, card and id taken when the code was
 * requested, blocks submission if any of those changed afterwards.
 */
package com.elrovia.mb.ui.activity.me.setting;

import android.content.Intent;
import android.os.Build;
import android.support.annotation.NonNull;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.aliyun.svideo.editor.util.CacheActivity;
import com.aliyun.video.common.utils.ToastUtils;
import com.google.gson.Gson;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.elrovia.mb.R;
import com.elrovia.mb.api.AccountVO;
import com.elrovia.mb.config.Constant;
import com.elrovia.mb.core.cmd.Scheduler;
import com.elrovia.mb.core.cmd.rc.bs.AppXibPersonRegInfoPostCmd;
import com.elrovia.mb.core.cmd.rc.bs.AppXibPersonalRegieteredInfoGetCmd;
import com.elrovia.mb.core.cmd.rc.bs.AppXibSendSmsCodeCmd;
import com.elrovia.mb.core.cmd.rc.bs.AppXibePersonRegInfoSubmitCmd;
import com.elrovia.mb.core.vo.BankVO;
import com.elrovia.mb.core.vo.XibPersonalRegieteredInfoVO;
import com.elrovia.mb.impl.ActionBarClickListener;
import com.elrovia.mb.impl.CountDownTimerFinishedListener;
import com.elrovia.mb.ui.activity.base.BaseActivity;
import com.elrovia.mb.ui.activity.me.sales.WebUrlActivity;
import com.elrovia.mb.ui.activity.me.wallet.BankListActivity;
import com.elrovia.mb.utils.AESUtils;
import com.elrovia.mb.utils.EmptyUtils;
import com.elrovia.mb.utils.LogUtils;
import com.elrovia.mb.utils.ToastUtil;
import com.elrovia.mb.widget.ClearWriteEditText;
import com.elrovia.mb.widget.MyCountDownTimer;
import com.elrovia.mb.widget.TranslucentActionBar;

public class SubAccount2Activity extends BaseActivity implements View.OnClickListener, ActionBarClickListener,CountDownTimerFinishedListener{
    /**
     * Countdown length in milliseconds for the get-code button; with the 1000 ms tick used below
     * this gives 60 ticks before timeFinish.
     */
    private static final int GET_CODE=60000;

    @BindView(R.id.actionbar)
    TranslucentActionBar actionbar;// 标题栏
    @BindView(R.id.et_bank_no)
    ClearWriteEditText etBankNo;
    @BindView(R.id.et_bank_mobile)
    EditText etBankPhone;
    @BindView(R.id.tv_bank)
    TextView tvBank;
    @BindView(R.id.tv_next)
    TextView tvNext;
    @BindView(R.id.et_code)
    ClearWriteEditText etCode;
    @BindView(R.id.tv_get_code)//获取验证码
    TextView tvGetCode;
    @BindView(R.id.checkbox)//协议
    CheckBox checkBox;
    @BindView(R.id.tv_ty)//协议
    TextView tvTy;

    /**
     * A new timer is created on every accepted get-code tap; onDestroy cancels the latest one.
     */
    private MyCountDownTimer countDownTimer;
    //银行Code,交易ID
    private String bankCode, transId;
    /**
     * Filled from the "accountData" intent extra in initTitle; supplies the id number, name,
     * address, issuing office and ID dates sent in step 1 and the id number used in the code
     * check.
     */
    private AccountVO.DataBean accountData;
    //验证码验证
    private String checkCode,compareCode;
    /**
     * Sets the title and back icon, and on KitKat and later gives the bar the status bar height so
     * content sits below it.
     */
    @Override
    public void initTitle() {
        actionbar.setData("分账入网", R.drawable.ic_left_back2x, null, 0, null, this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
            actionbar.setStatusBarHeight(getStatusBarHeight());
        }
        accountData = (AccountVO.DataBean) this.getIntent().getSerializableExtra("accountData");
        LogUtils.e("传递的用户身份信息 ==》"+new Gson().toJson(accountData));
    }

    @Override
    protected void initData() {
        tvBank.setOnClickListener(this);
        tvGetCode.setOnClickListener(this);
        tvNext.setOnClickListener(this);
        setXy();
        getInfo();
    }

    private void setXy() {
        // Only changes made after this point update tvNext; the next handler also checks the box,
        // so an unchecked box is caught either way.
        checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            checkBox.setChecked(isChecked);
            tvNext.setClickable(isChecked);
        });
        SpannableStringBuilder spannableStringBuilder= new SpannableStringBuilder();
        spannableStringBuilder.append("我知晓并同意“个人账户资金代收须知”、“个人银行账户管理协议”");
        ClickableSpan clickableSpan=new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // Tapping the opening words toggles the box, which in turn runs the change
                // listener above and updates tvNext.
                checkBox.setChecked(!checkBox.isChecked());
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(getResources().getColor(R.color.color_6));
                ds.setUnderlineText(false);
            }
        };
        ClickableSpan collectionNoticeSpan=new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                goHtml("https://static.example/html/xib/xib_protocol_2.html","个人账户资金代收须知");
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(getResources().getColor(R.color.c_0393d3));
                ds.setUnderlineText(false);
            }
        };
        ClickableSpan accountAgreementSpan=new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                goHtml("https://static.example/html/xib/xib_protocol_1.html","个人银行账户管理协议");
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(getResources().getColor(R.color.c_0393d3));
                ds.setUnderlineText(false);
            }
        };
        // Offsets are fixed character indices into the text above: 6 to 18 covers the first quoted
        // title including both quote marks (indices 6 to 17, end exclusive), and 19 to 31 covers
        // the second, ending at the string's length of 31. Editing the text means recounting
        // these.
        spannableStringBuilder.setSpan(clickableSpan,0,5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(collectionNoticeSpan,6,18,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(accountAgreementSpan,19,31,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvTy.setText(spannableStringBuilder);
        // ClickableSpan only receives taps when the TextView has LinkMovementMethod; the
        // transparent highlight hides the selection tint a tap would leave.
        tvTy.setMovementMethod(LinkMovementMethod.getInstance());
        tvTy.setHighlightColor(getResources().getColor(R.color.transparent));
    }

    /**
     * Shows a progress dialog, then fetches the user's registered info and copies bank name, card
     * number, mobile and bankCode into the form. Both the success and error callbacks close the
     * dialog.
     */
    private void getInfo() {
        show(this);
        AppXibPersonalRegieteredInfoGetCmd cmd = new AppXibPersonalRegieteredInfoGetCmd();
        cmd.setRespAfterDo(sign -> {
            XibPersonalRegieteredInfoVO data= (XibPersonalRegieteredInfoVO) sign.getData();
            tvBank.setText(data.getBankName());
            etBankNo.setText(data.getBankCardNo());
            // The clear icon is shown only when a card number came back non-empty.
            etBankNo.setClearIconVisible(EmptyUtils.isNotEmpty(data.getBankCardNo()));
            etBankPhone.setText(data.getMobileNo());
            bankCode=data.getBankCode();
            dismiss();
        });
        SubAccount2Activity activity =this;
        cmd.setErrorAfterDo(sign -> {
            LogUtils.e("-=--获取银行卡信息错误-----"+sign.getMsg());
            dismiss();
            ToastUtil.showToast(activity,sign.getMsg());
        });
        Scheduler.schedule(cmd);
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_sub_account2;
    }

    @Override
    public void onLeftClick() {
        SubAccount2Activity.this.finish();
    }

    @Override
    public void onRightClick() {
    }

    @Override
    public void onClick(View v) {
        // The keyboard is closed for every tap, before any validation.
        closeKeyboard();
        switch (v.getId()) {
            case R.id.tv_bank://开户行
                launch(BankListActivity.class);
                break;
            case R.id.tv_get_code:
                // Only the mobile field is required before a code request; bank and card number
                // are sent as they stand.
                if (TextUtils.isEmpty(etBankPhone.getText().toString())) {
                    ToastUtil.showToast(this, "请输入银行预留手机号");
                    return;
                }
                // The button stays unclickable until timeFinish, even if step 1 or step 2 fails.
                countDownTimer=new MyCountDownTimer(this,GET_CODE,1000,tvGetCode,getString(R.string.getCode),this);
                countDownTimer.start();
                tvGetCode.setClickable(false);
                getXibBankInfoCodeStep1();
                break;
            case R.id.tv_next:
                // The "请选择" placeholder counts as no bank chosen.
                if (TextUtils.isEmpty(tvBank.getText().toString())||tvBank.getText().toString().equals("请选择")) {
                    ToastUtil.showToast(this, "请选择开户行");
                    return;
                }
                if (TextUtils.isEmpty(etBankNo.getText().toString())) {
                    ToastUtil.showToast(this, "请输入银行卡号");
                    return;
                }
                if (TextUtils.isEmpty(etBankPhone.getText().toString())) {
                    ToastUtil.showToast(this, "请输入银行预留手机号");
                    return;
                }
                if (TextUtils.isEmpty(etCode.getText().toString())) {
                    ToastUtil.showToast(this, "请输入手机验证码");
                    return;
                }
                if (!checkBox.isChecked()) {
                    ToastUtil.showToast(this,"请先阅读并同意协议");
                    return;
                }
                //进行验证码验证
                if (!TextUtils.isEmpty(checkCode)){
                    // Rebuilds the same four fields hashed in step 1. For example, if the card
                    // number is edited after the code was sent, the MD5 differs and submission
                    // stops. When no code was ever obtained, checkCode is empty and this check is
                    // skipped. transId is then also unset, so step 3 returns without sending.
                    XibPersonalRegieteredInfoVO vo=new XibPersonalRegieteredInfoVO();
                    vo.setMobileNo(etBankPhone.getText().toString());
                    vo.setOpenBank(bankCode);
                    vo.setCardNo(etBankNo.getText().toString());
                    vo.setIdNo(accountData.getNum());
                    // The hash is over vo.toString(), so this and step 1 must set exactly the same
                    // fields the same way for the strings to match.
                    compareCode=AESUtils.getMD5Code(vo.toString());
                    if (!checkCode.equals(compareCode)){
                        ToastUtil.showToast(this,"用户信息修改，请重新获取验证码");
                        return;
                    }
                }

                putXibBankInfoStep3();
                break;
        }
    }

    /**
     * Opens the agreement page in WebUrlActivity, passing the URL and page title as extras.
     */
    private void goHtml(String url, String title) {
        startActivity(new Intent(this, WebUrlActivity.class).putExtra(Constant.URL,url).putExtra(Constant.TITLE,title));
    }

    //===================分账入网======================================
    //==================================================================================
    //分账入网-1
    //传递用户身份及银行卡信息 得到 当前分账入网 的 transId
    private void getXibBankInfoCodeStep1() {
        // The dialog opened here stays up through step 2 and is closed by step 2's callbacks, or
        // here on failure.
        showText(this, "获取中...");
        XibPersonalRegieteredInfoVO vo=new XibPersonalRegieteredInfoVO();
        vo.setMobileNo(etBankPhone.getText().toString());
        vo.setOpenBank(bankCode);
        vo.setCardNo(etBankNo.getText().toString());
        vo.setIdNo(accountData.getNum());
        vo.setCustName(accountData.getName());
        vo.setLegalAddress(accountData.getAddress());
        vo.setLegalExpireDate(accountData.getEnd_date());
        vo.setLegalAuthDate(accountData.getStart_date());
        vo.setIssueOffice(accountData.getIssue());
        //保存 用户信息 用作判断 是否用户信息修改
        XibPersonalRegieteredInfoVO vo1=new XibPersonalRegieteredInfoVO();
        // Holds only the four fields compared later, not the full identity, so the hash depends on
        // nothing else.
        vo1.setMobileNo(etBankPhone.getText().toString());
        vo1.setOpenBank(bankCode);
        vo1.setCardNo(etBankNo.getText().toString());
        vo1.setIdNo(accountData.getNum());
        String sentCode=AESUtils.getMD5Code(vo1.toString());
        AppXibPersonRegInfoPostCmd cmd = new AppXibPersonRegInfoPostCmd(vo);
        SubAccount2Activity activity =this;
        cmd.setRespAfterDo(sign -> {
            XibPersonalRegieteredInfoVO data= (XibPersonalRegieteredInfoVO) sign.getData();
            // With no data, transId and checkCode keep their earlier values.
            if (data != null) {
                activity.transId=data.getTransId();
                // The fields were read when the request was sent, not when the response arrives.
                checkCode=sentCode;
                // Chains straight into the SMS request, using the mobile number the server
                // returned rather than the field's current text.
                putXibBankInfoStep2(transId, data.getMobileNo());
            } else {
                activity.dismiss();
                ToastUtils.show(activity, "获取失败，请稍后重试");
            }
        });
        cmd.setErrorAfterDo(sign -> {
            activity.dismiss();
            ToastUtil.showToast(activity, sign.getMsg());
        });
        Scheduler.schedule(cmd);
    }
    //分账入网-2
    //传递 步骤1 传回的 transId 和手机号，发送短信验证码

    private void putXibBankInfoStep2(String transId, String mobileNo) {
        XibPersonalRegieteredInfoVO vo=new XibPersonalRegieteredInfoVO();
        vo.setMobileNo(mobileNo);
        vo.setTransId(transId);
        AppXibSendSmsCodeCmd cmd = new AppXibSendSmsCodeCmd(vo);
        SubAccount2Activity activity =this;
        cmd.setRespAfterDo(sign -> {
                        // Closes the dialog opened in step 1.
                        activity.dismiss();
                        ToastUtil.showToast(activity, "获取验证码成功,请注意查收");
        });
        cmd.setErrorAfterDo(sign -> {
            activity.dismiss();
            ToastUtil.showToast(activity, sign.getMsg());
        });
        Scheduler.schedule(cmd);
    }


    //分账入网-3：提交短信验证码
    private void putXibBankInfoStep3() {
        // Without a transId from step 1 there is nothing to submit, so the tap does nothing.
        if (TextUtils.isEmpty(transId)){
            return;
        }
        showText(this,"提交中...");
        XibPersonalRegieteredInfoVO vo=new XibPersonalRegieteredInfoVO();
        vo.setTransId(transId);
        vo.setPhoneDynCode(etCode.getText().toString());
        AppXibePersonRegInfoSubmitCmd cmd = new AppXibePersonRegInfoSubmitCmd(vo);
        SubAccount2Activity activity =this;
        cmd.setRespAfterDo(sign -> {
            activity.dismiss();
            ToastUtil.showToast(activity, "提交成功");
            // After CacheActivity.finishActivity, this screen is finished as well.
            CacheActivity.finishActivity();
            activity.finish();
        });
        cmd.setErrorAfterDo(sign -> {
            activity.dismiss();
            ToastUtil.showToast(activity, sign.getMsg());
        });
        Scheduler.schedule(cmd);
    }

    /**
     * Receives the bank picked in BankListActivity over the bus. Changing bankCode here after a
     * code was sent makes the check in onClick fail.
     */
    @Subscribe(tags = {@Tag("BANK_BRANCH") })
    public void bankBranch(BankVO vo) {
        bankCode=vo.getBankCode();
        tvBank.setText(vo.getBankName());
    }

    @Override
    public void timeFinish() {
        // Restores the label and clickability removed when the countdown started.
        tvGetCode.setText(getResources().getString(R.string.get_verification_code));
        tvGetCode.setClickable(true);
    }
    @Override
    protected void onDestroy() {
        // Cancelling stops the timer from updating tvGetCode after the activity is gone.
        if (countDownTimer!=null) {
            countDownTimer.cancel();
            countDownTimer=null;
        }
        super.onDestroy();
    }
}
