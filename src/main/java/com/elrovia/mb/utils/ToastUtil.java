package com.elrovia.mb.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Toast 工具. A toast asked for on a worker thread (an upload's callback) is shown on the main
 * thread.
 */
public class ToastUtil {

    public static void showToast(Context context, String msg) {
        UiUtils.runOnUiThread(() -> Toast.makeText(context, msg, Toast.LENGTH_SHORT).show());
    }

    public static void showToastLong(Context context, String msg) {
        UiUtils.runOnUiThread(() -> Toast.makeText(context, msg, Toast.LENGTH_LONG).show());
    }
}
