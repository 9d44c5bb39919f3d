/*
 * Binds the coupon list, action bar and give-up button of ChooseCouponActivity to its fields, and
 * clears them in unbind. The one-argument constructor searches the whole window, while the
 * two-argument one searches only under the given view.
 */
package com.elrovia.mb.ui.activity.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrovia.mb.R;
import com.elrovia.mb.widget.TranslucentActionBar;

public class ChooseCouponActivity_ViewBinding implements Unbinder {
  private ChooseCouponActivity target;

  @UiThread
  public ChooseCouponActivity_ViewBinding(ChooseCouponActivity target) {
    // Uses the decor view as root so that every id in the activity layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseCouponActivity_ViewBinding(ChooseCouponActivity target, View source) {
    this.target = target;

    target.ryCoupon = Utils.findRequiredViewAsType(source, R.id.ry_coupon, "field 'ryCoupon'", RecyclerView.class);
    target.actionbar = Utils.findRequiredViewAsType(source, R.id.actionbar, "field 'actionbar'", TranslucentActionBar.class);
    target.tvGiveUpCoupon = Utils.findRequiredViewAsType(source, R.id.tv_give_up_coupon, "field 'tvGiveUpCoupon'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseCouponActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ryCoupon = null;
    target.actionbar = null;
    target.tvGiveUpCoupon = null;
  }
}
