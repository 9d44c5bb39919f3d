/*
 * A ViewPager that catches the IllegalArgumentException and ArrayIndexOutOfBoundsException that
 * ViewPager's touch interception can throw during multi-touch, logs them and declines to intercept
 * instead of crashing.
 */
package com.elrovia.mb.widget.nineimg;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.elrovia.mb.utils.LogUtils;

public class CustomViewPager extends ViewPager {

    public CustomViewPager(Context context) {
        this(context,null);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning false leaves the gesture with the child views when either exception is caught;
        // any other exception still propagates.
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            LogUtils.e("onInterceptTouchEvent: 多点触摸系统Bug");
            return false;
        } catch (ArrayIndexOutOfBoundsException e) {
            LogUtils.e("onInterceptTouchEvent: 多点触摸系统Bug");
            return false;
        }
    }
}
