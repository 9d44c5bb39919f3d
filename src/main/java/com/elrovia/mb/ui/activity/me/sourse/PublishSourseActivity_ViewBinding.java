/*
 * Binds the activity's annotated view fields for ButterKnife. The constructor looks up each view
 * by id in the given root view and writes it into the matching field on the activity. unbind
 * clears those fields and the stored target.
 */
package com.elrovia.mb.ui.activity.me.sourse;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.elrovia.mb.R;
import com.elrovia.mb.widget.TranslucentActionBar;

public class PublishSourseActivity_ViewBinding implements Unbinder {
  private PublishSourseActivity target;

  @UiThread
  public PublishSourseActivity_ViewBinding(PublishSourseActivity target) {
    // With no root given, the lookup runs against the window's decor view, so it must be called
    // after the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublishSourseActivity_ViewBinding(PublishSourseActivity target, View source) {
    this.target = target;

    // A missing id, or a view of the wrong type, fails at bind time with the field name in the
    // message.
    target.actionbar = Utils.findRequiredViewAsType(source, R.id.actionbar, "field 'actionbar'", TranslucentActionBar.class);
    target.recycler_publish = Utils.findRequiredViewAsType(source, R.id.recycler_publish, "field 'recycler_publish'", RecyclerView.class);
    target.rl_ecommend = Utils.findRequiredViewAsType(source, R.id.rl_ecommend, "field 'rl_ecommend'", RelativeLayout.class);
      target.tvAddSource = Utils.findRequiredViewAsType(source, R.id.tv_add_source, "field 'tvAddSource'", TextView.class);
      target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
      target.llChooseGoods = Utils.findRequiredViewAsType(source, R.id.ll_choose_goods, "field 'llChooseGoods'", LinearLayout.class);
      target.tvGoodName = Utils.findRequiredViewAsType(source, R.id.tv_good_name, "field 'tvGoodName'", TextView.class);
      target.tvSku = Utils.findRequiredViewAsType(source, R.id.tv_sku, "field 'tvSku'", TextView.class);
      target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
      target.imgGoodsLogo = Utils.findRequiredViewAsType(source, R.id.img_goods_logo, "field 'imgGoodsLogo'", SimpleDraweeView.class);

  }

  @Override
  @CallSuper
  public void unbind() {
    PublishSourseActivity target = this.target;
    // A second call to unbind throws, because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionbar = null;
    target.recycler_publish = null;
    target.rl_ecommend = null;
    target.tvAddSource = null;
    target.etContent = null;
    target.llChooseGoods = null;
    target.tvGoodName = null;
    target.tvSku = null;
    target.tvPrice = null;
    target.imgGoodsLogo = null;
  }
}
