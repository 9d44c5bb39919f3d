/*
 * Shows the payment screen for an order passed in the intent: it displays the amount, lets the
 * user pick one of four payment options, and on submit asks for a trade password. The password is
 * attached to the order, which is sent as a "BS_ORDER_PAY" command through the Scheduler. Success
 * closes the screen with a toast, and failure shows the response message. initData must run before
 * any click, since it reads the order and wires every listener.
 */
package com.elrovia.mb.ui.activity;

import android.os.Build;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.elrovia.mb.R;
import com.elrovia.mb.core.cmd.Scheduler;
import com.elrovia.mb.core.cmd.rc.bs.RcBsOrderPutCmd;
import com.elrovia.mb.core.vo.BsOrderVO;
import com.elrovia.mb.core.vo.MbpUserVO;
import com.elrovia.mb.dialog.EnterPwdDialog;
import com.elrovia.mb.impl.ActionBarClickListener;
import com.elrovia.mb.ui.activity.base.BaseActivity;
import com.elrovia.mb.ui.activity.me.setting.SetTradePwdActivity;
import com.elrovia.mb.ui.activity.response.PayType;
import com.elrovia.mb.utils.LogUtils;
import com.elrovia.mb.utils.ToastUtil;
import com.elrovia.mb.utils.UiUtils;
import com.elrovia.mb.widget.TranslucentActionBar;

/**
 * 支付页面
 */
public class PayActivity extends BaseActivity implements ActionBarClickListener, View.OnClickListener, EnterPwdDialog.OnButtonClick {

    @BindView(R.id.actionbar)
    TranslucentActionBar actionbar;
    @BindView(R.id.ll_zhifubao)
    LinearLayout llZhifubao;
    @BindView(R.id.iv_zhifubao)
    ImageView ivZhifubao;
    @BindView(R.id.ll_weixin)
    LinearLayout llWeixin;
    @BindView(R.id.iv_weixin)
    ImageView ivWeixin;
    @BindView(R.id.ll_bank)
    LinearLayout llBank;
    @BindView(R.id.iv_bank)
    ImageView ivBank;
    @BindView(R.id.ll_yue)
    LinearLayout llYue;
    @BindView(R.id.iv_yue)
    ImageView ivYue;
    @BindView(R.id.tv_allmoney_pay)
    TextView tvAllmoneyPay;
    @BindView(R.id.tv_submit_toPay)
    TextView tvSubmitToPay;

    /**
     * 订单传递过来的该对象
     */
    private BsOrderVO bsOrderVO;
    /**
     * 支付方式
     */
    private PayType payType;
    /**
     * Holds only the most recently opened password dialog; each submit tap replaces it, and
     * onDestroy dismisses whichever one is current.
     */
    private EnterPwdDialog enterPwdDialog;

    @Override
    protected int setLayout() {
        return R.layout.activity_pay;
    }


