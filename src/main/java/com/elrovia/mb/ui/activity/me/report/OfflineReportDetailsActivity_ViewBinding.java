/*
 * Binds the views of OfflineReportDetailsActivity's layout into the activity's fields and routes
 * taps on tv_submit to backoutReport, then undoes all of it in unbind. Each lookup fails at once
 * with an exception if its id is missing from the source view or the view has the wrong class. The
 * one-argument constructor searches the window's decor view, so it only works after the activity
 * has set its content view. unbind may run once only: it nulls target first, so a second call
 * throws IllegalStateException.
 */
package com.elrovia.mb.ui.activity.me.report;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elrovia.mb.R;
import com.elrovia.mb.widget.TranslucentActionBar;

public class OfflineReportDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the bindings as cleared.
   */
  private OfflineReportDetailsActivity target;

  /**
   * Keeps the submit view so unbind can still detach its click listener after target.tvSubmit has
   * been set to null.
   */
  private View view7f090724;

  @UiThread
  public OfflineReportDetailsActivity_ViewBinding(OfflineReportDetailsActivity target) {
    // The decor view is the root of the whole window, so every id in the activity's layout can be
    // found from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OfflineReportDetailsActivity_ViewBinding(final OfflineReportDetailsActivity target,
      View source) {
    this.target = target;

    View view;
    // The quoted string only names the field in the exception message when the view is missing or
    // has the wrong class.
    target.actionbar = Utils.findRequiredViewAsType(source, R.id.actionbar, "field 'actionbar'", TranslucentActionBar.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivReportType = Utils.findRequiredViewAsType(source, R.id.iv_report_type, "field 'ivReportType'", ImageView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvOfflineType = Utils.findRequiredViewAsType(source, R.id.tv_offline_type, "field 'tvOfflineType'", TextView.class);
    target.etOfflineScale = Utils.findRequiredViewAsType(source, R.id.et_offline_scale, "field 'etOfflineScale'", TextView.class);
    target.tvOfflineOpenTime = Utils.findRequiredViewAsType(source, R.id.tv_offline_openTime, "field 'tvOfflineOpenTime'", TextView.class);
    target.tvOfflineOverTime = Utils.findRequiredViewAsType(source, R.id.tv_offline_overTime, "field 'tvOfflineOverTime'", TextView.class);
    target.etOfflineMarketName = Utils.findRequiredViewAsType(source, R.id.et_offline_marketName, "field 'etOfflineMarketName'", TextView.class);
    target.etOfflineMarketPeople = Utils.findRequiredViewAsType(source, R.id.et_offline_marketPeople, "field 'etOfflineMarketPeople'", TextView.class);
    target.tvOfflineCity = Utils.findRequiredViewAsType(source, R.id.tv_offline_city, "field 'tvOfflineCity'", TextView.class);
    target.etOfflineDetailedAddress = Utils.findRequiredViewAsType(source, R.id.et_offline_detailedAddress, "field 'etOfflineDetailedAddress'", TextView.class);
    target.etAuthorIdCard = Utils.findRequiredViewAsType(source, R.id.et_author_idCard, "field 'etAuthorIdCard'", TextView.class);
    target.ivReportFirst = Utils.findRequiredViewAsType(source, R.id.iv_report_first, "field 'ivReportFirst'", ImageView.class);
    target.ivReportSecond = Utils.findRequiredViewAsType(source, R.id.iv_report_second, "field 'ivReportSecond'", ImageView.class);
    target.ivReportThird = Utils.findRequiredViewAsType(source, R.id.iv_report_third, "field 'ivReportThird'", ImageView.class);
    // Found and cast in two steps because the same view also gets a click listener; the message
    // names both the field and the method so a missing view reports both.
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'backoutReport'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    view7f090724 = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap does not call
    // backoutReport twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backoutReport();
      }
    });
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", RelativeLayout.class);
    target.tvUpload = Utils.findRequiredViewAsType(source, R.id.tv_upload, "field 'tvUpload'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OfflineReportDetailsActivity target = this.target;
    // A second unbind lands here because target was already nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionbar = null;
    target.tvTitle = null;
    target.ivReportType = null;
    target.tvTime = null;
    target.tvStatus = null;
    target.tvOfflineType = null;
    target.etOfflineScale = null;
    target.tvOfflineOpenTime = null;
    target.tvOfflineOverTime = null;
    target.etOfflineMarketName = null;
    target.etOfflineMarketPeople = null;
    target.tvOfflineCity = null;
    target.etOfflineDetailedAddress = null;
    target.etAuthorIdCard = null;
    target.ivReportFirst = null;
    target.ivReportSecond = null;
    target.ivReportThird = null;
    target.tvSubmit = null;
    target.llBottom = null;
    target.tvUpload = null;

    // Removing the listener drops the anonymous class's reference to target, so the view no longer
    // keeps the activity reachable.
    view7f090724.setOnClickListener(null);
    view7f090724 = null;
  }
}
