// Stand-in for the Aliyun video demo's FastClickUtil: true for a click within 500 ms of the last
// one that got through.
package com.aliyun.video.common.utils;

import android.os.SystemClock;

public class FastClickUtil {
    private static long lastClick = -1000;

    public static synchronized boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        if (now - lastClick < 500) return true;
        lastClick = now;
        return false;
    }
}
