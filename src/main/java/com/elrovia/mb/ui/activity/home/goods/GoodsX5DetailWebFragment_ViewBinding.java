/*
 * Looks up the web container FrameLayout and the load-more LinearLayout in the given root view by
 * id and assigns them to the fragment's fields; unbind sets both back to null.
 */
package com.elrovia.mb.ui.activity.home.goods;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrovia.mb.R;

public class GoodsX5DetailWebFragment_ViewBinding implements Unbinder {
  private GoodsX5DetailWebFragment target;

  @UiThread
  public GoodsX5DetailWebFragment_ViewBinding(GoodsX5DetailWebFragment target, View source) {
    this.target = target;

    target.mViewParent = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mViewParent'", FrameLayout.class);
    target.loadMoreLoadingView = Utils.findRequiredViewAsType(source, R.id.load_more_loading_view, "field 'loadMoreLoadingView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsX5DetailWebFragment target = this.target;
    // A second unbind throws, because the first call already nulled target; the check runs before
    // any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewParent = null;
    target.loadMoreLoadingView = null;
  }
}
