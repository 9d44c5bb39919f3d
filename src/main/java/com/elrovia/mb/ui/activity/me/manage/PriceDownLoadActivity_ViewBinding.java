/*
 * Attaches the action bar and RecyclerView found by id in the source view to
 * PriceDownLoadActivity's fields, and unbind sets them back to null. One binding instance can be
 * cleared only once.
 */
package com.elrovia.mb.ui.activity.me.manage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrovia.mb.R;
import com.elrovia.mb.widget.TranslucentActionBar;

public class PriceDownLoadActivity_ViewBinding implements Unbinder {
    private PriceDownLoadActivity target;

    @UiThread
    public PriceDownLoadActivity_ViewBinding(PriceDownLoadActivity target) {
        // With no source view given, the window's decor view is the root searched for the ids.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PriceDownLoadActivity_ViewBinding(PriceDownLoadActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has the wrong type; the
        // quoted field name goes into the error message.
        target.actionbar = Utils.findRequiredViewAsType(source, R.id.actionbar, "field 'actionbar'", TranslucentActionBar.class);
        target.recyFunction = Utils.findRequiredViewAsType(source, R.id.recy_function, "field 'recyFunction'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PriceDownLoadActivity target = this.target;
        // target is set to null on the first unbind, so a second call throws
        // IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.actionbar = null;
        target.recyFunction = null;
    }
}
