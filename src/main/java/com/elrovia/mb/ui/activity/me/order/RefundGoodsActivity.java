/*
 * Lets the user choose how to return an order item, then hands that choice to
 * RefundGoodSeasonActivity. initData reads the "status" and "orderType" extras to decide which of
 * the three options is visible, and registers this activity as the click handler for all of them.
 * A click maps the chosen option to returnValue. startIntent then opens the reason screen with
 * that value and the forwarded order extras, and closes this one.
 */
package com.elrovia.mb.ui.activity.me.order;

import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.elrovia.mb.R;
import com.elrovia.mb.impl.ActionBarClickListener;
import com.elrovia.mb.ui.activity.base.BaseActivity;
import com.elrovia.mb.widget.TranslucentActionBar;

/**
 * @Description:选择方式
 */
public class RefundGoodsActivity extends BaseActivity implements ActionBarClickListener, View.OnClickListener {
    @BindView(R.id.actionbar)
    TranslucentActionBar actionbar;
    @BindView(R.id.tv_return_money)
    TextView tvReturnMoney;//退款
    @BindView(R.id.tv_return_money_and_goods)
    TextView tvReturnMoneyAndGoods;//退货退款
    @BindView(R.id.tv_return_exchange_goods)
    TextView tvReturnExchangeGoods;//换货
    /**
     * Set by onClick before startIntent reads it: "1" for either refund option, "2" for exchange.
     */
    private String returnValue;

    @Override
    protected int setLayout() {
        return R.layout.activity_refund_goods;
    }

    @Override
    public void initTitle() {
        actionbar.setData("退款方式", R.drawable.ic_left_back2x, null, 0, null, this);
        // The status-bar height is applied to the action bar only on KitKat and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            actionbar.setStatusBarHeight(getStatusBarHeight());
        }

    }

    @Override
    protected void initData() {
        // The caller must supply "status", because a missing extra leaves it null and the equals
        // calls below would throw.
        String status = getIntent().getStringExtra("status");
        // Defaults to 0 when absent, so only an explicit 2 changes the status "5" case.
        Integer orderType = getIntent().getIntExtra("orderType", 0);
        // Status "3" offers refund only. For example, status "5" with orderType 2 also gives
        // refund only, while status "5" with orderType 0 shows return-and-refund and exchange. Any
        // other status keeps the layout's own visibility.
        if (status.equals("3")) {
            tvReturnMoney.setVisibility(View.VISIBLE);
            tvReturnMoneyAndGoods.setVisibility(View.GONE);
            tvReturnExchangeGoods.setVisibility(View.GONE);
        } else if (status.equals("4") || status.equals("1") || status.equals("5")) {
            if (orderType == 2 && status.equals("5")) {
                tvReturnMoney.setVisibility(View.VISIBLE);
                tvReturnMoneyAndGoods.setVisibility(View.GONE);
                tvReturnExchangeGoods.setVisibility(View.GONE);
            } else {
                tvReturnMoney.setVisibility(View.GONE);
                tvReturnMoneyAndGoods.setVisibility(View.VISIBLE);
                tvReturnExchangeGoods.setVisibility(View.VISIBLE);
            }

        }
        // Listeners go on all three views, and those set to GONE simply cannot be tapped.
        tvReturnMoney.setOnClickListener(this);
        tvReturnMoneyAndGoods.setOnClickListener(this);
        tvReturnExchangeGoods.setOnClickListener(this);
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
            case R.id.tv_return_money:
            // Falls through, so refund-only and return-and-refund both send "1".
            case R.id.tv_return_money_and_goods:
                returnValue = "1";
                break;
            case R.id.tv_return_exchange_goods:
                returnValue = "2";
                break;
        }
        startIntent();
    }

    public void startIntent() {
        startActivity(new Intent(RefundGoodsActivity.this, RefundGoodSeasonActivity.class)
                .putExtra("returnValue", returnValue)
                .putExtra("BsOrderItemVOId", getIntent().getStringExtra("BsOrderItemVOId"))
                .putExtra("level", getIntent().getStringExtra("level"))
                .putExtra("isSuperVip", getIntent().getStringExtra("isSuperVip")));
        // Finishing removes the chooser, so going back from the reason screen skips it.
        finish();
    }
}
