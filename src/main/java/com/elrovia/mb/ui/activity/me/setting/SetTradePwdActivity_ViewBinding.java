/*
 * Binds the six annotated view fields of SetTradePwdActivity to the views in its layout, and
 * clears them again in unbind.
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

public class SetTradePwdActivity_ViewBinding implements Unbinder {
  private SetTradePwdActivity target;

  @UiThread
  public SetTradePwdActivity_ViewBinding(SetTradePwdActivity target) {
    // Searches from the window's decor view, so the layout must already be set as the content view
    // before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetTradePwdActivity_ViewBinding(SetTradePwdActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type; the quoted field name
    // appears in that error message.
    target.actionbar = Utils.findRequiredViewAsType(source, R.id.actionbar, "field 'actionbar'", TranslucentActionBar.class);
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", EditText.class);
    target.etPwdNext = Utils.findRequiredViewAsType(source, R.id.et_pwd_next, "field 'etPwdNext'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    target.getCode = Utils.findRequiredViewAsType(source, R.id.get_code, "field 'getCode'", TextView.class);
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SetTradePwdActivity target = this.target;
    // Clearing the target before the fields makes a repeated unbind call fail here instead of
    // running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be released; the activity sees null for them afterwards.
    target.actionbar = null;
    target.etPwd = null;
    target.etPwdNext = null;
    target.etCode = null;
    target.getCode = null;
    target.tvSubmit = null;
  }
}
