/*
 * Holds one row view for BaseQuickAdapter and caches the child views it finds by id. It also
 * routes child clicks to the adapter's OnItemChildClickListener. BaseQuickAdapter sets the
 * package-visible adapter field when it creates the holder.
 */
package com.elrovia.mb.ui.activity.adapter.base;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

/**
 * BaseQuickAdapter 的 ViewHolder: 缓存子 View, 子 View 点击交给适配器的 OnItemChildClickListener。
 */
public class BaseQuickViewHolder extends RecyclerView.ViewHolder {
    private final SparseArray<View> views = new SparseArray<>();
    /**
     * Assigned in BaseQuickAdapter.onCreateViewHolder; while it is null, child clicks are dropped.
     */
    BaseQuickAdapter adapter;

    public BaseQuickViewHolder(View view) {
        super(view);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            // A null result is cached too, and because a null entry is treated as a miss, an
            // absent id is searched again on every call.
            views.put(viewId, view);
        }
        return (T) view;
    }

    public BaseQuickViewHolder setText(int viewId, CharSequence value) {
        TextView view = getView(viewId);
        // Throws if the id is missing or the view is not a TextView.
        view.setText(value);
        return this;
    }

    /**
     * 子 View 点击回调到 adapter 的 OnItemChildClickListener, position 为数据下标
     */
    public BaseQuickViewHolder addOnClickListener(int viewId) {
        View view = getView(viewId);
        if (view != null) {
            view.setOnClickListener(v -> {
                if (adapter != null && adapter.getOnItemChildClickListener() != null) {
                    // The listener is read at click time, so setting it after binding still works;
                    // subtracting the header row turns the layout position into a data index.
                    int position = getLayoutPosition() - adapter.getHeaderLayoutCount();
                    if (position >= 0) adapter.getOnItemChildClickListener().onItemChildClick(adapter, v, position);
                }
            });
        }
        return this;
    }
}
