// Stand-in for the SmartRefreshLayout library's SmartRefreshLayout: a FrameLayout holding its
// content (and an optional RefreshHeader child kept above the top edge). Pulling the content down
// from its top past a fixed distance starts a refresh; dragging up at the content's end starts a
// load-more. Listeners get onRefresh/onLoadMore, header moves and state changes; the finish calls
// put the content back.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.header.TwoLevelHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;

/**
 * The first RefreshHeader child becomes the header and the first other child the content, and both
 * are translated by one shared offset. A downward drag past the touch slop, with the content at
 * its top, moves them by half the finger distance. Releasing at 60dp or more starts a refresh,
 * unless a TwoLevelHeader claims the release.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private final int triggerDistance = (int) (60 * getResources().getDisplayMetrics().density);
    private final int touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    private View header, content;
    private OnRefreshListener refreshListener;
    private OnRefreshLoadMoreListener loadMoreListener;
    private SimpleMultiPurposeListener multiPurposeListener;
    private RefreshState state = RefreshState.None;
    private boolean enableLoadMore = true, noMoreData, dragging;
    private float downY;
    private int offset;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof RefreshHeader) header = child;
            else if (content == null) content = child;
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        moveTo(offset, false);
    }

    @Override
    public ViewGroup getLayout() {
        return this;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        refreshListener = listener;
        loadMoreListener = listener;
    }

    public void setOnMultiPurposeListener(SimpleMultiPurposeListener listener) {
        multiPurposeListener = listener;
    }

    public void setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
    }

    /** Kept for the callers; the stand-in only drags the header down, never past the content's ends. */
    public void setEnableOverScrollDrag(boolean enabled) {
    }

    /** Starts a refresh once the main thread idles, so listeners set after this call are heard. */
    public void autoRefresh() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (state != RefreshState.None) return;
            moveTo(triggerDistance, false);
            refresh();
        });
    }

    public void finishRefresh() {
        if (state == RefreshState.Refreshing) setState(RefreshState.None);
        moveTo(0, false);
    }

    public void finishLoadMore() {
        if (state == RefreshState.Loading) setState(RefreshState.None);
    }

    /** Ends the load and stops further load-more until the next refresh. */
    public void finishLoadMoreWithNoMoreData() {
        noMoreData = true;
        finishLoadMore();
    }

    private void refresh() {
        noMoreData = false;
        setState(RefreshState.Refreshing);
        if (multiPurposeListener != null) multiPurposeListener.onRefresh(this);
        if (refreshListener != null) refreshListener.onRefresh(this);
    }

    private void loadMore() {
        setState(RefreshState.Loading);
        if (multiPurposeListener != null) multiPurposeListener.onLoadMore(this);
        if (loadMoreListener != null) loadMoreListener.onLoadMore(this);
    }

    private void setState(RefreshState newState) {
        RefreshState old = state;
        state = newState;
        if (multiPurposeListener != null && old != newState) multiPurposeListener.onStateChanged(this, old, newState);
    }

    private void moveTo(int newOffset, boolean isDragging) {
        boolean moved = newOffset != offset;
        offset = newOffset;
        if (content != null) content.setTranslationY(offset);
        if (header != null) header.setTranslationY(offset - header.getHeight());
        if (moved && multiPurposeListener != null) {
            // Passes the fixed trigger distance as the header height, not the header view's own
            // height as the library does.
            multiPurposeListener.onHeaderMoving((RefreshHeader) header, isDragging, offset / (float) triggerDistance,
                    offset, triggerDistance, triggerDistance * 3);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = e.getY();
            dragging = false;
        } else if (e.getActionMasked() == MotionEvent.ACTION_MOVE && state == RefreshState.None && content != null) {
            float dy = e.getY() - downY;
            if (dy > touchSlop && !content.canScrollVertically(-1)) {
                dragging = true;
            } else if (dy < -touchSlop && enableLoadMore && !noMoreData && !content.canScrollVertically(1)) {
                // Starts loading at once, with no footer shown and no pull needed. The Loading
                // state stops later moves in the same gesture from calling this again.
                loadMore();
            }
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (!dragging) return super.onTouchEvent(e);
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                moveTo((int) Math.max(0, (e.getY() - downY) / 2), true);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                float percent = offset / (float) triggerDistance;
                if (header instanceof TwoLevelHeader && ((TwoLevelHeader) header).releasedAt(this, percent)) {
                    moveTo(0, false);
                } else if (percent >= 1) {
                    moveTo(triggerDistance, false);
                    refresh();
                } else {
                    moveTo(0, false);
                }
                break;
        }
        return true;
    }
}
