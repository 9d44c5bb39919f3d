/*
 * Looks up RechargeActivity's seven bound views from a root view, stores them in its fields, and
 * clears them on unbind, so the activity's click and input code can use those fields directly.
 */
package com.elrovia.mb.ui.activity.me.wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrovia.mb.R;
import com.elrovia.mb.widget.MoneyEditText;
import com.elrovia.mb.widget.TranslucentActionBar;

public class RechargeActivity_ViewBinding implements Unbinder {
    private RechargeActivity target;

    @UiThread
    public RechargeActivity_ViewBinding(RechargeActivity target) {
        // Uses the window's decor view as the root, so the activity's layout must be set before
        // this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RechargeActivity_ViewBinding(RechargeActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent from the layout or the view has another type; the
        // quoted field name goes into that error.
        target.actionbar = Utils.findRequiredViewAsType(source, R.id.actionbar, "field 'actionbar'", TranslucentActionBar.class);
        target.et_money = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'et_money'", MoneyEditText.class);
        target.llZhiFubBao = Utils.findRequiredViewAsType(source, R.id.ll_zfb, "field 'llZhiFubBao'", LinearLayout.class);
        target.ivZhiFuBao = Utils.findRequiredViewAsType(source, R.id.iv_zhifubao, "field 'ivZhiFuBao'", ImageView.class);
        target.llBank = Utils.findRequiredViewAsType(source, R.id.ll_bank, "field 'llBank'", LinearLayout.class);
        target.ivBank = Utils.findRequiredViewAsType(source, R.id.iv_bank, "field 'ivBank'", ImageView.class);
        target.tvRecharge = Utils.findRequiredViewAsType(source, R.id.tv_recharge, "field 'tvRecharge'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RechargeActivity target = this.target;
        // A second unbind call throws, because the first one clears target before it nulls the
        // fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, every bound view field of the activity is null.
        target.actionbar = null;
        target.et_money = null;
        target.llZhiFubBao = null;
        target.ivZhiFuBao = null;
        target.llBank = null;
        target.ivBank = null;
        target.tvRecharge = null;
    }
}
