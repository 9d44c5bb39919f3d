/*
 * Draws one line chart scaled between the smallest and largest Unit value, with each Unit's label
 * along the bottom and its value above its point. feedWithAnim copies the data and runs an 800 ms
 * animator whose value becomes progress. Every update invalidates the view, and onDraw draws the
 * line, dots and values only up to the x position that progress reaches, so the line grows left to
 * right.
 */
package com.elrovia.mb.ui.activity.me.sales.lines;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 单条折线图: 横轴为各点文字, 点上标数值; feedWithAnim 时折线从左到右画出
 */
public class SuitLines extends View {

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private List<Unit> units = new ArrayList<>();
    private int lineColor = 0xffff5a5f;
    /**
     * Fraction of the plot width that is drawn, from 0 to 1.
     */
    private float progress = 1f;
    private ValueAnimator animator;

    public SuitLines(Context context) {
        this(context, null);
    }

    public SuitLines(Context context, AttributeSet attrs) {
        super(context, attrs);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(dp(2));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10, getResources().getDisplayMetrics()));
    }

    public void setDefaultOneLineColor(int color) {
        lineColor = color;
        invalidate();
    }

    public void feedWithAnim(List<Unit> list) {
        units = list == null ? new ArrayList<Unit>() : new ArrayList<>(list);
        // Cancelling the running animator keeps two animators from writing progress at once.
        if (animator != null) animator.cancel();
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(800);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                progress = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int n = units.size();
        if (n == 0) return;
        float top = dp(20), bottom = getHeight() - dp(24), left = dp(20), right = getWidth() - dp(20);
        float max = Float.NEGATIVE_INFINITY, min = Float.POSITIVE_INFINITY;
        for (Unit u : units) {
            max = Math.max(max, u.getValue());
            min = Math.min(min, u.getValue());
        }
        // When all values are equal the range is 1, which avoids a division by zero; every point
        // then sits on the bottom line.
        float range = max - min == 0 ? 1 : max - min;
        // A single point gets step 0 and is centered horizontally below.
        float step = n == 1 ? 0 : (right - left) / (n - 1);
        textPaint.setColor(0xff999999);
        linePaint.setColor(0xffeeeeee);
        canvas.drawLine(left, bottom, right, bottom, linePaint);
        float[] xs = new float[n], ys = new float[n];
        for (int i = 0; i < n; i++) {
            xs[i] = n == 1 ? (left + right) / 2 : left + step * i;
            // Maps min to bottom and max to top; with values 10, 30, 20 the range is 20, so the
            // point for 20 lands halfway up.
            ys[i] = bottom - (units.get(i).getValue() - min) / range * (bottom - top);
            canvas.drawText(String.valueOf(units.get(i).getXValue()), xs[i], getHeight() - dp(6), textPaint);
        }
        // 只画到动画进度所在的位置
        float limit = left + (right - left) * progress;
        path.reset();
        path.moveTo(xs[0], ys[0]);
        for (int i = 1; i < n; i++) {
            if (xs[i] <= limit) {
                path.lineTo(xs[i], ys[i]);
            } else {
                // Cuts the segment that crosses limit at its interpolated y: if limit lies halfway
                // between the two points, f is 0.5 and y is the midpoint of their heights.
                float f = (limit - xs[i - 1]) / (xs[i] - xs[i - 1]);
                path.lineTo(limit, ys[i - 1] + (ys[i] - ys[i - 1]) * f);
                break;
            }
        }
        linePaint.setColor(lineColor);
        canvas.drawPath(path, linePaint);
        textPaint.setColor(lineColor);
        for (int i = 0; i < n; i++) {
            // xs rises with i, so the first point past limit ends the loop.
            if (xs[i] > limit) break;
            canvas.drawCircle(xs[i], ys[i], dp(3), textPaint);
            canvas.drawText(format(units.get(i).getValue()), xs[i], ys[i] - dp(6), textPaint);
        }
    }

    private static String format(float v) {
        // Whole numbers print without a fraction: 3.0 shows as 3, and 2.5 stays 2.5.
        return v == (long) v ? String.valueOf((long) v) : String.valueOf(v);
    }

    private float dp(int v) {
        // At density 2, dp(20) returns 40 pixels.
        return v * getResources().getDisplayMetrics().density;
    }
}
