/*
 * Assigns FollowActivity's view fields from its layout and clears them again. The one-argument
 * constructor searches the window's decor view. Each lookup matches a view id to a field and casts
 * the view to that field's type. unbind nulls every field and may be called only once.
 */
package com.elrovia.mb.ui.activity.me.other;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrovia.mb.R;
import com.elrovia.mb.widget.TranslucentActionBar;
import com.elrovia.mb.widget.spinner.NiceSpinner;

public class FollowActivity_ViewBinding implements Unbinder {
  private FollowActivity target;

  @UiThread
  public FollowActivity_ViewBinding(FollowActivity target) {
    // Delegates with the activity's whole window as the place to search.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FollowActivity_ViewBinding(FollowActivity target, View source) {
    this.target = target;

    // A required lookup fails when the id is missing or the view has another type. The quoted
    // field name goes into that error.
    target.actionbar = Utils.findRequiredViewAsType(source, R.id.actionbar, "field 'actionbar'", TranslucentActionBar.class);
    target.allSelected = Utils.findRequiredViewAsType(source, R.id.all_selected, "field 'allSelected'", LinearLayout.class);
    target.allCheck = Utils.findRequiredViewAsType(source, R.id.all_check, "field 'allCheck'", CheckBox.class);
    target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    target.followRecy = Utils.findRequiredViewAsType(source, R.id.follow_recy, "field 'followRecy'", RecyclerView.class);
    target.rlAll = Utils.findRequiredViewAsType(source, R.id.rl_all, "field 'rlAll'", RelativeLayout.class);
    target.niceSpinner = Utils.findRequiredViewAsType(source, R.id.nice_spinner, "field 'niceSpinner'", NiceSpinner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FollowActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields so that any later unbind call fails at the check above.
    this.target = null;

    target.actionbar = null;
    target.allSelected = null;
    target.allCheck = null;
    target.tvDelete = null;
    target.followRecy = null;
    target.rlAll = null;
    target.niceSpinner = null;
  }
}
