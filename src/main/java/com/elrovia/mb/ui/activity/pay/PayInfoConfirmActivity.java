/*
 * Lets the user check and complete a name, ID number, bank, card number and bank phone, then
 * submits them. initData wires the clicks and calls getInfo, which fetches the saved details
 * through Scheduler and fills the fields. The bank choice lives in two places, the label text and
 * bankCode, set either by that response or by a BANK_BRANCH bus event. Pressing next validates the
 * fields in order and calls postInfo, which sends them and, if the response carries a return URL,
 * opens it in WebUrlActivity and closes this screen.
 */
package com.elrovia.mb.ui.activity.pay;

import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.elrovia.mb.R;
import com.elrovia.mb.config.Constant;
import com.elrovia.mb.core.cmd.IRespAfterDo;
import com.elrovia.mb.core.cmd.Scheduler;
import com.elrovia.mb.core.cmd.rc.bs.AppXibPersonalRegieteredInfoGetCmd;
import com.elrovia.mb.core.cmd.rc.bs.AppXibPersonalRegieteredInfoPostCmd;
import com.elrovia.mb.core.vo.BankVO;
import com.elrovia.mb.core.vo.CmdSign;
import com.elrovia.mb.core.vo.XibPersonalRegieteredInfoVO;
import com.elrovia.mb.impl.ActionBarClickListener;
import com.elrovia.mb.ui.activity.base.BaseActivity;
import com.elrovia.mb.ui.activity.me.sales.WebUrlActivity;
import com.elrovia.mb.ui.activity.me.wallet.BankListActivity;
import com.elrovia.mb.utils.EmptyUtils;
import com.elrovia.mb.utils.LogUtils;
import com.elrovia.mb.utils.ToastUtil;
import com.elrovia.mb.widget.ClearWriteEditText;
import com.elrovia.mb.widget.TranslucentActionBar;

public class PayInfoConfirmActivity extends BaseActivity implements View.OnClickListener, ActionBarClickListener {

    @BindView(R.id.actionbar)
    TranslucentActionBar actionbar;
    @BindView(R.id.et_name)
    ClearWriteEditText etName;
    @BindView(R.id.et_idCard_no)
    ClearWriteEditText etIdCardNo;
    @BindView(R.id.tv_bank)
    TextView tvBank;
    @BindView(R.id.et_bank_no)
    ClearWriteEditText etBankNo;
    @BindView(R.id.et_bank_mobile)
    ClearWriteEditText etBankPhone;
    @BindView(R.id.tv_next)
    TextView tvNext;
    /**
     * Code of the chosen bank; it is sent as the open bank instead of the label text, and the
     * next-button check requires it to be non-empty.
     */
    private String bankCode;


    @Override
    protected int setLayout() {
        return R.layout.activity_pay_info_confirm;
    }

    @Override
    protected void initData() {
        tvNext.setOnClickListener(this);
        tvBank.setOnClickListener(this);
        getInfo();
    }

    @Override
    public void initTitle() {
        actionbar.setData("信息确认", R.drawable.ic_left_back2x, null, 0, null, this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            actionbar.setStatusBarHeight(getStatusBarHeight());
        }
    }

