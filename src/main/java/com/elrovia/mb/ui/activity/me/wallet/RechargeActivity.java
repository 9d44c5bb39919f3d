/*
 * Collects a recharge amount and type, confirms them in a dialog, posts a recharge command, then
 * opens the payment screen with the returned record. Tapping either type row selects its icon,
 * sets source and changes the amount hint. The recharge button checks the amount and the type,
 * plus the stored minimum for deposit recharges, before it shows the dialog. Only the dialog's
 * positive button calls recharge, which reads the amount field again at that moment. The right
 * action-bar button opens a web page for card recharges.
 */
package com.elrovia.mb.ui.activity.me.wallet;

import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.aliyun.svideo.editor.util.CacheActivity;
import com.elrovia.mb.R;
import com.elrovia.mb.config.Constant;
import com.elrovia.mb.core.cmd.Scheduler;
import com.elrovia.mb.core.cmd.rc.mb.RcMbpRechargePostCmd;
import com.elrovia.mb.core.vo.MbpRechargeVO;
import com.elrovia.mb.dialog.SimpleDialog;
import com.elrovia.mb.impl.ActionBarClickListener;
import com.elrovia.mb.ui.activity.base.BaseActivity;
import com.elrovia.mb.ui.activity.me.sales.WebUrlActivity;
import com.elrovia.mb.ui.activity.pay.PayActivity;
import com.elrovia.mb.utils.LogUtils;
import com.elrovia.mb.utils.Prefer;
import com.elrovia.mb.utils.ToastUtil;
import com.elrovia.mb.widget.MoneyEditText;
import com.elrovia.mb.widget.TranslucentActionBar;

import java.math.BigDecimal;

@Route(path = "/app/page/recharge_post")
public class RechargeActivity extends BaseActivity implements ActionBarClickListener, View.OnClickListener {
    @BindView(R.id.actionbar)
    TranslucentActionBar actionbar;
    @BindView(R.id.et_money)
    MoneyEditText et_money;
    @BindView(R.id.iv_zhifubao)
    ImageView ivZhiFuBao;
    @BindView(R.id.iv_bank)
    ImageView ivBank;
    @BindView(R.id.tv_recharge)
    TextView tvRecharge;
    @BindView(R.id.ll_zfb)
    LinearLayout llZhiFubBao;
    @BindView(R.id.ll_bank)
    LinearLayout llBank;

    private String source;//RECHARGE_MARGIN 保证金充值, RECHARGE_DEPOSIT 货款充值


    @Override
    protected int setLayout() {
        return R.layout.activity_recharge;
    }

    @Override
    public void initTitle() {
        // The contains check keeps the activity from being registered twice if initTitle runs
        // again.
        if (!CacheActivity.activityList.contains(this)){
            CacheActivity.addActivity(this);
        }
        actionbar.setData("充值", R.drawable.ic_left_back2x, null, 0, "充值卡", this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            actionbar.setStatusBarHeight(getStatusBarHeight());
        }
    }

