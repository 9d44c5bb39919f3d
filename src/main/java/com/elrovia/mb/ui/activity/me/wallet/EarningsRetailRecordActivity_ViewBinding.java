/*
 * Looks up each of the activity's eight view fields by id and stores it on the activity, and nulls
 * them all again on unbind. The one-argument constructor searches the activity window's decor
 * view. The two-argument constructor searches any given root view. unbind may run once; a second
 * call throws because the target reference is cleared the first time.
 */
package com.elrovia.mb.ui.activity.me.wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrovia.mb.R;
import com.elrovia.mb.widget.TranslucentActionBar;

public class EarningsRetailRecordActivity_ViewBinding implements Unbinder {
  private EarningsRetailRecordActivity target;

  @UiThread
  public EarningsRetailRecordActivity_ViewBinding(EarningsRetailRecordActivity target) {
    // Delegates to the two-argument constructor, using the window's decor view as the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EarningsRetailRecordActivity_ViewBinding(EarningsRetailRecordActivity target,
      View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another type fails with an exception
    // naming the field.
    target.ry_record = Utils.findRequiredViewAsType(source, R.id.ry_record, "field 'ry_record'", RecyclerView.class);
    target.actionbar = Utils.findRequiredViewAsType(source, R.id.actionbar, "field 'actionbar'", TranslucentActionBar.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tvSearch'", TextView.class);
    target.tvPay = Utils.findRequiredViewAsType(source, R.id.tv_pay, "field 'tvPay'", TextView.class);
    target.tvMaxEarnings = Utils.findRequiredViewAsType(source, R.id.tv_max_earnings, "field 'tvMaxEarnings'", TextView.class);
    target.tvAllEarnings = Utils.findRequiredViewAsType(source, R.id.tv_all_earnings, "field 'tvAllEarnings'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EarningsRetailRecordActivity target = this.target;
    // The target is cleared before the fields are, so a repeat call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding on to views after unbinding.
    target.ry_record = null;
    target.actionbar = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.tvSearch = null;
    target.tvPay = null;
    target.tvMaxEarnings = null;
    target.tvAllEarnings = null;
  }
}
