/*
 * Draws a rounded track across the whole view, then a rounded bar over it whose length is
 * current/total of the width.
 */
package com.elrovia.mb.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 横向圆角进度条: 当前值 / 总值
 */
public class ProgressView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private int total, current;

    public ProgressView(Context context) {
        this(context, null);
    }

    public ProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTotalAndCurrentCount(int total, int current) {
        this.total = total;
        // Capped so the bar never runs past the track; total 10 with current 15 stores 10.
        this.current = Math.min(current, total);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Half the height as the corner radius gives fully round ends.
        float r = getHeight() / 2f;
        rect.set(0, 0, getWidth(), getHeight());
        paint.setColor(0xffeeeeee);
        canvas.drawRoundRect(rect, r, r, paint);
        // Nothing is filled when total or current is 0 or below, which also keeps the division
        // from dividing by zero.
        if (total > 0 && current > 0) {
            // The float cast avoids integer division; width 300, current 3 and total 10 give a
            // right edge of 90.
            rect.right = getWidth() * (float) current / total;
            paint.setColor(0xffff5a5f);
            canvas.drawRoundRect(rect, r, r, paint);
        }
    }
}
