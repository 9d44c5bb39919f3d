/*
 * Looks up RecommendActivity's five view fields by resource id inside a root view, by default the
 * window's decor view, and clears them once in unbind().
 */
package com.elrovia.mb.ui.activity.me.source;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrovia.mb.R;

public class RecommendActivity_ViewBinding implements Unbinder {
  private RecommendActivity target;

  @UiThread
  public RecommendActivity_ViewBinding(RecommendActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecommendActivity_ViewBinding(RecommendActivity target, View source) {
    this.target = target;

    // Taken as a plain View with no type check, since only its layout params are used.
    target.followStatusBar = Utils.findRequiredView(source, R.id.follow_statusbar, "field 'followStatusBar'");
    // Like the lookups below, this throws if the id is missing or the view class differs.
    target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'etSearch'", EditText.class);
    target.llRight = Utils.findRequiredViewAsType(source, R.id.ll_right, "field 'llRight'", LinearLayout.class);
    target.recommendRecy = Utils.findRequiredViewAsType(source, R.id.recommend_recy, "field 'recommendRecy'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecommendActivity target = this.target;
    // A second unbind() throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.followStatusBar = null;
    target.llBack = null;
    target.etSearch = null;
    target.llRight = null;
    target.recommendRecy = null;
  }
}
