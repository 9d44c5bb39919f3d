/*
 * Butter Knife binding for ManageCenterActivity. The constructors look up the action bar and the
 * function list by id, in the given view or in the window's decor view, and assign them to the
 * activity's fields; unbind clears those fields again. findRequiredViewAsType fails if a view is
 * missing or has the wrong type.
 */
package com.elrovia.mb.ui.activity.me.manage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrovia.mb.R;
import com.elrovia.mb.widget.TranslucentActionBar;

public class ManageCenterActivity_ViewBinding implements Unbinder {
  private ManageCenterActivity target;

  @UiThread
  public ManageCenterActivity_ViewBinding(ManageCenterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ManageCenterActivity_ViewBinding(ManageCenterActivity target, View source) {
    this.target = target;

    target.actionbar = Utils.findRequiredViewAsType(source, R.id.actionbar, "field 'actionbar'", TranslucentActionBar.class);
    target.recyFunction = Utils.findRequiredViewAsType(source, R.id.recy_function, "field 'recyFunction'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ManageCenterActivity target = this.target;
    // A second unbind call throws, because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionbar = null;
    target.recyFunction = null;
  }
}
