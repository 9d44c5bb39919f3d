/*
 * Butter Knife binding for WithdrawActivity. The constructors resolve the ten annotated views by
 * id, each cast to its declared type, and assign them to the activity's fields; unbind reverses
 * this. A missing id or a wrong view type fails at bind time with the quoted field name, instead
 * of failing later in initData.
 */
package com.elrovia.mb.ui.activity.me.wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrovia.mb.R;
import com.elrovia.mb.widget.MoneyEditText;
import com.elrovia.mb.widget.TranslucentActionBar;

public class WithdrawActivity_ViewBinding implements Unbinder {
  private WithdrawActivity target;

  @UiThread
  public WithdrawActivity_ViewBinding(WithdrawActivity target) {
    // The one-argument form binds against the window's decor view, so it has to run after the
    // content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithdrawActivity_ViewBinding(WithdrawActivity target, View source) {
    this.target = target;

    target.actionbar = Utils.findRequiredViewAsType(source, R.id.actionbar, "field 'actionbar'", TranslucentActionBar.class);
    target.etMoney = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'etMoney'", MoneyEditText.class);
    target.tvWithdrawAllMoney = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_all_money, "field 'tvWithdrawAllMoney'", TextView.class);
    target.llZhiFuBao = Utils.findRequiredViewAsType(source, R.id.ll_zfb, "field 'llZhiFuBao'", LinearLayout.class);
    target.ivZhiFuBao = Utils.findRequiredViewAsType(source, R.id.iv_zhifubao, "field 'ivZhiFuBao'", ImageView.class);
    target.llWeiXin = Utils.findRequiredViewAsType(source, R.id.ll_weixin, "field 'llWeiXin'", LinearLayout.class);
    target.ivWeiXin = Utils.findRequiredViewAsType(source, R.id.iv_weixin, "field 'ivWeiXin'", ImageView.class);
    target.llBank = Utils.findRequiredViewAsType(source, R.id.ll_bank, "field 'llBank'", LinearLayout.class);
    target.ivBank = Utils.findRequiredViewAsType(source, R.id.iv_bank, "field 'ivBank'", ImageView.class);
    target.tvWithdraw = Utils.findRequiredViewAsType(source, R.id.tv_withdraw, "field 'tvWithdraw'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WithdrawActivity target = this.target;
    // Guards against unbinding twice. target is cleared before the fields, so a repeated call hits
    // this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the views drops the activity's references to them once unbind has run.
    target.actionbar = null;
    target.etMoney = null;
    target.tvWithdrawAllMoney = null;
    target.llZhiFuBao = null;
    target.ivZhiFuBao = null;
    target.llWeiXin = null;
    target.ivWeiXin = null;
    target.llBank = null;
    target.ivBank = null;
    target.tvWithdraw = null;
  }
}
