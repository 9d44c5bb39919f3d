/*
 * Simple RecyclerView adapter whose positions run through the header views, then the data items,
 * then the footer views, with each header and footer view as its own row. View types encode both
 * kind and index: headers use 100000 plus their index, footers use 200000 plus theirs, and data
 * rows use 0, so onCreateViewHolder can pick the right view back out. Subclasses inflate data rows
 * from getLayoutId and bind them in onBind using a data index.
 */
package com.elrovia.mb.ui.activity.adapter.base;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 简单列表适配器: 子类给出布局 getLayoutId 并在 onBind 中按数据下标绑定; 可加头部和尾部 View (网格中占满一行)。
 */
public abstract class BaseRVAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {
    /**
     * Data rows use type 0, so any type at or above TYPE_HEADER is a header or a footer.
     */
    private static final int TYPE_HEADER = 100000;
    private static final int TYPE_FOOTER = 200000;

    protected Context mContext;
    protected List<T> mDatas;
    private final List<View> headerViews = new ArrayList<>();
    private final List<View> footerViews = new ArrayList<>();

    public BaseRVAdapter(Context context, List<T> list) {
        this.mContext = context;
        this.mDatas = list;
    }

    public abstract int getLayoutId(int viewType);

    public abstract void onBind(BaseViewHolder holder, int position);

    public void addHeaderView(View view) {
        // Each added view gets its own position.
        headerViews.add(view);
        notifyDataSetChanged();
    }

    public void addFooterView(View view) {
        footerViews.add(view);
        notifyDataSetChanged();
    }

    public void removeData(int position) {
        mDatas.remove(position);
        notifyDataSetChanged();
    }

    private int dataCount() {
        // A null list counts as empty.
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public int getItemCount() {
        return headerViews.size() + dataCount() + footerViews.size();
    }

    @Override
    public int getItemViewType(int position) {
        // With two headers, positions 0 and 1 get types 100000 and 100001.
        if (position < headerViews.size()) return TYPE_HEADER + position;
        // A negative value means a data row; with 2 headers and 5 items, position 7 is footer 0
        // and gets type 200000.
        int footer = position - headerViews.size() - dataCount();
        return footer >= 0 ? TYPE_FOOTER + footer : 0;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The footer check comes first because footer types are also at or above TYPE_HEADER.
        if (viewType >= TYPE_FOOTER) return new BaseViewHolder(footerViews.get(viewType - TYPE_FOOTER));
        if (viewType >= TYPE_HEADER) return new BaseViewHolder(headerViews.get(viewType - TYPE_HEADER));
        return new BaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(getLayoutId(viewType), parent, false));
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            final GridLayoutManager grid = (GridLayoutManager) recyclerView.getLayoutManager();
            // The grid's previous lookup is kept and used for data rows, so an existing column
            // layout still applies to them.
            final GridLayoutManager.SpanSizeLookup rows = grid.getSpanSizeLookup();
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // Header and footer rows take every column.
                    return getItemViewType(position) >= TYPE_HEADER ? grid.getSpanCount() : rows.getSpanSize(position);
                }
            });
        }
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        // Data rows receive the data index: position 3 with 2 headers binds item 1.
        if (holder.getItemViewType() < TYPE_HEADER) onBind(holder, position - headerViews.size());
    }
}
