/*
 * Connects the activity's annotated fields to the views in a root view, and routes clicks on
 * tv_submit to submit() through a debouncing listener. unbind clears those fields and detaches the
 * click listener. A second call throws.
 */
package com.elrovia.mb.ui.activity.me.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.elrovia.mb.R;
import com.elrovia.mb.widget.TranslucentActionBar;

public class FansCouponActivity_ViewBinding implements Unbinder {
  private FansCouponActivity target;

  private View view2131298084;

  @UiThread
  public FansCouponActivity_ViewBinding(FansCouponActivity target) {
    // Without an explicit root, the activity window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FansCouponActivity_ViewBinding(final FansCouponActivity target, View source) {
    this.target = target;

    View view;
    target.actionbar = Utils.findRequiredViewAsType(source, R.id.actionbar, "field 'actionbar'", TranslucentActionBar.class);
    target.recy = Utils.findRequiredViewAsType(source, R.id.recy, "field 'recy'", RecyclerView.class);
    target.tableLayout = Utils.findRequiredViewAsType(source, R.id.tableLayout, "field 'tableLayout'", CommonTabLayout.class);
    // The clicked view is kept in a field so that unbind can remove its listener later.
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'submit'");
    view2131298084 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FansCouponActivity target = this.target;
    // A null target means unbind has already run, so a repeated call fails instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionbar = null;
    target.recy = null;
    target.tableLayout = null;

    // Detaching the listener stops later clicks from calling into the released activity.
    view2131298084.setOnClickListener(null);
    view2131298084 = null;
  }
}
