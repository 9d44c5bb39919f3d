/*
 * Looks up the activity's four view fields in a root view, assigns them, and clears them again on
 * unbind. The one-argument constructor uses the window's decor view as the root. Each lookup
 * throws, naming the field, if the id is missing or, for typed fields, the view has the wrong
 * type.
 */
package com.elrovia.mb.ui.activity.community;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrovia.mb.R;
import com.elrovia.mb.widget.ClearWriteEditText;

public class SearchSourceActivity_ViewBinding implements Unbinder {
    private SearchSourceActivity target;

    @UiThread
    public SearchSourceActivity_ViewBinding(SearchSourceActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SearchSourceActivity_ViewBinding(SearchSourceActivity target, View source) {
        this.target = target;

        target.statusView = Utils.findRequiredView(source, R.id.statusView, "field 'statusView'");
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", ClearWriteEditText.class);
        target.tvSearchOrCancel = Utils.findRequiredViewAsType(source, R.id.tv_search_or_cancel, "field 'tvSearchOrCancel'", TextView.class);
        target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchSourceActivity target = this.target;
        // A second unbind throws, because target is nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.statusView = null;
        target.etSearch = null;
        target.tvSearchOrCancel = null;
        target.recycler = null;
    }
}
