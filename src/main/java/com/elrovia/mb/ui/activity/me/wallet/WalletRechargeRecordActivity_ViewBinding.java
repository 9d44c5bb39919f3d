/*
 * Connects WalletRechargeRecordActivity's ry_record RecyclerView and action bar fields to the
 * views in its layout, and releases them in unbind. The shorter constructor takes the activity
 * window's decor view as the root for the lookups. After one unbind the binding is spent, and a
 * second call throws.
 */
package com.elrovia.mb.ui.activity.me.wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrovia.mb.R;
import com.elrovia.mb.widget.TranslucentActionBar;

public class WalletRechargeRecordActivity_ViewBinding implements Unbinder {
  private WalletRechargeRecordActivity target;

  @UiThread
  public WalletRechargeRecordActivity_ViewBinding(WalletRechargeRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WalletRechargeRecordActivity_ViewBinding(WalletRechargeRecordActivity target, View source) {
    this.target = target;

    // Both views are required. A wrong type or an absent id throws here, naming the field in the
    // message.
    target.ry_record = Utils.findRequiredViewAsType(source, R.id.ry_record, "field 'ry_record'", RecyclerView.class);
    target.actionbar = Utils.findRequiredViewAsType(source, R.id.actionbar, "field 'actionbar'", TranslucentActionBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WalletRechargeRecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so the guard above rejects any second call.
    this.target = null;

    target.ry_record = null;
    target.actionbar = null;
  }
}
