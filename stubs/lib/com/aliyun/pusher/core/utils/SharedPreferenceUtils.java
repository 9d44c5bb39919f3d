// Stand-in for the Aliyun live pusher demo's SharedPreferenceUtils: whether beauty is on (stored
// in the app's preferences, on unless turned off).
package com.aliyun.pusher.core.utils;

import android.content.Context;

public class SharedPreferenceUtils {
    public static boolean isBeautyOn(Context context) {
        return context.getSharedPreferences("alivc_pusher", Context.MODE_PRIVATE).getBoolean("beauty_on", true);
    }
}
