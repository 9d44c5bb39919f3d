/*
 * Converts dp to pixels by calling DisplayUtils.dp2px, which uses the system display density.
 */
package com.elrovia.mb.utils;

/**
 * 尺寸换算
 */
public class DensityUtils {

    public static int dp2px(float dp) {
        return DisplayUtils.dp2px(dp);
    }
}
