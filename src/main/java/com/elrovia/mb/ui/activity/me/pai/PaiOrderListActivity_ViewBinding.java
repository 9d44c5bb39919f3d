/*
 * Binds PaiOrderListActivity's action bar and tab layout from a view hierarchy and clears both on
 * unbind; the one-argument constructor uses the window's decor view as the root.
 */
package com.elrovia.mb.ui.activity.me.pai;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.elrovia.mb.R;
import com.elrovia.mb.widget.TranslucentActionBar;

public class PaiOrderListActivity_ViewBinding implements Unbinder {
    private PaiOrderListActivity target;

    @UiThread
    public PaiOrderListActivity_ViewBinding(PaiOrderListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PaiOrderListActivity_ViewBinding(PaiOrderListActivity target, View source) {
        this.target = target;

        // Throws if the id is missing or the view has a different type, naming the field in the
        // message.
        target.actionbar = Utils.findRequiredViewAsType(source, R.id.actionbar, "field 'actionbar'", TranslucentActionBar.class);
        target.tableLayout = Utils.findRequiredViewAsType(source, R.id.tableLayout, "field 'tableLayout'", CommonTabLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PaiOrderListActivity target = this.target;
        // The target is cleared on the first unbind, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.actionbar = null;
        target.tableLayout = null;
    }
}
