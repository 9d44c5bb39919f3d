/*
 * Writes a log line when a page resumes or pauses, tagged with the context's simple class name,
 * e.g. "--page resume--MainActivity". Nothing else is recorded.
 */
package com.elrovia.mb.utils;

import android.content.Context;

/**
 * 页面统计：记录页面的进入与离开（日志）
 */
public class AnalyticsUtils {

    public static void onResume(Context context) {
        LogUtils.e("--page resume--" + context.getClass().getSimpleName());
    }

    public static void onPause(Context context) {
        LogUtils.e("--page pause--" + context.getClass().getSimpleName());
    }
}
