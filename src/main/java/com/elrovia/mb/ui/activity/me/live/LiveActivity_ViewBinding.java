/*
 * Binds LiveActivity's RecyclerView, action bar and tab layout fields to the views with their ids
 * in a source view, which defaults to the activity window's decor view, and nulls the fields again
 * on unbind.
 */
package com.elrovia.mb.ui.activity.me.live;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.elrovia.mb.R;
import com.elrovia.mb.widget.TranslucentActionBar;

public class LiveActivity_ViewBinding implements Unbinder {
  private LiveActivity target;

  @UiThread
  public LiveActivity_ViewBinding(LiveActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LiveActivity_ViewBinding(LiveActivity target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if the view is absent or of another type.
    target.ry_record = Utils.findRequiredViewAsType(source, R.id.ry_record, "field 'ry_record'", RecyclerView.class);
    target.actionbar = Utils.findRequiredViewAsType(source, R.id.actionbar, "field 'actionbar'", TranslucentActionBar.class);
    target.tableLayout = Utils.findRequiredViewAsType(source, R.id.tableLayout, "field 'tableLayout'", CommonTabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveActivity target = this.target;
    // Unbind works once: it nulls target first, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ry_record = null;
    target.actionbar = null;
    target.tableLayout = null;
  }
}
