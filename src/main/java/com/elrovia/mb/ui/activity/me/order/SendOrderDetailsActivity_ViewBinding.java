/*
 * Binds the action bar, goods list, the two status buttons and the copy button of
 * SendOrderDetailsActivity from a root view, and nulls them again in unbind. The activity's
 * initTitle and initData dereference these fields, so they rely on this binding having run first.
 */
package com.elrovia.mb.ui.activity.me.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrovia.mb.R;
import com.elrovia.mb.widget.TranslucentActionBar;

public class SendOrderDetailsActivity_ViewBinding implements Unbinder {
  private SendOrderDetailsActivity target;

  @UiThread
  public SendOrderDetailsActivity_ViewBinding(SendOrderDetailsActivity target) {
    // Uses the window's decor view as the root, so the lookups cover the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SendOrderDetailsActivity_ViewBinding(SendOrderDetailsActivity target, View source) {
    this.target = target;

    target.actionbar = Utils.findRequiredViewAsType(source, R.id.actionbar, "field 'actionbar'", TranslucentActionBar.class);
    target.recyclerGoods = Utils.findRequiredViewAsType(source, R.id.recycler_goods, "field 'recyclerGoods'", RecyclerView.class);
    target.tvLeftStatus = Utils.findRequiredViewAsType(source, R.id.tv_left_status, "field 'tvLeftStatus'", TextView.class);
    target.tvRightStatus = Utils.findRequiredViewAsType(source, R.id.tv_right_status, "field 'tvRightStatus'", TextView.class);
    target.tvCopy = Utils.findRequiredViewAsType(source, R.id.tv_copy, "field 'tvCopy'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SendOrderDetailsActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionbar = null;
    target.recyclerGoods = null;
    target.tvLeftStatus = null;
    target.tvRightStatus = null;
    target.tvCopy = null;
  }
}
