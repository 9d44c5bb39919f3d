/*
 * Connects AppointmentDetailsActivity's annotated fields to views found by id under a root view,
 * and clears them again on unbind. The one-argument constructor uses the activity window's decor
 * view as that root. Each lookup is a Butterknife "required" lookup, so a missing id or a view of
 * the wrong class fails at construction, with the quoted field description in the error.
 */
package com.elrovia.mb.ui.activity.me.sales;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrovia.mb.R;

public class AppointmentDetailsActivity_ViewBinding implements Unbinder {
  private AppointmentDetailsActivity target;

  @UiThread
  public AppointmentDetailsActivity_ViewBinding(AppointmentDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AppointmentDetailsActivity_ViewBinding(AppointmentDetailsActivity target, View source) {
    // The target is kept so that unbind can later null the same fields.
    this.target = target;

    // The status bar placeholder is bound as a plain View, so it needs no type check.
    target.vStatusBar = Utils.findRequiredView(source, R.id.v_statusBar, "field 'vStatusBar'");
    target.lay_actionbar_left = Utils.findRequiredViewAsType(source, R.id.lay_actionbar_left, "field 'lay_actionbar_left'", RelativeLayout.class);
    target.tvYuYueStatusTop = Utils.findRequiredViewAsType(source, R.id.tv_yy_status_top, "field 'tvYuYueStatusTop'", TextView.class);
    target.tvYuYueName = Utils.findRequiredViewAsType(source, R.id.tv_yy_name, "field 'tvYuYueName'", TextView.class);
    target.tvYuYueStatus = Utils.findRequiredViewAsType(source, R.id.tv_yy_status, "field 'tvYuYueStatus'", TextView.class);
    target.tvYuYueAuditRemark = Utils.findRequiredViewAsType(source, R.id.tv_yy_auditRemark, "field 'tvYuYueAuditRemark'", TextView.class);
    target.tvYuYueDetail = Utils.findRequiredViewAsType(source, R.id.tv_yy_detail, "field 'tvYuYueDetail'", TextView.class);
    target.imgStatus = Utils.findRequiredViewAsType(source, R.id.img_status, "field 'imgStatus'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppointmentDetailsActivity target = this.target;
    // Bindings can be cleared only once; the next line nulls the target, so a second call throws
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to its views; any use of them after
    // unbind throws NullPointerException.
    target.vStatusBar = null;
    target.lay_actionbar_left = null;
    target.tvYuYueStatusTop = null;
    target.tvYuYueName = null;
    target.tvYuYueStatus = null;
    target.tvYuYueAuditRemark = null;
    target.tvYuYueDetail = null;
    target.imgStatus = null;
  }
}
