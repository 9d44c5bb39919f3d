/*
 * Binds the two views of ClassifyGoodsListActivity to its fields from a given root view and clears
 * them again on unbind.
 */
package com.elrovia.mb.ui.activity.home.classify;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrovia.mb.R;
import com.elrovia.mb.widget.TranslucentActionBar;

public class ClassifyGoodsListActivity_ViewBinding implements Unbinder {
  private ClassifyGoodsListActivity target;

  @UiThread
  public ClassifyGoodsListActivity_ViewBinding(ClassifyGoodsListActivity target) {
    // Uses the window's decor view as the root, so both ids are looked up across the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClassifyGoodsListActivity_ViewBinding(ClassifyGoodsListActivity target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or the view has another type, so binding fails at
    // once instead of leaving a null field.
    target.actionbar = Utils.findRequiredViewAsType(source, R.id.actionbar, "field 'actionbar'", TranslucentActionBar.class);
    target.recyclerGoods = Utils.findRequiredViewAsType(source, R.id.recycler_goods, "field 'recyclerGoods'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassifyGoodsListActivity target = this.target;
    // A second unbind throws, because the first one already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to the views once unbinding is done.
    target.actionbar = null;
    target.recyclerGoods = null;
  }
}
