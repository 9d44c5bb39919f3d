/*
 * Butter Knife binding for CWithdrawActivity. The constructor looks up each bound id in the given
 * view tree and assigns the view to the matching field, and unbind sets those fields back to null.
 * findRequiredViewAsType throws when an id is missing or has another view type, naming the quoted
 * field in its message. Because of that, the layout and this field list must stay in step.
 */
package com.elrovia.mb.ui.activity.me.wallet;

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
import com.elrovia.mb.widget.MoneyEditText;
import com.elrovia.mb.widget.TranslucentActionBar;

public class CWithdrawActivity_ViewBinding implements Unbinder {
  private CWithdrawActivity target;

  /**
   * This form searches the activity's window decor view, so the content layout must already be set
   * when it runs.
   */
  @UiThread
  public CWithdrawActivity_ViewBinding(CWithdrawActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CWithdrawActivity_ViewBinding(CWithdrawActivity target, View source) {
    this.target = target;

    target.actionbar = Utils.findRequiredViewAsType(source, R.id.actionbar, "field 'actionbar'", TranslucentActionBar.class);
    target.et_money = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'et_money'", MoneyEditText.class);
    target.tv_withdraw_all_money = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_all_money, "field 'tv_withdraw_all_money'", TextView.class);
    target.llZhiFuBao = Utils.findRequiredViewAsType(source, R.id.ll_zhifubao, "field 'llZhiFuBao'", LinearLayout.class);
    target.ivZhiFuBao = Utils.findRequiredViewAsType(source, R.id.iv_zhifubao, "field 'ivZhiFuBao'", ImageView.class);
    target.llBank = Utils.findRequiredViewAsType(source, R.id.ll_bank, "field 'llBank'", LinearLayout.class);
    target.ivBank = Utils.findRequiredViewAsType(source, R.id.iv_bank, "field 'ivBank'", ImageView.class);
    target.llZfb = Utils.findRequiredViewAsType(source, R.id.ll_zfb, "field 'llZfb'", LinearLayout.class);
    target.editName = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'editName'", EditText.class);
    target.editZfbPhone = Utils.findRequiredViewAsType(source, R.id.edit_zfb_phone, "field 'editZfbPhone'", EditText.class);
    // The id and the field name differ here; the id is what is looked up in the layout.
    target.editZfbPhoneAgain = Utils.findRequiredViewAsType(source, R.id.edit_edit_zfb_phone_again, "field 'editZfbPhoneAgain'", EditText.class);
    target.tv_tips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tv_tips'", TextView.class);
    target.tv_withdraw = Utils.findRequiredViewAsType(source, R.id.tv_withdraw, "field 'tv_withdraw'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CWithdrawActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbinding, the activity holds no view references, and any later use of these fields
    // sees null.
    target.actionbar = null;
    target.et_money = null;
    target.tv_withdraw_all_money = null;
    target.llZhiFuBao = null;
    target.ivZhiFuBao = null;
    target.llBank = null;
    target.ivBank = null;
    target.llZfb = null;
    target.editName = null;
    target.editZfbPhone = null;
    target.editZfbPhoneAgain = null;
    target.tv_tips = null;
    target.tv_withdraw = null;
  }
}
