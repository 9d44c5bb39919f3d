/*
 * Binds AfterSaleOrderAllFragment's RecyclerView from the supplied root view to its field, and
 * clears it in unbind.
 */
package com.elrovia.mb.ui.activity.me.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrovia.mb.R;

public class AfterSaleOrderAllFragment_ViewBinding implements Unbinder {
  private AfterSaleOrderAllFragment target;

  @UiThread
  public AfterSaleOrderAllFragment_ViewBinding(AfterSaleOrderAllFragment target, View source) {
    this.target = target;

    // Throws if the root lacks recycler_View or that view is not a RecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_View, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AfterSaleOrderAllFragment target = this.target;
    // Once cleared, unbind cannot be called again without throwing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
