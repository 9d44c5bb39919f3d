/*
 * Binds LiveApplyActivity's action bar, tips TextView and publish RecyclerView fields to the views
 * with their ids in a source view, which defaults to the activity window's decor view, and nulls
 * the fields on unbind.
 */
package com.elrovia.mb.ui.activity.me.live;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrovia.mb.R;
import com.elrovia.mb.widget.TranslucentActionBar;

public class LiveApplyActivity_ViewBinding implements Unbinder {
  private LiveApplyActivity target;

  @UiThread
  public LiveApplyActivity_ViewBinding(LiveApplyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LiveApplyActivity_ViewBinding(LiveApplyActivity target, View source) {
    this.target = target;

    // An absent view, or one of another type, makes the lookup fail with an error naming the
    // field.
    target.actionbar = Utils.findRequiredViewAsType(source, R.id.actionbar, "field 'actionbar'", TranslucentActionBar.class);
    target.tvTipsMsg = Utils.findRequiredViewAsType(source, R.id.tv_tipsMsg, "field 'tvTipsMsg'", TextView.class);
    target.recyclerPublish = Utils.findRequiredViewAsType(source, R.id.recycler_publish, "field 'recyclerPublish'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveApplyActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionbar = null;
    target.tvTipsMsg = null;
    target.recyclerPublish = null;
  }
}
