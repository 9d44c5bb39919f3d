/*
 * Connects SearchLiveActivity's four view fields to views found by id under a root view, by
 * default the window's decor view. statusView is looked up as a plain View. The other three are
 * also checked against their declared types, and a missing id or wrong type makes ButterKnife
 * throw. unbind clears the fields and the target, and only works once.
 */
package com.elrovia.mb.ui.activity.community;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrovia.mb.R;

public class SearchLiveActivity_ViewBinding implements Unbinder {
  private SearchLiveActivity target;

  @UiThread
  public SearchLiveActivity_ViewBinding(SearchLiveActivity target) {
    // Uses the whole window content as the root view for the id lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchLiveActivity_ViewBinding(SearchLiveActivity target, View source) {
    this.target = target;

    // No type check is made here, since the field is a plain View.
    target.statusView = Utils.findRequiredView(source, R.id.statusView, "field 'statusView'");
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.tvSearchOrCancel = Utils.findRequiredViewAsType(source, R.id.tv_search_or_cancel, "field 'tvSearchOrCancel'", TextView.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchLiveActivity target = this.target;
    // Calling unbind twice throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to the views.
    target.statusView = null;
    target.etSearch = null;
    target.tvSearchOrCancel = null;
    target.recycler = null;
  }
}
