/*
 * Binds the mini-warehouse screen's action bar, stock list, add-goods button, search field and
 * totals label to the activity's fields, and clears them on `unbind`. The single-argument
 * constructor uses the window decor view as the search root, so the content view must be set
 * first. Each required lookup fails with an exception naming the field if the view is missing or
 * has the wrong type.
 */
package com.elrovia.mb.ui.activity.me.mini;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrovia.mb.R;
import com.elrovia.mb.widget.ClearWriteEditText;
import com.elrovia.mb.widget.TranslucentActionBar;

public class MIniStoreActivity_ViewBinding implements Unbinder {
  private MIniStoreActivity target;

  @UiThread
  public MIniStoreActivity_ViewBinding(MIniStoreActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MIniStoreActivity_ViewBinding(MIniStoreActivity target, View source) {
    this.target = target;

    target.actionbar = Utils.findRequiredViewAsType(source, R.id.actionbar, "field 'actionbar'", TranslucentActionBar.class);
    target.stockRecy = Utils.findRequiredViewAsType(source, R.id.stock_recy, "field 'stockRecy'", RecyclerView.class);
    target.llSubmit = Utils.findRequiredViewAsType(source, R.id.ll_submit, "field 'llSubmit'", RelativeLayout.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", ClearWriteEditText.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MIniStoreActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionbar = null;
    target.stockRecy = null;
    target.llSubmit = null;
    target.etSearch = null;
    target.tvTotal = null;
  }
}
