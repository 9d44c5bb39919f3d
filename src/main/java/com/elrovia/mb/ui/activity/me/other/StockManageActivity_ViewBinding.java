/*
 * Looks up the seven annotated views of StockManageActivity by id and stores them in its fields,
 * and clears those fields again on unbind. The one-argument constructor searches the activity's
 * whole window; unbind may run only once.
 */
package com.elrovia.mb.ui.activity.me.other;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrovia.mb.R;
import com.elrovia.mb.widget.TranslucentActionBar;

public class StockManageActivity_ViewBinding implements Unbinder {
  private StockManageActivity target;

  @UiThread
  public StockManageActivity_ViewBinding(StockManageActivity target) {
    // Uses the window's decor view as the root, so the id lookups cover the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StockManageActivity_ViewBinding(StockManageActivity target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the view is missing or has the wrong
    // type, so a layout change surfaces when the activity binds its views.
    target.actionbar = Utils.findRequiredViewAsType(source, R.id.actionbar, "field 'actionbar'", TranslucentActionBar.class);
    target.stock_recy = Utils.findRequiredViewAsType(source, R.id.stock_recy, "field 'stock_recy'", RecyclerView.class);
    target.tvStockCount = Utils.findRequiredViewAsType(source, R.id.tv_stock_count, "field 'tvStockCount'", TextView.class);
    target.llSubmit = Utils.findRequiredViewAsType(source, R.id.ll_submit, "field 'llSubmit'", RelativeLayout.class);
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
    target.ivSrceen = Utils.findRequiredViewAsType(source, R.id.iv_srceen, "field 'ivSrceen'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StockManageActivity target = this.target;
    // A second unbind throws, because target was set to null by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionbar = null;
    target.stock_recy = null;
    target.tvStockCount = null;
    target.llSubmit = null;
    target.tvSubmit = null;
    target.progress = null;
    target.ivSrceen = null;
  }
}
