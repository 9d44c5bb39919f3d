/*
 * Connects MyLevelActivity's annotated fields to the views found under a root view and wires the
 * recharge view to onRechargeClick through a debouncing click listener that filters taps coming in
 * quick succession. The constructor does all lookups at once, and any required id that is missing
 * throws with the quoted field description. unbind may run only once; it nulls every field and
 * removes the click listener.
 */
package com.elrovia.mb.ui.activity.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elrovia.mb.R;
import com.elrovia.mb.widget.CircleImageView;
import com.elrovia.mb.widget.TranslucentActionBar;
import com.elrovia.mb.widget.nineimg.NoScrollGridView;

public class MyLevelActivity_ViewBinding implements Unbinder {
  private MyLevelActivity target;

  /**
   * Held only so unbind can remove the click listener from it.
   */
  private View rechargeView;

  @UiThread
  public MyLevelActivity_ViewBinding(MyLevelActivity target) {
    // Uses the window's decor view as the root, so the activity's layout must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyLevelActivity_ViewBinding(final MyLevelActivity target, View source) {
    this.target = target;

    View view;
    target.actionbar = Utils.findRequiredViewAsType(source, R.id.actionbar, "field 'actionbar'", TranslucentActionBar.class);
    target.tvMeName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvMeName'", TextView.class);
    target.ivMeHeader = Utils.findRequiredViewAsType(source, R.id.iv_me_header, "field 'ivMeHeader'", CircleImageView.class);
    target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tvLevel'", TextView.class);
    // Looked up once as a plain View because it serves both the field and the click binding; the
    // description names both for the failure message.
    view = Utils.findRequiredView(source, R.id.tv_recharge, "field 'tvRecharge' and method 'onRechargeClick'");
    target.tvRecharge = Utils.castView(view, R.id.tv_recharge, "field 'tvRecharge'", TextView.class);
    rechargeView = view;
    // Calls onRechargeClick on the target captured at construction, not on the field, which unbind
    // clears.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRechargeClick();
      }
    });
    target.imgExplain = Utils.findRequiredViewAsType(source, R.id.img_explain, "field 'imgExplain'", ImageView.class);
    target.tvTitleFirst = Utils.findRequiredViewAsType(source, R.id.tv_title_first, "field 'tvTitleFirst'", TextView.class);
    target.gridViewFirst = Utils.findRequiredViewAsType(source, R.id.gridView_first, "field 'gridViewFirst'", NoScrollGridView.class);
    target.llFirst = Utils.findRequiredViewAsType(source, R.id.ll_first, "field 'llFirst'", LinearLayout.class);
    target.tvTitleSec = Utils.findRequiredViewAsType(source, R.id.tv_title_sec, "field 'tvTitleSec'", TextView.class);
    target.gridViewSec = Utils.findRequiredViewAsType(source, R.id.gridView_sec, "field 'gridViewSec'", NoScrollGridView.class);
    target.llSec = Utils.findRequiredViewAsType(source, R.id.ll_sec, "field 'llSec'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyLevelActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionbar = null;
    target.tvMeName = null;
    target.ivMeHeader = null;
    target.tvLevel = null;
    target.tvRecharge = null;
    target.imgExplain = null;
    target.tvTitleFirst = null;
    target.gridViewFirst = null;
    target.llFirst = null;
    target.tvTitleSec = null;
    target.gridViewSec = null;
    target.llSec = null;

    // Removing the listener drops the view's reference to the activity through the click callback.
    rechargeView.setOnClickListener(null);
    rechargeView = null;
  }
}
