/*
 * Wraps the platform InputMethodManager to hide the soft keyboard for a view's window and to ask
 * whether an input method is active.
 */
package com.elrovia.mb.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 软键盘工具
 */
public class KeyboardUtils {

    public static void hideSoftInput(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Needs the view's window token, so the view should be attached to a window. Flags 0 hides
        // the keyboard without the implicit-only restriction.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * 输入法是否处于激活状态
     */
    public static boolean isActive(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The no-argument isActive asks about the input method in general, not about any
        // particular view.
        return imm.isActive();
    }
}
