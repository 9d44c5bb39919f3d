/*
 * Binds PaiRulesActivity's seven annotated view fields to views found by id and clears them again
 * on unbind. The single-argument constructor searches the activity window's decor view. The
 * two-argument constructor looks each field up under a given root view. unbind can run only once
 * per instance.
 */
package com.elrovia.mb.ui.activity.me.pai;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrovia.mb.R;
import com.elrovia.mb.widget.TranslucentActionBar;

public class PaiRulesActivity_ViewBinding implements Unbinder {
  private PaiRulesActivity target;

  @UiThread
  public PaiRulesActivity_ViewBinding(PaiRulesActivity target) {
    // Uses the decor view as the root, so lookups cover the whole activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PaiRulesActivity_ViewBinding(PaiRulesActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the given class; the quoted
    // field name goes into that error message.
    target.actionbar = Utils.findRequiredViewAsType(source, R.id.actionbar, "field 'actionbar'", TranslucentActionBar.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.loadMoreLoadingView = Utils.findRequiredViewAsType(source, R.id.load_more_loading_view, "field 'loadMoreLoadingView'", LinearLayout.class);
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
    target.llRegister = Utils.findRequiredViewAsType(source, R.id.ll_register, "field 'llRegister'", LinearLayout.class);
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PaiRulesActivity target = this.target;
    // A second unbind call finds the target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before the fields are nulled, so this binder holds no
    // reference to the activity afterwards.
    this.target = null;

    target.actionbar = null;
    target.webView = null;
    target.loadMoreLoadingView = null;
    target.checkbox = null;
    target.llRegister = null;
    target.tvSubmit = null;
    target.llBottom = null;
  }
}
