/*
 * Binds FeedbackActivity's views and click handlers by id and undoes the binding. The constructor
 * assigns each field, failing if a view is missing or of the wrong type. It wires tv_submit to
 * submitFeedback and tv_feedback_type to chooseType through debouncing listeners. unbind nulls the
 * fields and detaches both listeners, and may run only once.
 */
package com.elrovia.mb.ui.activity.me.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elrovia.mb.R;
import com.elrovia.mb.widget.TranslucentActionBar;

public class FeedbackActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private FeedbackActivity target;

  /**
   * The clickable views are kept so unbind can detach their listeners.
   */
  private View tvSubmitView;

  private View tvFeedbackTypeView;

  @UiThread
  public FeedbackActivity_ViewBinding(FeedbackActivity target) {
    // The window's decor view serves as the root searched for every id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {
    this.target = target;

    View view;
    target.actionbar = Utils.findRequiredViewAsType(source, R.id.actionbar, "field 'actionbar'", TranslucentActionBar.class);
    target.recyclerPublish = Utils.findRequiredViewAsType(source, R.id.recycler_publish, "field 'recyclerPublish'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'submitFeedback'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    tvSubmitView = view;
    // The debouncing listener ignores rapid repeated clicks, so one tap cannot start
    // submitFeedback twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submitFeedback();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_feedback_type, "field 'tvFeedbackType' and method 'chooseType'");
    target.tvFeedbackType = Utils.castView(view, R.id.tv_feedback_type, "field 'tvFeedbackType'", TextView.class);
    tvFeedbackTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseType();
      }
    });
    target.etFeedbackContent = Utils.findRequiredViewAsType(source, R.id.et_feedback_content, "field 'etFeedbackContent'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedbackActivity target = this.target;
    // A second unbind throws, since the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionbar = null;
    target.recyclerPublish = null;
    target.tvSubmit = null;
    target.tvFeedbackType = null;
    target.etFeedbackContent = null;

    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
    tvFeedbackTypeView.setOnClickListener(null);
    tvFeedbackTypeView = null;
  }
}
