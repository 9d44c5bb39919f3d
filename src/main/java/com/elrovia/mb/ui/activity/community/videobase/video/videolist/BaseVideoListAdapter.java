/*
 * Base RecyclerView adapter for video lists. It holds a list of IVideoSourceModel items and
 * reports the list size as the item count. On each bind it loads the item's cover address into the
 * holder's cover ImageView through Glide. Subclasses supply the holder type, which must expose a
 * cover ImageView and a container ViewGroup, and they also create the views. setData replaces the
 * whole list and refreshes everything, while addMoreData appends and notifies only the new range.
 */
package com.elrovia.mb.ui.activity.community.videobase.video.videolist;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频列表适配器基类: 持有视频数据, 绑定时加载封面
 */
public abstract class BaseVideoListAdapter<VH extends BaseVideoListAdapter.BaseHolder, T extends IVideoSourceModel> extends RecyclerView.Adapter<VH> {

    protected Context context;
    protected List<T> list;

    public BaseVideoListAdapter(Context context) {
        // Starts with an empty ArrayList so setData and addMoreData have a list to change.
        this(context, new ArrayList<T>());
    }

    public BaseVideoListAdapter(Context context, List<T> list) {
        this.context = context;
        // The caller's list is kept by reference, so setData and addMoreData change that same
        // list.
        this.list = list;
    }

    public List<T> getDataList() {
        return list;
    }

    /**
     * 替换全部数据
     */
    void setData(List<T> data) {
        // Clearing and refilling keeps the same list object, so a reference from getDataList still
        // reflects the current items.
        list.clear();
        list.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * 追加数据
     */
    void addMoreData(List<T> data) {
        // start is the old size, so appending 3 items to a list of 10 notifies positions 10 to 12.
        int start = list.size();
        list.addAll(data);
        notifyItemRangeInserted(start, data.size());
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        Glide.with(context).load(list.get(position).getCover()).into(holder.getCoverView());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public abstract static class BaseHolder extends RecyclerView.ViewHolder {

        public BaseHolder(@NonNull View itemView) {
            super(itemView);
        }

        /**
         * 封面图
         */
        public abstract ImageView getCoverView();

        /**
         * 放播放画面的容器
         */
        public abstract ViewGroup getContainerView();
    }
}
