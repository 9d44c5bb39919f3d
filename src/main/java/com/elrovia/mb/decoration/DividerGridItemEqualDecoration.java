/*
 * Gives grid items equal side and bottom gaps by halving one side according to the item's position
 * parity. The item at position 0 gets no offset at all.
 */
package com.elrovia.mb.decoration;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * GridView等距item
 */
public class DividerGridItemEqualDecoration extends RecyclerView.ItemDecoration {

    private int space;

    /**
     * 初始化
     *
     * @param space item 左、右、下的间距，两列之间各取一半
     */
    public DividerGridItemEqualDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

        // 第一个 item 不设间距
        if (parent.getChildLayoutPosition(view) == 0) {
            return;
        }

        outRect.left = this.space;
        outRect.bottom = this.space;
        outRect.right = this.space;

        // Even positions halve the left gap and odd ones halve the right. With space 20, position
        // 1 gets left 20, right 10, and position 2 gets left 10, right 20, each with bottom 20. An
        // odd space loses a pixel to integer division.
        if (parent.getChildLayoutPosition(view) % 2 == 0) {
            outRect.left = this.space / 2;
        }
        if (parent.getChildLayoutPosition(view) % 2 == 1) {
            outRect.right = this.space / 2;
        }
    }
}
