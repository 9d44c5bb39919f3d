/*
 * ButterKnife view binding for ChooseGiftListActivity. The constructor finds the list, action bar
 * and give-up button by id and stores them in the activity's fields, failing with an exception
 * when a view is missing or of the wrong type. unbind nulls those fields.
 */
package com.elrovia.mb.ui.activity.me.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrovia.mb.R;
import com.elrovia.mb.widget.TranslucentActionBar;

public class ChooseGiftListActivity_ViewBinding implements Unbinder {
  private ChooseGiftListActivity target;

  @UiThread
  public ChooseGiftListActivity_ViewBinding(ChooseGiftListActivity target) {
    // With no root given, views are searched from the window's decor view, so the layout must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseGiftListActivity_ViewBinding(ChooseGiftListActivity target, View source) {
    this.target = target;

    target.ryCoupon = Utils.findRequiredViewAsType(source, R.id.ry_coupon, "field 'ryCoupon'", RecyclerView.class);
    target.actionbar = Utils.findRequiredViewAsType(source, R.id.actionbar, "field 'actionbar'", TranslucentActionBar.class);
    target.tvGiveUpCoupon = Utils.findRequiredViewAsType(source, R.id.tv_give_up_coupon, "field 'tvGiveUpCoupon'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseGiftListActivity target = this.target;
    // target is cleared on the first unbind, so a repeat call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ryCoupon = null;
    target.actionbar = null;
    target.tvGiveUpCoupon = null;
  }
}
