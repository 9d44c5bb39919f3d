/*
 * Runs the normal linear layout pass but catches any IndexOutOfBoundsException it throws and
 * prints the stack trace, so that layout pass ends without the exception escaping the layout
 * manager.
 */
package com.elrovia.mb.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * 列表数据在布局期间被改动时(购物车刷新), RecyclerView 会抛 IndexOutOfBoundsException
 * (Inconsistency detected), 这里吞掉该异常, 下一次布局会按新数据重新摆放
 */
public class WrapContentLinearLayoutManager extends LinearLayoutManager {

    public WrapContentLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }
}
