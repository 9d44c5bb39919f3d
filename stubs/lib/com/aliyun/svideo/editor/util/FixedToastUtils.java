// Stand-in for the Aliyun short video demo's FixedToastUtils: a short toast, shown on the main
// thread whatever thread asks.
package com.aliyun.svideo.editor.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public class FixedToastUtils {
    public static void show(final Context context, final String message) {
        new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(context, message, Toast.LENGTH_SHORT).show());
    }
}