    @Override
    public void initTitle() {
        actionbar.setData("选择支付方式", R.drawable.ic_left_back2x, null, 0, null, this);
        // The status bar height is passed to the action bar only on API 19 and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            actionbar.setStatusBarHeight(getStatusBarHeight());
        }
    }

    @Override
    protected void initData() {
        // The order must arrive as a Serializable extra under "orderBean", and its pay amount is
        // shown through the pattern "¥ %s".
        bsOrderVO = (BsOrderVO) getIntent().getSerializableExtra("orderBean");
        LogUtils.e("---下单OrderId-- patAmount->" + bsOrderVO.getId() + "<---->" + bsOrderVO.getPayAmount());
        tvAllmoneyPay.setText(UiUtils.formatLocale("¥ %s", bsOrderVO.getPayAmount()));

        llZhifubao.setOnClickListener(this);
        llWeixin.setOnClickListener(this);
        llBank.setOnClickListener(this);
        llYue.setOnClickListener(this);
        tvSubmitToPay.setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The password dialog is dismissed and released before the activity goes away so it does
        // not stay attached to a destroyed window, and then the base class's cancleDialog() runs.
        if (enterPwdDialog != null) {
            enterPwdDialog.dismiss();
            enterPwdDialog = null;
        }
        cancleDialog();
    }

    @Override
    public void onLeftClick() {
        finish();
    }

    @Override
    public void onRightClick() { }

    @Override
    public void onClick(View v) {
        // Each option row marks its own icon selected and the other three normal, so exactly one
        // option looks chosen, and records that choice in payType.
        switch (v.getId()) {
            case R.id.ll_zhifubao:
                ivZhifubao.setImageDrawable(getResources().getDrawable(R.drawable.mb_address_selected2x));
                ivWeixin.setImageDrawable(getResources().getDrawable(R.drawable.mb_address_normal2x));
                ivBank.setImageDrawable(getResources().getDrawable(R.drawable.mb_address_normal2x));
                ivYue.setImageDrawable(getResources().getDrawable(R.drawable.mb_address_normal2x));
                payType = PayType.ZHIFUBAO;
                break;
            case R.id.ll_weixin:
                ivZhifubao.setImageDrawable(getResources().getDrawable(R.drawable.mb_address_normal2x));
                ivWeixin.setImageDrawable(getResources().getDrawable(R.drawable.mb_address_selected2x));
                ivBank.setImageDrawable(getResources().getDrawable(R.drawable.mb_address_normal2x));
                ivYue.setImageDrawable(getResources().getDrawable(R.drawable.mb_address_normal2x));
                payType = PayType.WEIXIN;
                break;
            case R.id.ll_bank:
                ivZhifubao.setImageDrawable(getResources().getDrawable(R.drawable.mb_address_normal2x));
                ivWeixin.setImageDrawable(getResources().getDrawable(R.drawable.mb_address_normal2x));
                ivBank.setImageDrawable(getResources().getDrawable(R.drawable.mb_address_selected2x));
                ivYue.setImageDrawable(getResources().getDrawable(R.drawable.mb_address_normal2x));
                payType = PayType.BANK;
                break;
            case R.id.ll_yue:
                ivZhifubao.setImageDrawable(getResources().getDrawable(R.drawable.mb_address_normal2x));
                ivWeixin.setImageDrawable(getResources().getDrawable(R.drawable.mb_address_normal2x));
                ivBank.setImageDrawable(getResources().getDrawable(R.drawable.mb_address_normal2x));
                ivYue.setImageDrawable(getResources().getDrawable(R.drawable.mb_address_selected2x));
                payType = PayType.YUE;
                break;
            case R.id.tv_submit_toPay:
                // The lambda receives the entered password as s. It first shows the activity's
                // loading dialog, and the matching dismiss() sits in both command callbacks.
                enterPwdDialog = new EnterPwdDialog(PayActivity.this, (s) -> {
                    show();
                    LogUtils.e("----输入的密码----》");
                    // The Handler is created on the UI thread inside onClick, so after 500 ms the
                    // request is built and scheduled on the main thread.
                    new Handler().postDelayed(() -> {
                        if (bsOrderVO != null) {
                            // A new MbpUserVO carrying only the password is attached to the order,
                            // replacing any user object the order held.
                            MbpUserVO userVO = new MbpUserVO();
                            userVO.setTransactionPwd(s);
                            bsOrderVO.setMbpUserVO(userVO);

                            RcBsOrderPutCmd cmd = new RcBsOrderPutCmd("BS_ORDER_PAY", bsOrderVO);
                            // On success the loading dialog closes and the activity finishes.
                            cmd.setRespAfterDo(sign -> {
                                LogUtils.e("-----------支付成功------------");
                                dismiss();
                                ToastUtil.showToast(PayActivity.this, "支付成功");
                                finish();
                            });
                            // On error only the loading dialog closes and the response message is
                            // toasted, so the screen stays open for another attempt.
                            cmd.setErrorAfterDo(sign -> {
                                dismiss();
                                ToastUtil.showToast(PayActivity.this,sign.getMsg());
                            });
                            Scheduler.schedule(cmd);
                        }
                    }, 500);
                }, this);
                enterPwdDialog.show();
                break;
        }
    }

    @Override
    public void onCancelBtnClick() {

    }

    @Override
    public void onGoChangePwdClick() {
        // Opens the trade-password setting screen when the dialog's change-password button is
        // pressed.
        launch(SetTradePwdActivity.class);
    }
}
