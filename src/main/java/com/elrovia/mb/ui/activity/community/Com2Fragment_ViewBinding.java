/*
 * Binds a Com2Fragment to its inflated layout. Five required views are looked up and assigned: the
 * status bar spacer, the web view, the loading and error panels and the animated logo. The reload
 * button gets a debounced listener that calls the fragment's onClick. unbind clears those fields
 * and the listener and can run only once. The fragment null-checks these views because they become
 * null here.
 */
package com.elrovia.mb.ui.activity.community;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.elrovia.mb.R;

import wendu.dsbridge.DWebView;

public class Com2Fragment_ViewBinding implements Unbinder {
  private Com2Fragment target;

  private View view2131297283;

  @UiThread
  public Com2Fragment_ViewBinding(final Com2Fragment target, View source) {
    this.target = target;

    // The spacer is bound as a plain View since the fragment only changes its layout height.
    target.homeStatusbar = Utils.findRequiredView(source, R.id.home_statusbar, "field 'homeStatusbar'");
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", DWebView.class);
    target.loadMoreLoadingView = Utils.findRequiredViewAsType(source, R.id.load_more_loading_view, "field 'loadMoreLoadingView'", LinearLayout.class);
    target.loadErrorView = Utils.findRequiredViewAsType(source, R.id.load_error_view, "field 'loadErrorView'", LinearLayout.class);
    target.sdv = Utils.findRequiredViewAsType(source, R.id.tm_logo, "field 'sdv'", SimpleDraweeView.class);
    view2131297283 = Utils.findRequiredView(source, R.id.tv_again_load, "method 'onClick'");
    view2131297283.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    Com2Fragment target = this.target;
    // Once target is nulled, any further unbind throws here instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.homeStatusbar = null;
    target.webView = null;
    target.loadMoreLoadingView = null;
    target.loadErrorView = null;
    target.sdv = null;

    view2131297283.setOnClickListener(null);
    view2131297283 = null;
  }
}
