/*
 * Looks up the activity's annotated views by id and stores them in its fields, throwing on the
 * first missing or mistyped view. unbind nulls those fields and clears the target, so a second
 * call throws.
 */
package com.elrovia.mb.ui.activity.community;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.elrovia.mb.R;
import com.elrovia.mb.widget.TranslucentActionBar;

public class MoOpenActivity_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run.
   */
  private MoOpenActivity target;

  @UiThread
  public MoOpenActivity_ViewBinding(MoOpenActivity target) {
    // The activity form searches the window's decor view, so any view in the activity's hierarchy
    // can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MoOpenActivity_ViewBinding(MoOpenActivity target, View source) {
    this.target = target;

    // The quoted field name is used in the error if lookup fails.
    target.actionbar = Utils.findRequiredViewAsType(source, R.id.actionbar, "field 'actionbar'", TranslucentActionBar.class);
    target.tablelayout = Utils.findRequiredViewAsType(source, R.id.tablelayout, "field 'tablelayout'", CommonTabLayout.class);
    target.recy_vote = Utils.findRequiredViewAsType(source, R.id.recy_vote, "field 'recy_vote'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MoOpenActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releases the activity's references to its views.
    target.actionbar = null;
    target.tablelayout = null;
    target.recy_vote = null;
  }
}
