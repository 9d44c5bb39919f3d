/*
 * Rotates the animated view about its vertical centre line through a perspective Camera. At the
 * halfway point it hides fromView and shows toView, so in the second half the other face turns
 * back to flat.
 */
package com.elrovia.mb.widget.redpacket;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * 卡片翻转动画: 绕 Y 轴转 180 度, 转到一半时隐藏正面、显示反面
 */
public class FlipAnimation extends Animation {

    private final View fromView;
    private final View toView;
    private final Camera camera = new Camera();
    private float centerX, centerY;
    /**
     * Makes the swap happen once, on the first frame at or past half time.
     */
    private boolean swapped;

    public FlipAnimation(View fromView, View toView) {
        this.fromView = fromView;
        this.toView = toView;
        setDuration(700);
        setFillAfter(false);
        setInterpolator(new AccelerateDecelerateInterpolator());
    }

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        // The pivot is the animated view's centre, which is known only once its size is passed
        // here.
        centerX = width / 2f;
        centerY = height / 2f;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        float degrees = (float) (180.0 * interpolatedTime);
        if (interpolatedTime >= 0.5f) {
            // 后半程从 -90 度转回 0 度, 显示反面
            degrees -= 180f;
            if (!swapped) {
                swapped = true;
                fromView.setVisibility(View.GONE);
                toView.setVisibility(View.VISIBLE);
            }
        }
        Matrix matrix = t.getMatrix();
        camera.save();
        camera.rotateY(degrees);
        camera.getMatrix(matrix);
        camera.restore();
        // The camera rotates about the origin. Shifting by the centre before and after the
        // rotation makes the view turn about its middle.
        matrix.preTranslate(-centerX, -centerY);
        matrix.postTranslate(centerX, centerY);
    }
}
