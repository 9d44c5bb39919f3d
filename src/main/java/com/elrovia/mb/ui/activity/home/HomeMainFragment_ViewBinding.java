/*
 * Looks up the views of a HomeMainFragment's layout by id and stores them in its fields, then
 * clears them again on unbind. The constructor does every lookup at once against the given root
 * view. unbind nulls the same seven fields and drops the target, so a binding can be unbound only
 * once.
 */
package com.elrovia.mb.ui.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrovia.mb.R;
import com.elrovia.mb.widget.MarqueeTextView;
import com.elrovia.mb.widget.NoScrollViewPager;
import com.elrovia.mb.widget.SlidingTabLayout2;

public class HomeMainFragment_ViewBinding implements Unbinder {
    private HomeMainFragment target;

    @UiThread
    public HomeMainFragment_ViewBinding(HomeMainFragment target, View source) {
        this.target = target;

        // Each required lookup throws if the id is missing or the view is not of the stated class,
        // and the quoted field name goes into that error message. homeStatusbar is kept as a plain
        // View with no type check.
        target.homeTitle = Utils.findRequiredViewAsType(source, R.id.home_title, "field 'homeTitle'", LinearLayout.class);
        target.homeStatusbar = Utils.findRequiredView(source, R.id.home_statusbar, "field 'homeStatusbar'");
        target.homeKefu = Utils.findRequiredViewAsType(source, R.id.home_kefu, "field 'homeKefu'", ImageView.class);
        target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tvSearch'", TextView.class);
        target.tvNotice = Utils.findRequiredViewAsType(source, R.id.tv_notice, "field 'tvNotice'", MarqueeTextView.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp, "field 'viewPager'", NoScrollViewPager.class);
        target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", SlidingTabLayout2.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        HomeMainFragment target = this.target;
        // A second unbind call finds target already null and throws here instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.homeTitle = null;
        target.homeStatusbar = null;
        target.homeKefu = null;
        target.tvSearch = null;
        target.tvNotice = null;
        target.viewPager = null;
        target.tabs = null;
    }
}
