/*
 * Finds four required views of MakeOrderActivity by id and type and writes them into its fields,
 * then clears them on unbind. The one-argument constructor searches the window's decor view, so
 * the activity's content view must already be set.
 */
package com.elrovia.mb.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrovia.mb.R;
import com.elrovia.mb.widget.TranslucentActionBar;

public class MakeOrderActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null afterwards marks the bindings as cleared, so a
   * second unbind throws.
   */
  private MakeOrderActivity target;

  @UiThread
  public MakeOrderActivity_ViewBinding(MakeOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MakeOrderActivity_ViewBinding(MakeOrderActivity target, View source) {
    this.target = target;

    // Each lookup fails here, with the quoted field name in the message, if the id is missing or
    // the view has another type.
    target.actionbar = Utils.findRequiredViewAsType(source, R.id.actionbar, "field 'actionbar'", TranslucentActionBar.class);
    target.recyclerGoods = Utils.findRequiredViewAsType(source, R.id.recycler_goods, "field 'recyclerGoods'", RecyclerView.class);
    target.tvAllMoneyPay = Utils.findRequiredViewAsType(source, R.id.tv_allmoney_pay, "field 'tvAllMoneyPay'", TextView.class);
    target.tvSubmitToBuy = Utils.findRequiredViewAsType(source, R.id.tv_submit_toBuy, "field 'tvSubmitToBuy'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MakeOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionbar = null;
    target.recyclerGoods = null;
    target.tvAllMoneyPay = null;
    target.tvSubmitToBuy = null;
  }
}
