/*
 * Chat message list for a live room that sets up a vertical linear layout and its own chat adapter
 * in the constructor.
 */
package com.elrovia.mb.ui.activity.community.livepush.chat;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * 直播聊天消息列表
 */
public class AlivcLiveChatListView extends RecyclerView {

    public AlivcLiveChatListView(Context context) {
        this(context, null);
    }

    public AlivcLiveChatListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context));
        // The adapter is fixed here, so callers reach it through getAdapter instead of setting
        // one.
        setAdapter(new AILPLiveChatListRecyclerViewAdapter(context));
    }
}
