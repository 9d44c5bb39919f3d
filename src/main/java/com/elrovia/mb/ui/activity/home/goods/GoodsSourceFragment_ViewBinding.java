/*
 * Binds the single TabLayout of GoodsSourceFragment from the given root view and clears it on
 * unbind. The lookup requires a design-library TabLayout under tableLayout. A second unbind throws
 * because the stored target is nulled the first time.
 */
package com.elrovia.mb.ui.activity.home.goods;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrovia.mb.R;

public class GoodsSourceFragment_ViewBinding implements Unbinder {
  private GoodsSourceFragment target;

  @UiThread
  public GoodsSourceFragment_ViewBinding(GoodsSourceFragment target, View source) {
    this.target = target;

    target.tableLayout = Utils.findRequiredViewAsType(source, R.id.tableLayout, "field 'tableLayout'", TabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsSourceFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tableLayout = null;
  }
}
