/*
 * Connects MyRobbingOrderActivity's view fields to views in its layout and later clears them. The
 * constructor looks up each id in the source view, which is the window's decor view by default,
 * and assigns it to the matching activity field. unbind drops those references so the activity no
 * longer holds its views.
 */
package com.elrovia.mb.ui.activity.me.mini;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.elrovia.mb.R;

public class MyRobbingOrderActivity_ViewBinding implements Unbinder {
  private MyRobbingOrderActivity target;

  @UiThread
  public MyRobbingOrderActivity_ViewBinding(MyRobbingOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyRobbingOrderActivity_ViewBinding(MyRobbingOrderActivity target, View source) {
    this.target = target;

    // The findRequired lookups throw an exception naming the field when the id is absent. The
    // typed form also checks the view's class.
    target.vStatusBar = Utils.findRequiredView(source, R.id.v_statusBar, "field 'vStatusBar'");
    target.layActionbarLeft = Utils.findRequiredViewAsType(source, R.id.lay_actionbar_left, "field 'layActionbarLeft'", RelativeLayout.class);
    target.tvActionbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_actionbar_title, "field 'tvActionbarTitle'", TextView.class);
    target.layActionbarRight = Utils.findRequiredViewAsType(source, R.id.lay_actionbar_right, "field 'layActionbarRight'", RelativeLayout.class);
    target.tableLayout = Utils.findRequiredViewAsType(source, R.id.tableLayout, "field 'tableLayout'", CommonTabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyRobbingOrderActivity target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vStatusBar = null;
    target.layActionbarLeft = null;
    target.tvActionbarTitle = null;
    target.layActionbarRight = null;
    target.tableLayout = null;
  }
}
