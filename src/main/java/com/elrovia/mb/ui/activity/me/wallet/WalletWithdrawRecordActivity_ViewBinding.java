/*
 * Butter Knife binding for WalletWithdrawRecordActivity. The constructor looks up each of the five
 * annotated views by id in the given root and writes it into the activity's field. It fails with
 * the quoted field name if a view is missing or has the wrong type. unbind releases the target and
 * nulls those fields.
 */
package com.elrovia.mb.ui.activity.me.wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.elrovia.mb.R;

public class WalletWithdrawRecordActivity_ViewBinding implements Unbinder {
  private WalletWithdrawRecordActivity target;

  @UiThread
  public WalletWithdrawRecordActivity_ViewBinding(WalletWithdrawRecordActivity target) {
    // Uses the window's decor view as the root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WalletWithdrawRecordActivity_ViewBinding(WalletWithdrawRecordActivity target,
      View source) {
    this.target = target;

    target.vStatusBar = Utils.findRequiredView(source, R.id.v_statusBar, "field 'vStatusBar'");
    target.layActionbarLeft = Utils.findRequiredViewAsType(source, R.id.lay_actionbar_left, "field 'layActionbarLeft'", RelativeLayout.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tableLayout = Utils.findRequiredViewAsType(source, R.id.tableLayout, "field 'tableLayout'", CommonTabLayout.class);
    target.ryRecord = Utils.findRequiredViewAsType(source, R.id.ry_record, "field 'ryRecord'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WalletWithdrawRecordActivity target = this.target;
    // A second unbind throws, because target was cleared by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vStatusBar = null;
    target.layActionbarLeft = null;
    target.tvTime = null;
    target.tableLayout = null;
    target.ryRecord = null;
  }
}
