/*
 * Shows the transaction-success screen that OrderAllFragment opens after a confirmed receipt,
 * filling in the amount and order number from the "orderMoney" and "orderNo" extras. The back
 * arrow and the back-home button both just finish this activity.
 */
package com.elrovia.mb.ui.activity.me.order;

import android.os.Build;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.elrovia.mb.R;
import com.elrovia.mb.impl.ActionBarClickListener;
import com.elrovia.mb.ui.activity.base.BaseActivity;
import com.elrovia.mb.widget.TranslucentActionBar;

/**
 * 确认收货后的交易成功界面
 */
public class RedPacketActivity extends BaseActivity implements ActionBarClickListener, View.OnClickListener {
    @BindView(R.id.actionbar)
    TranslucentActionBar actionbar;
    @BindView(R.id.tv_order_money)
    TextView tvOrderMoney;
    @BindView(R.id.tv_order_no)
    TextView tvOrderNo;
    @BindView(R.id.tv_back_home)
    TextView tvBackHome;

    @Override
    protected int setLayout() {
        return R.layout.activity_red_packet;
    }

    @Override
    public void initTitle() {
        actionbar.setData("交易成功", R.drawable.ic_left_back2x, null, 0, null, this);
        // The status bar height is applied to the action bar only on KitKat (API 19) and newer.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            actionbar.setStatusBarHeight(getStatusBarHeight());
        }
    }

    @Override
    protected void initData() {
        // getStringExtra returns null when the extra is absent or is not a String, and the text
        // then shows empty.
        tvOrderMoney.setText(getIntent().getStringExtra("orderMoney"));
        tvOrderNo.setText(getIntent().getStringExtra("orderNo"));

        tvBackHome.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_back_home:
                finish();
                break;
        }
    }

    @Override
    public void onLeftClick() {
        finish();
    }

    @Override
    public void onRightClick() {
    }
}
