/*
 * Flags a tap as fast when it comes less than one second after the previous call; a single static
 * timestamp is shared by every caller.
 */
package com.elrovia.mb.utils;

/**
 * 防止重复点击：距上次点击不足 MIN_DELAY_TIME 毫秒为快速点击
 */
public class FastClickUtils {

    private static final int MIN_DELAY_TIME = 1000;
    private static long lastClickTime;

    public static boolean isFastClick() {
        long now = System.currentTimeMillis();
        boolean fast = now - lastClickTime < MIN_DELAY_TIME;
        // Recorded even when the tap is rejected, so steady tapping keeps every tap flagged. The
        // first call compares against 0 and is never fast.
        lastClickTime = now;
        return fast;
    }
}
