/*
 * Expandable list that is always measured with an AT_MOST height of Integer.MAX_VALUE >> 2, so it
 * takes the height of all its rows instead of scrolling. This lets it sit inside a scroll
 * container.
 */
package com.elrovia.mb.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ExpandableListView;

/**
 * 评论列表: 按全部内容的高度测量, 放在滚动布局里也能完整显示
 */
public class CommentExpandableListView extends ExpandableListView {

    public CommentExpandableListView(Context context) {
        super(context);
    }

    public CommentExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The top two bits of a measure spec hold the mode, so the size is shifted right by 2 to
        // fit the remaining bits. The incoming height spec is ignored.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
