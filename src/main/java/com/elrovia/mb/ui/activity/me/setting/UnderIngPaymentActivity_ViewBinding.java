/*
 * Assigns the activity's four view fields from views found by id under the source view, and sets
 * them back to null in unbind. The one-argument constructor uses the window's decor view as the
 * root, so the content view must already be set; findRequiredViewAsType fails when an id is absent
 * or the view has another type.
 */
package com.elrovia.mb.ui.activity.me.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.elrovia.mb.R;
import com.elrovia.mb.widget.ClearWriteEditText;
import com.elrovia.mb.widget.TranslucentActionBar;

public class UnderIngPaymentActivity_ViewBinding implements Unbinder {
  private UnderIngPaymentActivity target;

  @UiThread
  public UnderIngPaymentActivity_ViewBinding(UnderIngPaymentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UnderIngPaymentActivity_ViewBinding(UnderIngPaymentActivity target, View source) {
    this.target = target;

    target.actionbar = Utils.findRequiredViewAsType(source, R.id.actionbar, "field 'actionbar'", TranslucentActionBar.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.tableLayout = Utils.findRequiredViewAsType(source, R.id.tableLayout, "field 'tableLayout'", CommonTabLayout.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", ClearWriteEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UnderIngPaymentActivity target = this.target;
    // target is cleared before the fields, so a second unbind call throws instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionbar = null;
    target.recycler = null;
    target.tableLayout = null;
    target.etSearch = null;
  }
}
