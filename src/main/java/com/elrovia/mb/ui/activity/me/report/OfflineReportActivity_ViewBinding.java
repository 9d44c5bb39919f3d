/*
 * Binds the views of an OfflineReportActivity to its fields and click methods, and later undoes
 * that binding. The constructor looks up each required view by id inside a source view and assigns
 * it to the matching field on the target. For six clickable text views it also attaches a
 * debouncing listener that calls a method on the target, and it keeps those six views in its own
 * fields. unbind uses them to detach the listeners after clearing the target's fields. unbind may
 * run only once: it clears target, and a second call finds it null and throws
 * IllegalStateException.
 */
package com.elrovia.mb.ui.activity.me.report;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elrovia.mb.R;
import com.elrovia.mb.widget.TranslucentActionBar;

public class OfflineReportActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value is how unbind detects that bindings
   * were already cleared.
   */
  private OfflineReportActivity target;

  /**
   * The six click sources are kept here, not read back from the target, because unbind nulls the
   * target's fields before it detaches these listeners.
   */
  private View openTimeClickView;
  private View overTimeClickView;
  private View cityClickView;
  private View submitClickView;
  private View chooseAddressClickView;
  private View typeClickView;

  @UiThread
  public OfflineReportActivity_ViewBinding(OfflineReportActivity target) {
    // Without an explicit source view, lookups search the activity's whole window, starting at its
    // decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OfflineReportActivity_ViewBinding(final OfflineReportActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if no view has this id or if the view is not of the given
    // class; the quoted description is used only in that error message.
    target.actionbar = Utils.findRequiredViewAsType(source, R.id.actionbar, "field 'actionbar'", TranslucentActionBar.class);
    target.etOfflineScale = Utils.findRequiredViewAsType(source, R.id.et_offline_scale, "field 'etOfflineScale'", EditText.class);
    // A view that is both a field and a click source is fetched once, cast separately for the
    // field, and then reused for the listener, so its lookup happens only once.
    view = Utils.findRequiredView(source, R.id.tv_offline_openTime, "field 'tvOfflineOpenTime' and method 'getOpenTime'");
    target.tvOfflineOpenTime = Utils.castView(view, R.id.tv_offline_openTime, "field 'tvOfflineOpenTime'", TextView.class);
    openTimeClickView = view;
    // The anonymous listener captures the final target parameter, so the activity stays reachable
    // from this view until unbind removes the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getOpenTime();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_offline_overTime, "field 'tvOfflineOverTime' and method 'getOverTime'");
    target.tvOfflineOverTime = Utils.castView(view, R.id.tv_offline_overTime, "field 'tvOfflineOverTime'", TextView.class);
    overTimeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getOverTime();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_offline_city, "field 'tvOfflineCity' and method 'getCity'");
    target.tvOfflineCity = Utils.castView(view, R.id.tv_offline_city, "field 'tvOfflineCity'", TextView.class);
    cityClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getCity();
      }
    });
    // These three edit texts are bound as fields only, with no click handling.
    target.etOfflineMarketName = Utils.findRequiredViewAsType(source, R.id.et_offline_marketName, "field 'etOfflineMarketName'", EditText.class);
    target.etOfflineMarketPeople = Utils.findRequiredViewAsType(source, R.id.et_offline_marketPeople, "field 'etOfflineMarketPeople'", EditText.class);
    target.etOfflineDetailedAddress = Utils.findRequiredViewAsType(source, R.id.et_offline_detailedAddress, "field 'etOfflineDetailedAddress'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'getSubmit'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    submitClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getSubmit();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_choose_address, "field 'tvChooseAddress' and method 'chooseAddress'");
    target.tvChooseAddress = Utils.castView(view, R.id.tv_choose_address, "field 'tvChooseAddress'", TextView.class);
    chooseAddressClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseAddress();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_offline_type, "field 'tvOfflineType' and method 'chooseType'");
    target.tvOfflineType = Utils.castView(view, R.id.tv_offline_type, "field 'tvOfflineType'", TextView.class);
    typeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseType();
      }
    });
    // The three image views and the ID-card field are bound without listeners, so this activity
    // must set any click handling on them itself.
    target.ivReportFirst = Utils.findRequiredViewAsType(source, R.id.iv_report_first, "field 'ivReportFirst'", ImageView.class);
    target.ivReportSecond = Utils.findRequiredViewAsType(source, R.id.iv_report_second, "field 'ivReportSecond'", ImageView.class);
    target.ivReportThird = Utils.findRequiredViewAsType(source, R.id.iv_report_third, "field 'ivReportThird'", ImageView.class);
    target.etAuthorIdCard = Utils.findRequiredViewAsType(source, R.id.et_author_idCard, "field 'etAuthorIdCard'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OfflineReportActivity target = this.target;
    // Guards against a double unbind, which would otherwise null fields on an already released
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding drops its own reference first, so it no longer holds the activity even if a
    // later step throws.
    this.target = null;

    // Nulling every bound field releases the target's references to views of the torn-down
    // hierarchy.
    target.actionbar = null;
    target.etOfflineScale = null;
    target.tvOfflineOpenTime = null;
    target.tvOfflineOverTime = null;
    target.tvOfflineCity = null;
    target.etOfflineMarketName = null;
    target.etOfflineMarketPeople = null;
    target.etOfflineDetailedAddress = null;
    target.tvSubmit = null;
    target.tvChooseAddress = null;
    target.tvOfflineType = null;
    target.ivReportFirst = null;
    target.ivReportSecond = null;
    target.ivReportThird = null;
    target.etAuthorIdCard = null;

    // Removing each listener breaks the view-to-activity reference held by the captured target;
    // each field is then nulled so the binding keeps no views either.
    openTimeClickView.setOnClickListener(null);
    openTimeClickView = null;
    overTimeClickView.setOnClickListener(null);
    overTimeClickView = null;
    cityClickView.setOnClickListener(null);
    cityClickView = null;
    submitClickView.setOnClickListener(null);
    submitClickView = null;
    chooseAddressClickView.setOnClickListener(null);
    chooseAddressClickView = null;
    typeClickView.setOnClickListener(null);
    typeClickView = null;
  }
}
