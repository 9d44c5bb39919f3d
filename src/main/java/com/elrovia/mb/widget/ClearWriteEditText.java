/*
 * Edit text with a clear icon in the right compound-drawable slot. The icon shows only while the
 * field has focus and is not empty, and a tap released inside the icon's strip empties the text
 * and notifies the listener. The view registers itself as its own focus listener and text watcher,
 * and those two callbacks keep the icon in sync. A shake animation is available for error hints.
 */
package com.elrovia.mb.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;

/**
 * 带清除按钮的输入框: 有内容且有焦点时右边显示清除图标, 点击清空内容
 */
public class ClearWriteEditText extends AppCompatEditText implements View.OnFocusChangeListener, TextWatcher {

    /**
     * The icon is kept here even while hidden, because hiding it removes it from the compound
     * drawables.
     */
    private Drawable mClearDrawable;
    private OnTextClearClickListener onTextClearClickListener;

    public ClearWriteEditText(Context context) {
        this(context, null);
    }

    public ClearWriteEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearWriteEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // A right drawable given in XML becomes the icon; otherwise the platform clear icon is
        // used.
        mClearDrawable = getCompoundDrawables()[2];
        if (mClearDrawable == null) {
            mClearDrawable = getResources().getDrawable(android.R.drawable.ic_menu_close_clear_cancel);
        }
        // The icon is a square of 1.2 times the text size in pixels; for example, 42 px text gives
        // a 50 px icon.
        int size = (int) (getTextSize() * 1.2f);
        mClearDrawable.setBounds(0, 0, size, size);
        setClearIconVisible(false);
        // Calling setOnFocusChangeListener from outside would replace this listener, and the icon
        // would then stop following focus.
        super.setOnFocusChangeListener(this);
        addTextChangedListener(this);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Checking that the icon is present lets taps pass through normally while it is hidden.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null) {
            // 点在清除图标范围内
            boolean touchable = event.getX() > (getWidth() - getTotalPaddingRight())
                    && event.getX() < (getWidth() - getPaddingRight());
            // The strip lies between width minus totalPaddingRight (the padding plus the icon and
            // its padding) and width minus paddingRight. For width 600, padding 20 and a 50 px
            // icon, x must be between 530 and 580. The y position is not checked.
            if (touchable) {
                // Clearing fires onTextChanged, which hides the icon when the field has focus.
                setText("");
                if (onTextClearClickListener != null) {
                    onTextClearClickListener.OnTextClearClick();
                }
                // The event is consumed and not passed to the parent class.
                return true;
            }
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        setClearIconVisible(hasFocus && length() > 0);
    }

    public void setClearIconVisible(boolean visible) {
        Drawable[] d = getCompoundDrawables();
        // Only the right slot changes; the left, top and bottom drawables are kept.
        setCompoundDrawables(d[0], d[1], visible ? mClearDrawable : null, d[3]);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int count, int after) {
        // Text set from code while the field lacks focus does not show the icon.
        if (hasFocus()) {
            setClearIconVisible(s.length() > 0);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    /**
     * 晃动提示 (内容为空等)
     */
    public void setShakeAnimation() {
        Animation translate = new TranslateAnimation(0, 10, 0, 0);
        // The view moves up to 10 px to the right and back; CycleInterpolator(5) repeats that five
        // times within the 1000 ms.
        translate.setInterpolator(new CycleInterpolator(5));
        translate.setDuration(1000);
        startAnimation(translate);
    }

    public void setOnTextClearClickListener(OnTextClearClickListener onTextClearClickListener) {
        this.onTextClearClickListener = onTextClearClickListener;
    }

    public interface OnTextClearClickListener {
        void OnTextClearClick();
    }
}
