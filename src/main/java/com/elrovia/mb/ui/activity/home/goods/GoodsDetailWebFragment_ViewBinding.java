/*
 * Binds GoodsDetailWebFragment's views in the Butter Knife style. The constructor finds wv_detail
 * as a WebView and load_more_loading_view as a LinearLayout inside source and stores them in the
 * fragment's fields. unbind() later clears those fields and the stored target.
 */
package com.elrovia.mb.ui.activity.home.goods;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrovia.mb.R;

/**
 * 类描述: 商品详情-webView
 */

public class GoodsDetailWebFragment_ViewBinding implements Unbinder {
  private GoodsDetailWebFragment target;

  @UiThread
  public GoodsDetailWebFragment_ViewBinding(GoodsDetailWebFragment target, View source) {
    this.target = target;

    target.wvDetail = Utils.findRequiredViewAsType(source, R.id.wv_detail, "field 'wvDetail'", WebView.class);
    target.loadMoreLoadingView = Utils.findRequiredViewAsType(source, R.id.load_more_loading_view, "field 'loadMoreLoadingView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsDetailWebFragment target = this.target;
    // target is nulled right after this check, so a second unbind call throws here and each
    // binding can be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wvDetail = null;
    target.loadMoreLoadingView = null;
  }
}
