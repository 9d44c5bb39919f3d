/*
 * Binds ChooseStoreActivity's action bar and list fields to views found under a root view and
 * routes debounced clicks on tv_add to goToAdd. unbind clears those fields and the listener, and
 * throws if it is called a second time.
 */
package com.elrovia.mb.ui.activity.me.address;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elrovia.mb.R;
import com.elrovia.mb.widget.TranslucentActionBar;

public class ChooseStoreActivity_ViewBinding implements Unbinder {
  private ChooseStoreActivity target;

  /**
   * Held only so that unbind can detach the listener it set.
   */
  private View view7f090606;

  @UiThread
  public ChooseStoreActivity_ViewBinding(ChooseStoreActivity target) {
    // The window's decor view is the root searched for every id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseStoreActivity_ViewBinding(final ChooseStoreActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong type throws here, at binding time.
    target.actionbar = Utils.findRequiredViewAsType(source, R.id.actionbar, "field 'actionbar'", TranslucentActionBar.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_add, "method 'goToAdd'");
    view7f090606 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToAdd();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseStoreActivity target = this.target;
    // target is nulled on the first unbind, so a repeat call fails here before any field is
    // touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionbar = null;
    target.recycler = null;

    view7f090606.setOnClickListener(null);
    view7f090606 = null;
  }
}
