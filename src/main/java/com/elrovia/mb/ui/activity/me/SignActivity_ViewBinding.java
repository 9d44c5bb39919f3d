/*
 * Connects SignActivity to its layout. The constructor finds seven annotated views in the source
 * view and assigns them to the activity's fields, and unbind sets them back to null. No click
 * listeners are attached here, because SignActivity attaches its own in initListener.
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
import com.elrovia.mb.widget.NumberAnimTextView;
import com.elrovia.mb.widget.StepsView;
import com.elrovia.mb.widget.TranslucentActionBar;

public class SignActivity_ViewBinding implements Unbinder {
  private SignActivity target;

  @UiThread
  public SignActivity_ViewBinding(SignActivity target) {
    // With no source view given, the bindings are looked up from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignActivity_ViewBinding(SignActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view cannot be cast to the field's type, so
    // binding fails immediately instead of leaving a null field.
    target.actionbar = Utils.findRequiredViewAsType(source, R.id.actionbar, "field 'actionbar'", TranslucentActionBar.class);
    target.tvMdNum = Utils.findRequiredViewAsType(source, R.id.tv_md_num, "field 'tvMdNum'", NumberAnimTextView.class);
    target.tvSign = Utils.findRequiredViewAsType(source, R.id.tv_sign, "field 'tvSign'", TextView.class);
    target.tvSignOneKey = Utils.findRequiredViewAsType(source, R.id.tv_sign_oneKey, "field 'tvSignOneKey'", TextView.class);
    target.textLianXuSign = Utils.findRequiredViewAsType(source, R.id.text_lianxusign, "field 'textLianXuSign'", TextView.class);
    target.mStepView = Utils.findRequiredViewAsType(source, R.id.step_view, "field 'mStepView'", StepsView.class);
    target.recySign = Utils.findRequiredViewAsType(source, R.id.recy_sign, "field 'recySign'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SignActivity target = this.target;
    // Calling unbind twice throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionbar = null;
    target.tvMdNum = null;
    target.tvSign = null;
    target.tvSignOneKey = null;
    target.textLianXuSign = null;
    target.mStepView = null;
    target.recySign = null;
  }
}
