/*
 * Binds the views of a SearchOrderActivity layout to the activity's fields, and releases them
 * through Butter Knife's Unbinder interface. The constructor looks up each id under a root view
 * and assigns the result to the matching field. unbind nulls the same fields again. The
 * constructor must run before any of these fields are used, and unbind may run only once.
 */
package com.elrovia.mb.ui.activity.me.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrovia.mb.R;
import com.elrovia.mb.widget.ClearWriteEditText;

public class SearchOrderActivity_ViewBinding implements Unbinder {
  private SearchOrderActivity target;

  @UiThread
  public SearchOrderActivity_ViewBinding(SearchOrderActivity target) {
    // The one-argument form uses the window's decor view as the root, so the ids may sit anywhere
    // in the activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchOrderActivity_ViewBinding(SearchOrderActivity target, View source) {
    this.target = target;

    // statusView is looked up without a type, so any View fits. Every other lookup also checks the
    // class. An id that is missing, or a view of the wrong class, makes the lookup throw an
    // exception that names the field.
    target.statusView = Utils.findRequiredView(source, R.id.statusView, "field 'statusView'");
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", ClearWriteEditText.class);
    target.tvSearchOrCancel = Utils.findRequiredViewAsType(source, R.id.tv_search_or_cancel, "field 'tvSearchOrCancel'", TextView.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.itemAgent = Utils.findRequiredViewAsType(source, R.id.item_agent, "field 'itemAgent'", LinearLayout.class);
    target.itemOrder = Utils.findRequiredViewAsType(source, R.id.item_order, "field 'itemOrder'", LinearLayout.class);
    target.itemMark = Utils.findRequiredViewAsType(source, R.id.item_mark, "field 'itemMark'", LinearLayout.class);
    target.textOrder = Utils.findRequiredViewAsType(source, R.id.text_order, "field 'textOrder'", TextView.class);
    target.textMark = Utils.findRequiredViewAsType(source, R.id.text_mark, "field 'textMark'", TextView.class);
    target.textAgent = Utils.findRequiredViewAsType(source, R.id.text_agent, "field 'textAgent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchOrderActivity target = this.target;
    // target is nulled just below, so a second unbind call stops here instead of clearing the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusView = null;
    target.etSearch = null;
    target.tvSearchOrCancel = null;
    target.recycler = null;
    target.itemAgent = null;
    target.itemOrder = null;
    target.itemMark = null;
    target.textOrder = null;
    target.textMark = null;
    target.textAgent = null;
  }
}
