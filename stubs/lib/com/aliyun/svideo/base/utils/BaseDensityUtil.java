// Stand-in for the Aliyun short video demo's BaseDensityUtil: dp to pixels.
package com.aliyun.svideo.base.utils;

import android.content.Context;

public class BaseDensityUtil {
    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
