/*
 * Adds a gap after every item but the last in a linear list. The gap goes below items when the
 * orientation is vertical and to their right otherwise.
 */
package com.elrovia.mb.decoration;

import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * RecylerView分割线，最后一个 item 之后不加间距
 */
public class HorizDecoration extends RecyclerView.ItemDecoration {
    private int pixels;

    public HorizDecoration(int pixels) {
        this.pixels = pixels;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The cast needs a LinearLayoutManager or a subclass of it; any other layout manager makes
        // it throw ClassCastException.
        LinearLayoutManager horizontalLayoutManager
                = (LinearLayoutManager) parent.getLayoutManager();
        if (horizontalLayoutManager.getOrientation()
                == LinearLayoutManager.VERTICAL) {
            // Compares against the layout manager's item count, so with 5 items positions 0 to 3
            // get the gap and position 4 gets none.
            if (parent.getChildLayoutPosition(view) != horizontalLayoutManager.getItemCount() - 1) {
                outRect.bottom = pixels;
            }
        } else {
            if (parent.getChildLayoutPosition(view) != horizontalLayoutManager.getItemCount() - 1) {
                outRect.right = pixels;
            }
        }
    }
}
