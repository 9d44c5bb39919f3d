/*
 * Binds the reward-amount screen's action bar, three amount options, two input fields and submit
 * button into the activity's fields, and nulls them on unbind.
 */
package com.elrovia.mb.ui.activity.me.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrovia.mb.R;
import com.elrovia.mb.widget.TranslucentActionBar;

public class SetBountyMoneyActivity_ViewBinding implements Unbinder {
  private SetBountyMoneyActivity target;

  @UiThread
  public SetBountyMoneyActivity_ViewBinding(SetBountyMoneyActivity target) {
    // Uses the window's decor view as the root, so all seven ids are looked up across the whole
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetBountyMoneyActivity_ViewBinding(SetBountyMoneyActivity target, View source) {
    this.target = target;

    // Any id that is missing or whose view has a different class throws here, so layout and field
    // types must stay in step with the activity.
    target.actionbar = Utils.findRequiredViewAsType(source, R.id.actionbar, "field 'actionbar'", TranslucentActionBar.class);
    target.tv_5 = Utils.findRequiredViewAsType(source, R.id.tv_5, "field 'tv_5'", TextView.class);
    target.tv_10 = Utils.findRequiredViewAsType(source, R.id.tv_10, "field 'tv_10'", TextView.class);
    target.tv_20 = Utils.findRequiredViewAsType(source, R.id.tv_20, "field 'tv_20'", TextView.class);
    target.editBounty = Utils.findRequiredViewAsType(source, R.id.edit_bounty, "field 'editBounty'", EditText.class);
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    target.editRemark = Utils.findRequiredViewAsType(source, R.id.edit_remark, "field 'editRemark'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SetBountyMoneyActivity target = this.target;
    // Throws on a second unbind, since target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field releases the views along with the activity; reading any of them after
    // unbind gives null.
    target.actionbar = null;
    target.tv_5 = null;
    target.tv_10 = null;
    target.tv_20 = null;
    target.editBounty = null;
    target.tvSubmit = null;
    target.editRemark = null;
  }
}
