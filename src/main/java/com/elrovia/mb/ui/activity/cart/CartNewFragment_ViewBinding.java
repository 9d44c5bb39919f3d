/*
 * Binds the cart fragment's views for Butter Knife. The constructor looks up each view by resource
 * ID in the given root view, checks its type, and stores it in the matching field of the fragment.
 * unbind later releases those references. Each required lookup throws if the ID is absent or the
 * view has a different class, so the layout must contain all seven views.
 */
package com.elrovia.mb.ui.activity.cart;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrovia.mb.R;
import com.elrovia.mb.widget.TranslucentActionBar;

public class CartNewFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment only between construction and unbind; null afterwards, which is how a
   * repeated unbind is detected.
   */
  private CartNewFragment target;

  @UiThread
  public CartNewFragment_ViewBinding(CartNewFragment target, View source) {
    this.target = target;

    target.actionbar = Utils.findRequiredViewAsType(source, R.id.actionbar, "field 'actionbar'", TranslucentActionBar.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.llAllCheckbox = Utils.findRequiredViewAsType(source, R.id.ll_all_checkbox, "field 'llAllCheckbox'", LinearLayout.class);
    target.allCheckBox = Utils.findRequiredViewAsType(source, R.id.all_checkbox, "field 'allCheckBox'", CheckBox.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
    target.tvGoToPay = Utils.findRequiredViewAsType(source, R.id.tv_go_to_pay, "field 'tvGoToPay'", TextView.class);
    target.llPrice = Utils.findRequiredViewAsType(source, R.id.ll_price, "field 'llPrice'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clears the stored reference before nulling the fields, so a second call reaches the
    // exception instead of nulling fields again.
    CartNewFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionbar = null;
    target.recycler = null;
    target.llAllCheckbox = null;
    target.allCheckBox = null;
    target.tvTotalPrice = null;
    target.tvGoToPay = null;
    target.llPrice = null;
  }
}
