/*
 * Binds the card activity's view fields to views found by id, and clears them again. The
 * one-argument constructor uses the window's decor view as the root for the lookups. The
 * two-argument one looks up each view and casts it, and unbind sets every bound field back to
 * null.
 */
package com.elrovia.mb.ui.activity.me.wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrovia.mb.R;
import com.elrovia.mb.widget.ClearWriteEditText;
import com.elrovia.mb.widget.TranslucentActionBar;

public class AddXibCardActivity_ViewBinding implements Unbinder {
  private AddXibCardActivity target;

  @UiThread
  public AddXibCardActivity_ViewBinding(AddXibCardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddXibCardActivity_ViewBinding(AddXibCardActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a wrong type fails here, and the quoted field name
    // appears in the error message.
    target.actionbar = Utils.findRequiredViewAsType(source, R.id.actionbar, "field 'actionbar'", TranslucentActionBar.class);
    target.etBankNo = Utils.findRequiredViewAsType(source, R.id.et_bank_no, "field 'etBankNo'", EditText.class);
    target.etBankPhone = Utils.findRequiredViewAsType(source, R.id.et_bank_mobile, "field 'etBankPhone'", EditText.class);
    target.tvBank = Utils.findRequiredViewAsType(source, R.id.tv_bank, "field 'tvBank'", TextView.class);
    target.tvNext = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tvNext'", TextView.class);
    target.tvChange = Utils.findRequiredViewAsType(source, R.id.tv_change, "field 'tvChange'", TextView.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", ClearWriteEditText.class);
    target.tvGetCode = Utils.findRequiredViewAsType(source, R.id.tv_get_code, "field 'tvGetCode'", TextView.class);
    target.llCode = Utils.findRequiredViewAsType(source, R.id.ll_code, "field 'llCode'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddXibCardActivity target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.actionbar = null;
    target.etBankNo = null;
    target.etBankPhone = null;
    target.tvBank = null;
    target.tvNext = null;
    target.tvChange = null;
    target.etCode = null;
    target.tvGetCode = null;
    target.llCode = null;
  }
}
