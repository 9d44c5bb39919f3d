/*
 * Fills the seven view fields of a CartStarFragment from a given view hierarchy, and clears them
 * again on unbind. The constructor looks up each id in source, checks it against the field's type
 * and stores it. unbind drops the fragment reference first and then nulls every field, so it can
 * run only once per binding.
 */
package com.elrovia.mb.ui.activity.cart;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrovia.mb.R;
import com.elrovia.mb.widget.TranslucentActionBar;

public class CartStarFragment_ViewBinding implements Unbinder {
  private CartStarFragment target;

  @UiThread
  public CartStarFragment_ViewBinding(CartStarFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view is not the
    // requested class; the quoted field name only appears in that error message.
    target.actionbar = Utils.findRequiredViewAsType(source, R.id.actionbar, "field 'actionbar'", TranslucentActionBar.class);
    target.exListView = Utils.findRequiredViewAsType(source, R.id.exListView, "field 'exListView'", ExpandableListView.class);
    target.llAllCheckbox = Utils.findRequiredViewAsType(source, R.id.ll_all_checkbox, "field 'llAllCheckbox'", LinearLayout.class);
    target.allCheckBox = Utils.findRequiredViewAsType(source, R.id.all_checkbox, "field 'allCheckBox'", CheckBox.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
    target.tvGoToPay = Utils.findRequiredViewAsType(source, R.id.tv_go_to_pay, "field 'tvGoToPay'", TextView.class);
    target.llPrice = Utils.findRequiredViewAsType(source, R.id.ll_price, "field 'llPrice'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CartStarFragment target = this.target;
    // A second unbind finds target already null and fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields so that the binding no longer holds the fragment.
    this.target = null;

    target.actionbar = null;
    target.exListView = null;
    target.llAllCheckbox = null;
    target.allCheckBox = null;
    target.tvTotalPrice = null;
    target.tvGoToPay = null;
    target.llPrice = null;
  }
}
