/*
 * Vertical one-page-at-a-time video list: a RecyclerView with a PagerSnapHelper inside a
 * SwipeRefreshLayout, plus one shared VOD player whose SurfaceView is moved into the current
 * page's container. When scrolling settles, the snapped position goes to onPageSelected, which
 * loads that item into the player, reports its id and may ask for the next page. onPrepared then
 * places the surface and starts playback unless paused. currentPosition ties together selection,
 * the attach listener and showDisplay. setAdapter must be called before refreshData, and the
 * player is released when the view leaves the window.
 */
package com.elrovia.mb.ui.activity.community.videobase.video.videolist;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.aliyun.vodplayer.media.AliyunVodPlayer;
import com.aliyun.vodplayer.media.IAliyunVodPlayer;

import java.util.List;

/**
 * 竖向整页滑动的短视频列表: 每页一条视频, 翻到某条时用点播播放器播放它(画面放进该页的容器)并回调 onViewVideo(视频id),
 * 翻到倒数第二条时回调 onLoadMore 加载下一页, 在顶部下拉时回调 onRefresh. 播放随页面暂停、恢复.
 */
public class AlivcVideoListView extends FrameLayout {

    private final RecyclerView recyclerView;
    private final SwipeRefreshLayout refreshView;
    /**
     * A single player and a single surface serve every page; changing page reloads the player
     * instead of creating another.
     */
    private final AliyunVodPlayer player;
    private final SurfaceView surfaceView;
    /**
     * Set by onPause and cleared by onResume; it also stops onPrepared from starting playback in
     * the background.
     */
    private boolean paused;
    private final LinearLayoutManager layoutManager;
    private final PagerSnapHelper snapHelper = new PagerSnapHelper();
    @SuppressWarnings("rawtypes")
    private BaseVideoListAdapter adapter;
    private OnRefreshDataListener onRefreshDataListener;
    private IAliyunVodPlayer.OnLoadingListener loadingListener;
    private IAliyunVodPlayer.OnTimeExpiredErrorListener timeExpiredErrorListener;
    private int playerCount;
    /**
     * Adapter position of the item loaded in the player, or -1 when none is selected, so any
     * position counts as new.
     */
    private int currentPosition = -1;
    /**
     * Guards onLoadMore so only one request is pending at a time; refreshData, addMoreData and
     * loadFailure reset it.
     */
    private boolean isLoadingData;

    public AlivcVideoListView(Context context) {
        this(context, null);
    }

