/*
 * Looks up each view of AfterSaleOrderDetailsActivity by resource id within a root view, stores it
 * in the activity's matching field, and clears all those fields again on unbind. The one-argument
 * constructor uses the window's decor view as the root, so it must run after the activity has set
 * its content view. Each lookup uses Utils.findRequiredViewAsType, which fails on a missing or
 * wrongly typed view and names the field in its message. Unbind may run only once per binding.
 */
package com.elrovia.mb.ui.activity.me.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrovia.mb.R;
import com.elrovia.mb.widget.TranslucentActionBar;
import com.elrovia.mb.widget.nineimg.NoScrollGridView;

public class AfterSaleOrderDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in; setting it to null on unbind also marks the bindings as
   * cleared.
   */
  private AfterSaleOrderDetailsActivity target;

  @UiThread
  public AfterSaleOrderDetailsActivity_ViewBinding(AfterSaleOrderDetailsActivity target) {
    // Searching from the decor view covers every view in the window's hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AfterSaleOrderDetailsActivity_ViewBinding(AfterSaleOrderDetailsActivity target,
      View source) {
    // Kept so that unbind can later reach the same fields.
    this.target = target;

    // The string argument only names the field in the error raised when the id is missing or the
    // view has another type.
    target.actionbar = Utils.findRequiredViewAsType(source, R.id.actionbar, "field 'actionbar'", TranslucentActionBar.class);
    target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'tvOrderNo'", TextView.class);
    target.tvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'tvOrderStatus'", TextView.class);
    target.tvOrderType = Utils.findRequiredViewAsType(source, R.id.tv_order_type, "field 'tvOrderType'", TextView.class);
    target.imgGoodsLogo = Utils.findRequiredViewAsType(source, R.id.img_goods_logo, "field 'imgGoodsLogo'", ImageView.class);
    target.tvGoodName = Utils.findRequiredViewAsType(source, R.id.tv_good_name, "field 'tvGoodName'", TextView.class);
    target.tvSku = Utils.findRequiredViewAsType(source, R.id.tv_sku, "field 'tvSku'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvGoodsNum = Utils.findRequiredViewAsType(source, R.id.tv_goods_num, "field 'tvGoodsNum'", TextView.class);
    target.tvReturnReason = Utils.findRequiredViewAsType(source, R.id.tv_return_reason, "field 'tvReturnReason'", TextView.class);
    target.tvReturnMoney = Utils.findRequiredViewAsType(source, R.id.tv_return_money, "field 'tvReturnMoney'", TextView.class);
    target.tvReturnTime = Utils.findRequiredViewAsType(source, R.id.tv_return_time, "field 'tvReturnTime'", TextView.class);
    target.tvReturnRemark = Utils.findRequiredViewAsType(source, R.id.tv_return_remark, "field 'tvReturnRemark'", TextView.class);
    target.llRefuseReason = Utils.findRequiredViewAsType(source, R.id.ll_refuse_reason, "field 'llRefuseReason'", LinearLayout.class);
    target.tvRefuseReason = Utils.findRequiredViewAsType(source, R.id.tv_refuse_reason, "field 'tvRefuseReason'", TextView.class);
    // Bound as NoScrollGridView, so the layout's view with this id must be that class or a
    // subclass of it.
    target.gridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'gridView'", NoScrollGridView.class);
    target.tvLeftStatus = Utils.findRequiredViewAsType(source, R.id.tv_left_status, "field 'tvLeftStatus'", TextView.class);
    target.tvRightStatus = Utils.findRequiredViewAsType(source, R.id.tv_right_status, "field 'tvRightStatus'", TextView.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    target.tvSellerAddress = Utils.findRequiredViewAsType(source, R.id.tv_seller_address, "field 'tvSellerAddress'", TextView.class);
    target.llSellerAddress = Utils.findRequiredViewAsType(source, R.id.ll_seller_address, "field 'llSellerAddress'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AfterSaleOrderDetailsActivity target = this.target;
    // A second call finds target already null and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding no longer refers to the activity.
    this.target = null;

    // Dropping every view reference lets the views be collected even while this binding object is
    // still reachable.
    target.actionbar = null;
    target.tvOrderNo = null;
    target.tvOrderStatus = null;
    target.tvOrderType = null;
    target.imgGoodsLogo = null;
    target.tvGoodName = null;
    target.tvSku = null;
    target.tvPrice = null;
    target.tvGoodsNum = null;
    target.tvReturnReason = null;
    target.tvReturnMoney = null;
    target.tvReturnTime = null;
    target.tvReturnRemark = null;
    target.llRefuseReason = null;
    target.tvRefuseReason = null;
    target.gridView = null;
    target.tvLeftStatus = null;
    target.tvRightStatus = null;
    target.llBottom = null;
    target.tvSellerAddress = null;
    target.llSellerAddress = null;
  }
}
