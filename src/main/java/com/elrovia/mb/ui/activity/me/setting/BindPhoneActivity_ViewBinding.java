/*
 * ButterKnife view binding for BindPhoneActivity. The constructor finds five views by id and
 * stores them in the activity's fields, and unbind clears those fields again.
 * findRequiredViewAsType throws, naming the field, when a view is missing or of the wrong type.
 */
package com.elrovia.mb.ui.activity.me.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrovia.mb.R;
import com.elrovia.mb.widget.TranslucentActionBar;

public class BindPhoneActivity_ViewBinding implements Unbinder {
  private BindPhoneActivity target;

  @UiThread
  public BindPhoneActivity_ViewBinding(BindPhoneActivity target) {
    // With no root given, views are searched from the window's decor view, so the content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindPhoneActivity_ViewBinding(BindPhoneActivity target, View source) {
    this.target = target;

    target.actionbar = Utils.findRequiredViewAsType(source, R.id.actionbar, "field 'actionbar'", TranslucentActionBar.class);
    target.get_code = Utils.findRequiredViewAsType(source, R.id.get_code, "field 'get_code'", TextView.class);
    target.tv_next = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tv_next'", TextView.class);
    target.etPhoneNum = Utils.findRequiredViewAsType(source, R.id.et_mobile_num, "field 'etPhoneNum'", EditText.class);
    target.etShenFenNum = Utils.findRequiredViewAsType(source, R.id.et_sf_num, "field 'etShenFenNum'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BindPhoneActivity target = this.target;
    // The first unbind clears target, so any second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionbar = null;
    target.get_code = null;
    target.tv_next = null;
    target.etPhoneNum = null;
    target.etShenFenNum = null;
  }
}
