// Stand-in for the NiceVideoPlayer library's NiceVideoPlayer: a FrameLayout holding its controller
// that goes through the play states (idle, playing, paused) for its video address without decoding
// or rendering it.
package com.xiao.nicevideoplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.Map;

public class NiceVideoPlayer extends FrameLayout {
    public static final int TYPE_IJK = 111;
    static final int STATE_IDLE = 0, STATE_PLAYING = 3, STATE_PAUSED = 4;
    private int state = STATE_IDLE;
    private String url;
    private TxVideoPlayerController controller;

    public NiceVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPlayerType(int type) {
    }

    public void setUp(String url, Map<String, String> headers) {
        this.url = url;
    }

    public void setController(TxVideoPlayerController controller) {
        if (this.controller != null) removeView(this.controller);
        this.controller = controller;
        controller.setNiceVideoPlayer(this);
        addView(controller, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setState(state);
    }

    /** Started from the controller: becomes the manager's current player and plays. */
    void start() {
        if (state != STATE_IDLE || url == null) return;
        NiceVideoPlayerManager.instance().setCurrentNiceVideoPlayer(this);
        setState(STATE_PLAYING);
    }

    public boolean isPlaying() {
        return state == STATE_PLAYING;
    }

    public boolean isPaused() {
        return state == STATE_PAUSED;
    }

    public void pause() {
        if (state == STATE_PLAYING) setState(STATE_PAUSED);
    }

    public void restart() {
        if (state == STATE_PAUSED) setState(STATE_PLAYING);
    }

    void release() {
        setState(STATE_IDLE);
    }

    private void setState(int newState) {
        state = newState;
        if (controller != null) controller.onPlayStateChanged(newState);
    }
}
