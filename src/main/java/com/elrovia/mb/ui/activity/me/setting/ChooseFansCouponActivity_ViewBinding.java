/*
 * Binds ChooseFansCouponActivity's actionbar and ryCoupon fields to the views with ids actionbar
 * and ry_coupon, and unbind nulls both fields along with the target.
 */
package com.elrovia.mb.ui.activity.me.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrovia.mb.R;
import com.elrovia.mb.widget.TranslucentActionBar;

public class ChooseFansCouponActivity_ViewBinding implements Unbinder {
  private ChooseFansCouponActivity target;

  @UiThread
  public ChooseFansCouponActivity_ViewBinding(ChooseFansCouponActivity target) {
    // Uses the window's decor view as the root, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseFansCouponActivity_ViewBinding(ChooseFansCouponActivity target, View source) {
    this.target = target;

    target.actionbar = Utils.findRequiredViewAsType(source, R.id.actionbar, "field 'actionbar'", TranslucentActionBar.class);
    // Throws at bind time if ry_coupon is absent or is not a RecyclerView.
    target.ryCoupon = Utils.findRequiredViewAsType(source, R.id.ry_coupon, "field 'ryCoupon'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseFansCouponActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first means a second unbind throws instead of silently succeeding.
    this.target = null;

    target.actionbar = null;
    target.ryCoupon = null;
  }
}
