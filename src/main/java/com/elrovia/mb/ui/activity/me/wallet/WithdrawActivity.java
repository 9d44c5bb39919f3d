/*
 * Collects a withdrawal request, made up of the amount typed into etMoney and one of three payout
 * methods, and posts it to the server. initData fills the hint from the ybBalance extra and routes
 * every tap to onClick. The method rows act as one radio group through setSelected and store
 * payType, and the submit button checks the amount before calling appLyWithdraw. That method
 * schedules RcMbpWithdrawRecorderPostCmd with the user id, amount and method code, and the submit
 * button stays unclickable until either callback runs.
 */
package com.elrovia.mb.ui.activity.me.wallet;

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
import com.elrovia.mb.core.cmd.Scheduler;
import com.elrovia.mb.core.cmd.rc.mb.RcMbpWithdrawRecorderPostCmd;
import com.elrovia.mb.core.vo.MbpWithdrawRecorderVO;
import com.elrovia.mb.impl.ActionBarClickListener;
import com.elrovia.mb.ui.activity.base.BaseActivity;
import com.elrovia.mb.ui.activity.response.PayType;
import com.elrovia.mb.utils.LogUtils;
import com.elrovia.mb.utils.Prefer;
import com.elrovia.mb.utils.ToastUtil;
import com.elrovia.mb.widget.MoneyEditText;
import com.elrovia.mb.widget.TranslucentActionBar;

/**
 * 提现申请界面
 *
 */
@Route(path = "/app/page/withdraw_post")
public class WithdrawActivity extends BaseActivity implements ActionBarClickListener, View.OnClickListener {

    @BindView(R.id.actionbar)
    TranslucentActionBar actionbar;
    @BindView(R.id.et_money)
    MoneyEditText etMoney;
    @BindView(R.id.tv_withdraw_all_money)
    TextView tvWithdrawAllMoney;
    @BindView(R.id.ll_zfb)
    LinearLayout llZhiFuBao;
    @BindView(R.id.iv_zhifubao)
    ImageView ivZhiFuBao;
    @BindView(R.id.ll_weixin)
    LinearLayout llWeiXin;
    @BindView(R.id.iv_weixin)
    ImageView ivWeiXin;
    @BindView(R.id.ll_bank)
    LinearLayout llBank;
    @BindView(R.id.iv_bank)
    ImageView ivBank;
    @BindView(R.id.tv_withdraw)
    TextView tvWithdraw;

    /**
     * Null until a method row is tapped.
     */
    private PayType payType;
    private String source;

    @Override
    public void initTitle() {
        actionbar.setData("可提现余额提现", R.drawable.ic_left_back2x, null, 0, null, this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            actionbar.setStatusBarHeight(getStatusBarHeight());
        }
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_withdraw;
    }

    @Override
    protected void initData() {
        String ybBalance = getIntent().getStringExtra("ybBalance");
        // Without the extra, the hint shows 0 as the maximum. The balance appears only in the
        // hint; no check against it is made here.
        etMoney.setHint(ybBalance == null ? "最多可提现 0 元" : "最多可提现 " + ybBalance + " 元");
        tvWithdrawAllMoney.setOnClickListener(this);
        llZhiFuBao.setOnClickListener(this);
        llWeiXin.setOnClickListener(this);
        llBank.setOnClickListener(this);
        tvWithdraw.setOnClickListener(this);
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
        switch (v.getId()) {
            case R.id.tv_withdraw_all_money:
                ToastUtil.showToast(WithdrawActivity.this, "全部提现");
                break;

            // Each method row selects its own icon and deselects the other two, so at most one
            // shows as chosen.
            case R.id.ll_zfb:
                ivZhiFuBao.setSelected(true);
                ivWeiXin.setSelected(false);
                ivBank.setSelected(false);
                payType = PayType.ZHIFUBAO;
                source = "提现到支付宝";
                break;
            case R.id.ll_weixin:
                ivZhiFuBao.setSelected(false);
                ivWeiXin.setSelected(true);
                ivBank.setSelected(false);
                payType = PayType.WEIXIN;
                source = "提现到微信";
                break;
            case R.id.ll_bank:
                ivZhiFuBao.setSelected(false);
                ivWeiXin.setSelected(false);
                ivBank.setSelected(true);
                payType = PayType.BANK;
                source = "提现到银行卡";
                break;
            case R.id.tv_withdraw:
                // Only an empty amount is rejected here; choosing a method is not required.
                if (TextUtils.isEmpty(etMoney.getMoneyText())) {
                    ToastUtil.showToast(WithdrawActivity.this, "请输入提现金额");
                    return;
                }
                // Disabled before sending so repeated taps can't post twice. Both callbacks make
                // it clickable again.
                tvWithdraw.setClickable(false);
                appLyWithdraw();
                break;
        }
    }

    private void appLyWithdraw() {
        // show(this) is paired with dismiss(), which runs in either callback.
        show(this);
        MbpWithdrawRecorderVO withdrawRecorderVO = new MbpWithdrawRecorderVO();
        withdrawRecorderVO.setMbpId(Prefer.getInstance().getUserId());
        withdrawRecorderVO.setAmount(etMoney.getMoneyText());
        // The chosen method goes as its PayType code; with none chosen none is sent.
        withdrawRecorderVO.setWithdrawType(payType == null ? null : payType.getCode());

        RcMbpWithdrawRecorderPostCmd rcMbpWithdrawRecorderPostCmd = new RcMbpWithdrawRecorderPostCmd(withdrawRecorderVO);
        rcMbpWithdrawRecorderPostCmd.setRespAfterDo(sign -> {
            tvWithdraw.setClickable(true);
            // On success, CacheActivity.finishActivity() runs first, and then this activity
            // finishes.
            CacheActivity.finishActivity();
            showCustomToast(WithdrawActivity.this, "申请成功, 等待审核");
            dismiss();
            finish();
        });
        rcMbpWithdrawRecorderPostCmd.setErrorAfterDo(sign -> {
            // On failure the screen stays open with the entered values, so the user can try again.
            tvWithdraw.setClickable(true);
            dismiss();
            ToastUtil.showToast(WithdrawActivity.this, sign.getMsg());
            LogUtils.e("--提现失败原因--》" + sign.getMsg());
        });
        Scheduler.schedule(rcMbpWithdrawRecorderPostCmd);
    }
}
