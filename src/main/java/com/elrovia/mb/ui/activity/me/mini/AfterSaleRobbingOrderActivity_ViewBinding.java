/*
 * Binds the views of an AfterSaleRobbingOrderActivity to its fields through ButterKnife and clears
 * them again. The one-argument constructor searches the activity window's decor view. The
 * two-argument constructor searches any root view. A required id that is absent makes the lookup
 * throw. After unbind the target's view fields are null, and a second unbind throws.
 */
package com.elrovia.mb.ui.activity.me.mini;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.elrovia.mb.R;

public class AfterSaleRobbingOrderActivity_ViewBinding implements Unbinder {
  private AfterSaleRobbingOrderActivity target;

  @UiThread
  public AfterSaleRobbingOrderActivity_ViewBinding(AfterSaleRobbingOrderActivity target) {
    // Delegates with the decor view so that the lookups cover the whole window content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AfterSaleRobbingOrderActivity_ViewBinding(AfterSaleRobbingOrderActivity target,
      View source) {
    this.target = target;

    target.vStatusBar = Utils.findRequiredView(source, R.id.v_statusBar, "field 'vStatusBar'");
    target.layActionbarLeft = Utils.findRequiredViewAsType(source, R.id.lay_actionbar_left, "field 'layActionbarLeft'", RelativeLayout.class);
    target.tvActionbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_actionbar_title, "field 'tvActionbarTitle'", TextView.class);
    target.ivActionbarRight = Utils.findRequiredViewAsType(source, R.id.iv_actionbar_right, "field 'ivActionbarRight'", ImageView.class);
    target.tableLayout = Utils.findRequiredViewAsType(source, R.id.tableLayout, "field 'tableLayout'", CommonTabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AfterSaleRobbingOrderActivity target = this.target;
    // A null target means unbind already ran, so a repeated call fails instead of passing
    // unnoticed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vStatusBar = null;
    target.layActionbarLeft = null;
    target.tvActionbarTitle = null;
    target.ivActionbarRight = null;
    target.tableLayout = null;
  }
}
