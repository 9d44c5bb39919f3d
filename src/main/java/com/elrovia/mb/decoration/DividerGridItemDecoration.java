/*
 * Gives grid items equal spacing by computing left, right, top and bottom offsets from each item's
 * column in a GridLayoutManager.
 */
package com.elrovia.mb.decoration;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * GridLayoutManager 网格等间距: 列与列之间、行与行之间以及两边都留 space
 */
public class DividerGridItemDecoration extends RecyclerView.ItemDecoration {

    private int space;

    public DividerGridItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The cast means this decoration only works on a RecyclerView laid out by
        // GridLayoutManager.
        int spanCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
        int position = parent.getChildAdapterPosition(view);
        // The column comes from the adapter position, which holds only while every item takes
        // exactly one span.
        int column = position % spanCount;
        // 每个 item 左右合计 space * (spanCount + 1) / spanCount, 使每列宽度相同
        outRect.left = space - column * space / spanCount;
        // With space 30 and 3 spans, columns get left/right 30/10, 20/20 and 10/30, so every gap
        // between columns adds up to 30.
        outRect.right = (column + 1) * space / spanCount;
        // Only the first row gets top space, and every item gets bottom space, so rows end up
        // exactly space apart.
        if (position < spanCount) {
            outRect.top = space;
        }
        outRect.bottom = space;
    }
}
