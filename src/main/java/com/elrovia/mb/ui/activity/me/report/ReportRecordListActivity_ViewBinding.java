/*
 * Binds ReportRecordListActivity's action bar and recycler view from the decor view. There are no
 * click handlers, so unbind only clears the two fields and throws if called a second time.
 */
package com.elrovia.mb.ui.activity.me.report;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrovia.mb.R;
import com.elrovia.mb.widget.TranslucentActionBar;

public class ReportRecordListActivity_ViewBinding implements Unbinder {
  private ReportRecordListActivity target;

  @UiThread
  public ReportRecordListActivity_ViewBinding(ReportRecordListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReportRecordListActivity_ViewBinding(ReportRecordListActivity target, View source) {
    this.target = target;

    // Throws if either id is missing from the layout or the view has another type.
    target.actionbar = Utils.findRequiredViewAsType(source, R.id.actionbar, "field 'actionbar'", TranslucentActionBar.class);
    target.recyReport = Utils.findRequiredViewAsType(source, R.id.recy_report, "field 'recyReport'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReportRecordListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionbar = null;
    target.recyReport = null;
  }
}
