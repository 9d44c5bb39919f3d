package com.elrovia.mb.utils;

import android.content.res.Resources;

/**
 * 尺寸换算
 */
public class DensityUtils {

    public static int dp2px(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
