// Stand-in for the Aliyun short video demo's BaseFastClickUtil: true for a click within 500 ms of
// the last one that got through.
package com.aliyun.svideo.base.utils;

import android.os.SystemClock;

public class BaseFastClickUtil {
    private static long lastClick = -1000;

    public static synchronized boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        if (now - lastClick < 500) return true;
        lastClick = now;
        return false;
    }
}
