/*
 * Binds LoginActivity's view fields to its layout and clears them again. The one-argument
 * constructor uses the window's decor view as the root and delegates to the two-argument one,
 * which looks up each view by ID and type. unbind nulls the same fields and can run only once.
 */
package com.elrovia.mb.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrovia.mb.R;
import com.elrovia.mb.widget.ClearWriteEditText;
import com.elrovia.mb.widget.TranslucentActionBar;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards is what marks the bindings as cleared.
   */
  private LoginActivity target;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the decor view so lookups search the whole window; the activity's content must already
    // be set, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if a view is missing or of another type, with the quoted field
    // name in the error message; every field below follows the same rule.
    target.actionbar = Utils.findRequiredViewAsType(source, R.id.actionbar, "field 'actionbar'", TranslucentActionBar.class);
    target.llUserCode = Utils.findRequiredViewAsType(source, R.id.ll_user_code, "field 'llUserCode'", LinearLayout.class);
    target.userEtPhone = Utils.findRequiredViewAsType(source, R.id.user_et_phone, "field 'userEtPhone'", ClearWriteEditText.class);
    target.userEtPwd = Utils.findRequiredViewAsType(source, R.id.user_et_pwd, "field 'userEtPwd'", ClearWriteEditText.class);
    target.userEtCode = Utils.findRequiredViewAsType(source, R.id.user_et_code, "field 'userEtCode'", EditText.class);
    target.userGetCode = Utils.findRequiredViewAsType(source, R.id.user_get_code, "field 'userGetCode'", TextView.class);
    target.userLogin = Utils.findRequiredViewAsType(source, R.id.user_login, "field 'userLogin'", TextView.class);
    target.userLoginWx = Utils.findRequiredViewAsType(source, R.id.user_login_wx, "field 'userLoginWx'", TextView.class);
    target.userTvRegister = Utils.findRequiredViewAsType(source, R.id.user_regist, "field 'userTvRegister'", TextView.class);
    target.userTvForget = Utils.findRequiredViewAsType(source, R.id.user_tv_forget, "field 'userTvForget'", TextView.class);
    target.userLoginMobile = Utils.findRequiredViewAsType(source, R.id.user_login_mobile, "field 'userLoginMobile'", ImageView.class);
    target.tvLoginAgreement = Utils.findRequiredViewAsType(source, R.id.tv_login_agreement, "field 'tvLoginAgreement'", TextView.class);
    target.tvLoginPrivacy = Utils.findRequiredViewAsType(source, R.id.tv_login_privacy, "field 'tvLoginPrivacy'", TextView.class);
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
    target.llCb = Utils.findRequiredViewAsType(source, R.id.ll_cb, "field 'llCb'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind throws, since the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so this binding no longer refers to the activity.
    this.target = null;

    // Each field bound in the constructor is set back to null, so the activity keeps no view
    // references after unbind.
    target.actionbar = null;
    target.llUserCode = null;
    target.userEtPhone = null;
    target.userEtPwd = null;
    target.userEtCode = null;
    target.userGetCode = null;
    target.userLogin = null;
    target.userLoginWx = null;
    target.userTvRegister = null;
    target.userTvForget = null;
    target.userLoginMobile = null;
    target.tvLoginAgreement = null;
    target.tvLoginPrivacy = null;
    target.checkbox = null;
    target.llCb = null;
  }
}
