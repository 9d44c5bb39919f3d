/*
 * Binds the order-detail screen's action bar, goods list and total-payment text from the
 * activity's layout into its fields, and clears them again on unbind.
 */
package com.elrovia.mb.ui.activity.me.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrovia.mb.R;
import com.elrovia.mb.widget.TranslucentActionBar;

public class OrderChildDetailsActivity_ViewBinding implements Unbinder {
  private OrderChildDetailsActivity target;

  @UiThread
  public OrderChildDetailsActivity_ViewBinding(OrderChildDetailsActivity target) {
    // With only the activity given, the window's decor view is used as the root to search, so
    // every bound view must sit somewhere in that window's hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderChildDetailsActivity_ViewBinding(OrderChildDetailsActivity target, View source) {
    this.target = target;

    // Each lookup throws at construction time if the id is missing or the view is not of the given
    // class; the quoted field name only appears in that error message.
    target.actionbar = Utils.findRequiredViewAsType(source, R.id.actionbar, "field 'actionbar'", TranslucentActionBar.class);
    target.recyclerGoods = Utils.findRequiredViewAsType(source, R.id.recycler_goods, "field 'recyclerGoods'", RecyclerView.class);
    target.tvAllmoneyPay = Utils.findRequiredViewAsType(source, R.id.tv_allmoney_pay, "field 'tvAllmoneyPay'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderChildDetailsActivity target = this.target;
    // A second unbind call fails here instead of silently nulling fields on an activity that may
    // already be reused.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionbar = null;
    target.recyclerGoods = null;
    target.tvAllmoneyPay = null;
  }
}
