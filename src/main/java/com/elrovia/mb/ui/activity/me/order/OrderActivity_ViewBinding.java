/*
 * Binds the action bar, status-bar placeholder and tab bar to OrderActivity's fields by view id,
 * and unbind clears them again.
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

public class OrderActivity_ViewBinding implements Unbinder {
  private OrderActivity target;

  /**
   * Uses the activity window's decor view as the root for every lookup.
   */
  @UiThread
  public OrderActivity_ViewBinding(OrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup fails if no view with that id exists, or if the view is not of the requested type;
   * the quoted text names the field in that error.
   */
  @UiThread
  public OrderActivity_ViewBinding(OrderActivity target, View source) {
    this.target = target;

    target.vStatusBar = Utils.findRequiredView(source, R.id.v_statusBar, "field 'vStatusBar'");
    target.layActionbarLeft = Utils.findRequiredViewAsType(source, R.id.lay_actionbar_left, "field 'layActionbarLeft'", RelativeLayout.class);
    target.tvActionbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_actionbar_title, "field 'tvActionbarTitle'", TextView.class);
    target.layActionbarRight = Utils.findRequiredViewAsType(source, R.id.lay_actionbar_right, "field 'layActionbarRight'", RelativeLayout.class);
    target.layActionbarRightLeft = Utils.findRequiredViewAsType(source, R.id.lay_actionbar_right_left, "field 'layActionbarRightLeft'", RelativeLayout.class);
    target.ivActionbarRightLeft = Utils.findRequiredViewAsType(source, R.id.iv_actionbar_right_left, "field 'ivActionbarRightLeft'", ImageView.class);
    target.tableLayout = Utils.findRequiredViewAsType(source, R.id.tableLayout, "field 'tableLayout'", CommonTabLayout.class);
  }

  /**
   * Subclasses that override unbind must call this one; a second call throws because target is
   * cleared on the first.
   */
  @Override
  @CallSuper
  public void unbind() {
    OrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears each bound field so the activity holds no more references to these views.
    target.vStatusBar = null;
    target.layActionbarLeft = null;
    target.tvActionbarTitle = null;
    target.layActionbarRight = null;
    target.layActionbarRightLeft = null;
    target.ivActionbarRightLeft = null;
    target.tableLayout = null;
  }
}
