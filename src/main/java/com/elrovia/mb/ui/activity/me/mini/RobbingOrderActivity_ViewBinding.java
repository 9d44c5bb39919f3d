/*
 * Binds RobbingOrderActivity's action bar and RecyclerView to its fields, and clears them on
 * unbind.
 */
package com.elrovia.mb.ui.activity.me.mini;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrovia.mb.R;
import com.elrovia.mb.widget.TranslucentActionBar;

public class RobbingOrderActivity_ViewBinding implements Unbinder {
  private RobbingOrderActivity target;

  @UiThread
  public RobbingOrderActivity_ViewBinding(RobbingOrderActivity target) {
    // Delegates to the root-view constructor with the window's decor view as the root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RobbingOrderActivity_ViewBinding(RobbingOrderActivity target, View source) {
    this.target = target;

    // A missing id or wrong view class throws here, and the message names the field.
    target.actionbar = Utils.findRequiredViewAsType(source, R.id.actionbar, "field 'actionbar'", TranslucentActionBar.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RobbingOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first turns any later unbind into an exception.
    this.target = null;

    target.actionbar = null;
    target.recycler = null;
  }
}
