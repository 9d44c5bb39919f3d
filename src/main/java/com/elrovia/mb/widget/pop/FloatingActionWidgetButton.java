/*
 * Image button with a centred, inset icon and a filled oval background, used when it is created in
 * code or has no background of its own.
 */
package com.elrovia.mb.widget.pop;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.AppCompatImageButton;
import android.util.AttributeSet;

/**
 * 悬浮菜单里的圆形按钮
 */
public class FloatingActionWidgetButton extends AppCompatImageButton {

    public FloatingActionWidgetButton(Context context) {
        this(context, null);
    }

    public FloatingActionWidgetButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A view inflated with attributes keeps its own background. One made in code, where attrs
        // is null, always gets the oval.
        if (getBackground() == null || attrs == null) {
            GradientDrawable bg = new GradientDrawable();
            bg.setShape(GradientDrawable.OVAL);
            bg.setColor(0xffff5a5f);
            setBackground(bg);
        }
        setScaleType(ScaleType.CENTER_INSIDE);
        // 10dp of padding on every side shrinks the icon area, and CENTER_INSIDE keeps the image
        // within it.
        int p = (int) (10 * getResources().getDisplayMetrics().density);
        setPadding(p, p, p, p);
    }
}
