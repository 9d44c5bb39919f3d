/*
 * Animates the text from one decimal value to another over one second. Both ends are parsed as
 * BigDecimal. Each frame interpolates linearly between them and rounds to the target's number of
 * decimal places, and the last frame shows the exact target.
 */
package com.elrovia.mb.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 数字滚动显示: 从起始数字渐变到目标数字, 保留目标数字的小数位数
 */
public class NumberAnimTextView extends AppCompatTextView {

    private static final long DURATION = 1000;
    private ValueAnimator animator;

    public NumberAnimTextView(Context context) {
        super(context);
    }

    public NumberAnimTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNumberString(String number) {
        setNumberString("0", number);
    }

    /**
     * @param from 起始数字, 不是数字时从 0 开始
     * @param to   目标数字, 不是数字时直接显示
     */
    public void setNumberString(String from, final String to) {
        // Cancels any running animation so two animators never write the text at the same time.
        if (animator != null) animator.cancel();
        final BigDecimal start, end;
        try {
            end = new BigDecimal(to);
        } catch (Exception e) {
            // A target that is not a number is shown as it is, with no animation.
            setText(to);
            return;
        }
        BigDecimal s;
        try {
            s = new BigDecimal(from);
        } catch (Exception e) {
            s = BigDecimal.ZERO;
        }
        start = s;
        // A negative scale, as in "1E+3", is treated as 0 decimals; a target of "12.50" has scale
        // 2, so every frame shows two decimals.
        final int scale = Math.max(end.scale(), 0);
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float f = (float) animation.getAnimatedValue();
                // The last frame uses end itself, so float error in f cannot leave the text off
                // the target. Example: from 0 to 12.50 at f = 0.5 shows "6.25".
                BigDecimal v = f >= 1f ? end : start.add(end.subtract(start).multiply(new BigDecimal(f)));
                setText(v.setScale(scale, RoundingMode.HALF_UP).toPlainString());
            }
        });
        animator.start();
    }
}
