// Stand-in for the Aliyun short video demo's NetWatchdog: while watching, listens to the
// platform's connectivity broadcasts and tells its listeners when the network is lost or back and
// when it moves between Wi-Fi and mobile data.
package com.aliyun.svideo.editor.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetWatchdog {
    private final Context context;
    private NetChangeListener netChangeListener;
    private NetConnectedListener netConnectedListener;
    private int lastType = -2;
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context c, Intent intent) {
            int type = activeType(context);
            if (type == lastType) return;
            if (type == -1) {
                if (netConnectedListener != null) netConnectedListener.onNetUnConnected();
            } else {
                if (lastType == -1 && netConnectedListener != null) netConnectedListener.onReNetConnected(true);
                if (netChangeListener != null && lastType == ConnectivityManager.TYPE_WIFI && type == ConnectivityManager.TYPE_MOBILE) netChangeListener.onWifiTo4G();
                if (netChangeListener != null && lastType == ConnectivityManager.TYPE_MOBILE && type == ConnectivityManager.TYPE_WIFI) netChangeListener.on4GToWifi();
            }
            lastType = type;
        }
    };

    public interface NetChangeListener {
        void onWifiTo4G();

        void on4GToWifi();
    }

    public interface NetConnectedListener {
        void onReNetConnected(boolean isReconnect);

        void onNetUnConnected();
    }

    public NetWatchdog(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setNetChangeListener(NetChangeListener listener) {
        netChangeListener = listener;
    }

    public void setNetConnectedListener(NetConnectedListener listener) {
        netConnectedListener = listener;
    }

    public void startWatch() {
        lastType = activeType(context);
        context.registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    public void stopWatch() {
        try {
            context.unregisterReceiver(receiver);
        } catch (IllegalArgumentException ignored) {
        }
    }

    public static boolean is4GConnected(Context context) {
        return activeType(context) == ConnectivityManager.TYPE_MOBILE;
    }

    /** The connected network's type, or -1 when none is connected. */
    private static int activeType(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected() ? info.getType() : -1;
    }
}
