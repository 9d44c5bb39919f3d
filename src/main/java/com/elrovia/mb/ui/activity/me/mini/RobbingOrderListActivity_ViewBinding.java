/*
 * Connects RobbingOrderListActivity's three view fields to its layout. The two-argument
 * constructor looks up actionbar, recycler and ll_bottom by id under the given root; the
 * one-argument form uses the window's decor view as that root. unbind nulls the fields and the
 * target again, and the cleared target is how a second call is detected.
 */
package com.elrovia.mb.ui.activity.me.mini;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrovia.mb.R;
import com.elrovia.mb.widget.TranslucentActionBar;

public class RobbingOrderListActivity_ViewBinding implements Unbinder {
  private RobbingOrderListActivity target;

  @UiThread
  public RobbingOrderListActivity_ViewBinding(RobbingOrderListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RobbingOrderListActivity_ViewBinding(RobbingOrderListActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, when the id is absent or has another view
    // type, so a layout mismatch shows up at bind time.
    target.actionbar = Utils.findRequiredViewAsType(source, R.id.actionbar, "field 'actionbar'", TranslucentActionBar.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RobbingOrderListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionbar = null;
    target.recycler = null;
    target.llBottom = null;
  }
}
