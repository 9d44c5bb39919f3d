/*
 * Butter Knife binding for ChooseWithdrawActivity. It fills the action bar and both option rows
 * from the view tree, throws on a missing or mistyped id, and unbind clears the fields again.
 */
package com.elrovia.mb.ui.activity.me.wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrovia.mb.R;
import com.elrovia.mb.widget.TranslucentActionBar;

public class ChooseWithdrawActivity_ViewBinding implements Unbinder {
  private ChooseWithdrawActivity target;

  @UiThread
  public ChooseWithdrawActivity_ViewBinding(ChooseWithdrawActivity target) {
    // This form searches the window decor view, so the content layout must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseWithdrawActivity_ViewBinding(ChooseWithdrawActivity target, View source) {
    this.target = target;

    target.actionbar = Utils.findRequiredViewAsType(source, R.id.actionbar, "field 'actionbar'", TranslucentActionBar.class);
    target.rlAuth = Utils.findRequiredViewAsType(source, R.id.rl_auth, "field 'rlAuth'", RelativeLayout.class);
    target.rlBank = Utils.findRequiredViewAsType(source, R.id.rl_bank, "field 'rlBank'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseWithdrawActivity target = this.target;
    // Each binding can be unbound only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionbar = null;
    target.rlAuth = null;
    target.rlBank = null;
  }
}
