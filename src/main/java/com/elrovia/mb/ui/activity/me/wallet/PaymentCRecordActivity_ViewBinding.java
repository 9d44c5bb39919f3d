/*
 * Fills PaymentCRecordActivity's three view fields from its layout and clears them in unbind; each
 * lookup throws when an id is missing or the view has a different type, and no click listeners are
 * set.
 */
package com.elrovia.mb.ui.activity.me.wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrovia.mb.R;
import com.elrovia.mb.widget.ClearWriteEditText;
import com.elrovia.mb.widget.TranslucentActionBar;

public class PaymentCRecordActivity_ViewBinding implements Unbinder {
  private PaymentCRecordActivity target;

  @UiThread
  public PaymentCRecordActivity_ViewBinding(PaymentCRecordActivity target) {
    // Looks up views in the activity's whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PaymentCRecordActivity_ViewBinding(PaymentCRecordActivity target, View source) {
    this.target = target;

    target.ry_record = Utils.findRequiredViewAsType(source, R.id.ry_record, "field 'ry_record'", RecyclerView.class);
    target.actionbar = Utils.findRequiredViewAsType(source, R.id.actionbar, "field 'actionbar'", TranslucentActionBar.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", ClearWriteEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PaymentCRecordActivity target = this.target;
    // Unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ry_record = null;
    target.actionbar = null;
    target.etSearch = null;
  }
}
