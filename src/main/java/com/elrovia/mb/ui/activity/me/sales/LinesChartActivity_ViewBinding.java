/*
 * Connects LinesChartActivity's annotated fields to views found by id under a root view, and
 * clears them on unbind. The one-argument constructor uses the window's decor view as that root.
 * Each required lookup checks the view's class and fails with the quoted field description if the
 * id is missing.
 */
package com.elrovia.mb.ui.activity.me.sales;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrovia.mb.R;
import com.elrovia.mb.ui.activity.me.sales.lines.SuitLines;
import com.elrovia.mb.widget.TranslucentActionBar;

public class LinesChartActivity_ViewBinding implements Unbinder {
  private LinesChartActivity target;

  @UiThread
  public LinesChartActivity_ViewBinding(LinesChartActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LinesChartActivity_ViewBinding(LinesChartActivity target, View source) {
    // The target is kept so that unbind can later null these same five fields.
    this.target = target;

    target.actionbar = Utils.findRequiredViewAsType(source, R.id.actionbar, "field 'actionbar'", TranslucentActionBar.class);
    target.suitlines = Utils.findRequiredViewAsType(source, R.id.suitlines, "field 'suitlines'", SuitLines.class);
    target.tvTeam = Utils.findRequiredViewAsType(source, R.id.tv_team, "field 'tvTeam'", TextView.class);
    target.tvSales = Utils.findRequiredViewAsType(source, R.id.tv_sales, "field 'tvSales'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LinesChartActivity target = this.target;
    // unbind works once; the target is nulled next, so a repeated call throws here instead of
    // touching the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionbar = null;
    target.suitlines = null;
    target.tvTeam = null;
    target.tvSales = null;
    target.tvTitle = null;
  }
}
