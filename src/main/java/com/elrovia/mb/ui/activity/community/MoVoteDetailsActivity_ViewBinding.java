/*
 * Binds MoVoteDetailsActivity's action bar and option list fields to views found by id under a
 * given root, or under the window's decor view for the one-argument constructor. unbind nulls both
 * fields.
 */
package com.elrovia.mb.ui.activity.community;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrovia.mb.R;
import com.elrovia.mb.widget.TranslucentActionBar;

public class MoVoteDetailsActivity_ViewBinding implements Unbinder {
  private MoVoteDetailsActivity target;

  @UiThread
  public MoVoteDetailsActivity_ViewBinding(MoVoteDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MoVoteDetailsActivity_ViewBinding(MoVoteDetailsActivity target, View source) {
    this.target = target;

    target.actionbar = Utils.findRequiredViewAsType(source, R.id.actionbar, "field 'actionbar'", TranslucentActionBar.class);
    target.recy_vote_choose = Utils.findRequiredViewAsType(source, R.id.recy_vote_choose, "field 'recy_vote_choose'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MoVoteDetailsActivity target = this.target;
    // Unbinding twice throws, since target is set to null before the activity fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionbar = null;
    target.recy_vote_choose = null;
  }
}
