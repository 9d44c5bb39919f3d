/*
 * Thin loading bar that draws a white rectangle growing out from the center while fading,
 * repeating every 800 ms. start makes it visible and starts a single animator, and cancel stops it
 * and hides the view. The animator writes progress and onDraw reads it.
 */
package com.elrovia.mb.ui.activity.community.videobase.video;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

/**
 * 视频加载中的细进度条: 一段亮线从中间向两边展开并淡出, 循环; cancel 后隐藏
 */
public class LoadingView extends View {

    /**
     * Created white; onDraw changes only the alpha.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ValueAnimator animator;
    /**
     * Runs from 0 to 1 over each cycle; set by the animator and read by onDraw.
     */
    private float progress;

    public LoadingView(Context context) {
        this(context, null);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xffffffff);
        setVisibility(GONE);
    }

    public void start() {
        setVisibility(VISIBLE);
        // A second start while the animation runs keeps the current animator instead of stacking
        // another one.
        if (animator != null && animator.isRunning()) return;
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(800);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Each animation frame stores the new value and requests a redraw.
                progress = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    public void cancel() {
        // Hiding after cancel leaves nothing drawn, whatever progress was last stored.
        if (animator != null) animator.cancel();
        setVisibility(GONE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // With width 400 and progress 0.5, half is 100, so the rect spans 100 to 300 at alpha 127;
        // at progress 1 it fills the width fully transparent.
        float half = getWidth() / 2f * progress;
        paint.setAlpha((int) (255 * (1 - progress)));
        canvas.drawRect(getWidth() / 2f - half, 0, getWidth() / 2f + half, getHeight(), paint);
    }
}
