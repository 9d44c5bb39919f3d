/*
 * Binds the six views of the join-settings screen onto fields of a SettingJoinActivity and later
 * clears them. The constructor looks up each id under a root view and writes the result into the
 * matching field. unbind nulls those fields and can succeed only once.
 */
package com.elrovia.mb.ui.activity.me.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrovia.mb.R;
import com.elrovia.mb.widget.TranslucentActionBar;

public class SettingJoinActivity_ViewBinding implements Unbinder {
  private SettingJoinActivity target;

  @UiThread
  public SettingJoinActivity_ViewBinding(SettingJoinActivity target) {
    // With no root given, lookups run under the window's decor view, so the layout must already be
    // set on the activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingJoinActivity_ViewBinding(SettingJoinActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another class; the quoted
    // field name appears in that error.
    target.actionbar = Utils.findRequiredViewAsType(source, R.id.actionbar, "field 'actionbar'", TranslucentActionBar.class);
    target.rlAuth = Utils.findRequiredViewAsType(source, R.id.rl_auth, "field 'rlAuth'", RelativeLayout.class);
    target.tvAuthStatus = Utils.findRequiredViewAsType(source, R.id.tv_auth_status, "field 'tvAuthStatus'", TextView.class);
    target.tvRwBtn = Utils.findRequiredViewAsType(source, R.id.tv_rw_btn, "field 'tvRwBtn'", TextView.class);
    target.rlBank = Utils.findRequiredViewAsType(source, R.id.rl_bank, "field 'rlBank'", RelativeLayout.class);
    target.tvBindStatus = Utils.findRequiredViewAsType(source, R.id.tv_bind_status, "field 'tvBindStatus'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingJoinActivity target = this.target;
    // A second unbind throws instead of doing nothing. The target reference is dropped before the
    // fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionbar = null;
    target.rlAuth = null;
    target.tvAuthStatus = null;
    target.tvRwBtn = null;
    target.rlBank = null;
    target.tvBindStatus = null;
  }
}
