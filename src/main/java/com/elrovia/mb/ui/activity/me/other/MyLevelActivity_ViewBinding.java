/*
 * Butter Knife binding for MyLevelActivity. The constructor looks up each view by id in a root
 * view and assigns it to the matching activity field. A missing view or wrong type fails with the
 * quoted field name. The recharge view also gets a click listener that calls onRechargeClick.
 * unbind clears the fields and that listener, and can run once.
 */
package com.elrovia.mb.ui.activity.me.other;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.elrovia.mb.R;
import com.elrovia.mb.widget.TranslucentActionBar;
import com.elrovia.mb.widget.nineimg.NoScrollGridView;

public class MyLevelActivity_ViewBinding implements Unbinder {
    private MyLevelActivity target;

    /**
     * Keeps the recharge view so unbind can detach its listener after the activity field is
     * cleared.
     */
    private View view7f09049c;

    @UiThread
    public MyLevelActivity_ViewBinding(MyLevelActivity target) {
        // Uses the window's decor view as the root, so the layout must already be set when this
        // runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyLevelActivity_ViewBinding(final MyLevelActivity target, View source) {
        this.target = target;

        View view;
        target.actionbar = Utils.findRequiredViewAsType(source, R.id.actionbar, "field 'actionbar'", TranslucentActionBar.class);
        target.tvMeName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvMeName'", TextView.class);
        target.ivMeHeader = Utils.findRequiredViewAsType(source, R.id.iv_me_header, "field 'ivMeHeader'", SimpleDraweeView.class);
        target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tvLevel'", TextView.class);
        // One lookup serves both the field and the click handler; castView then checks the type.
        view = Utils.findRequiredView(source, R.id.tv_recharge, "field 'tvRecharge' and method 'onRechargeClick'");
        target.tvRecharge = Utils.castView(view, R.id.tv_recharge, "field 'tvRecharge'", TextView.class);
        view7f09049c = view;
        // The debouncing listener filters rapid repeat taps, so one tap opens at most one
        // confirmation dialog.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onRechargeClick();
            }
        });
        target.imgExplain = Utils.findRequiredViewAsType(source, R.id.img_explain, "field 'imgExplain'", ImageView.class);
        target.tvTitleFirst = Utils.findRequiredViewAsType(source, R.id.tv_title_first, "field 'tvTitleFirst'", TextView.class);
        target.gridviewFirst = Utils.findRequiredViewAsType(source, R.id.gridview_first, "field 'gridviewFirst'", NoScrollGridView.class);
        target.llFirst = Utils.findRequiredViewAsType(source, R.id.ll_first, "field 'llFirst'", LinearLayout.class);
        target.tvTitleSec = Utils.findRequiredViewAsType(source, R.id.tv_title_sec, "field 'tvTitleSec'", TextView.class);
        target.gridviewSec = Utils.findRequiredViewAsType(source, R.id.gridview_sec, "field 'gridviewSec'", NoScrollGridView.class);
        target.llSec = Utils.findRequiredViewAsType(source, R.id.ll_sec, "field 'llSec'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyLevelActivity target = this.target;
        // Clearing target first makes a second unbind call throw instead of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.actionbar = null;
        target.tvMeName = null;
        target.ivMeHeader = null;
        target.tvLevel = null;
        target.tvRecharge = null;
        target.imgExplain = null;
        target.tvTitleFirst = null;
        target.gridviewFirst = null;
        target.llFirst = null;
        target.tvTitleSec = null;
        target.gridviewSec = null;
        target.llSec = null;

        // Removing the listener drops the view's reference to the activity through the anonymous
        // listener.
        view7f09049c.setOnClickListener(null);
        view7f09049c = null;
    }
}
