/*
 * Attaches three views from a VipManageActivity's layout (the action bar, the search field and the
 * VIP RecyclerView) to the activity's fields, and unbind() sets those fields back to null. The
 * one-argument constructor searches the window's decor view. Each lookup fails at bind time if its
 * id is missing or the view is of the wrong type.
 */
package com.elrovia.mb.ui.activity.me.manage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrovia.mb.R;
import com.elrovia.mb.widget.ClearWriteEditText;
import com.elrovia.mb.widget.TranslucentActionBar;

public class VipManageActivity_ViewBinding implements Unbinder {
  private VipManageActivity target;

  @UiThread
  public VipManageActivity_ViewBinding(VipManageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VipManageActivity_ViewBinding(VipManageActivity target, View source) {
    this.target = target;

    target.actionbar = Utils.findRequiredViewAsType(source, R.id.actionbar, "field 'actionbar'", TranslucentActionBar.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", ClearWriteEditText.class);
    target.recyVip = Utils.findRequiredViewAsType(source, R.id.recy_vip, "field 'recyVip'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VipManageActivity target = this.target;
    // Only one unbind is allowed. Clearing target first makes a second call throw
    // IllegalStateException instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionbar = null;
    target.etSearch = null;
    target.recyVip = null;
  }
}