    public AlivcVideoListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        recyclerView = new RecyclerView(context);
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        // The snap helper settles each fling on exactly one page, and the scroll listener reads
        // that page back.
        snapHelper.attachToRecyclerView(recyclerView);
        refreshView = new SwipeRefreshLayout(context);
        refreshView.addView(recyclerView);
        refreshView.setOnRefreshListener(() -> {
            // The spinner is dismissed at once; the listener is expected to reload and call
            // refreshData.
            refreshView.setRefreshing(false);
            if (onRefreshDataListener != null) onRefreshDataListener.onRefresh();
        });
        addView(refreshView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        player = new AliyunVodPlayer(context);
        // Fills the page and crops overflow instead of letterboxing.
        player.setVideoScalingMode(IAliyunVodPlayer.VideoScalingMode.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING);
        player.setOnPreparedListener(this::onPrepared);
        player.setOnTimeExpiredErrorListener(() -> {
            if (timeExpiredErrorListener != null) timeExpiredErrorListener.onTimeExpiredError();
        });
        surfaceView = new SurfaceView(context);
        surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                // Runs again each time the surface is recreated, including after showDisplay moves
                // the SurfaceView to another page, so the player always renders to the live
                // holder.
                player.setDisplay(holder);
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
                player.surfaceChanged();
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
            }
        });
        recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(@NonNull View view) {
                // Covers the case where the current page gets laid out only after selection; the
                // call is posted so it runs after the current layout pass.
                if (recyclerView.getChildAdapterPosition(view) == currentPosition) post(AlivcVideoListView.this::showDisplay);
            }

            @Override
            public void onChildViewDetachedFromWindow(@NonNull View view) {
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView rv, int newState) {
                // Acting only when scrolling is idle means intermediate positions during a drag
                // never load a video.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    View snap = snapHelper.findSnapView(layoutManager);
                    // onPageSelected ignores the current position, so settling back on the same
                    // page does not restart it.
                    if (snap != null) onPageSelected(layoutManager.getPosition(snap));
                }
            }
        });
    }

    @SuppressWarnings("rawtypes")
    public void setAdapter(BaseVideoListAdapter adapter) {
        this.adapter = adapter;
        recyclerView.setAdapter(adapter);
    }

    /**
     * 预加载的播放器个数
     */
    public void setPlayerCount(int playerCount) {
        this.playerCount = playerCount;
    }

    public void setOnRefreshDataListener(OnRefreshDataListener onRefreshDataListener) {
        this.onRefreshDataListener = onRefreshDataListener;
    }

    public void setLoadingListener(IAliyunVodPlayer.OnLoadingListener loadingListener) {
        this.loadingListener = loadingListener;
    }

    public void setTimeExpiredErrorListener(IAliyunVodPlayer.OnTimeExpiredErrorListener timeExpiredErrorListener) {
        this.timeExpiredErrorListener = timeExpiredErrorListener;
    }

    public void refreshData(List<IVideoSourceModel> list) {
        // Defaults to selecting the first item.
        refreshData(list, 0);
    }

    /**
     * 替换数据并翻到 position 这一条
     */
    @SuppressWarnings("unchecked")
    public void refreshData(List<IVideoSourceModel> list, int position) {
        // Resetting currentPosition makes onPageSelected load the new list even at the same index;
        // without it, refreshing while on item 0 would keep playing the old video.
        isLoadingData = false;
        adapter.setData(list);
        currentPosition = -1;
        // For an empty list or an out-of-range position nothing is selected and the player is not
        // reloaded.
        if (position >= 0 && position < list.size()) {
            recyclerView.scrollToPosition(position);
            onPageSelected(position);
        }
    }

    @SuppressWarnings("unchecked")
    public void addMoreData(List<IVideoSourceModel> list) {
        isLoadingData = false;
        // Appends items and allows the next onLoadMore; the current selection and playback are
        // unchanged.
        adapter.addMoreData(list);
    }

    /**
     * 加载下一页失败, 允许再次加载
     */
    public void loadFailure() {
        isLoadingData = false;
    }

    public void onPause() {
        paused = true;
        // Playback pauses here, and the paused flag also stops onPrepared from starting it if
        // preparation finishes later.
        player.pause();
    }

    public void onResume() {
        paused = false;
        // Calls start without checking prepare state, and clears the flag so a pending onPrepared
        // will start playback.
        player.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops and releases the player when the view leaves the window.
        player.stop();
        player.release();
    }

    /**
     * 当前这条准备好了: 页面在前台就开始播放
     */
    private void onPrepared() {
        // The page may have been laid out during preparation, so the surface is placed now, before
        // the loading end is reported and playback starts.
        showDisplay();
        if (loadingListener != null) loadingListener.onLoadEnd();
        if (!paused) player.start();
    }

    /**
     * 播放画面放进当前这条那页的容器(那页已排好时)
     */
    private void showDisplay() {
        // Returns null while the current page is not laid out; the attach listener retries later.
        // Adapter holders must be BaseHolder for this cast.
        BaseVideoListAdapter.BaseHolder holder = (BaseVideoListAdapter.BaseHolder) recyclerView.findViewHolderForAdapterPosition(currentPosition);
        if (holder != null && surfaceView.getParent() != holder.getContainerView()) {
            // A view can have only one parent, so the surface is detached from the previous page
            // before being added to the new one.
            if (surfaceView.getParent() != null) ((ViewGroup) surfaceView.getParent()).removeView(surfaceView);
            holder.getContainerView().addView(surfaceView);
        }
    }

    private void onPageSelected(int position) {
        // Skips the current position, a missing adapter and positions past the end.
        if (position == currentPosition || adapter == null || position >= adapter.getItemCount()) return;
        currentPosition = position;
        IVideoSourceModel model = (IVideoSourceModel) adapter.getDataList().get(position);
        // Stop and reset clear the previous item before the new source is prepared; onPrepared
        // follows asynchronously.
        player.stop();
        player.reset();
        if (loadingListener != null) loadingListener.onLoadStart();
        player.prepareAsync(model.getVidStsSource());
        // onViewVideo and onLoadMore are reported only when a listener is set.
        if (onRefreshDataListener != null) {
            onRefreshDataListener.onViewVideo(model.getId());
            // With 10 items, reaching position 8 triggers the load; isLoadingData then blocks
            // another request until the data arrives, fails or is refreshed.
            if (!isLoadingData && position >= adapter.getItemCount() - 2) {
                isLoadingData = true;
                onRefreshDataListener.onLoadMore();
            }
        }
    }

    public interface OnRefreshDataListener {
        void onRefresh();

        void onLoadMore();

        void onViewVideo(String videoId);
    }
}
