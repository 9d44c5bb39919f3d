/*
 * Binds SendLetterActivity's views into its fields and routes clicks on the submit view to
 * sendLetter; unbind removes both the field references and that click listener.
 */
package com.elrovia.mb.ui.activity.me.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elrovia.mb.R;
import com.elrovia.mb.widget.LimitCountEditTextView;
import com.elrovia.mb.widget.TranslucentActionBar;

public class SendLetterActivity_ViewBinding implements Unbinder {
  private SendLetterActivity target;

  /**
   * Kept apart from the activity's field so that unbind can still remove the click listener after
   * it has nulled target.tvSubmit.
   */
  private View tvSubmitView;

  @UiThread
  public SendLetterActivity_ViewBinding(SendLetterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SendLetterActivity_ViewBinding(final SendLetterActivity target, View source) {
    this.target = target;

    View view;
    target.actionbar = Utils.findRequiredViewAsType(source, R.id.actionbar, "field 'actionbar'", TranslucentActionBar.class);
    // The submit view is looked up once and then cast, so the same view instance both fills
    // tvSubmit and receives the listener.
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'sendLetter'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    tvSubmitView = view;
    // ButterKnife's DebouncingOnClickListener ignores further clicks until the current one has
    // been dispatched, which reduces duplicate sendLetter calls from quick taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendLetter();
      }
    });
    target.tvToName = Utils.findRequiredViewAsType(source, R.id.tv_to_name, "field 'tvToName'", TextView.class);
    target.etLetter = Utils.findRequiredViewAsType(source, R.id.et_letter, "field 'etLetter'", LimitCountEditTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SendLetterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionbar = null;
    target.tvSubmit = null;
    target.tvToName = null;
    target.etLetter = null;

    // Removing the listener drops the view's reference to the anonymous class, which in turn holds
    // the activity.
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
  }
}
