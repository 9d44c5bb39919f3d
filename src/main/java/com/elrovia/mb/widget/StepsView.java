/*
 * Draws a row of step circles from a list of StepBean, one equal-width cell per step, with a
 * connector line between neighbouring circles, "+number" inside each circle and the day text below
 * it. setStepNum copies the list and invalidates, and onDraw reads only that copy, so later edits
 * to the caller's list do not show until setStepNum is called again.
 */
package com.elrovia.mb.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.elrovia.mb.ui.activity.entity.StepBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 签到进度: 每天一个圆(内写奖励数), 圆之间连线, 圆下写日期; 已签到的圆和连线高亮
 */
public class StepsView extends View {

    private static final int COLOR_DONE = 0xffff9f2e;
    private static final int COLOR_UNDO = 0xffdddddd;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<StepBean> steps = new ArrayList<>();

    public StepsView(Context context) {
        this(context, null);
    }

    public StepsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setStepNum(List<StepBean> stepBeans) {
        // Null becomes an empty list, which makes onDraw return without drawing anything.
        steps = stepBeans == null ? new ArrayList<StepBean>() : new ArrayList<>(stepBeans);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width is whatever the parent offers; height asks for 60dp, which resolveSize replaces
        // with an exact parent size or caps at an at-most limit.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), resolveSize(dp(60), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int n = steps.size();
        if (n == 0) return;
        float radius = dp(12);
        float cellWidth = (float) getWidth() / n;
        float cy = radius + dp(4);
        for (int i = 0; i < n; i++) {
            StepBean step = steps.get(i);
            // Only state 1 counts as done; any other value draws in the undone colour.
            boolean done = step.getState() == 1;
            float cx = cellWidth * i + cellWidth / 2;
            if (i < n - 1) {
                // The connector takes its colour from the next step, not this one: with states 1,
                // 1, 0 the first line uses the done colour and the second the undone colour.
                boolean nextDone = steps.get(i + 1).getState() == 1;
                paint.setColor(nextDone ? COLOR_DONE : COLOR_UNDO);
                paint.setStrokeWidth(dp(2));
                // The line is drawn before the circle and runs from this circle's right edge to
                // the next circle's left edge, one cell width further on.
                canvas.drawLine(cx + radius, cy, cx + cellWidth - radius, cy, paint);
            }
            paint.setColor(done ? COLOR_DONE : COLOR_UNDO);
            canvas.drawCircle(cx, cy, radius, paint);
            textPaint.setTextSize(dp(11));
            textPaint.setColor(done ? 0xffffffff : 0xff999999);
            canvas.drawText("+" + step.getNumber(), cx, cy + dp(4), textPaint);
            textPaint.setColor(done ? COLOR_DONE : 0xff999999);
            canvas.drawText(step.getDay(), cx, cy + radius + dp(16), textPaint);
        }
    }

    private int dp(int v) {
        // Rounds to the nearest pixel: 12dp at density 2.75 is 33 + 0.5, truncated to 33.
        return (int) (v * getResources().getDisplayMetrics().density + 0.5f);
    }
}
