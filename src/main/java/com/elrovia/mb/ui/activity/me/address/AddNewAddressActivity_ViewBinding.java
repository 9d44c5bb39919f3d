/*
 * Connects the address activity's ten annotated view fields to the views in its layout, and clears
 * them again on unbind. The one-argument constructor searches the whole activity window, while the
 * two-argument form searches any given root view. unbind clears the target and every field it set,
 * so it may be called only once per binding.
 */
package com.elrovia.mb.ui.activity.me.address;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrovia.mb.R;
import com.elrovia.mb.widget.TranslucentActionBar;

public class AddNewAddressActivity_ViewBinding implements Unbinder {
  private AddNewAddressActivity target;

  @UiThread
  public AddNewAddressActivity_ViewBinding(AddNewAddressActivity target) {
    // Binds against the window's decor view, so every id is looked up across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddNewAddressActivity_ViewBinding(AddNewAddressActivity target, View source) {
    this.target = target;

    // Each of the ten view fields is required. A missing id or a view of the wrong class throws
    // during binding instead of leaving a null field.
    target.editConsignee = Utils.findRequiredViewAsType(source, R.id.edit_consignee, "field 'editConsignee'", EditText.class);
    target.editPhone = Utils.findRequiredViewAsType(source, R.id.edit_mobile, "field 'editPhone'", EditText.class);
    target.textAddress = Utils.findRequiredViewAsType(source, R.id.text_address, "field 'textAddress'", TextView.class);
    target.editDetail = Utils.findRequiredViewAsType(source, R.id.edit_detail, "field 'editDetail'", EditText.class);
    target.editAll = Utils.findRequiredViewAsType(source, R.id.edit_all, "field 'editAll'", EditText.class);
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    target.llDefAddress = Utils.findRequiredViewAsType(source, R.id.ll_def_address, "field 'llDefAddress'", LinearLayout.class);
    target.ivDefault = Utils.findRequiredViewAsType(source, R.id.iv_default, "field 'ivDefault'", ImageView.class);
    target.tvAddressSubmit = Utils.findRequiredViewAsType(source, R.id.tv_address_submit, "field 'tvAddressSubmit'", TextView.class);
    target.actionbar = Utils.findRequiredViewAsType(source, R.id.actionbar, "field 'actionbar'", TranslucentActionBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddNewAddressActivity target = this.target;
    // Unbinding is one-time only. A second call throws because the target has already been
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is cleared before the fields, which releases the activity and stops any
    // later binding work.
    this.target = null;

    target.editConsignee = null;
    target.editPhone = null;
    target.textAddress = null;
    target.editDetail = null;
    target.editAll = null;
    target.tvSubmit = null;
    target.llDefAddress = null;
    target.ivDefault = null;
    target.tvAddressSubmit = null;
    target.actionbar = null;
  }
}
