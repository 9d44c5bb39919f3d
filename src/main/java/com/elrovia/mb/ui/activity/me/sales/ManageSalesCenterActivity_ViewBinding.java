/*
 * Wires the views of ManageSalesCenterActivity: the constructor looks up each bound field in a
 * source view, which defaults to the window's decor view, and unbind clears them again. The
 * lookups use ButterKnife's required-view helper, so a missing id or a view of another type fails
 * construction instead of leaving a null field. unbind may run only once, because it nulls target
 * before clearing the fields and a second call finds it null.
 */
package com.elrovia.mb.ui.activity.me.sales;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrovia.mb.R;
import com.elrovia.mb.widget.TranslucentActionBar;

public class ManageSalesCenterActivity_ViewBinding implements Unbinder {
  private ManageSalesCenterActivity target;

  @UiThread
  public ManageSalesCenterActivity_ViewBinding(ManageSalesCenterActivity target) {
    // The decor view only contains the rows once the content layout is set, so this form must run
    // after that.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ManageSalesCenterActivity_ViewBinding(ManageSalesCenterActivity target, View source) {
    this.target = target;

    target.actionbar = Utils.findRequiredViewAsType(source, R.id.actionbar, "field 'actionbar'", TranslucentActionBar.class);
    target.llSalesShare = Utils.findRequiredViewAsType(source, R.id.ll_sales_share, "field 'llSalesShare'", LinearLayout.class);
    target.llSalesSale = Utils.findRequiredViewAsType(source, R.id.ll_sales_sale, "field 'llSalesSale'", LinearLayout.class);
    target.llSalesInvite = Utils.findRequiredViewAsType(source, R.id.ll_sales_invite, "field 'llSalesInvite'", LinearLayout.class);
    target.llTeam = Utils.findRequiredViewAsType(source, R.id.ll_team, "field 'llTeam'", LinearLayout.class);
    target.llMeTop = Utils.findRequiredViewAsType(source, R.id.ll_me_top, "field 'llMeTop'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ManageSalesCenterActivity target = this.target;
    // target doubles as the bound flag: null here means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionbar = null;
    target.llSalesShare = null;
    target.llSalesSale = null;
    target.llSalesInvite = null;
    target.llTeam = null;
    target.llMeTop = null;
  }
}
