// Stand-in for the Aliyun live pusher (com.alivc.live.pusher.AlivcLivePusher). No camera is opened
// and nothing is streamed: it goes through its states and tells its listeners on the main thread
// (preview started, push started/stopped, reconnect started/succeeded).
package com.alivc.live.pusher;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceView;

public class AlivcLivePusher {
    private final Handler main = new Handler(Looper.getMainLooper());
    private AlivcLivePushInfoListener infoListener;
    private AlivcLivePushNetworkListener networkListener;
    private boolean pushing;

    public void init(Context context, AlivcLivePushConfig config) {
    }

    public void startPreview(SurfaceView view) {
        main.post(() -> {
            if (infoListener != null) {
                infoListener.onPreviewStarted(this);
                infoListener.onFirstFramePreviewed(this);
            }
        });
    }

    public void destroy() {
        pushing = false;
        // Clearing the handler drops listener calls still queued, so none arrives after destroy.
        main.removeCallbacksAndMessages(null);
    }

    public void setLivePushInfoListener(AlivcLivePushInfoListener listener) {
        infoListener = listener;
    }

    /**
     * The error listener is dropped here, so no system or SDK error is ever reported, unlike the
     * SDK.
     */
    public void setLivePushErrorListener(AlivcLivePushErrorListener listener) {
    }

    public void setLivePushNetworkListener(AlivcLivePushNetworkListener listener) {
        networkListener = listener;
    }

    public void startPushAysnc(String url) {
        pushing = true;
        main.post(() -> {
            if (infoListener != null) {
                infoListener.onPushStarted(this);
            }
        });
    }

    public void stopPush() {
        pushing = false;
        main.post(() -> {
            if (infoListener != null) {
                infoListener.onPushStoped(this);
            }
        });
    }

    public void reconnectPushAsync(String url) {
        main.post(() -> {
            if (networkListener != null) {
                networkListener.onReconnectStart(this);
                networkListener.onReconnectSucceed(this);
            }
        });
    }

    public boolean isPushing() {
        return pushing;
    }

    public boolean isNetworkPushing() {
        return pushing;
    }

    /**
     * Always success here; the SDK returns the last error it met.
     */
    public AlivcLivePushError getLastError() {
        return AlivcLivePushError.ALIVC_COMMON_RETURN_SUCCESS;
    }

    public void switchCamera() {
    }

    public void setFlash(boolean on) {
    }

    public void setPreviewMirror(boolean mirror) {
    }

    public void setPushMirror(boolean mirror) {
    }

    public void setBeautyWhite(int value) {
    }

    public void setBeautyBuffing(int value) {
    }

    public void setBeautyCheekPink(int value) {
    }

    public void setBeautyRuddy(int value) {
    }

    public void setBeautySlimFace(int value) {
    }

    public void setBeautyShortenFace(int value) {
    }

    public void setBeautyBigEye(int value) {
    }
}
