/*
 * Holds a BaseRVAdapter row and caches the child views it finds by id, with typed shortcuts for
 * text and image views.
 */
package com.elrovia.mb.ui.activity.adapter.base;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * BaseRVAdapter 的 ViewHolder, 缓存按 id 找到的子 View。
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {
    private final SparseArray<View> views = new SparseArray<>();

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int id) {
        View view = views.get(id);
        if (view == null) {
            view = itemView.findViewById(id);
            // A null result is cached as well, but it still counts as a miss, so a missing id is
            // searched again on every call.
            views.put(id, view);
        }
        return (V) view;
    }

    public TextView getTextView(int id) {
        // The generic return is cast at the call site, so a view of another type throws
        // ClassCastException.
        return getView(id);
    }

    public ImageView getImageView(int id) {
        return getView(id);
    }

    public void setTextView(int id, CharSequence text) {
        // Throws if no view has this id.
        getTextView(id).setText(text);
    }
}
