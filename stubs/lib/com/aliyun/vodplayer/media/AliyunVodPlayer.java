// Stand-in for the Aliyun VOD player (com.aliyun.vodplayer.media.AliyunVodPlayer). It renders and
// decodes nothing: it goes through its states (prepare, from a URL or a video id -> Prepared and the
// prepared listener on the main thread, start -> Started, pause -> Paused, stop -> Stopped and the
// stopped listener).
package com.aliyun.vodplayer.media;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceHolder;

public class AliyunVodPlayer implements IAliyunVodPlayer {
    private final Handler main = new Handler(Looper.getMainLooper());
    private PlayerState state = PlayerState.Idle;
    private AliyunMediaInfo mediaInfo;
    private OnPreparedListener preparedListener;
    private OnStoppedListener stoppedListener;

    public AliyunVodPlayer(Context context) {
    }

    public void setVideoScalingMode(VideoScalingMode mode) {
    }

    public void changeQuality(String quality) {
    }

    /**
     * The holder is ignored and nothing is drawn, unlike the Aliyun VOD player, which renders
     * video onto this surface.
     */
    public void setDisplay(SurfaceHolder holder) {
    }

    public void surfaceChanged() {
    }

    public void setOnPreparedListener(OnPreparedListener listener) {
        preparedListener = listener;
    }

    /**
     * The listener is dropped, so no error is ever reported, unlike the Aliyun VOD player, which
     * calls it when playback fails.
     */
    public void setOnErrorListener(OnErrorListener listener) {
    }

    public void setOnTimeExpiredErrorListener(OnTimeExpiredErrorListener listener) {
    }

    public void setOnStoppedListner(OnStoppedListener listener) {
        stoppedListener = listener;
    }

    public void prepareAsync(AliyunLocalSource source) {
        prepare(source == null ? null : source.getTitle());
    }

    public void prepareAsync(AliyunVidSts source) {
        prepare(null);
    }

    private void prepare(String title) {
        main.post(() -> {
            mediaInfo = new AliyunMediaInfo();
            mediaInfo.setTitle(title);
            state = PlayerState.Prepared;
            if (preparedListener != null) {
                preparedListener.onPrepared();
            }
        });
    }

    public PlayerState getPlayerState() {
        return state;
    }

    public AliyunMediaInfo getMediaInfo() {
        return mediaInfo;
    }

    /**
     * Always 0 here, unlike the Aliyun VOD player, which gives the prepared media's length.
     */
    public long getDuration() {
        return 0;
    }

    public boolean isPlaying() {
        return state == PlayerState.Started;
    }

    public void start() {
        if (state == PlayerState.Prepared || state == PlayerState.Paused) {
            state = PlayerState.Started;
        }
    }

    public void pause() {
        if (state == PlayerState.Started) {
            state = PlayerState.Paused;
        }
    }

    public void stop() {
        if (state != PlayerState.Idle && state != PlayerState.Stopped) {
            state = PlayerState.Stopped;
            if (stoppedListener != null) {
                stoppedListener.onStopped();
            }
        }
    }

    public void reset() {
        main.removeCallbacksAndMessages(null);
        state = PlayerState.Idle;
        mediaInfo = null;
    }

    public void release() {
        reset();
        preparedListener = null;
        stoppedListener = null;
    }
}
