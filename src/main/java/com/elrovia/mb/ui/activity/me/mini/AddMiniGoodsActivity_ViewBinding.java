/*
 * Attaches six views of an AddMiniGoodsActivity layout to the activity's fields: the action bar,
 * the submit row, the goods-choice text, the spec view, the stock field and the SKU stock section.
 * unbind() sets each of them back to null. Each lookup fails at bind time if its id is missing or
 * the view is of the wrong type.
 */
package com.elrovia.mb.ui.activity.me.mini;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrovia.mb.R;
import com.elrovia.mb.widget.GoodsMultiSpecView;
import com.elrovia.mb.widget.TranslucentActionBar;

public class AddMiniGoodsActivity_ViewBinding implements Unbinder {
  private AddMiniGoodsActivity target;

  @UiThread
  public AddMiniGoodsActivity_ViewBinding(AddMiniGoodsActivity target) {
    // Binds against the window's decor view, so the activity's content view must already be set
    // when this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddMiniGoodsActivity_ViewBinding(AddMiniGoodsActivity target, View source) {
    this.target = target;

    target.actionbar = Utils.findRequiredViewAsType(source, R.id.actionbar, "field 'actionbar'", TranslucentActionBar.class);
    target.llSubmit = Utils.findRequiredViewAsType(source, R.id.ll_submit, "field 'llSubmit'", RelativeLayout.class);
    target.tvChooseGood = Utils.findRequiredViewAsType(source, R.id.tv_choose_good, "field 'tvChooseGood'", TextView.class);
    target.goodsSpecView = Utils.findRequiredViewAsType(source, R.id.category_kind_list, "field 'goodsSpecView'", GoodsMultiSpecView.class);
    target.etStock = Utils.findRequiredViewAsType(source, R.id.et_number, "field 'etStock'", EditText.class);
    target.llSkuStock = Utils.findRequiredViewAsType(source, R.id.ll_sku_stock, "field 'llSkuStock'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddMiniGoodsActivity target = this.target;
    // Only one unbind is allowed. Clearing target first makes a second call throw
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionbar = null;
    target.llSubmit = null;
    target.tvChooseGood = null;
    target.goodsSpecView = null;
    target.etStock = null;
    target.llSkuStock = null;
  }
}
