/*
 * Looks up each view field of PublishSourceActivity by resource id inside a root view, assigns it
 * to the activity, and clears those fields again in unbind(). The one-argument constructor uses
 * the activity window's decor view as the root, so it only finds views once the activity's content
 * view is in place. unbind() may run once per binding.
 */
package com.elrovia.mb.ui.activity.me.source;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrovia.mb.R;
import com.elrovia.mb.widget.TranslucentActionBar;

public class PublishSourceActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind(); null afterwards marks the binding as cleared.
   */
  private PublishSourceActivity target;

  @UiThread
  public PublishSourceActivity_ViewBinding(PublishSourceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublishSourceActivity_ViewBinding(PublishSourceActivity target, View source) {
    this.target = target;

    // Each lookup throws an IllegalStateException that includes the quoted field description if
    // the id is absent from the root or the view is of another type, so the layout must hold all
    // ten ids with matching view classes.
    target.actionbar = Utils.findRequiredViewAsType(source, R.id.actionbar, "field 'actionbar'", TranslucentActionBar.class);
    target.recycler_publish = Utils.findRequiredViewAsType(source, R.id.recycler_publish, "field 'recycler_publish'", RecyclerView.class);
    target.rlCommend = Utils.findRequiredViewAsType(source, R.id.rl_commend, "field 'rlCommend'", RelativeLayout.class);
    target.tvAddSource = Utils.findRequiredViewAsType(source, R.id.tv_add_source, "field 'tvAddSource'", TextView.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.llChooseGoods = Utils.findRequiredViewAsType(source, R.id.ll_choose_goods, "field 'llChooseGoods'", LinearLayout.class);
    target.tvGoodName = Utils.findRequiredViewAsType(source, R.id.tv_good_name, "field 'tvGoodName'", TextView.class);
    target.tvSku = Utils.findRequiredViewAsType(source, R.id.tv_sku, "field 'tvSku'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.imgGoodsLogo = Utils.findRequiredViewAsType(source, R.id.img_goods_logo, "field 'imgGoodsLogo'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PublishSourceActivity target = this.target;
    // A second unbind() throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropped before the fields are cleared, so any later unbind() on this binding fails at the
    // check above.
    this.target = null;

    // Releasing every view reference stops the activity object from keeping the old view tree
    // reachable.
    target.actionbar = null;
    target.recycler_publish = null;
    target.rlCommend = null;
    target.tvAddSource = null;
    target.etContent = null;
    target.llChooseGoods = null;
    target.tvGoodName = null;
    target.tvSku = null;
    target.tvPrice = null;
    target.imgGoodsLogo = null;
  }
}
