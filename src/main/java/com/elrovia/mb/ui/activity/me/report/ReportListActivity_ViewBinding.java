/*
 * Binds ReportListActivity's action bar and recycler view. It forwards taps on the offline and
 * online submit views to submitOffline and submitOnline. Both tap views are kept in fields so that
 * unbind, after clearing the bound fields, can detach their listeners.
 */
package com.elrovia.mb.ui.activity.me.report;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elrovia.mb.R;
import com.elrovia.mb.widget.TranslucentActionBar;

public class ReportListActivity_ViewBinding implements Unbinder {
  private ReportListActivity target;

  private View view2131298086;

  private View view2131298087;

  @UiThread
  public ReportListActivity_ViewBinding(ReportListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReportListActivity_ViewBinding(final ReportListActivity target, View source) {
    this.target = target;

    View view;
    target.actionbar = Utils.findRequiredViewAsType(source, R.id.actionbar, "field 'actionbar'", TranslucentActionBar.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    // This view has no field in the activity; it is looked up only so a click listener can be
    // attached.
    view = Utils.findRequiredView(source, R.id.tv_submit_offline, "method 'submitOffline'");
    view2131298086 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submitOffline();
      }
    });
    // Same pattern for the online entry: looked up only to attach a listener, then kept for
    // unbind.
    view = Utils.findRequiredView(source, R.id.tv_submit_online, "method 'submitOnline'");
    view2131298087 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submitOnline();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ReportListActivity target = this.target;
    // A second call to unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionbar = null;
    target.recycler = null;

    // Detaching both listeners stops the views from calling back into a cleared activity.
    view2131298086.setOnClickListener(null);
    view2131298086 = null;
    view2131298087.setOnClickListener(null);
    view2131298087 = null;
  }
}
