/*
 * Connects the activity's three view fields to views under a root view and clears them again. The
 * one-argument constructor uses the activity window's decor view as that root. Each lookup uses
 * Utils.findRequiredViewAsType with the field name for its message, so a missing id or a mistyped
 * view fails at bind time rather than leaving a null field. unbind nulls the same three fields.
 */
package com.elrovia.mb.ui.activity.me.wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.elrovia.mb.R;
import com.elrovia.mb.widget.TranslucentActionBar;

public class WalletRetailRecordActivity_ViewBinding implements Unbinder {
  private WalletRetailRecordActivity target;

  @UiThread
  public WalletRetailRecordActivity_ViewBinding(WalletRetailRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WalletRetailRecordActivity_ViewBinding(WalletRetailRecordActivity target, View source) {
    this.target = target;

    target.ry_record = Utils.findRequiredViewAsType(source, R.id.ry_record, "field 'ry_record'", RecyclerView.class);
    target.actionbar = Utils.findRequiredViewAsType(source, R.id.actionbar, "field 'actionbar'", TranslucentActionBar.class);
    target.tableLayout = Utils.findRequiredViewAsType(source, R.id.tableLayout, "field 'tableLayout'", CommonTabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WalletRetailRecordActivity target = this.target;
    // target is cleared on the first unbind, so calling unbind again on this binding throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ry_record = null;
    target.actionbar = null;
    target.tableLayout = null;
  }
}
