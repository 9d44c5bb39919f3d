/*
 * Butter Knife binding that fills ShortVideoFragment's three view fields from the inflated layout
 * by id and nulls them again on unbind.
 */
package com.elrovia.mb.ui.activity.community;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrovia.mb.R;
import com.elrovia.mb.widget.spinner.NiceSpinner;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ShortVideoFragment_ViewBinding implements Unbinder {
    private ShortVideoFragment target;

    @UiThread
    public ShortVideoFragment_ViewBinding(ShortVideoFragment target, View source) {
        this.target = target;

        // Throws if the id is absent or the view has another type, with the field name in the
        // message.
        target.vipRecy = Utils.findRequiredViewAsType(source, R.id.vip_recy, "field 'vipRecy'", RecyclerView.class);
        target.niceSpinner = Utils.findRequiredViewAsType(source, R.id.nice_spinner, "field 'niceSpinner'", NiceSpinner.class);
        target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ShortVideoFragment target = this.target;
        // Unbinding is one-shot; a second call fails.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // These fields being null afterwards is why the fragment checks srl before use.
        target.vipRecy = null;
        target.niceSpinner = null;
        target.srl = null;
    }
}
