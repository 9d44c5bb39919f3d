/*
 * Fills PayWebActivity's action bar, WebView and loading-view fields with views looked up by id
 * under a root view; by default the root is the activity's window decor view.
 * findRequiredViewAsType fails when an id is absent or the view has another type, and the field
 * name is given in the message. unbind nulls the fields, and a second unbind throws
 * IllegalStateException.
 */
package com.elrovia.mb.ui.activity.pay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrovia.mb.R;
import com.elrovia.mb.widget.TranslucentActionBar;

public class PayWebActivity_ViewBinding implements Unbinder {
    private PayWebActivity target;

    @UiThread
    public PayWebActivity_ViewBinding(PayWebActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PayWebActivity_ViewBinding(PayWebActivity target, View source) {
        this.target = target;

        target.actionbar = Utils.findRequiredViewAsType(source, R.id.actionbar, "field 'actionbar'", TranslucentActionBar.class);
        target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
        target.loadMoreLoadingView = Utils.findRequiredViewAsType(source, R.id.load_more_loading_view, "field 'loadMoreLoadingView'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PayWebActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first is what makes a repeated unbind hit the null check above.
        this.target = null;

        target.actionbar = null;
        target.webView = null;
        target.loadMoreLoadingView = null;
    }
}
