/*
 * Binds MoVoteActivity's action bar, tab layout and vote list fields to views found by id under a
 * root view, and nulls them on unbind. The one-argument constructor takes the window's decor view
 * as that root.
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

public class MoVoteActivity_ViewBinding implements Unbinder {
  private MoVoteActivity target;

  @UiThread
  public MoVoteActivity_ViewBinding(MoVoteActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MoVoteActivity_ViewBinding(MoVoteActivity target, View source) {
    this.target = target;

    target.actionbar = Utils.findRequiredViewAsType(source, R.id.actionbar, "field 'actionbar'", TranslucentActionBar.class);
    target.tablelayout = Utils.findRequiredViewAsType(source, R.id.tablelayout, "field 'tablelayout'", CommonTabLayout.class);
    target.recy_vote = Utils.findRequiredViewAsType(source, R.id.recy_vote, "field 'recy_vote'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MoVoteActivity target = this.target;
    // A second unbind throws because target is cleared before the fields are. The local copy keeps
    // the activity reachable while its fields are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionbar = null;
    target.tablelayout = null;
    target.recy_vote = null;
  }
}
