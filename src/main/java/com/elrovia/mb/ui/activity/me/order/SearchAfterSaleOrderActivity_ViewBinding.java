/*
 * Looks up the six views that SearchAfterSaleOrderActivity marks with @BindView and stores them in
 * its fields, then clears those fields on unbind.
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

public class SearchAfterSaleOrderActivity_ViewBinding implements Unbinder {
    private SearchAfterSaleOrderActivity target;

    @UiThread
    public SearchAfterSaleOrderActivity_ViewBinding(SearchAfterSaleOrderActivity target) {
        // Uses the window's decor view as the search root, so views anywhere in the activity's
        // window can be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SearchAfterSaleOrderActivity_ViewBinding(SearchAfterSaleOrderActivity target, View source) {
        this.target = target;

        // ButterKnife's required lookups throw when the id is absent or the view has the wrong
        // type, and the message names the field.
        target.statusView = Utils.findRequiredView(source, R.id.statusView, "field 'statusView'");
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", ClearWriteEditText.class);
        target.tvSearchOrCancel = Utils.findRequiredViewAsType(source, R.id.tv_search_or_cancel, "field 'tvSearchOrCancel'", TextView.class);
        target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
        target.itemOrder = Utils.findRequiredViewAsType(source, R.id.item_order, "field 'itemOrder'", LinearLayout.class);
        target.textOrder = Utils.findRequiredViewAsType(source, R.id.text_order, "field 'textOrder'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchAfterSaleOrderActivity target = this.target;
        // A second unbind throws, because the first call already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls each bound field so the activity no longer holds its views after unbinding.
        target.statusView = null;
        target.etSearch = null;
        target.tvSearchOrCancel = null;
        target.recycler = null;
        target.itemOrder = null;
        target.textOrder = null;
    }
}
