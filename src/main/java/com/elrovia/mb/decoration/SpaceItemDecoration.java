/*
 * Spaces items that span two cells into alternating left and right columns. Each such item gets a
 * top gap and half the gap on its inner side. Items of any other span size keep zero offsets.
 */
package com.elrovia.mb.decoration;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 网格分割线
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private GridLayoutManager.SpanSizeLookup spanSizeLookup;
    private int space; // 控制两边和顶部的边距
    private int firstPosition = -1; // 第一个占两格的 view 的位置

    public SpaceItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

        // 获取布局管理器
        if (spanSizeLookup == null) {
            // The cast requires a GridLayoutManager. The lookup is cached on the first call, so a
            // later change of layout manager or lookup is not picked up.
            GridLayoutManager gridLayout = (GridLayoutManager) parent.getLayoutManager();
            spanSizeLookup = gridLayout.getSpanSizeLookup();
        }

        // 只处理占两格的 View
        if (spanSizeLookup.getSpanSize(parent.getChildLayoutPosition(view)) == 2) {

            // Set once, from the first two-span view that reaches this method, and kept for the
            // life of the decoration; column parity is counted from it.
            if (firstPosition == -1) {
                firstPosition = parent.getChildLayoutPosition(view);
            }

            // 判断当前view是哪一列
            if ((parent.getChildLayoutPosition(view) - firstPosition) % 2 == 0) { // 左边
                // With firstPosition 3 and space 20, position 3 is treated as left (right 10, top
                // 20) and position 4 as right (left 10, top 20).
                outRect.right = space / 2;
                outRect.top = space;

            } else { // 右边
                outRect.left = space / 2;
                outRect.top = space;
            }
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Draws nothing extra; this decoration works only through offsets.
        super.onDraw(c, parent, state);
    }

}
