/*
 * Shows a NoNetWorkNotice while the device has no available active network and cancels it once a
 * network becomes available again. The notice comes from NoNetWorkNotice.getInstance, using the
 * context given to the constructor, and is fetched on the first broadcast. onDestroy cancels the
 * notice if it is showing, releases it for that same context and clears both fields.
 */
package com.elrovia.mb.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetWorkChangeBroadcastReceiver extends BroadcastReceiver {

    /**
     * Fetched on the first broadcast, using the constructor's mContext rather than the context the
     * broadcast delivers.
     */
    private NoNetWorkNotice noNetWorkNotice;
    private Context mContext;

    public NetWorkChangeBroadcastReceiver(Context context) {
        this.mContext = context;
    }


    @Override
    public void onReceive(Context context, Intent intent) {

        // 得到网络连接信息
        ConnectivityManager manager = (ConnectivityManager)
                context.getSystemService(Context.CONNECTIVITY_SERVICE);

        if (manager != null) {
            if (noNetWorkNotice == null) {
                noNetWorkNotice = NoNetWorkNotice.getInstance(mContext);
            }

            NetworkInfo networkInfo = manager.getActiveNetworkInfo();
            // A null context, no active network or an unavailable network all count as offline;
            // the isShowing check stops the notice from being shown twice.
            if (context == null || networkInfo == null || !networkInfo.isAvailable()) {
                if (context != null && noNetWorkNotice != null && !noNetWorkNotice.isShowing()) {
                    noNetWorkNotice.show();
                }

            } else {
                // The notice is cancelled only if it is showing, so a broadcast while online with
                // no notice up changes nothing.
                if (noNetWorkNotice != null && noNetWorkNotice.isShowing()) {
                    noNetWorkNotice.cancel();
                }
            }
        }
    }

    /**
     * 页面销毁执行
     */

    public void onDestroy() {
        // After the first successful call, mContext is null, so any repeat call does nothing; if
        // no broadcast ever arrived, the notice is still null and nothing is released.
        if (mContext != null && noNetWorkNotice != null) {
            if (noNetWorkNotice.isShowing()) {
                noNetWorkNotice.cancel();
            }

            noNetWorkNotice = null;
            // Releases the notice for the same context that was passed to getInstance.
            NoNetWorkNotice.release(mContext);
            mContext = null;
        }
    }
}
