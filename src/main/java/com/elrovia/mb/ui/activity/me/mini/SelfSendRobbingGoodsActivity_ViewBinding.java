/*
 * Connects SelfSendRobbingGoodsActivity's fields to its layout. The two-argument constructor finds
 * the action bar, the five edit boxes and the submit text by id under the given root and casts
 * each one to its field type; the one-argument form uses the window's decor view as that root.
 * unbind nulls all seven fields and the target, so a second call throws IllegalStateException. The
 * activity's initTitle and initData use these fields, so binding has to happen before they run.
 */
package com.elrovia.mb.ui.activity.me.mini;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrovia.mb.R;
import com.elrovia.mb.widget.TranslucentActionBar;

public class SelfSendRobbingGoodsActivity_ViewBinding implements Unbinder {
  private SelfSendRobbingGoodsActivity target;

  @UiThread
  public SelfSendRobbingGoodsActivity_ViewBinding(SelfSendRobbingGoodsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelfSendRobbingGoodsActivity_ViewBinding(SelfSendRobbingGoodsActivity target, View source) {
    this.target = target;

    target.actionbar = Utils.findRequiredViewAsType(source, R.id.actionbar, "field 'actionbar'", TranslucentActionBar.class);
    target.editCompany = Utils.findRequiredViewAsType(source, R.id.edit_company, "field 'editCompany'", EditText.class);
    target.editNum = Utils.findRequiredViewAsType(source, R.id.edit_num, "field 'editNum'", EditText.class);
    target.editConsignee = Utils.findRequiredViewAsType(source, R.id.edit_consignee, "field 'editConsignee'", EditText.class);
    // The edit_mobile view goes into the editPhone field; binding matches by id, so the id and the
    // field name need not agree.
    target.editPhone = Utils.findRequiredViewAsType(source, R.id.edit_mobile, "field 'editPhone'", EditText.class);
    target.editRemark = Utils.findRequiredViewAsType(source, R.id.edit_remark, "field 'editRemark'", EditText.class);
    target.tv_submit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tv_submit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelfSendRobbingGoodsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionbar = null;
    target.editCompany = null;
    target.editNum = null;
    target.editConsignee = null;
    target.editPhone = null;
    target.editRemark = null;
    target.tv_submit = null;
  }
}
