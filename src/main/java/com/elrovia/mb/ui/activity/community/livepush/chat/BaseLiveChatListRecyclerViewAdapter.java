/*
 * Base adapter whose item count follows a list that callers edit directly.
 */
package com.elrovia.mb.ui.activity.community.livepush.chat;

import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播聊天列表适配器基类: 持有聊天消息列表
 */
public abstract class BaseLiveChatListRecyclerViewAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    private final List<T> liveCommentItem = new ArrayList<>();

    /**
     * Returns the live list itself, not a copy; callers must notify the adapter after changing it.
     */
    public List<T> getLiveCommentItem() {
        return liveCommentItem;
    }

    @Override
    public int getItemCount() {
        return liveCommentItem.size();
    }
}
