/*
 * Finds the activity's action bar and list by id and assigns them, throwing if either is absent or
 * mistyped. unbind nulls both and clears the target, so it can run only once.
 */
package com.elrovia.mb.ui.activity.community;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrovia.mb.R;
import com.elrovia.mb.widget.TranslucentActionBar;

public class MoPublicActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which makes a repeat call throw.
   */
  private MoPublicActivity target;

  @UiThread
  public MoPublicActivity_ViewBinding(MoPublicActivity target) {
    // Uses the window's decor view as the root to search.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MoPublicActivity_ViewBinding(MoPublicActivity target, View source) {
    this.target = target;

    // The quoted field name appears in the error if lookup fails.
    target.actionbar = Utils.findRequiredViewAsType(source, R.id.actionbar, "field 'actionbar'", TranslucentActionBar.class);
    target.recy_public = Utils.findRequiredViewAsType(source, R.id.recy_public, "field 'recy_public'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MoPublicActivity target = this.target;
    // A second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops both view references held by the activity.
    target.actionbar = null;
    target.recy_public = null;
  }
}
