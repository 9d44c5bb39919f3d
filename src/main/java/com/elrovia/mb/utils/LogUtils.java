/*
 * Writes error-level logs under one fixed tag, and only when the debug constant is set.
 */
package com.elrovia.mb.utils;

import android.util.Log;

import com.elrovia.mb.core.utils.Constants;

/**
 * 日志工具：只在测试版本(Constants.APP_DEBUG)输出
 */
public class LogUtils {

    private static final String TAG = "MbLog";

    public static void e(String msg) {
        if (Constants.APP_DEBUG) {
            // String.valueOf turns a null message into the text "null" instead of throwing.
            Log.e(TAG, String.valueOf(msg));
        }
    }
}
