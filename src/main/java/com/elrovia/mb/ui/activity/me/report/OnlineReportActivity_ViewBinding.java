/*
 * Binds the activity's view fields by id from a root view and wires three clickable views to its
 * getOpenTime, getOverTime and getSubmit methods; unbind reverses all of this. Each required
 * lookup fails with the quoted field description when the id is missing or the view has the wrong
 * type, so layout ids and field types must match.
 */
package com.elrovia.mb.ui.activity.me.report;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elrovia.mb.R;
import com.elrovia.mb.widget.TranslucentActionBar;

public class OnlineReportActivity_ViewBinding implements Unbinder {
  private OnlineReportActivity target;

  /**
   * Each of these three fields keeps a clicked view so that unbind can remove its listener.
   */
  private View view2131297977;

  private View view2131297978;

  private View view2131298084;

  @UiThread
  public OnlineReportActivity_ViewBinding(OnlineReportActivity target) {
    // Uses the activity's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OnlineReportActivity_ViewBinding(final OnlineReportActivity target, View source) {
    this.target = target;

    View view;
    target.actionbar = Utils.findRequiredViewAsType(source, R.id.actionbar, "field 'actionbar'", TranslucentActionBar.class);
    target.etOnlinePlatform = Utils.findRequiredViewAsType(source, R.id.et_online_platform, "field 'etOnlinePlatform'", EditText.class);
    target.etOnlineName = Utils.findRequiredViewAsType(source, R.id.et_online_name, "field 'etOnlineName'", EditText.class);
    target.etOnlinePhone = Utils.findRequiredViewAsType(source, R.id.et_online_phone, "field 'etOnlinePhone'", EditText.class);
    target.etOnlinePlatformId = Utils.findRequiredViewAsType(source, R.id.et_online_platformId, "field 'etOnlinePlatformId'", EditText.class);
    target.etOnlineMarketName = Utils.findRequiredViewAsType(source, R.id.et_online_marketName, "field 'etOnlineMarketName'", EditText.class);
    // A view with a click method is looked up once, cast into its field, kept for unbind, and
    // given a debouncing listener that forwards to the activity method.
    view = Utils.findRequiredView(source, R.id.tv_online_openTime, "field 'tvOnlineOpenTime' and method 'getOpenTime'");
    target.tvOnlineOpenTime = Utils.castView(view, R.id.tv_online_openTime, "field 'tvOnlineOpenTime'", TextView.class);
    view2131297977 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getOpenTime();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_online_overTime, "field 'tvOnlineOverTime' and method 'getOverTime'");
    target.tvOnlineOverTime = Utils.castView(view, R.id.tv_online_overTime, "field 'tvOnlineOverTime'", TextView.class);
    view2131297978 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getOverTime();
      }
    });
    target.etOnlineMarketPeople = Utils.findRequiredViewAsType(source, R.id.et_online_marketPeople, "field 'etOnlineMarketPeople'", EditText.class);
    target.etOnlineIdCard = Utils.findRequiredViewAsType(source, R.id.et_online_IdCard, "field 'etOnlineIdCard'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'getSubmit'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    view2131298084 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getSubmit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OnlineReportActivity target = this.target;
    // A second unbind throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Field references are nulled so the activity holds no views after unbinding; the listeners
    // are then detached from the kept views.
    target.actionbar = null;
    target.etOnlinePlatform = null;
    target.etOnlineName = null;
    target.etOnlinePhone = null;
    target.etOnlinePlatformId = null;
    target.etOnlineMarketName = null;
    target.tvOnlineOpenTime = null;
    target.tvOnlineOverTime = null;
    target.etOnlineMarketPeople = null;
    target.etOnlineIdCard = null;
    target.tvSubmit = null;

    view2131297977.setOnClickListener(null);
    view2131297977 = null;
    view2131297978.setOnClickListener(null);
    view2131297978 = null;
    view2131298084.setOnClickListener(null);
    view2131298084 = null;
  }
}
