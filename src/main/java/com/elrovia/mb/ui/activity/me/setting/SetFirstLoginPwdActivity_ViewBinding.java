/*
 * Assigns the four views of SetFirstLoginPwdActivity's layout to its fields on construction and
 * nulls them in unbind. No click handling is bound here, since the activity sets its own listener
 * on tvSubmit in initData.
 */
package com.elrovia.mb.ui.activity.me.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrovia.mb.R;
import com.elrovia.mb.widget.TranslucentActionBar;

public class SetFirstLoginPwdActivity_ViewBinding implements Unbinder {
  private SetFirstLoginPwdActivity target;

  @UiThread
  public SetFirstLoginPwdActivity_ViewBinding(SetFirstLoginPwdActivity target) {
    // The decor view is the lookup root, so the layout must be inflated before this constructor
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetFirstLoginPwdActivity_ViewBinding(SetFirstLoginPwdActivity target, View source) {
    this.target = target;

    target.actionbar = Utils.findRequiredViewAsType(source, R.id.actionbar, "field 'actionbar'", TranslucentActionBar.class);
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", EditText.class);
    target.etPwdNext = Utils.findRequiredViewAsType(source, R.id.et_pwd_next, "field 'etPwdNext'", EditText.class);
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SetFirstLoginPwdActivity target = this.target;
    // Unbinding a second time throws here instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionbar = null;
    target.etPwd = null;
    target.etPwdNext = null;
    target.tvSubmit = null;
  }
}
