/*
 * Builds HTML text where a prefix or suffix is wrapped in nested small tags, so that it renders
 * smaller than the main text. Each method only joins strings and does no escaping, so any markup
 * in the inputs passes through unchanged.
 */
package com.elrovia.mb.utils;

public class TextHtmlUtils {


    /**
     * Currency sign that formatText puts before every amount.
     */
    private static final String hollowStr = "\u00a5";

    /**
     * 设置文本字号大小不同
     * @param top_show
     * @param bottom_show
     * @return
     */
    public static String formatText(String top_show, String bottom_show) {
        String textShow;

        // With a null or empty bottom_show only the small currency sign and top_show are produced.
        // Example: ("12", ".50") gives a small sign, then "12", then a small ".50".
        if (bottom_show == null || bottom_show.length() == 0) {
            textShow = "<font><small><small>" + hollowStr + "</small></small></font>" + top_show;
        } else {
            textShow = "<font><small><small>" + hollowStr + "</small></small></font>" +  top_show +
                    "<font><small><small>" + bottom_show + "</small></small></font>";
        }

        return textShow;
    }

    public static String formatXText(String top_show) {
        return "<font><small><small>x</small></small></font>" + top_show;
    }

    /**
     * 设置文本字号大小不同
     * @param top
     * @param bottom
     * @return
     */
    public static String formatMDHMText(String top, String bottom) {
        // top and bottom are joined by a "\n" character, and the bottom part is shrunk one size
        // step instead of two.
        return top + "\n<font><small>" + bottom + "</small></font>";
    }

    /**
     * 设置文本字号大小不同
     * @param amount_s 动态数据
     * @param tag 静态数据
     * @return
     */
    public static String formatCouponText(String amount_s, String tag) {
        return amount_s + "<font><small><small>" + tag + "</small></small></font>";
    }

    public static String formatPoolText(String smallPrefix, String text) {
        return "<font><small><small>" + smallPrefix + "</small></small></font>" + text;
    }
}
