/*
 * Shows up to nine child views from an adapter as square cells in a grid, three per row or two per
 * row when there are exactly four. setAdapter rebuilds the children, handing the old ones to
 * imagePool first so the adapter can be offered one back as convertView. onMeasure sizes every
 * cell from the available width, and onLayout places each child by its index. Click callbacks
 * report the index of the tapped cell.
 */
package com.elrovia.mb.widget.nineimg;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * 九宫格图片: 最多 9 张, 每行 3 张 (4 张时 2x2), 格子为正方形; 图片控件经对象池复用
 */
public class NineGridView extends ViewGroup {

    private static final int MAX_COUNT = 9;

    private NineGridAdapter adapter;
    private OnImageClickListener onImageClickListener;
    private final SimpleWeakObjectPool<View> imagePool = new SimpleWeakObjectPool<>(MAX_COUNT);
    /**
     * Space between cells, both across and down: 4dp converted to pixels in the constructor.
     */
    private int gap;

    public NineGridView(Context context) {
        this(context, null);
    }

    public NineGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gap = (int) (4 * getResources().getDisplayMetrics().density);
    }

    @SuppressWarnings("unchecked")
    public void setAdapter(NineGridAdapter adapter) {
        this.adapter = adapter;
        // Old children go to the pool before removeAllViews, so the loop below can offer them back
        // through imagePool.get().
        for (int i = 0; i < getChildCount(); i++) {
            imagePool.put(getChildAt(i));
        }
        removeAllViews();
        // Items beyond MAX_COUNT are dropped. A null adapter leaves the grid empty and zero high.
        int count = adapter == null ? 0 : Math.min(adapter.getCount(), MAX_COUNT);
        for (int i = 0; i < count; i++) {
            View view = adapter.getView(i, imagePool.get());
            // Copied into a final local so each listener keeps its own index.
            final int position = i;
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onImageClickListener != null) onImageClickListener.onImageClick(position, v);
                }
            });
            addView(view, generateDefaultLayoutParams());
        }
        requestLayout();
    }

    public void setOnImageClickListener(OnImageClickListener onImageClickListener) {
        this.onImageClickListener = onImageClickListener;
    }

    private int columns() {
        // With no children this still returns 3, which gives rows of 0 in onMeasure.
        return getChildCount() == 4 ? 2 : 3;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int count = getChildCount();
        // The cell side is always a third of the inner width, even in the 2x2 case, so four images
        // take two thirds of the width. Example: width 300, no padding, gap 8 gives (300 - 16) / 3
        // = 94.
        int cell = (width - getPaddingLeft() - getPaddingRight() - 2 * gap) / 3;
        // Integer ceiling: 5 children in 3 columns give (5 + 2) / 3 = 2 rows.
        int rows = (count + columns() - 1) / columns();
        for (int i = 0; i < count; i++) {
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY));
        }
        // Zero children give zero height with padding dropped. Two rows of 94 with a gap of 8 give
        // 196 plus the vertical padding.
        int height = rows == 0 ? 0 : rows * cell + (rows - 1) * gap + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int cols = columns();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int cell = child.getMeasuredWidth();
            // Index 4 with 3 columns lands in column 1 and row 1, one cell plus one gap in from
            // each padding edge.
            int left = getPaddingLeft() + (i % cols) * (cell + gap);
            int top = getPaddingTop() + (i / cols) * (cell + gap);
            child.layout(left, top, left + cell, top + cell);
        }
    }

    public interface NineGridAdapter<T> {
        int getCount();

        T getItem(int position);

        /**
         * @param convertView 可复用的图片控件, 为空时新建
         */
        View getView(int position, View convertView);
    }

    public interface OnImageClickListener {
        void onImageClick(int position, View view);
    }
}
