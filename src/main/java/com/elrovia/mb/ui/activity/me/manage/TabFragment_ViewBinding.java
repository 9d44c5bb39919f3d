/*
 * Sets TabFragment's recycler and empty_layout from the root view given by ButterKnife.bind in
 * onCreateView; this is the Unbinder that onDestroy calls. unbind clears both fields and the
 * target, so a second call throws IllegalStateException.
 */
package com.elrovia.mb.ui.activity.me.manage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrovia.mb.R;

public class TabFragment_ViewBinding implements Unbinder {
  private TabFragment target;

  @UiThread
  public TabFragment_ViewBinding(TabFragment target, View source) {
    this.target = target;

    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.empty_layout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'empty_layout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TabFragment target = this.target;
    // A null target means unbind has already run once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler = null;
    target.empty_layout = null;
  }
}
