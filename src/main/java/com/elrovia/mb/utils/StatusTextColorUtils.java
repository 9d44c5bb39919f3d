/*
 * Sets or clears the light-status-bar flag on the activity's decor view, keeping every other
 * system UI visibility flag as it was.
 */
package com.elrovia.mb.utils;

import android.app.Activity;
import android.view.View;

/**
 * 状态栏文字颜色：dark 为 true 时深色文字，否则浅色文字
 */
public class StatusTextColorUtils {

    public static void setStatusTextColor(boolean dark, Activity activity) {
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        if (dark) {
            // The flag asks for dark status bar icons and text; it was added in API 23.
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }
}
