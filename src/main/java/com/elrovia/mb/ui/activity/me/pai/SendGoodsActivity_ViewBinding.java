/*
 * Binds SendGoodsActivity's five annotated view fields to views found by id and clears them on
 * unbind. The one-argument constructor delegates with the window's decor view as root. unbind
 * nulls every bound field and can be called only once.
 */
package com.elrovia.mb.ui.activity.me.pai;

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

public class SendGoodsActivity_ViewBinding implements Unbinder {
  private SendGoodsActivity target;

  @UiThread
  public SendGoodsActivity_ViewBinding(SendGoodsActivity target) {
    // The decor view as root lets lookups reach any view in the activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SendGoodsActivity_ViewBinding(SendGoodsActivity target, View source) {
    this.target = target;

    // Each lookup fails with an exception if the id is missing or the view has another type.
    target.actionbar = Utils.findRequiredViewAsType(source, R.id.actionbar, "field 'actionbar'", TranslucentActionBar.class);
    target.rlEditCompany = Utils.findRequiredViewAsType(source, R.id.rl_edit_company, "field 'rlEditCompany'", LinearLayout.class);
    target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tvCompany'", TextView.class);
    target.editNum = Utils.findRequiredViewAsType(source, R.id.edit_num, "field 'editNum'", EditText.class);
    target.tv_submit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tv_submit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SendGoodsActivity target = this.target;
    // Calling unbind again after the target has been cleared throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionbar = null;
    target.rlEditCompany = null;
    target.tvCompany = null;
    target.editNum = null;
    target.tv_submit = null;
  }
}
