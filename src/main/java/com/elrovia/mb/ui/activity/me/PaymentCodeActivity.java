/*
 * Shows a payment-collection QR code for an amount. initData reads the "money" extra into curMoney
 * and calls getEwm, which posts a BsCollectMoneyPostCmd through Scheduler; on success the callback
 * loads the returned code image and shows the returned amount, the tips and the refresh link.
 * Tapping tv_refresh opens PaymentCodeDialog, and confirming it replaces curMoney and requests
 * again. A failed request shows a message dialog whose button closes the screen.
 */
package com.elrovia.mb.ui.activity.me;

import android.os.Build;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elrovia.mb.R;
import com.elrovia.mb.core.cmd.IErrorAfterDo;
import com.elrovia.mb.core.cmd.IRespAfterDo;
import com.elrovia.mb.core.cmd.Scheduler;
import com.elrovia.mb.core.cmd.rc.bs.BsCollectMoneyPostCmd;
import com.elrovia.mb.core.vo.BsCollectMoneyVO;
import com.elrovia.mb.core.vo.CmdSign;
import com.elrovia.mb.dialog.PaymentCodeDialog;
import com.elrovia.mb.dialog.SimpleDialog;
import com.elrovia.mb.impl.ActionBarClickListener;
import com.elrovia.mb.ui.activity.base.BaseActivity;
import com.elrovia.mb.widget.TranslucentActionBar;
import com.elrovia.mb.widget.glide.GlideHelper;

public class PaymentCodeActivity extends BaseActivity implements ActionBarClickListener {

    @BindView(R.id.actionbar)
    TranslucentActionBar actionbar;
    @BindView(R.id.tv_refresh)
    TextView tvRefresh;
    @BindView(R.id.tv_tips)
    TextView tvTips;
    @BindView(R.id.tv_amount)
    TextView tvAmount;
    @BindView(R.id.img_erweima)
    ImageView imgErWeiMa;

    /**
     * Amount sent with each request. It comes first from the intent extra and is later overwritten
     * by the dialog; getStringExtra gives null when the extra is absent.
     */
    private String curMoney;

    @Override
    public void initTitle() {
        actionbar.setData("收款码", R.drawable.ic_left_back2x, null, 0, null, this);
        // The status bar height is only passed to the action bar on KitKat (API 19) and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            actionbar.setStatusBarHeight(getStatusBarHeight());
        }
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_payment_code;
    }

    @Override
    protected void initData() {
        // Must be read before getEwm, because the request takes its amount from curMoney.
        curMoney = getIntent().getStringExtra("money");
        getEwm();
        tvTips.setText(Html.fromHtml("<font color='#6b6b6b'>注:仅支持</font><font color='#fdaba0'>会员扫码支付</font><font color='#6b6b6b'>,交易将以</font><font color='#fdaba0'>线下购订单</font><font color='#6b6b6b'>的形式完成</font>"));
    }

    @OnClick({R.id.tv_refresh})
    public void refreshErWeiMa() {
        PaymentCodeDialog dialog = new PaymentCodeDialog(PaymentCodeActivity.this, new PaymentCodeDialog.OnButtonClick() {
            @Override
            public void onPosBtnClick(String money) {
                // The amount entered in the dialog becomes the new request amount, and a fresh
                // code is fetched for it.
                curMoney = money;
                getEwm();
            }

            @Override
            public void onNegBtnClick() {

            }
        });
        // An outside tap cannot close the dialog, so it ends only through its own buttons.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    private void getEwm() {
        // Shows a progress indicator; both the success and the error callbacks call dismiss to
        // close it.
        show(this);
        BsCollectMoneyVO bsCollectMoneyVO = new BsCollectMoneyVO();
        bsCollectMoneyVO.setMoney(curMoney);
        BsCollectMoneyPostCmd postCmd = new BsCollectMoneyPostCmd(bsCollectMoneyVO);
        postCmd.setRespAfterDo(new IRespAfterDo() {
            @Override
            public void execute(CmdSign jsonResponse) {
                BsCollectMoneyVO bsCollectMoneyVO = (BsCollectMoneyVO) jsonResponse.getData();
                GlideHelper.loadSquareImage(PaymentCodeActivity.this,bsCollectMoneyVO.getCollectCodeImg(),imgErWeiMa);
                // The displayed amount is taken from the response, not from curMoney; for example
                // "12.5" shows as "¥ 12.5".
                tvAmount.setText(String.format("¥ %s",bsCollectMoneyVO.getMoney()));
                tvTips.setVisibility(View.VISIBLE);
                tvRefresh.setVisibility(View.VISIBLE);
                dismiss();
            }
        });

        postCmd.setErrorAfterDo(new IErrorAfterDo() {
            @Override
            public void execute(CmdSign jsonResponse) {
                dismiss();
                showTips(jsonResponse.getMsg());
            }
        });
        Scheduler.schedule(postCmd);
    }

    private void showTips(String errorMessage) {
        SimpleDialog dialog = new SimpleDialog(this, errorMessage,"提示",null,"知道了", new SimpleDialog.OnButtonClick() {
            @Override
            public void onPosBtnClick() {
                // Confirming the error dialog closes this screen, so a failed request leaves no QR
                // code on display.
                finish();
            }

            @Override
            public void onNegBtnClick() {

            }
        });
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    @Override
    public void onLeftClick() {
        finish();
    }

    @Override
    public void onRightClick() {

    }
}
