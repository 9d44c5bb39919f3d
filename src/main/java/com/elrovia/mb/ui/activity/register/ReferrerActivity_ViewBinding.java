/*
 * Connects ReferrerActivity to its layout by assigning two view fields and sending clicks on
 * tv_next to onNextClick. Clicks pass through ButterKnife's DebouncingOnClickListener, so a quick
 * double tap does not start two lookups. unbind clears the fields, detaches that listener and
 * refuses to run twice.
 */
package com.elrovia.mb.ui.activity.register;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elrovia.mb.R;
import com.elrovia.mb.widget.TranslucentActionBar;
import com.elrovia.mb.widget.verificationcode.VerifyCodeView;

public class ReferrerActivity_ViewBinding implements Unbinder {
  private ReferrerActivity target;

  /**
   * Kept only so unbind can remove the click listener; the activity has no field for this view.
   */
  private View tvNextView;

  @UiThread
  public ReferrerActivity_ViewBinding(ReferrerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReferrerActivity_ViewBinding(final ReferrerActivity target, View source) {
    this.target = target;

    View view;
    target.actionbar = Utils.findRequiredViewAsType(source, R.id.actionbar, "field 'actionbar'", TranslucentActionBar.class);
    target.verifyCodeView = Utils.findRequiredViewAsType(source, R.id.verify_code_view, "field 'verifyCodeView'", VerifyCodeView.class);
    // The description names the target method, so a missing tv_next id fails with a message
    // pointing at onNextClick.
    view = Utils.findRequiredView(source, R.id.tv_next, "method 'onNextClick'");
    tvNextView = view;
    // The debouncing listener drops clicks that arrive right after one it has already handled,
    // which keeps a fast double tap from scheduling the lookup twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNextClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ReferrerActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionbar = null;
    target.verifyCodeView = null;

    // Removing the listener breaks the link from the view back to this binding and its captured
    // activity.
    tvNextView.setOnClickListener(null);
    tvNextView = null;
  }
}
