/*
 * Connects AnniversaryActivity's record RecyclerView, action bar, bottom bar and four text views
 * to views found by id under a root view, then nulls them all again on unbind. The one-argument
 * constructor uses the activity's window decor view as that root, so the content layout must
 * already be set when binding happens. Each lookup is required and typed, so a missing id or a
 * view of the wrong class fails at bind time and names the field. Bindings can be cleared once
 * only.
 */
package com.elrovia.mb.ui.activity.preference;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrovia.mb.R;
import com.elrovia.mb.widget.TranslucentActionBar;

public class AnniversaryActivity_ViewBinding implements Unbinder {
  private AnniversaryActivity target;

  @UiThread
  public AnniversaryActivity_ViewBinding(AnniversaryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AnniversaryActivity_ViewBinding(AnniversaryActivity target, View source) {
    this.target = target;

    // The field names are the activity's own, so renaming a field or id means changing this line
    // as well.
    target.ry_record = Utils.findRequiredViewAsType(source, R.id.ry_record, "field 'ry_record'", RecyclerView.class);
    target.actionbar = Utils.findRequiredViewAsType(source, R.id.actionbar, "field 'actionbar'", TranslucentActionBar.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    target.tvCurPrice = Utils.findRequiredViewAsType(source, R.id.tv_cur_price, "field 'tvCurPrice'", TextView.class);
    target.tvOriginalPrice = Utils.findRequiredViewAsType(source, R.id.tv_original_price, "field 'tvOriginalPrice'", TextView.class);
    target.tvGifts = Utils.findRequiredViewAsType(source, R.id.tv_gifts, "field 'tvGifts'", TextView.class);
    target.tvSureOrder = Utils.findRequiredViewAsType(source, R.id.tv_sure_order, "field 'tvSureOrder'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AnniversaryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before the fields, so any unbind after the first throws
    // IllegalStateException.
    this.target = null;

    target.ry_record = null;
    target.actionbar = null;
    target.llBottom = null;
    target.tvCurPrice = null;
    target.tvOriginalPrice = null;
    target.tvGifts = null;
    target.tvSureOrder = null;
  }
}
