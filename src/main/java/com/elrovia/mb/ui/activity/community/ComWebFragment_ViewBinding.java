/*
 * Connects the three views in ComWebFragment's layout to its fields, and later clears them. The
 * constructor looks up each view by id in source and assigns it. unbind nulls the fields and may
 * run only once.
 */
package com.elrovia.mb.ui.activity.community;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrovia.mb.R;

import wendu.dsbridge.DWebView;

public class ComWebFragment_ViewBinding implements Unbinder {
  private ComWebFragment target;

  @UiThread
  public ComWebFragment_ViewBinding(ComWebFragment target, View source) {
    this.target = target;

    target.homeStatusBar = Utils.findRequiredView(source, R.id.home_statusbar, "field 'homeStatusBar'");
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", DWebView.class);
    target.loadMoreLoadingView = Utils.findRequiredViewAsType(source, R.id.load_more_loading_view, "field 'loadMoreLoadingView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ComWebFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.homeStatusBar = null;
    target.webView = null;
    target.loadMoreLoadingView = null;
  }
}
