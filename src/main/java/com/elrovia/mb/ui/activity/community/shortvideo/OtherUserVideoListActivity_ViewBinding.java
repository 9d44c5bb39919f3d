/*
 * Fills OtherUserVideoListActivity's actionbar and ry_record fields with views found by id under
 * the window. unbind clears them, and after that any further unbind throws.
 */
package com.elrovia.mb.ui.activity.community.shortvideo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrovia.mb.R;
import com.elrovia.mb.widget.TranslucentActionBar;

public class OtherUserVideoListActivity_ViewBinding implements Unbinder {
  private OtherUserVideoListActivity target;

  @UiThread
  public OtherUserVideoListActivity_ViewBinding(OtherUserVideoListActivity target) {
    // Delegates to the two-argument constructor with the window's decor view as the root of the
    // lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OtherUserVideoListActivity_ViewBinding(OtherUserVideoListActivity target, View source) {
    this.target = target;

    target.actionbar = Utils.findRequiredViewAsType(source, R.id.actionbar, "field 'actionbar'", TranslucentActionBar.class);
    // The lookup is strict: a missing view or a non-RecyclerView fails with an error that names
    // ry_record.
    target.ry_record = Utils.findRequiredViewAsType(source, R.id.ry_record, "field 'ry_record'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OtherUserVideoListActivity target = this.target;
    // Throws if already unbound; otherwise drops the target before nulling the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionbar = null;
    target.ry_record = null;
  }
}
