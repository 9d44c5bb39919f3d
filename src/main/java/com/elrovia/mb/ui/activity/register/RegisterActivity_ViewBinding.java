/*
 * Binds ten views of the RegisterActivity layout into the activity's fields and clears them again
 * on unbind. It attaches no click listeners, because RegisterActivity registers its own listeners
 * in initData. Each lookup throws at once if its id is missing or the view has another type. A
 * second unbind throws because the target has already been cleared.
 */
package com.elrovia.mb.ui.activity.register;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrovia.mb.R;
import com.elrovia.mb.widget.ClearWriteEditText;
import com.elrovia.mb.widget.TranslucentActionBar;

public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null value is how a repeated unbind is detected.
   */
  private RegisterActivity target;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Uses the window's decor view as the search root, so it only works after the layout has been
    // set on the activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target, View source) {
    this.target = target;

    target.actionbar = Utils.findRequiredViewAsType(source, R.id.actionbar, "field 'actionbar'", TranslucentActionBar.class);
    // The et_phone view must be a ClearWriteEditText; a plain EditText at this id would make the
    // lookup throw.
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", ClearWriteEditText.class);
    target.getCode = Utils.findRequiredViewAsType(source, R.id.get_code, "field 'getCode'", TextView.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", EditText.class);
    target.etPwdNext = Utils.findRequiredViewAsType(source, R.id.et_pwd_next, "field 'etPwdNext'", EditText.class);
    target.tvLoginAgreement = Utils.findRequiredViewAsType(source, R.id.tv_login_agreement, "field 'tvLoginAgreement'", TextView.class);
    target.tvLoginPrivacy = Utils.findRequiredViewAsType(source, R.id.tv_login_privacy, "field 'tvLoginPrivacy'", TextView.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkBox'", CheckBox.class);
    target.tvNext = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tvNext'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterActivity target = this.target;
    // Guards against a second unbind by throwing once the target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields releases the views, so the activity no longer holds them after
    // unbinding.
    target.actionbar = null;
    target.etPhone = null;
    target.getCode = null;
    target.etCode = null;
    target.etPwd = null;
    target.etPwdNext = null;
    target.tvLoginAgreement = null;
    target.tvLoginPrivacy = null;
    target.checkBox = null;
    target.tvNext = null;
  }
}
