// Stand-in for the NiceVideoPlayer library's TxVideoPlayerController: the cover image and a centre
// play/pause button over the player, following its state.
package com.xiao.nicevideoplayer;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * The library's controller also has a title, progress bar, position and duration, and full-screen
 * controls; here only the cover and the centre button exist.
 */
public class TxVideoPlayerController extends FrameLayout {
    private final ImageView cover;
    private final TextView button;
    private NiceVideoPlayer player;

    public TxVideoPlayerController(Context context) {
        super(context);
        cover = new ImageView(context);
        cover.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(cover, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        button = new TextView(context);
        button.setTextSize(36);
        button.setTextColor(0xFFFFFFFF);
        addView(button, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        button.setOnClickListener(v -> {
            if (player == null) return;
            if (player.isPlaying()) player.pause();
            else if (player.isPaused()) player.restart();
            else player.start();
        });
    }

    public ImageView imageView() {
        return cover;
    }

    void setNiceVideoPlayer(NiceVideoPlayer player) {
        this.player = player;
    }

    void onPlayStateChanged(int state) {
        cover.setVisibility(state == NiceVideoPlayer.STATE_IDLE ? VISIBLE : GONE);
        button.setText(state == NiceVideoPlayer.STATE_PLAYING ? "❚❚" : "▶");
    }
}
