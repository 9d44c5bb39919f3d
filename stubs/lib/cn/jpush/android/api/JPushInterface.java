// Stand-in for the JPush push SDK's entry point (cn.jpush.android.api.JPushInterface). There is no
// push service here: init registers nothing, so the registration id stays empty.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {
    public static void setDebugMode(boolean debug) {
    }

    public static void init(Context context) {
    }

    public static String getRegistrationID(Context context) {
        return "";
    }
}