    @Override
    protected void initData() {
        llZhiFubBao.setOnClickListener(this);
        llBank.setOnClickListener(this);
        tvRecharge.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_zfb://在线支付
                ivZhiFuBao.setSelected(true);
                ivBank.setSelected(false);
                source = "RECHARGE_MARGIN";
                et_money.setHint("请输入充值金额");
                et_money.setHintTextColor(getResources().getColor(R.color.color_6));
                break;
            case R.id.ll_bank://银行转账
                ivZhiFuBao.setSelected(false);
                ivBank.setSelected(true);
                source = "RECHARGE_DEPOSIT";
                // The hint shows the minimum amount from stored preferences, the same value the
                // recharge button checks against.
                et_money.setHint(String.format("%s元起充值",Prefer.getInstance().getMinRechargeAmount()));
                et_money.setHintTextColor(getResources().getColor(R.color.color_6));

                break;
            case R.id.tv_recharge://充值
                // Stays empty only on paths that return early; each path that reaches the dialog
                // assigns a message for its type.
                String msg = "";
                if (TextUtils.isEmpty(et_money.getMoneyText())) {
                    ToastUtil.showToast(this, "请输入充值金额");
                    return;
                }
                // source stays null until a type row is tapped, so this check blocks recharging
                // before a type is chosen.
                if (TextUtils.isEmpty(source)) {
                    ToastUtil.showToast(this, "请选择充值类型");
                    return;
                }

                if (source.equals("RECHARGE_DEPOSIT")){
                    // Both strings are parsed as doubles. A stored minimum of "100" and an entered
                    // "50" gives 100 > 50, so a toast is shown and no dialog opens. An amount
                    // equal to the minimum passes.
                    if (Double.parseDouble(Prefer.getInstance().getMinRechargeAmount()) > Double.parseDouble(et_money.getMoneyText())){
                        ToastUtil.showToast(this,Prefer.getInstance().getMinRechargeAmount()+"元起充值");
                        return;
                    }
                    msg = "当前充值方式为货款充值！";
                }else {
                    msg = "您正在充值保证金，保证金不计入货款！";
                }
                SimpleDialog simpleDialog = new SimpleDialog(RechargeActivity.this, msg, "提示", "取消", "确定充值", new SimpleDialog.OnButtonClick() {

                    @Override
                    public void onPosBtnClick() {
                        recharge(source);
                    }

                    @Override
                    public void onNegBtnClick() {

                    }
                });
                simpleDialog.show();
                break;
        }
    }

    /**
     * Shows a progress text, builds the recharge record (status 2, the entered amount, the member
     * id from preferences) and schedules the command. Both callbacks dismiss the progress text
     * first.
     */
    private void recharge(String source) {
        showText(this, "提交中...");
        MbpRechargeVO mbpRechargeVO = new MbpRechargeVO();
        mbpRechargeVO.setStatus(2);
        // BigDecimal keeps the entered amount exact, unlike the double comparison used during
        // validation.
        mbpRechargeVO.setAmount(new BigDecimal(et_money.getMoneyText()));
        mbpRechargeVO.setMbmId(Prefer.getInstance().getMbmId());
        RcMbpRechargePostCmd rcMbpRechargePostCmd = new RcMbpRechargePostCmd(source, mbpRechargeVO);
        rcMbpRechargePostCmd.setRespAfterDo(cmdSign -> {
            dismiss();
            MbpRechargeVO payMbpRechargeVO = (MbpRechargeVO) cmdSign.getData();
            // A null result only dismisses the progress text; no screen opens and no message
            // appears.
            if (payMbpRechargeVO != null) {
                    // The payment screen receives bizType "2" plus the server-assigned id, the
                    // recharge number and the amount as a string.
                    startActivity(new Intent(RechargeActivity.this, PayActivity.class)
                            .putExtra("bizType", "2")
                            .putExtra("orderId", payMbpRechargeVO.getId())
                            .putExtra("orderNO", payMbpRechargeVO.getRechargeNo())
                            .putExtra("payAmount", payMbpRechargeVO.getAmount() + ""));
            }
        });
        rcMbpRechargePostCmd.setErrorAfterDo(cmdSign -> {
            dismiss();
            ToastUtil.showToast(this, cmdSign.getMsg());
            // The failure reason is shown to the user and also logged.
            LogUtils.e("--充值失败原因--》" + cmdSign.getMsg());
        });
        Scheduler.schedule(rcMbpRechargePostCmd);
    }

    @Override
    public void onLeftClick() {
        finish();
    }

    @Override
    public void onRightClick() {
        startActivity(new Intent(RechargeActivity.this,WebUrlActivity.class)
                .putExtra(Constant.URL,"https://cdn.example/html/card_recharge.html")
                .putExtra(Constant.TITLE,"充值卡充值"));
    }


}
