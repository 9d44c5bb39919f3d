/*
 * Connects AfterSaleOrderActivity's annotated view fields to the views with matching ids, then
 * clears them on unbind. Construction looks up each view under one root view, and unbind may run
 * only once.
 */
package com.elrovia.mb.ui.activity.me.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.elrovia.mb.R;

public class AfterSaleOrderActivity_ViewBinding implements Unbinder {
  private AfterSaleOrderActivity target;

  @UiThread
  public AfterSaleOrderActivity_ViewBinding(AfterSaleOrderActivity target) {
    // With no root given, lookups start at the window's decor view, so the activity's content must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AfterSaleOrderActivity_ViewBinding(AfterSaleOrderActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing, and the typed variants also
    // check the view's class.
    target.vStatusBar = Utils.findRequiredView(source, R.id.v_statusBar, "field 'vStatusBar'");
    target.layActionbarLeft = Utils.findRequiredViewAsType(source, R.id.lay_actionbar_left, "field 'layActionbarLeft'", RelativeLayout.class);
    target.tvActionbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_actionbar_title, "field 'tvActionbarTitle'", TextView.class);
    target.ivActionbarRight = Utils.findRequiredViewAsType(source, R.id.iv_actionbar_right, "field 'ivActionbarRight'", ImageView.class);
    target.tableLayout = Utils.findRequiredViewAsType(source, R.id.tableLayout, "field 'tableLayout'", CommonTabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AfterSaleOrderActivity target = this.target;
    // A second call throws, since the first has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields drops the activity's references to its views.
    target.vStatusBar = null;
    target.layActionbarLeft = null;
    target.tvActionbarTitle = null;
    target.ivActionbarRight = null;
    target.tableLayout = null;
  }
}
