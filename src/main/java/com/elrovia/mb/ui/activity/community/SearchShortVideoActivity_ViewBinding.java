/*
 * Connects SearchShortVideoActivity's four view fields to views found by id under a root view, by
 * default the window's decor view. The search box is checked as a ClearWriteEditText and the
 * status view as a plain View. A missing id or type mismatch makes ButterKnife throw. unbind nulls
 * the fields and the target, and a second call throws an IllegalStateException.
 */
package com.elrovia.mb.ui.activity.community;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrovia.mb.R;
import com.elrovia.mb.widget.ClearWriteEditText;

public class SearchShortVideoActivity_ViewBinding implements Unbinder {
  private SearchShortVideoActivity target;

  @UiThread
  public SearchShortVideoActivity_ViewBinding(SearchShortVideoActivity target) {
    // Looks views up under the full window decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchShortVideoActivity_ViewBinding(SearchShortVideoActivity target, View source) {
    this.target = target;

    target.statusView = Utils.findRequiredView(source, R.id.statusView, "field 'statusView'");
    // The layout's et_search view must be a ClearWriteEditText, or this lookup throws.
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", ClearWriteEditText.class);
    target.tvSearchOrCancel = Utils.findRequiredViewAsType(source, R.id.tv_search_or_cancel, "field 'tvSearchOrCancel'", TextView.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchShortVideoActivity target = this.target;
    // Guards against a second unbind, when target is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the activity's view fields after the target reference is dropped.
    target.statusView = null;
    target.etSearch = null;
    target.tvSearchOrCancel = null;
    target.recycler = null;
  }
}
