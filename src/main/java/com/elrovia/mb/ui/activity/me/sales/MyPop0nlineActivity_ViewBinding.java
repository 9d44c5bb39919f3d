/*
 * Connects MyPop0nlineActivity's action bar and three text views to their views by id, and clears
 * them on unbind. The one-argument constructor searches the activity's decor view, while the
 * two-argument form accepts any root. Each lookup fails at once if the id is absent or the view
 * has a different type. After unbind target is null, so a second unbind throws.
 */
package com.elrovia.mb.ui.activity.me.sales;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrovia.mb.R;
import com.elrovia.mb.widget.TranslucentActionBar;

public class MyPop0nlineActivity_ViewBinding implements Unbinder {
  private MyPop0nlineActivity target;

  @UiThread
  public MyPop0nlineActivity_ViewBinding(MyPop0nlineActivity target) {
    // The decor view holds the content layout, so this form works only after the layout has been
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyPop0nlineActivity_ViewBinding(MyPop0nlineActivity target, View source) {
    this.target = target;

    target.actionbar = Utils.findRequiredViewAsType(source, R.id.actionbar, "field 'actionbar'", TranslucentActionBar.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tvLevel'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyPop0nlineActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionbar = null;
    target.tvName = null;
    target.tvLevel = null;
    target.tvPhone = null;
  }
}