    private void getInfo() {
        // The loading indicator shown here is dismissed in both the success and the error
        // callback.
        show(this);
        AppXibPersonalRegieteredInfoGetCmd cmd = new AppXibPersonalRegieteredInfoGetCmd();
        cmd.setRespAfterDo(new IRespAfterDo() {
            @Override
            public void execute(CmdSign sign) {
                XibPersonalRegieteredInfoVO data = (XibPersonalRegieteredInfoVO) sign.getData();

                etName.setText(data.getName());
                // The clear icon is shown only for a non-empty server value, e.g. an empty name
                // leaves that field without a clear icon.
                etName.setClearIconVisible(EmptyUtils.isNotEmpty(data.getName()));

                etIdCardNo.setText(data.getIdNo());
                etIdCardNo.setClearIconVisible(EmptyUtils.isNotEmpty(data.getIdNo()));

                tvBank.setText(data.getBankName());

                etBankNo.setText(data.getBankCardNo());
                etBankNo.setClearIconVisible(EmptyUtils.isNotEmpty(data.getBankCardNo()));

                etBankPhone.setText(data.getMobileNo());
                etBankPhone.setClearIconVisible(EmptyUtils.isNotEmpty(data.getMobileNo()));

                // If the response arrives after a bank was picked through the bus event, this
                // overwrites that choice.
                bankCode = data.getBankCode();

                dismiss();
            }
        });
        cmd.setErrorAfterDo( sign -> {
            LogUtils.e("-=--获取信息确认错误-----"+sign.getMsg());
            dismiss();
            ToastUtil.showToast(PayInfoConfirmActivity.this, sign.getMsg());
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
    public void onClick(View v) {
        // The keyboard is closed before either branch, including the bank-list launch.
        closeKeyboard();
        switch (v.getId()) {
            case R.id.tv_next:
                // Checks run top to bottom and stop at the first empty field: with a name but no
                // ID number, only the ID field shakes and only its toast shows.
                if (TextUtils.isEmpty(etName.getText().toString())) {
                    etName.setShakeAnimation();
                    ToastUtil.showToast(this, "请输入真实姓名");
                    return;
                }

                if (TextUtils.isEmpty(etIdCardNo.getText().toString())) {
                    etIdCardNo.setShakeAnimation();
                    ToastUtil.showToast(this, "请输入身份证号码");
                    return;
                }

                // The bank has no shake because it is a plain TextView; an empty label or an empty
                // bankCode each blocks submission, so a label filled without a code still fails.
                if (TextUtils.isEmpty(tvBank.getText().toString()) || TextUtils.isEmpty(bankCode)) {
                    ToastUtil.showToast(PayInfoConfirmActivity.this, "请选择开户银行");
                    return;
                }

                if (TextUtils.isEmpty(etBankNo.getText().toString())) {
                    etBankNo.setShakeAnimation();
                    ToastUtil.showToast(this, "请输入银行卡号");
                    return;
                }

                if (TextUtils.isEmpty(etBankPhone.getText().toString())) {
                    etBankPhone.setShakeAnimation();
                    ToastUtil.showToast(this, "请输入银行预留手机号");
                    return;
                }

                postInfo();

                break;
            case R.id.tv_bank:
                // Picking a bank is left to BankListActivity; this branch only launches it.
                launch(BankListActivity.class);
                break;
        }
    }

    private void postInfo() {
        // Shows a loading text that each callback dismisses.
        showText(this, "提交中...");

        XibPersonalRegieteredInfoVO vo = new XibPersonalRegieteredInfoVO();
        vo.setCardNo(etBankNo.getText().toString());
        vo.setCustName(etName.getText().toString());
        vo.setIdNo(etIdCardNo.getText().toString());
        // The open bank is sent as bankCode, not as the displayed bank name.
        vo.setOpenBank(bankCode);
        vo.setMobileNo(etBankPhone.getText().toString());
        AppXibPersonalRegieteredInfoPostCmd cmd = new AppXibPersonalRegieteredInfoPostCmd(vo);
        cmd.setRespAfterDo(new IRespAfterDo() {
            @Override
            public void execute(CmdSign sign) {
                dismiss();
                XibPersonalRegieteredInfoVO data = (XibPersonalRegieteredInfoVO) sign.getData();

                // With no return URL the indicator closes, the page stays open and nothing else
                // happens.
                if (EmptyUtils.isNotEmpty(data.getRetUrl())) {
                    startActivity(new Intent(PayInfoConfirmActivity.this, WebUrlActivity.class)
                            .putExtra(Constant.URL, data.getRetUrl())
                            .putExtra(Constant.TITLE, ""));
                    // Finishing after starting the web page removes this screen, so going back
                    // from the web page skips it.
                    finish();
                }
            }
        });
        cmd.setErrorAfterDo( sign -> {
            dismiss();
            ToastUtil.showToast(PayInfoConfirmActivity.this, sign.getMsg());
        });
        Scheduler.schedule(cmd);

    }

    /**
     * Each BANK_BRANCH event replaces both the code and the label, keeping them in step for the
     * next-button check.
     */
    @Subscribe(tags = {@Tag("BANK_BRANCH")})
    public void bankBranch(BankVO vo) {
        bankCode = vo.getBankCode();
        tvBank.setText(vo.getBankName());
    }


}
