/*
 * Wires a CartFragment to its inflated layout. The constructor looks up eight required views by id
 * and stores them in the fragment's fields. It also gives the reload button a debounced click
 * listener that calls the fragment's onClick. unbind reverses all of it: it clears the fields and
 * the listener and drops the fragment. Because target is nulled on the first unbind, a second
 * unbind throws.
 */
package com.elrovia.mb.ui.activity.cart;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elrovia.mb.R;
import com.elrovia.mb.widget.TranslucentActionBar;

public class CartFragment_ViewBinding implements Unbinder {
  private CartFragment target;

  /**
   * Reload button view, kept only so unbind can remove the listener set on it.
   */
  private View view2131297283;

  @UiThread
  public CartFragment_ViewBinding(final CartFragment target, View source) {
    this.target = target;

    target.actionbar = Utils.findRequiredViewAsType(source, R.id.actionbar, "field 'actionbar'", TranslucentActionBar.class);
    target.imgAllCheck = Utils.findRequiredViewAsType(source, R.id.img_allCheck, "field 'imgAllCheck'", ImageView.class);
    target.llAllCheck = Utils.findRequiredViewAsType(source, R.id.ll_allCheck, "field 'llAllCheck'", LinearLayout.class);
    target.llPrice = Utils.findRequiredViewAsType(source, R.id.ll_price, "field 'llPrice'", LinearLayout.class);
    target.tv_total_price = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tv_total_price'", TextView.class);
    target.tvComit = Utils.findRequiredViewAsType(source, R.id.tv_comit, "field 'tvComit'", TextView.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.loadErrorView = Utils.findRequiredViewAsType(source, R.id.load_error_view, "field 'loadErrorView'", LinearLayout.class);
    // findRequiredView throws, naming "method 'onClick'", if the layout has no such id, so a
    // layout without the reload button cannot be bound.
    view2131297283 = Utils.findRequiredView(source, R.id.tv_again_load, "method 'onClick'");
    view2131297283.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CartFragment target = this.target;
    // target is nulled before the fields are cleared, so any later call lands on this guard
    // instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionbar = null;
    target.imgAllCheck = null;
    target.llAllCheck = null;
    target.llPrice = null;
    target.tv_total_price = null;
    target.tvComit = null;
    target.recycler = null;
    target.loadErrorView = null;

    view2131297283.setOnClickListener(null);
    view2131297283 = null;
  }
}
