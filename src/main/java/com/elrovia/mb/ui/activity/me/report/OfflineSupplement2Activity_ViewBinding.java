/*
 * Looks up the action bar and the recycler view of OfflineSupplement2Activity's layout into its
 * @BindView fields, failing at once if either id is missing or of the wrong class, and nulls both
 * fields on unbind. The one-argument constructor searches the window's decor view, so the content
 * view must already be set.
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

public class OfflineSupplement2Activity_ViewBinding implements Unbinder {
  private OfflineSupplement2Activity target;

  @UiThread
  public OfflineSupplement2Activity_ViewBinding(OfflineSupplement2Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OfflineSupplement2Activity_ViewBinding(OfflineSupplement2Activity target, View source) {
    this.target = target;

    target.actionbar = Utils.findRequiredViewAsType(source, R.id.actionbar, "field 'actionbar'", TranslucentActionBar.class);
    target.recyclerPublish = Utils.findRequiredViewAsType(source, R.id.recycler_publish, "field 'recyclerPublish'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OfflineSupplement2Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means a repeated unbind hits the guard above and throws.
    this.target = null;

    target.actionbar = null;
    target.recyclerPublish = null;
  }
}
