/*
 * Binds MoVipActivity's view fields to views found by id under a root view, and clears them again
 * on unbind. The one-argument constructor uses the activity window's decor view as that root.
 * unbind may run only once after construction.
 */
package com.elrovia.mb.ui.activity.community;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrovia.mb.R;

public class MoVipActivity_ViewBinding implements Unbinder {
  private MoVipActivity target;

  @UiThread
  public MoVipActivity_ViewBinding(MoVipActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MoVipActivity_ViewBinding(MoVipActivity target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if the id is missing from the source tree
    // or, for typed lookups, if the view has another type.
    target.vip_recy = Utils.findRequiredViewAsType(source, R.id.vip_recy, "field 'vip_recy'", RecyclerView.class);
    target.v_statusbar = Utils.findRequiredView(source, R.id.v_statusbar, "field 'v_statusbar'");
    target.lay_actionbar_left = Utils.findRequiredViewAsType(source, R.id.lay_actionbar_left, "field 'lay_actionbar_left'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MoVipActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vip_recy = null;
    target.v_statusbar = null;
    target.lay_actionbar_left = null;
  }
}
