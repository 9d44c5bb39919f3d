/*
 * Detects the soft keyboard by watching the decor view's visible window height on every global
 * layout. The first reading becomes the baseline, and a drop or rise of more than 200 px against
 * it is reported as a show or a hide with the difference; the baseline then moves to the new
 * height. Smaller changes are ignored and leave the baseline as it was.
 */
package com.elrovia.mb.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;

/**
 * 软键盘显示/隐藏监听：根据窗口可见高度的变化判断
 */
public class SoftKeyBoardListener {

    private View rootView;
    private int rootViewVisibleHeight;
    private OnSoftKeyBoardChangeListener listener;

    public SoftKeyBoardListener(Activity activity) {
        rootView = activity.getWindow().getDecorView();
        // Each instance adds its own layout listener, so calling setListener twice on one activity
        // reports every change twice.
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            Rect r = new Rect();
            rootView.getWindowVisibleDisplayFrame(r);
            int visibleHeight = r.height();
            // The first layout only records the baseline and reports nothing.
            if (rootViewVisibleHeight == 0) {
                rootViewVisibleHeight = visibleHeight;
                return;
            }
            if (rootViewVisibleHeight == visibleHeight) {
                return;
            }
            // 可见高度变小超过 200 像素为键盘弹出，变大超过 200 像素为键盘收起
            if (rootViewVisibleHeight - visibleHeight > 200) {
                // Example: baseline 1920 and a new height of 1120 give a drop of 800 > 200, so
                // keyBoardShow(800) is called and the baseline becomes 1120.
                if (listener != null) listener.keyBoardShow(rootViewVisibleHeight - visibleHeight);
                // The baseline moves even when no listener is set, so a later listener sees
                // changes against the current state.
                rootViewVisibleHeight = visibleHeight;
            } else if (visibleHeight - rootViewVisibleHeight > 200) {
                if (listener != null) listener.keyBoardHide(visibleHeight - rootViewVisibleHeight);
                rootViewVisibleHeight = visibleHeight;
            }
        });
    }

    public static void setListener(Activity activity, OnSoftKeyBoardChangeListener listener) {
        // The instance is not kept by the caller; the view tree observer holds the lambda that
        // refers to it.
        new SoftKeyBoardListener(activity).listener = listener;
    }

    public interface OnSoftKeyBoardChangeListener {
        void keyBoardShow(int height);

        void keyBoardHide(int height);
    }
}
