// Stand-in for the Aliyun player's log helper (com.alivc.player.VcPlayerLog), on android.util.Log.
package com.alivc.player;

import android.util.Log;

public class VcPlayerLog {
    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
