// Stand-in for the Aliyun video demo's ToastUtils: a short toast.
package com.aliyun.video.common.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {
    public static void show(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
