/*
 * Binds MySourceFragment's RecyclerView and bottom RelativeLayout from a given root view to its
 * fields, and nulls them in unbind.
 */
package com.elrovia.mb.ui.activity.home.goods;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.support.v7.widget.RecyclerView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrovia.mb.R;

public class MySourceFragment_ViewBinding implements Unbinder {
  private MySourceFragment target;

  @UiThread
  public MySourceFragment_ViewBinding(MySourceFragment target, View source) {
    this.target = target;

    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.ll_bottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'll_bottom'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MySourceFragment target = this.target;
    // A repeated unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler = null;
    target.ll_bottom = null;
  }
}
