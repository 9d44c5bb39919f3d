/*
 * Binds the nine views of the registration screen onto fields of a SubAccount2Activity and later
 * clears them. The constructor looks up each id under a root view, failing on a missing view or
 * one of the wrong type. unbind nulls each field and may run only once.
 */
package com.elrovia.mb.ui.activity.me.setting;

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

public class SubAccount2Activity_ViewBinding implements Unbinder {
  private SubAccount2Activity target;

  @UiThread
  public SubAccount2Activity_ViewBinding(SubAccount2Activity target) {
    // With no root given, lookups run under the window's decor view, so the layout must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SubAccount2Activity_ViewBinding(SubAccount2Activity target, View source) {
    this.target = target;

    target.actionbar = Utils.findRequiredViewAsType(source, R.id.actionbar, "field 'actionbar'", TranslucentActionBar.class);
    // The card and code fields are bound as ClearWriteEditText and the phone field as plain
    // EditText. A layout view of another class makes this lookup throw.
    target.etBankNo = Utils.findRequiredViewAsType(source, R.id.et_bank_no, "field 'etBankNo'", ClearWriteEditText.class);
    target.etBankPhone = Utils.findRequiredViewAsType(source, R.id.et_bank_mobile, "field 'etBankPhone'", EditText.class);
    target.tvBank = Utils.findRequiredViewAsType(source, R.id.tv_bank, "field 'tvBank'", TextView.class);
    target.tvNext = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tvNext'", TextView.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", ClearWriteEditText.class);
    target.tvGetCode = Utils.findRequiredViewAsType(source, R.id.tv_get_code, "field 'tvGetCode'", TextView.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkBox'", CheckBox.class);
    target.tvTy = Utils.findRequiredViewAsType(source, R.id.tv_ty, "field 'tvTy'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubAccount2Activity target = this.target;
    // A second unbind throws instead of doing nothing. The target is dropped first so the binding
    // stops referencing the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionbar = null;
    target.etBankNo = null;
    target.etBankPhone = null;
    target.tvBank = null;
    target.tvNext = null;
    target.etCode = null;
    target.tvGetCode = null;
    target.checkBox = null;
    target.tvTy = null;
  }
}
