/*
 * Links five views of the detail screen's layout to the matching fields of
 * RobbingOrderDetailsActivity by id, and clears them again on unbind.
 */
package com.elrovia.mb.ui.activity.me.mini;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrovia.mb.R;
import com.elrovia.mb.widget.TranslucentActionBar;

public class RobbingOrderDetailsActivity_ViewBinding implements Unbinder {
  private RobbingOrderDetailsActivity target;

  @UiThread
  public RobbingOrderDetailsActivity_ViewBinding(RobbingOrderDetailsActivity target) {
    // Uses the window's decor view as the root, so lookups search the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RobbingOrderDetailsActivity_ViewBinding(RobbingOrderDetailsActivity target, View source) {
    this.target = target;

    // Each lookup throws if no view has that id or the view has another type, naming the field in
    // the message.
    target.actionbar = Utils.findRequiredViewAsType(source, R.id.actionbar, "field 'actionbar'", TranslucentActionBar.class);
    target.recyclerGoods = Utils.findRequiredViewAsType(source, R.id.recycler_goods, "field 'recyclerGoods'", RecyclerView.class);
    target.tvAllMoneyPay = Utils.findRequiredViewAsType(source, R.id.tv_allmoney_pay, "field 'tvAllMoneyPay'", TextView.class);
    target.tvLeftStatus = Utils.findRequiredViewAsType(source, R.id.tv_left_status, "field 'tvLeftStatus'", TextView.class);
    target.tvRightStatus = Utils.findRequiredViewAsType(source, R.id.tv_right_status, "field 'tvRightStatus'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RobbingOrderDetailsActivity target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionbar = null;
    target.recyclerGoods = null;
    target.tvAllMoneyPay = null;
    target.tvLeftStatus = null;
    target.tvRightStatus = null;
  }
}
