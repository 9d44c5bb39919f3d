/*
 * Extends BaseQuickAdapter so that each item chooses its row layout from its own getItemType().
 * getItemViewType passes data rows through getDefItemViewType, and onCreateViewHolder asks
 * getLayoutId for the layout of that type. Types must be registered with addItemType before their
 * holders are created.
 */
package com.elrovia.mb.ui.activity.adapter.base;

import android.util.SparseIntArray;

import com.elrovia.mb.impl.MultiItemEntity;

/**
 * 多布局适配器: 每项的 getItemType() 通过 addItemType 对应到布局, 没登记的类型用默认布局。
 */
public abstract class BaseMultiItemQuickAdapter<T extends MultiItemEntity, K extends BaseQuickViewHolder> extends BaseQuickAdapter<T, K> {
    private final SparseIntArray layouts = new SparseIntArray();
    private int defaultLayoutResId;

    public BaseMultiItemQuickAdapter() {
        // Layout id 0 is passed because the overridden getLayoutId never reads mLayoutResId.
        super(0);
    }

    protected void addItemType(int type, int layoutResId) {
        layouts.put(type, layoutResId);
    }

    protected void setDefaultViewTypeLayout(int layoutResId) {
        defaultLayoutResId = layoutResId;
    }

    @Override
    protected int getDefItemViewType(int position) {
        return mData.get(position).getItemType();
    }

    @Override
    protected int getLayoutId(int viewType) {
        // Unregistered types fall back to defaultLayoutResId, which stays 0 until
        // setDefaultViewTypeLayout is called.
        return layouts.get(viewType, defaultLayoutResId);
    }
}
