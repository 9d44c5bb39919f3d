/*
 * Binds the action bar, list and refresh layout fields of a HomeNewItemFragment to views found by
 * id under a given root view. The constructor fills the fields. unbind() nulls them and the stored
 * target, and a second call throws.
 */
package com.elrovia.mb.ui.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrovia.mb.R;
import com.elrovia.mb.widget.TranslucentActionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HomeNewItemFragment_ViewBinding implements Unbinder {
  private HomeNewItemFragment target;

  @UiThread
  public HomeNewItemFragment_ViewBinding(HomeNewItemFragment target, View source) {
    this.target = target;

    // The quoted field name only appears in the exception raised when the id is missing or the
    // view has another type.
    target.actionbar = Utils.findRequiredViewAsType(source, R.id.actionbar, "field 'actionbar'", TranslucentActionBar.class);
    target.homeRecy = Utils.findRequiredViewAsType(source, R.id.home_recy, "field 'homeRecy'", RecyclerView.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeNewItemFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before the fields makes any later unbind() fail at the null check.
    this.target = null;

    target.actionbar = null;
    target.homeRecy = null;
    target.srl = null;
  }
}
