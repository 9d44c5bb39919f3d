/*
 * Looks up the activity's nine annotated views in a source view and assigns each one to the
 * matching field, and unbind sets those fields back to null. The one-argument constructor uses the
 * window's decor view as the source.
 */
package com.elrovia.mb.ui.activity.me.wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrovia.mb.R;
import com.elrovia.mb.widget.TranslucentActionBar;

public class AddCardActivity_ViewBinding implements Unbinder {
  private AddCardActivity target;

  @UiThread
  public AddCardActivity_ViewBinding(AddCardActivity target) {
    // Every id must be present in the activity's window, because each lookup is required.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddCardActivity_ViewBinding(AddCardActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, and the message names
    // the field.
    target.actionbar = Utils.findRequiredViewAsType(source, R.id.actionbar, "field 'actionbar'", TranslucentActionBar.class);
    target.llLayout = Utils.findRequiredViewAsType(source, R.id.ll_layout, "field 'llLayout'", LinearLayout.class);
    target.etCardNum = Utils.findRequiredViewAsType(source, R.id.et_card_num, "field 'etCardNum'", EditText.class);
    target.rlBank = Utils.findRequiredViewAsType(source, R.id.rl_bank, "field 'rlBank'", RelativeLayout.class);
    target.tvBank = Utils.findRequiredViewAsType(source, R.id.tv_bank, "field 'tvBank'", TextView.class);
    target.ivBankFace = Utils.findRequiredViewAsType(source, R.id.iv_bank_zheng, "field 'ivBankFace'", ImageView.class);
    target.ivBankHand = Utils.findRequiredViewAsType(source, R.id.iv_bank_shou, "field 'ivBankHand'", ImageView.class);
    target.tvNext = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tvNext'", TextView.class);
    target.tvRefuseCause = Utils.findRequiredViewAsType(source, R.id.tv_refuse_cause, "field 'tvRefuseCause'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddCardActivity target = this.target;
    // A second unbind throws; the target reference is cleared before the fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionbar = null;
    target.llLayout = null;
    target.etCardNum = null;
    target.rlBank = null;
    target.tvBank = null;
    target.ivBankFace = null;
    target.ivBankHand = null;
    target.tvNext = null;
    target.tvRefuseCause = null;
  }
}
