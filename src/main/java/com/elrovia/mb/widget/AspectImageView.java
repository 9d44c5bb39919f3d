/*
 * Rounded image view whose height follows its width. When ratio is positive, the height is forced
 * to the width times ratio; otherwise measuring is left to the parent class.
 */
package com.elrovia.mb.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.makeramen.roundedimageview.RoundedImageView;

/**
 * 按宽高比显示的圆角图片: 高 = 宽 * ratio (ratio 为 0 时按普通图片测量)
 */
public class AspectImageView extends RoundedImageView {

    private float ratio;

    public AspectImageView(Context context) {
        super(context);
    }

    public AspectImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRatio(float ratio) {
        this.ratio = ratio;
        // Asks for a new layout so the new ratio takes effect on the next measure.
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (ratio > 0) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            // Example: a width of 1080 and a ratio of 0.75 give an exact height of 810. The width
            // comes from the spec size, so an unspecified width spec can give 0 height.
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec((int) (width * ratio), MeasureSpec.EXACTLY));
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
