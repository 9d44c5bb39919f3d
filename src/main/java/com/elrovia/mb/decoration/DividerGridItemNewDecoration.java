/*
 * Applies the same left and right split as the grid decoration to staggered grids, but takes the
 * column from the item's span index instead of from its position.
 */
package com.elrovia.mb.decoration;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

/**
 * 瀑布流(StaggeredGridLayoutManager)间距: 按 item 实际所在的列分配左右间距, 列间和底部留 space
 */
public class DividerGridItemNewDecoration extends RecyclerView.ItemDecoration {

    private int space;

    public DividerGridItemNewDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int spanCount = ((StaggeredGridLayoutManager) parent.getLayoutManager()).getSpanCount();
        // In a staggered grid an item's column does not follow its position, so the span index
        // from the layout params is used.
        int column = ((StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanIndex();
        outRect.left = space - column * space / spanCount;
        outRect.right = (column + 1) * space / spanCount;
        // Top space goes only to the first spanCount adapter positions; later items rely on the
        // bottom offset of the item above them.
        if (parent.getChildAdapterPosition(view) < spanCount) {
            outRect.top = space;
        }
        outRect.bottom = space;
    }
}
