/*
 * Finds the one RecyclerView that RourseVipFragment needs by id when constructed and clears it on
 * unbind. The lookup throws if the view is absent or not a RecyclerView, and unbinding twice
 * throws.
 */
package com.elrovia.mb.ui.activity.home.goods;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrovia.mb.R;

public class RourseVipFragment_ViewBinding implements Unbinder {
    private RourseVipFragment target;

    @UiThread
    public RourseVipFragment_ViewBinding(RourseVipFragment target, View source) {
        this.target = target;

        target.vip_recy = Utils.findRequiredViewAsType(source, R.id.vip_recy, "field 'vip_recy'", RecyclerView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        RourseVipFragment target = this.target;
        // Clearing target first makes any later unbind call fail here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.vip_recy = null;
    }
}
