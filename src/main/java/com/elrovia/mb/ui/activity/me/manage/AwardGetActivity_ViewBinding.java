/*
 * Butter Knife view binding for AwardGetActivity. The constructor finds the action bar, goods list
 * and submit text view by id in the source view and stores them in the activity's fields, and
 * fails if any is missing or of the wrong type. unbind nulls those fields and drops the activity
 * reference, so a second call throws.
 */
package com.elrovia.mb.ui.activity.me.manage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrovia.mb.R;
import com.elrovia.mb.widget.TranslucentActionBar;

public class AwardGetActivity_ViewBinding implements Unbinder {
  private AwardGetActivity target;

  @UiThread
  public AwardGetActivity_ViewBinding(AwardGetActivity target) {
    // Without an explicit root view, the views are searched for under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AwardGetActivity_ViewBinding(AwardGetActivity target, View source) {
    this.target = target;

    target.actionbar = Utils.findRequiredViewAsType(source, R.id.actionbar, "field 'actionbar'", TranslucentActionBar.class);
    target.recyclerGoods = Utils.findRequiredViewAsType(source, R.id.recycler_goods, "field 'recyclerGoods'", RecyclerView.class);
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AwardGetActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionbar = null;
    target.recyclerGoods = null;
    target.tvSubmit = null;
  }
}
