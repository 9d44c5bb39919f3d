/*
 * Connects PaymentCodeActivity to its layout. The constructor finds each annotated view in the
 * source view, casts it, stores it in the matching activity field and routes tv_refresh clicks to
 * refreshErWeiMa. unbind reverses this by clearing the fields and the click listener. The
 * one-argument constructor uses the window's decor view as the source.
 */
package com.elrovia.mb.ui.activity.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elrovia.mb.R;
import com.elrovia.mb.widget.TranslucentActionBar;

public class PaymentCodeActivity_ViewBinding implements Unbinder {
  private PaymentCodeActivity target;

  /**
   * Holds the refresh view so that unbind can detach its click listener.
   */
  private View view2131298023;

  @UiThread
  public PaymentCodeActivity_ViewBinding(PaymentCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PaymentCodeActivity_ViewBinding(final PaymentCodeActivity target, View source) {
    this.target = target;

    View view;
    // The findRequired helpers throw when a view with the given id is missing or has the wrong
    // type, so a layout without these ids fails at bind time.
    target.actionbar = Utils.findRequiredViewAsType(source, R.id.actionbar, "field 'actionbar'", TranslucentActionBar.class);
    view = Utils.findRequiredView(source, R.id.tv_refresh, "field 'tvRefresh' and method 'refreshErWeiMa'");
    target.tvRefresh = Utils.castView(view, R.id.tv_refresh, "field 'tvRefresh'", TextView.class);
    view2131298023 = view;
    // DebouncingOnClickListener ignores rapid repeat taps, so a double tap does not open two
    // amount dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.refreshErWeiMa();
      }
    });
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
    target.imgErWeiMa = Utils.findRequiredViewAsType(source, R.id.img_erweima, "field 'imgErWeiMa'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PaymentCodeActivity target = this.target;
    // A second unbind call throws, because target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionbar = null;
    target.tvRefresh = null;
    target.tvTips = null;
    target.tvAmount = null;
    target.imgErWeiMa = null;

    view2131298023.setOnClickListener(null);
    view2131298023 = null;
  }
}
