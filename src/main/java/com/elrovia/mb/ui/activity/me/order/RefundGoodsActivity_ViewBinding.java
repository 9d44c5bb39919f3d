/*
 * Binds the refund-method screen's action bar and three option views to fields on a
 * RefundGoodsActivity, and clears them on unbind. Construction looks up each id and fails
 * immediately if a view is missing or has the wrong type. unbind may run only once per binding
 * instance.
 */
package com.elrovia.mb.ui.activity.me.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrovia.mb.R;
import com.elrovia.mb.widget.TranslucentActionBar;

public class RefundGoodsActivity_ViewBinding implements Unbinder {
  private RefundGoodsActivity target;

  @UiThread
  public RefundGoodsActivity_ViewBinding(RefundGoodsActivity target) {
    // Looks up the views in the activity's decor view, which requires the content view to be set
    // already.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RefundGoodsActivity_ViewBinding(RefundGoodsActivity target, View source) {
    this.target = target;

    target.actionbar = Utils.findRequiredViewAsType(source, R.id.actionbar, "field 'actionbar'", TranslucentActionBar.class);
    target.tvReturnMoney = Utils.findRequiredViewAsType(source, R.id.tv_return_money, "field 'tvReturnMoney'", TextView.class);
    target.tvReturnMoneyAndGoods = Utils.findRequiredViewAsType(source, R.id.tv_return_money_and_goods, "field 'tvReturnMoneyAndGoods'", TextView.class);
    target.tvReturnExchangeGoods = Utils.findRequiredViewAsType(source, R.id.tv_return_exchange_goods, "field 'tvReturnExchangeGoods'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RefundGoodsActivity target = this.target;
    // Repeating unbind throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionbar = null;
    target.tvReturnMoney = null;
    target.tvReturnMoneyAndGoods = null;
    target.tvReturnExchangeGoods = null;
  }
}
