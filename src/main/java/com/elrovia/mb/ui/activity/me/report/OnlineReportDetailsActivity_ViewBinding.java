/*
 * Wires OnlineReportDetailsActivity to its views. The constructor looks up each annotated view by
 * id, casts it to the field's type and assigns it. It also attaches a click listener on tv_submit
 * that calls getSubmit. unbind reverses this by clearing the fields and the listener, and it may
 * succeed only once per binding.
 */
package com.elrovia.mb.ui.activity.me.report;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elrovia.mb.R;
import com.elrovia.mb.widget.TranslucentActionBar;

public class OnlineReportDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in; unbind sets this to null to mark the binding as cleared.
   */
  private OnlineReportDetailsActivity target;

  /**
   * Keeps the tv_submit view so unbind can remove its click listener.
   */
  private View view2131298084;

  @UiThread
  public OnlineReportDetailsActivity_ViewBinding(OnlineReportDetailsActivity target) {
    // Searches the window's decor view, so any id in the activity's content view can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OnlineReportDetailsActivity_ViewBinding(final OnlineReportDetailsActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has another type, and the
    // quoted field name is used in the message.
    target.actionbar = Utils.findRequiredViewAsType(source, R.id.actionbar, "field 'actionbar'", TranslucentActionBar.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.etOnlinePlatform = Utils.findRequiredViewAsType(source, R.id.et_online_platform, "field 'etOnlinePlatform'", TextView.class);
    target.etOnlineName = Utils.findRequiredViewAsType(source, R.id.et_online_name, "field 'etOnlineName'", TextView.class);
    target.etOnlinePhone = Utils.findRequiredViewAsType(source, R.id.et_online_phone, "field 'etOnlinePhone'", TextView.class);
    target.etOnlinePlatformId = Utils.findRequiredViewAsType(source, R.id.et_online_platformId, "field 'etOnlinePlatformId'", TextView.class);
    target.etOnlineMarketName = Utils.findRequiredViewAsType(source, R.id.et_online_marketName, "field 'etOnlineMarketName'", TextView.class);
    target.tvOnlineOpenTime = Utils.findRequiredViewAsType(source, R.id.tv_online_openTime, "field 'tvOnlineOpenTime'", TextView.class);
    target.tvOnlineOverTime = Utils.findRequiredViewAsType(source, R.id.tv_online_overTime, "field 'tvOnlineOverTime'", TextView.class);
    target.etOnlineIdCard = Utils.findRequiredViewAsType(source, R.id.et_online_IdCard, "field 'etOnlineIdCard'", TextView.class);
    // The submit view is looked up once, then cast for the field and reused for the listener, so
    // the field and the click target are the same view.
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'getSubmit'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    view2131298084 = view;
    // A debouncing listener filters rapid repeat taps before forwarding to getSubmit, which limits
    // duplicate cancel requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getSubmit();
      }
    });
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OnlineReportDetailsActivity target = this.target;
    // A second call to unbind throws here instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionbar = null;
    target.tvTitle = null;
    target.tvTime = null;
    target.tvStatus = null;
    target.etOnlinePlatform = null;
    target.etOnlineName = null;
    target.etOnlinePhone = null;
    target.etOnlinePlatformId = null;
    target.etOnlineMarketName = null;
    target.tvOnlineOpenTime = null;
    target.tvOnlineOverTime = null;
    target.etOnlineIdCard = null;
    target.tvSubmit = null;
    target.llBottom = null;

    // Removing the listener drops the view's reference to the activity through the anonymous
    // listener.
    view2131298084.setOnClickListener(null);
    view2131298084 = null;
  }
}
