/*
 * Looks up the payment screen's action bar, four option rows with their check icons, the amount
 * text and the submit button by id, and stores them in PayActivity's fields. The single-argument
 * constructor searches the activity window's decor view. unbind() sets all eleven fields to null
 * and may run only once.
 */
package com.elrovia.mb.ui.activity;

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

public class PayActivity_ViewBinding implements Unbinder {
  private PayActivity target;

  @UiThread
  public PayActivity_ViewBinding(PayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayActivity_ViewBinding(PayActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent under source or the view is not of the named class,
    // and the quoted string names the field in that error.
    target.actionbar = Utils.findRequiredViewAsType(source, R.id.actionbar, "field 'actionbar'", TranslucentActionBar.class);
    target.llZhifubao = Utils.findRequiredViewAsType(source, R.id.ll_zhifubao, "field 'llZhifubao'", LinearLayout.class);
    target.ivZhifubao = Utils.findRequiredViewAsType(source, R.id.iv_zhifubao, "field 'ivZhifubao'", ImageView.class);
    target.llWeixin = Utils.findRequiredViewAsType(source, R.id.ll_weixin, "field 'llWeixin'", LinearLayout.class);
    target.ivWeixin = Utils.findRequiredViewAsType(source, R.id.iv_weixin, "field 'ivWeixin'", ImageView.class);
    target.llBank = Utils.findRequiredViewAsType(source, R.id.ll_bank, "field 'llBank'", LinearLayout.class);
    target.ivBank = Utils.findRequiredViewAsType(source, R.id.iv_bank, "field 'ivBank'", ImageView.class);
    target.llYue = Utils.findRequiredViewAsType(source, R.id.ll_yue, "field 'llYue'", LinearLayout.class);
    target.ivYue = Utils.findRequiredViewAsType(source, R.id.iv_yue, "field 'ivYue'", ImageView.class);
    target.tvAllmoneyPay = Utils.findRequiredViewAsType(source, R.id.tv_allmoney_pay, "field 'tvAllmoneyPay'", TextView.class);
    target.tvSubmitToPay = Utils.findRequiredViewAsType(source, R.id.tv_submit_toPay, "field 'tvSubmitToPay'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and the field is cleared first, so any later unbind() call
    // throws IllegalStateException instead of touching the activity again.
    PayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point every bound field in PayActivity is null, so nothing may read them once the
    // binding is released.
    target.actionbar = null;
    target.llZhifubao = null;
    target.ivZhifubao = null;
    target.llWeixin = null;
    target.ivWeixin = null;
    target.llBank = null;
    target.ivBank = null;
    target.llYue = null;
    target.ivYue = null;
    target.tvAllmoneyPay = null;
    target.tvSubmitToPay = null;
  }
}
