/*
 * Binds the refund-reason screen's views to fields on a RefundGoodSeasonActivity, and clears them
 * when the screen is torn down. These views include the goods name, SKU, price and money labels,
 * the reason row and list, the two edit boxes and the submit button. Construction fills every
 * field at once. A required id that is absent from the layout, or a view of a different class,
 * stops binding with an exception rather than leaving a field null. unbind reverses this in the
 * same field order.
 */
package com.elrovia.mb.ui.activity.me.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrovia.mb.R;
import com.elrovia.mb.widget.TranslucentActionBar;

public class RefundGoodSeasonActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind, and is the only record that the bindings are still
   * live.
   */
  private RefundGoodSeasonActivity target;

  @UiThread
  public RefundGoodSeasonActivity_ViewBinding(RefundGoodSeasonActivity target) {
    // Uses the window's decor view as the search root, so this form works only after the layout
    // has been inflated into the activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RefundGoodSeasonActivity_ViewBinding(RefundGoodSeasonActivity target, View source) {
    this.target = target;

    // Each lookup passes a field description that the library puts into its error message if the
    // view is missing or of the wrong type.
    target.actionbar = Utils.findRequiredViewAsType(source, R.id.actionbar, "field 'actionbar'", TranslucentActionBar.class);
    target.tvGoodName = Utils.findRequiredViewAsType(source, R.id.tv_good_name, "field 'tvGoodName'", TextView.class);
    target.tvSku = Utils.findRequiredViewAsType(source, R.id.tv_sku, "field 'tvSku'", TextView.class);
    target.rlRefundReason = Utils.findRequiredViewAsType(source, R.id.rl_refund_reason, "field 'rlRefundReason'", RelativeLayout.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.editSeason = Utils.findRequiredViewAsType(source, R.id.edit_season, "field 'editSeason'", EditText.class);
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    // The reason list is bound as a RecyclerView, so the layout must declare that class or a
    // subclass at this id.
    target.recySeason = Utils.findRequiredViewAsType(source, R.id.recy_season, "field 'recySeason'", RecyclerView.class);
    target.tvRefundReason = Utils.findRequiredViewAsType(source, R.id.tv_refund_reason, "field 'tvRefundReason'", TextView.class);
    target.imgGoodsLogo = Utils.findRequiredViewAsType(source, R.id.img_goods_logo, "field 'imgGoodsLogo'", ImageView.class);
    target.etNumber = Utils.findRequiredViewAsType(source, R.id.et_number, "field 'etNumber'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RefundGoodSeasonActivity target = this.target;
    // Guards against double release: the second call throws because target was cleared by the
    // first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the stored reference first marks the binding as spent before the view fields are
    // released.
    this.target = null;

    target.actionbar = null;
    target.tvGoodName = null;
    target.tvSku = null;
    target.rlRefundReason = null;
    target.tvMoney = null;
    target.tvPrice = null;
    target.editSeason = null;
    target.tvSubmit = null;
    target.recySeason = null;
    target.tvRefundReason = null;
    target.imgGoodsLogo = null;
    target.etNumber = null;
  }
}
