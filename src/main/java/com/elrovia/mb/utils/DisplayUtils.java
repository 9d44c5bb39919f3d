/*
 * Reads screen width and height and converts dp to pixels. Each value comes either from the system
 * Resources or from a given Context's resources.
 */
package com.elrovia.mb.utils;

import android.content.Context;
import android.content.res.Resources;

/**
 * 屏幕尺寸工具
 */
public class DisplayUtils {

    /**
     * Resources.getSystem describes the device display without the app's own configuration. The
     * context-based methods below read the app's current resources instead.
     */
    public static int getWidthPixels() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int getHeightPixels() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int dp2px(float dp) {
        // Adding 0.5f before the int cast rounds to the nearest pixel. For example, 10.5 dp at
        // density 1.5 is 15.75, plus 0.5 gives 16.25, which becomes 16.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
