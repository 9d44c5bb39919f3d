/*
 * Binds CartOldFragment's layout views to its fields and wires a debounced click handler,
 * following ButterKnife's binding pattern. The constructor looks up each required view by id in
 * the source view and assigns it to the target. It fails if an id is missing or a view has the
 * wrong type. unbind later clears those fields and the listener, so the fragment stops holding
 * view references. Construction must come before unbind, and unbind may run only once.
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

public class CartOldFragment_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; unbind sets it to null, which is how a second unbind
   * is detected.
   */
  private CartOldFragment target;

  /**
   * Kept only so unbind can detach the click listener from the reload view.
   */
  private View view7f09060b;

  @UiThread
  public CartOldFragment_ViewBinding(final CartOldFragment target, View source) {
    this.target = target;

    View view;
    target.actionbar = Utils.findRequiredViewAsType(source, R.id.actionbar, "field 'actionbar'", TranslucentActionBar.class);
    target.imgAllCheck = Utils.findRequiredViewAsType(source, R.id.img_allCheck, "field 'imgAllCheck'", ImageView.class);
    target.llAllCheck = Utils.findRequiredViewAsType(source, R.id.ll_allCheck, "field 'llAllCheck'", LinearLayout.class);
    target.llPrice = Utils.findRequiredViewAsType(source, R.id.ll_price, "field 'llPrice'", LinearLayout.class);
    target.tv_total_price = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tv_total_price'", TextView.class);
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.loadErrorView = Utils.findRequiredViewAsType(source, R.id.load_error_view, "field 'loadErrorView'", LinearLayout.class);
    // The reload view is looked up just for its click and is not stored on the target.
    view = Utils.findRequiredView(source, R.id.tv_again_load, "method 'onClick'");
    view7f09060b = view;
    // DebouncingOnClickListener drops rapid repeat taps, so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CartOldFragment target = this.target;
    // A second call finds the target already null and throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionbar = null;
    target.imgAllCheck = null;
    target.llAllCheck = null;
    target.llPrice = null;
    target.tv_total_price = null;
    target.tvSubmit = null;
    target.recycler = null;
    target.loadErrorView = null;

    // Removing the listener drops the anonymous listener, which captures the fragment.
    view7f09060b.setOnClickListener(null);
    view7f09060b = null;
  }
}
