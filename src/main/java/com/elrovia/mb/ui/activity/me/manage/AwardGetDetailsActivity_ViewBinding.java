/*
 * Butter Knife view binding for AwardGetDetailsActivity. It finds the required action bar and
 * goods RecyclerView by id in the source view and stores them in the activity's fields, and unbind
 * sets both fields and its own target to null.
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

public class AwardGetDetailsActivity_ViewBinding implements Unbinder {
  private AwardGetDetailsActivity target;

  @UiThread
  public AwardGetDetailsActivity_ViewBinding(AwardGetDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AwardGetDetailsActivity_ViewBinding(AwardGetDetailsActivity target, View source) {
    this.target = target;

    target.actionbar = Utils.findRequiredViewAsType(source, R.id.actionbar, "field 'actionbar'", TranslucentActionBar.class);
    target.recyclerGoods = Utils.findRequiredViewAsType(source, R.id.recycler_goods, "field 'recyclerGoods'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AwardGetDetailsActivity target = this.target;
    // A null target means this binding was already unbound, so a second unbind fails instead of
    // passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionbar = null;
    target.recyclerGoods = null;
  }
}
