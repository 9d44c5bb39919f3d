/*
 * Binds the eighteen views of the goods-info fragment layout to the fragment's fields, and clears
 * them again. The constructor takes the target fragment and the root view to search. Each lookup
 * passes a resource id, a field description used in the error message, and the expected view
 * class. unbind may run only once. After it, every bound field on the fragment is null and must
 * not be touched until a new binding is made.
 */
package com.elrovia.mb.ui.activity.home.goods;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrovia.mb.R;
import com.elrovia.mb.widget.DragScrollDetailsLayout;
import com.elrovia.mb.widget.NoScrollViewPager;
import com.youth.banner.Banner;

public class GoodsInfoFragment_ViewBinding implements Unbinder {
  private GoodsInfoFragment target;

  /**
   * Only a (target, source) constructor exists. The caller must pass the fragment's inflated root
   * view, because there is no decor-view fallback here.
   */
  @UiThread
  public GoodsInfoFragment_ViewBinding(GoodsInfoFragment target, View source) {
    this.target = target;

    // Every lookup is required. A missing id, or a view of a different class, fails here at bind
    // time rather than later as a null field.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.fabUpSlide = Utils.findRequiredViewAsType(source, R.id.fab_up_slide, "field 'fabUpSlide'", FloatingActionButton.class);
    target.svSwitch = Utils.findRequiredViewAsType(source, R.id.sv_switch, "field 'svSwitch'", DragScrollDetailsLayout.class);
    target.tvGoodsTitle = Utils.findRequiredViewAsType(source, R.id.tv_goods_title, "field 'tvGoodsTitle'", TextView.class);
    target.tvNewPrice = Utils.findRequiredViewAsType(source, R.id.tv_new_price, "field 'tvNewPrice'", TextView.class);
    target.tvOldPrice = Utils.findRequiredViewAsType(source, R.id.tv_old_price, "field 'tvOldPrice'", TextView.class);
    target.tvCurrentGoods = Utils.findRequiredViewAsType(source, R.id.tv_current_goods, "field 'tvCurrentGoods'", TextView.class);
    target.llPullUp = Utils.findRequiredViewAsType(source, R.id.ll_pull_up, "field 'llPullUp'", LinearLayout.class);
    target.tvLike = Utils.findRequiredViewAsType(source, R.id.tv_like, "field 'tvLike'", TextView.class);
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    target.tvCart = Utils.findRequiredViewAsType(source, R.id.tv_cart, "field 'tvCart'", TextView.class);
    target.tvPriceType = Utils.findRequiredViewAsType(source, R.id.tv_price_type, "field 'tvPriceType'", TextView.class);
    target.tvPriceLevel = Utils.findRequiredViewAsType(source, R.id.tv_price_level, "field 'tvPriceLevel'", TextView.class);
    target.tvSales = Utils.findRequiredViewAsType(source, R.id.tv_sales, "field 'tvSales'", TextView.class);
    target.tv7Day = Utils.findRequiredViewAsType(source, R.id.tv_7_day, "field 'tv7Day'", TextView.class);
    // The expected class is the app's NoScrollViewPager, so the layout must use that widget under
    // view_pager.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", NoScrollViewPager.class);
    target.tvIndicator = Utils.findRequiredViewAsType(source, R.id.tv_indicator, "field 'tvIndicator'", TextView.class);
    target.tvGoodsPriceList = Utils.findRequiredViewAsType(source, R.id.tv_goods_price_list, "field 'tvGoodsPriceList'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The stored target is read and then cleared before the fields are touched. That ordering is
    // what makes a repeated unbind throw.
    GoodsInfoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field releases the fragment's references to the old view tree. Code that runs
    // after unbind must check these fields before use.
    target.banner = null;
    target.fabUpSlide = null;
    target.svSwitch = null;
    target.tvGoodsTitle = null;
    target.tvNewPrice = null;
    target.tvOldPrice = null;
    target.tvCurrentGoods = null;
    target.llPullUp = null;
    target.tvLike = null;
    target.tvSubmit = null;
    target.tvCart = null;
    target.tvPriceType = null;
    target.tvPriceLevel = null;
    target.tvSales = null;
    target.tv7Day = null;
    target.viewPager = null;
    target.tvIndicator = null;
    target.tvGoodsPriceList = null;
  }
}
