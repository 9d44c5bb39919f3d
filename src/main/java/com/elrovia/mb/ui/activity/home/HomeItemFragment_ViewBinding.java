/*
 * Binds and clears the fragment's one view field. The constructor finds home_recy in the inflated
 * view and assigns it to homeRecy, failing if the view is missing or of another type; unbind sets
 * it to null and throws on a second call.
 */
package com.elrovia.mb.ui.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrovia.mb.R;

public class HomeItemFragment_ViewBinding implements Unbinder {
  private HomeItemFragment target;

  @UiThread
  public HomeItemFragment_ViewBinding(HomeItemFragment target, View source) {
    this.target = target;

    target.homeRecy = Utils.findRequiredViewAsType(source, R.id.home_recy, "field 'homeRecy'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeItemFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.homeRecy = null;
  }
}
