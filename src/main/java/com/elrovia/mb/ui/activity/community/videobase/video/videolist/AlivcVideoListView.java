package com.elrovia.mb.ui.activity.community.videobase.video.videolist;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.aliyun.vodplayer.media.IAliyunVodPlayer;

import java.util.List;

/**
 * 竖向整页滑动的短视频列表: 每页一条视频, 翻到某条时回调 onViewVideo(视频id),
 * 翻到倒数第二条时回调 onLoadMore 加载下一页.
 * 点播播放器为替身(无真实播放), 加载/STS过期监听在此保存但不会被触发.
 */
public class AlivcVideoListView extends FrameLayout {

    private final RecyclerView recyclerView;
    private final LinearLayoutManager layoutManager;
    private final PagerSnapHelper snapHelper = new PagerSnapHelper();
    @SuppressWarnings("rawtypes")
    private BaseVideoListAdapter adapter;
    private OnRefreshDataListener onRefreshDataListener;
    private IAliyunVodPlayer.OnLoadingListener loadingListener;
    private IAliyunVodPlayer.OnTimeExpiredErrorListener timeExpiredErrorListener;
    private int playerCount;
    private int currentPosition = -1;
    private boolean isLoadingData;

    public AlivcVideoListView(Context context) {
        this(context, null);
    }

    public AlivcVideoListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        recyclerView = new RecyclerView(context);
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        snapHelper.attachToRecyclerView(recyclerView);
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView rv, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    View snap = snapHelper.findSnapView(layoutManager);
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
        refreshData(list, 0);
    }

    /**
     * 替换数据并翻到 position 这一条
     */
    @SuppressWarnings("unchecked")
    public void refreshData(List<IVideoSourceModel> list, int position) {
        isLoadingData = false;
        adapter.setData(list);
        currentPosition = -1;
        if (position >= 0 && position < list.size()) {
            recyclerView.scrollToPosition(position);
            onPageSelected(position);
        }
    }

    @SuppressWarnings("unchecked")
    public void addMoreData(List<IVideoSourceModel> list) {
        isLoadingData = false;
        adapter.addMoreData(list);
    }

    /**
     * 加载下一页失败, 允许再次加载
     */
    public void loadFailure() {
        isLoadingData = false;
    }

    public void onPause() {
        // 替身播放器没有播放中的画面, 无需暂停
    }

    public void onResume() {
        // 替身播放器没有播放中的画面, 无需恢复
    }

    private void onPageSelected(int position) {
        if (position == currentPosition || adapter == null || position >= adapter.getItemCount()) return;
        currentPosition = position;
        IVideoSourceModel model = (IVideoSourceModel) adapter.getDataList().get(position);
        if (onRefreshDataListener != null) {
            onRefreshDataListener.onViewVideo(model.getId());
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
