/*
 * Connects MyCouponActivity's annotated fields to views in its layout, and routes clicks on the
 * post-list and exchange views to the activity's postList and exchange methods. The constructor
 * does every lookup, and unbind undoes them. The clicked views are kept so their listeners can be
 * removed later.
 */
package com.elrovia.mb.ui.activity.me.wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.elrovia.mb.R;
import com.elrovia.mb.widget.TranslucentActionBar;

public class MyCouponActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the binding as cleared.
   */
  private MyCouponActivity target;

  /**
   * Kept only so unbind can detach the view's listener.
   */
  private View tvPostListView;
  private View exchangeView;

  @UiThread
  public MyCouponActivity_ViewBinding(MyCouponActivity target) {
    // The one-argument form looks up views in the activity's whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyCouponActivity_ViewBinding(final MyCouponActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws, naming the field, when the layout lacks the id or the view has
    // a different type.
    target.ryCoupon = Utils.findRequiredViewAsType(source, R.id.ry_coupon, "field 'ryCoupon'", RecyclerView.class);
    target.actionbar = Utils.findRequiredViewAsType(source, R.id.actionbar, "field 'actionbar'", TranslucentActionBar.class);
    target.tableLayout = Utils.findRequiredViewAsType(source, R.id.tableLayout, "field 'tableLayout'", CommonTabLayout.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.llPostList = Utils.findRequiredViewAsType(source, R.id.ll_postList, "field 'llPostList'", LinearLayout.class);
    // tv_post_list both fills a field and takes a click, so it is found once and then cast
    // separately.
    view = Utils.findRequiredView(source, R.id.tv_post_list, "field 'tvPostList' and method 'postList'");
    target.tvPostList = Utils.castView(view, R.id.tv_post_list, "field 'tvPostList'", TextView.class);
    tvPostListView = view;
    // The debouncing listener ignores further clicks until it re-enables itself on the main
    // thread, so a quick double tap calls postList only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.postList();
      }
    });
    // tv_exchange has no field, only a click handler.
    view = Utils.findRequiredView(source, R.id.tv_exchange, "method 'exchange'");
    exchangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.exchange();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCouponActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ryCoupon = null;
    target.actionbar = null;
    target.tableLayout = null;
    target.etCode = null;
    target.tvTitle = null;
    target.llPostList = null;
    target.tvPostList = null;

    // Listeners are removed so the views no longer reference the activity.
    tvPostListView.setOnClickListener(null);
    tvPostListView = null;
    exchangeView.setOnClickListener(null);
    exchangeView = null;
  }
}
