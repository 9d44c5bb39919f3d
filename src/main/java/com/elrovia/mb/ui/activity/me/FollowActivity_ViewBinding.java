/*
 * Looks up each view that FollowActivity marks with @BindView inside a root view and assigns it to
 * the matching field, and unbind sets those fields back to null. The activity is held in target
 * between the two calls, and a second unbind throws IllegalStateException because target is
 * already null by then.
 */
package com.elrovia.mb.ui.activity.me;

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
    // Uses the activity window's decor view as the root, so each id is searched for across the
    // whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FollowActivity_ViewBinding(FollowActivity target, View source) {
    this.target = target;

    // Butter Knife's findRequiredViewAsType throws when an id is absent or the view has another
    // type, naming the field in the message.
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so the null check above catches any repeated call.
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
