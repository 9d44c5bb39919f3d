// Stand-in for the JPush push SDK's entry point (cn.jpush.android.api.JPushInterface). There is no
// push service here, so the registration id stays empty.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {
    public static String getRegistrationID(Context context) {
        return "";
    }
}
