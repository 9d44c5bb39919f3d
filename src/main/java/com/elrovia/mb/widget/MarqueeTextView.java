/*
 * Shows single-line text that scrolls as a marquee without end.
 */
package com.elrovia.mb.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.AttributeSet;

/**
 * 跑马灯文字: 单行, 一直处于选中状态以保持滚动
 */
public class MarqueeTextView extends AppCompatTextView {

    public MarqueeTextView(Context context) {
        this(context, null);
    }

    public MarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        // -1 repeats the scroll without limit.
        setMarqueeRepeatLimit(-1);
        setFocusable(true);
        setFocusableInTouchMode(true);
    }

    /**
     * TextView only runs a marquee while it is focused or selected; always reporting focus keeps
     * it scrolling even when another view holds the real focus.
     */
    @Override
    public boolean isFocused() {
        return true;
    }
}
