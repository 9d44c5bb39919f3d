/*
 * Binds the fragment's RecyclerView field from a given root view through ButterKnife, throwing if
 * the id is absent. unbind nulls that field, and a second unbind throws because the target has
 * already been cleared.
 */
package com.elrovia.mb.ui.activity.me.mini;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrovia.mb.R;

public class AfterSaleRobbingOrderAllFragment_ViewBinding implements Unbinder {
  private AfterSaleRobbingOrderAllFragment target;

  @UiThread
  public AfterSaleRobbingOrderAllFragment_ViewBinding(AfterSaleRobbingOrderAllFragment target,
      View source) {
    this.target = target;

    target.recycler_View = Utils.findRequiredViewAsType(source, R.id.recycler_View, "field 'recycler_View'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AfterSaleRobbingOrderAllFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler_View = null;
  }
}
