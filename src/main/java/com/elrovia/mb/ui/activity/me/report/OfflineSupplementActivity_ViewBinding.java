/*
 * Connects the activity's two annotated view fields to the views with the matching ids and clears
 * them again on unbind. The lookups are required, so a layout lacking either id fails at bind time
 * rather than leaving a null field.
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

public class OfflineSupplementActivity_ViewBinding implements Unbinder {
  private OfflineSupplementActivity target;

  @UiThread
  public OfflineSupplementActivity_ViewBinding(OfflineSupplementActivity target) {
    // Without an explicit root, views are looked up from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OfflineSupplementActivity_ViewBinding(OfflineSupplementActivity target, View source) {
    this.target = target;

    target.actionbar = Utils.findRequiredViewAsType(source, R.id.actionbar, "field 'actionbar'", TranslucentActionBar.class);
    target.recyclerPublish = Utils.findRequiredViewAsType(source, R.id.recycler_publish, "field 'recyclerPublish'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OfflineSupplementActivity target = this.target;
    // A second unbind throws, since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionbar = null;
    target.recyclerPublish = null;
  }
}
