/*
 * Gives staggered items a full gap on each side and below, then halves the left or right side by
 * position parity. Unlike the equal grid decoration, it does not skip the first item.
 */
package com.elrovia.mb.decoration;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 瀑布流间距
 */
public class StaggeredDividerItemDecoration extends RecyclerView.ItemDecoration {
    private Context context;
    private int interval;

    public StaggeredDividerItemDecoration(Context context, int interval) {
        this.context = context;
        this.interval = interval;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

        outRect.left = this.interval;
        outRect.right = this.interval;
        outRect.bottom = this.interval;

        // With interval 16, position 0 gets left 8, right 16, and position 1 gets left 16, right
        // 8, both with bottom 16. Parity comes from the position alone, not from which column the
        // item is placed in.
        if (parent.getChildLayoutPosition(view) % 2 == 0) {
            outRect.left = this.interval / 2;
        }
        if (parent.getChildLayoutPosition(view) % 2 == 1) {
            outRect.right = this.interval / 2;
        }
    }
}
