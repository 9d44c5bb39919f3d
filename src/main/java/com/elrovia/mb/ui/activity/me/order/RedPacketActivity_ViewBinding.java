/*
 * Binds the red-packet screen's title bar and three text views to fields on a RedPacketActivity,
 * and clears those fields again. The constructor looks up each id in a view tree and fails if a
 * view is missing or has the wrong type. unbind nulls the same fields and the stored activity, so
 * each binding can be released only once.
 */
package com.elrovia.mb.ui.activity.me.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrovia.mb.R;
import com.elrovia.mb.widget.TranslucentActionBar;

public class RedPacketActivity_ViewBinding implements Unbinder {
  private RedPacketActivity target;

  @UiThread
  public RedPacketActivity_ViewBinding(RedPacketActivity target) {
    // Searches the activity window's decor view, so the content view must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RedPacketActivity_ViewBinding(RedPacketActivity target, View source) {
    this.target = target;

    target.actionbar = Utils.findRequiredViewAsType(source, R.id.actionbar, "field 'actionbar'", TranslucentActionBar.class);
    target.tvOrderMoney = Utils.findRequiredViewAsType(source, R.id.tv_order_money, "field 'tvOrderMoney'", TextView.class);
    target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'tvOrderNo'", TextView.class);
    target.tvBackHome = Utils.findRequiredViewAsType(source, R.id.tv_back_home, "field 'tvBackHome'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RedPacketActivity target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionbar = null;
    target.tvOrderMoney = null;
    target.tvOrderNo = null;
    target.tvBackHome = null;
  }
}
