/*
 * Connects WalletActivity's annotated view fields to views found by id in a source view, which
 * defaults to the window's decor view, and nulls them again in unbind. Each lookup is required, so
 * a layout missing one of these ids fails during binding instead of leaving a null field.
 */
package com.elrovia.mb.ui.activity.me.wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrovia.mb.R;
import com.elrovia.mb.widget.MarqueeTextView;
import com.elrovia.mb.widget.NumberAnimTextView;
import com.elrovia.mb.widget.gridpager.GridViewPager;

public class WalletActivity_ViewBinding implements Unbinder {
  private WalletActivity target;

  @UiThread
  public WalletActivity_ViewBinding(WalletActivity target) {
    // Passes the decor view as the source so lookups cover the whole window content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WalletActivity_ViewBinding(WalletActivity target, View source) {
    this.target = target;

    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
    // Bound as a plain View because the activity only resizes it and needs no subtype.
    target.vStatusBar = Utils.findRequiredView(source, R.id.v_statusBar, "field 'vStatusBar'");
    target.layActionbarLeft = Utils.findRequiredViewAsType(source, R.id.lay_actionbar_left, "field 'layActionbarLeft'", RelativeLayout.class);
    target.tvAllMoney = Utils.findRequiredViewAsType(source, R.id.tv_all_money, "field 'tvAllMoney'", NumberAnimTextView.class);
    target.tvWithdraw = Utils.findRequiredViewAsType(source, R.id.tv_withdraw, "field 'tvWithdraw'", TextView.class);
    target.tvRecharge = Utils.findRequiredViewAsType(source, R.id.tv_recharge, "field 'tvRecharge'", TextView.class);
    target.walletRefresh = Utils.findRequiredViewAsType(source, R.id.wallet_refresh, "field 'walletRefresh'", ImageView.class);
    target.tvNotice = Utils.findRequiredViewAsType(source, R.id.tv_notice, "field 'tvNotice'", MarqueeTextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.mGridViewPager = Utils.findRequiredViewAsType(source, R.id.mGridViewPager, "field 'mGridViewPager'", GridViewPager.class);
    target.recyFunction = Utils.findRequiredViewAsType(source, R.id.recy_function, "field 'recyFunction'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WalletActivity target = this.target;
    // A second unbind throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clears the reference before nulling fields so this binding no longer holds the activity.
    this.target = null;

    // After this, every bound field is null, which is why the activity null-checks walletRefresh
    // and llTitle in callbacks that can arrive late.
    target.llTitle = null;
    target.vStatusBar = null;
    target.layActionbarLeft = null;
    target.tvAllMoney = null;
    target.tvWithdraw = null;
    target.tvRecharge = null;
    target.walletRefresh = null;
    target.tvNotice = null;
    target.scrollView = null;
    target.mGridViewPager = null;
    target.recyFunction = null;
  }
}
