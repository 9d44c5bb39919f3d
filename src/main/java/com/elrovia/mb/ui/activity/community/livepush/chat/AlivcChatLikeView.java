/*
 * Like view for a live room that starts continuous floating hearts when onStart is called. Each
 * like adds one more heart right away and then notifies the optional listener.
 */
package com.elrovia.mb.ui.activity.community.livepush.chat;

import android.content.Context;
import android.util.AttributeSet;

import com.elrovia.mb.widget.like.KsgLikeView;

/**
 * 直播间点赞: onStart 后持续飘心, 每次点赞立即多飘一颗并回调 OnLikeClickListener
 */
public class AlivcChatLikeView extends KsgLikeView {

    private OnLikeClickListener onLikeClickListener;

    public AlivcChatLikeView(Context context) {
        super(context);
    }

    public AlivcChatLikeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnLikeClickListener(OnLikeClickListener onLikeClickListener) {
        this.onLikeClickListener = onLikeClickListener;
    }

    public void onStart() {
        start();
    }

    /**
     * The heart is added before the listener runs, so it shows even if no listener is set.
     */
    public void addPraiseWithCallback() {
        addHeart();
        if (onLikeClickListener != null) onLikeClickListener.onLike();
    }

    public interface OnLikeClickListener {
        void onLike();
    }
}
