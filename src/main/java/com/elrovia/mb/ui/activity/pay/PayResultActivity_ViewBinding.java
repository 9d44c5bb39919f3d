/*
 * Binds PayResultActivity's action bar, result image and button, and routes button clicks to
 * payBtnClick. The button view is kept in btnView so that unbind can detach its listener as well
 * as clear the three fields.
 */
package com.elrovia.mb.ui.activity.pay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elrovia.mb.R;
import com.elrovia.mb.widget.TranslucentActionBar;

public class PayResultActivity_ViewBinding implements Unbinder {
    private PayResultActivity target;

    private View btnView;

    @UiThread
    public PayResultActivity_ViewBinding(PayResultActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PayResultActivity_ViewBinding(final PayResultActivity target, View source) {
        this.target = target;

        target.actionbar = Utils.findRequiredViewAsType(source, R.id.actionbar, "field 'actionbar'", TranslucentActionBar.class);
        target.ivPayResult = Utils.findRequiredViewAsType(source, R.id.iv_pay_result, "field 'ivPayResult'", ImageView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tv_btn, "field 'tvBtn' and method 'payBtnClick'");
        target.tvBtn = Utils.castView(view, R.id.tv_btn, "field 'tvBtn'", TextView.class);
        btnView = view;
        // Butter Knife's debouncing listener drops a click that arrives right after another one,
        // so a quick double tap runs payBtnClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.payBtnClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PayResultActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.actionbar = null;
        target.ivPayResult = null;
        target.tvBtn = null;

        // Detaching the listener drops the view's reference back to the activity through this
        // binding.
        btnView.setOnClickListener(null);
        btnView = null;
    }
}
