/*
 * Binds the views of TeamManageActivity to its fields by id with ButterKnife, and clears them
 * again on unbind. The one-argument constructor uses the window's decor view as the search root,
 * so the activity's layout must already be set. Each lookup throws an exception naming the field
 * if the id is missing or the view has the wrong type.
 */
package com.elrovia.mb.ui.activity.me.sales;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.SegmentTabLayout;
import com.elrovia.mb.R;

public class TeamManageActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; the check in unbind uses this to reject a second call.
   */
  private TeamManageActivity target;

  @UiThread
  public TeamManageActivity_ViewBinding(TeamManageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeamManageActivity_ViewBinding(TeamManageActivity target, View source) {
    this.target = target;

    // The status bar spacer is only used as a plain View, so no type check is done for it.
    target.vStatusBar = Utils.findRequiredView(source, R.id.v_statusBar, "field 'vStatusBar'");
    target.lay_actionbar_left = Utils.findRequiredViewAsType(source, R.id.lay_actionbar_left, "field 'lay_actionbar_left'", RelativeLayout.class);
    target.lay_actionbar_right = Utils.findRequiredViewAsType(source, R.id.lay_actionbar_right, "field 'lay_actionbar_right'", RelativeLayout.class);
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", SegmentTabLayout.class);
    target.recyTeam = Utils.findRequiredViewAsType(source, R.id.recy_team, "field 'recyTeam'", RecyclerView.class);
    target.tvTeamFour = Utils.findRequiredViewAsType(source, R.id.tv_team_four, "field 'tvTeamFour'", TextView.class);
    target.tvTeamFirth = Utils.findRequiredViewAsType(source, R.id.tv_team_firth, "field 'tvTeamFirth'", TextView.class);
    target.tableLayout = Utils.findRequiredViewAsType(source, R.id.tableLayout, "field 'tableLayout'", CommonTabLayout.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", RelativeLayout.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeamManageActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is nulled so the activity holds no references to its views after
    // unbinding.
    target.vStatusBar = null;
    target.lay_actionbar_left = null;
    target.lay_actionbar_right = null;
    target.tabs = null;
    target.recyTeam = null;
    target.tvTeamFour = null;
    target.tvTeamFirth = null;
    target.tableLayout = null;
    target.llBottom = null;
    target.tvAmount = null;
  }
}
