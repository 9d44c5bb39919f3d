// Stand-in for the NiceVideoPlayer library's NiceVideoPlayerManager: keeps the one player that last
// started and pauses, resumes or releases it for the screens' lifecycle.
package com.xiao.nicevideoplayer;

public class NiceVideoPlayerManager {
    private static NiceVideoPlayerManager instance;
    private NiceVideoPlayer current;

    public static synchronized NiceVideoPlayerManager instance() {
        if (instance == null) instance = new NiceVideoPlayerManager();
        return instance;
    }

    public NiceVideoPlayer getCurrentNiceVideoPlayer() {
        return current;
    }

    void setCurrentNiceVideoPlayer(NiceVideoPlayer player) {
        if (current != null && current != player) current.release();
        current = player;
    }

    public void suspendNiceVideoPlayer() {
        if (current != null && current.isPlaying()) current.pause();
    }

    public void resumeNiceVideoPlayer() {
        if (current != null && current.isPaused()) current.restart();
    }

    public void releaseNiceVideoPlayer() {
        if (current != null) {
            current.release();
            current = null;
        }
    }

    /** True when the back key was used by the player (leaving full screen); this stand-in has none. */
    public boolean onBackPressd() {
        return false;
    }
}
