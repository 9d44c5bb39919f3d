/*
 * Binds PayActivity's views to its fields with Butter Knife and clears them again. The constructor
 * looks up each id in the source view and casts the view to the field's type. The quoted text
 * names the field in the error raised when a view is missing or of another type. unbind nulls the
 * same twelve fields, so a field added to one list must also be added to the other.
 */
package com.elrovia.mb.ui.activity.pay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrovia.mb.R;
import com.elrovia.mb.widget.TranslucentActionBar;

public class PayActivity_ViewBinding implements Unbinder {
    /**
     * Held only between binding and unbind; null afterwards marks the binding as cleared.
     */
    private PayActivity target;

    @UiThread
    public PayActivity_ViewBinding(PayActivity target) {
        // Uses the window's decor view as the lookup root, so the activity's layout must already
        // be set when this runs, or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PayActivity_ViewBinding(PayActivity target, View source) {
        this.target = target;

        target.actionbar = Utils.findRequiredViewAsType(source, R.id.actionbar, "field 'actionbar'", TranslucentActionBar.class);
        target.llWeiXin = Utils.findRequiredViewAsType(source, R.id.ll_weixin, "field 'llWeiXin'", LinearLayout.class);
        target.ivWeiXin = Utils.findRequiredViewAsType(source, R.id.iv_weixin, "field 'ivWeiXin'", ImageView.class);
        target.llBank = Utils.findRequiredViewAsType(source, R.id.ll_bank, "field 'llBank'", LinearLayout.class);
        target.ivBank = Utils.findRequiredViewAsType(source, R.id.iv_bank, "field 'ivBank'", ImageView.class);
        target.llYue = Utils.findRequiredViewAsType(source, R.id.ll_yue, "field 'llYue'", LinearLayout.class);
        target.ivYue = Utils.findRequiredViewAsType(source, R.id.iv_yue, "field 'ivYue'", ImageView.class);
        // The coupon row and icon come from the ids ll_quan and iv_quan, though the fields are
        // named llCoupon and ivCoupon.
        target.llCoupon = Utils.findRequiredViewAsType(source, R.id.ll_quan, "field 'llCoupon'", LinearLayout.class);
        target.ivCoupon = Utils.findRequiredViewAsType(source, R.id.iv_quan, "field 'ivCoupon'", ImageView.class);
        target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
        target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_orderNo, "field 'tvOrderNo'", TextView.class);
        target.tvSubmitToPay = Utils.findRequiredViewAsType(source, R.id.tv_submit_toPay, "field 'tvSubmitToPay'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PayActivity target = this.target;
        // A second unbind call throws, because the first call already nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.actionbar = null;
        target.llWeiXin = null;
        target.ivWeiXin = null;
        target.llBank = null;
        target.ivBank = null;
        target.llYue = null;
        target.ivYue = null;
        target.llCoupon = null;
        target.ivCoupon = null;
        target.tvMoney = null;
        target.tvOrderNo = null;
        target.tvSubmitToPay = null;
    }
}
