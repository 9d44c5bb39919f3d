/*
 * Parses a color string, falling back to a second color string when the first one fails.
 */
package com.elrovia.mb.utils;

import android.graphics.Color;

/**
 * 颜色解析：color 为空或无法解析时用 defaultColor
 */
public class ColorParseUtils {

    public static int getColor(String defaultColor, String color) {
        try {
            // Any exception from parsing color, including for a null or badly formed string, leads
            // to the fallback. defaultColor is parsed with no catch, so it must itself be a valid
            // color such as "#333333".
            return Color.parseColor(color);
        } catch (Exception e) {
            return Color.parseColor(defaultColor);
        }
    }
}
