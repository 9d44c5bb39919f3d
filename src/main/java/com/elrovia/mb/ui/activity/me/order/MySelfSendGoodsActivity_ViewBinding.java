/*
 * Finds the five views of MySelfSendGoodsActivity by id and assigns them to its fields: action
 * bar, company row, company label, tracking number input and submit button. A missing view, or one
 * of the wrong type, makes the lookup throw. unbind nulls the same fields. The activity's click
 * listeners are attached to these fields only later in initData, so binding must happen first.
 */
package com.elrovia.mb.ui.activity.me.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrovia.mb.R;
import com.elrovia.mb.widget.TranslucentActionBar;

public class MySelfSendGoodsActivity_ViewBinding implements Unbinder {
  private MySelfSendGoodsActivity target;

  @UiThread
  public MySelfSendGoodsActivity_ViewBinding(MySelfSendGoodsActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MySelfSendGoodsActivity_ViewBinding(MySelfSendGoodsActivity target, View source) {
    this.target = target;

    target.actionbar = Utils.findRequiredViewAsType(source, R.id.actionbar, "field 'actionbar'", TranslucentActionBar.class);
    target.rlEditCompany = Utils.findRequiredViewAsType(source, R.id.rl_edit_company, "field 'rlEditCompany'", LinearLayout.class);
    target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tvCompany'", TextView.class);
    target.editNum = Utils.findRequiredViewAsType(source, R.id.edit_num, "field 'editNum'", EditText.class);
    target.tv_submit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tv_submit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MySelfSendGoodsActivity target = this.target;
    // Guards against a double unbind; after the first call target is null and any further call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionbar = null;
    target.rlEditCompany = null;
    target.tvCompany = null;
    target.editNum = null;
    target.tv_submit = null;
  }
}
