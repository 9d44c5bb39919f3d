/*
 * Binds GoodsPriceListActivity's action bar and RecyclerView from its layout to the activity's
 * fields, and clears them in unbind. The one-argument constructor searches under the window's
 * decor view. Each required lookup throws if the id is missing or the view has another type.
 */
package com.elrovia.mb.ui.activity.home.goods;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrovia.mb.R;
import com.elrovia.mb.widget.TranslucentActionBar;

public class GoodsPriceListActivity_ViewBinding implements Unbinder {
  private GoodsPriceListActivity target;

  @UiThread
  public GoodsPriceListActivity_ViewBinding(GoodsPriceListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsPriceListActivity_ViewBinding(GoodsPriceListActivity target, View source) {
    this.target = target;

    target.actionbar = Utils.findRequiredViewAsType(source, R.id.actionbar, "field 'actionbar'", TranslucentActionBar.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsPriceListActivity target = this.target;
    // Taking target out first makes a second unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionbar = null;
    target.recycler = null;
  }
}
