/*
 * Binds the actionbar and ryCoupon fields of a CartActivityListActivity to views found by id. When
 * no root view is given, it searches the window's decor view, and unbind nulls the fields again.
 */
package com.elrovia.mb.ui.activity.cart;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrovia.mb.R;
import com.elrovia.mb.widget.TranslucentActionBar;

public class CartActivityListActivity_ViewBinding implements Unbinder {
  private CartActivityListActivity target;

  @UiThread
  public CartActivityListActivity_ViewBinding(CartActivityListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CartActivityListActivity_ViewBinding(CartActivityListActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails at bind time if the id is missing or the view is of another
    // type.
    target.actionbar = Utils.findRequiredViewAsType(source, R.id.actionbar, "field 'actionbar'", TranslucentActionBar.class);
    target.ryCoupon = Utils.findRequiredViewAsType(source, R.id.ry_coupon, "field 'ryCoupon'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CartActivityListActivity target = this.target;
    // Because target is nulled on the first call, a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionbar = null;
    target.ryCoupon = null;
  }
}
