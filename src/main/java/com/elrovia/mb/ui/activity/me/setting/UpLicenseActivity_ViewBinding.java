/*
 * Binds four views of UpLicenseActivity onto its fields and later clears them, as a Butter Knife
 * Unbinder. Each id is resolved under the given root view, and the lookup fails if a view is
 * missing or of the wrong type. unbind nulls the same four fields and drops the target, so only
 * one unbind per binding is allowed.
 */
package com.elrovia.mb.ui.activity.me.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrovia.mb.R;
import com.elrovia.mb.widget.TranslucentActionBar;

public class UpLicenseActivity_ViewBinding implements Unbinder {
  private UpLicenseActivity target;

  @UiThread
  public UpLicenseActivity_ViewBinding(UpLicenseActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the activity's whole
    // view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpLicenseActivity_ViewBinding(UpLicenseActivity target, View source) {
    this.target = target;

    target.actionbar = Utils.findRequiredViewAsType(source, R.id.actionbar, "field 'actionbar'", TranslucentActionBar.class);
    target.ivBankFace = Utils.findRequiredViewAsType(source, R.id.iv_bank_zheng, "field 'ivBankFace'", ImageView.class);
    target.tvNext = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tvNext'", TextView.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UpLicenseActivity target = this.target;
    // Because target is cleared just below, a second unbind call throws here instead of nulling
    // the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionbar = null;
    target.ivBankFace = null;
    target.tvNext = null;
    target.llBottom = null;
  }
}
