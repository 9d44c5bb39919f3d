// Stand-in for the AndroidSwipeLayout library's SwipeLayout: a FrameLayout whose top child (the
// surface) is dragged sideways to pull out the view added with addDrag from the right edge; past
// half its width it opens, else it closes. Listeners hear the start, updates, release and the end.
package com.daimajia.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class SwipeLayout extends FrameLayout {
    private final int touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    private final List<SwipeListener> listeners = new ArrayList<>();
    private ShowMode showMode = ShowMode.PullOut;
    private View dragView;
    private float downX, downY, startOffset, offset;
    private boolean dragging;

    public enum ShowMode {PullOut}

    public enum DragEdge {Right}

    public interface SwipeListener {
        void onStartOpen(SwipeLayout layout);

        void onOpen(SwipeLayout layout);

        void onStartClose(SwipeLayout layout);

        void onClose(SwipeLayout layout);

        void onUpdate(SwipeLayout layout, int leftOffset, int topOffset);

        void onHandRelease(SwipeLayout layout, float xvel, float yvel);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setShowMode(ShowMode mode) {
        showMode = mode;
    }

    public void addDrag(DragEdge edge, View child) {
        dragView = child;
        moveTo(offset);
    }

    public void addSwipeListener(SwipeListener listener) {
        listeners.add(listener);
    }

    public void close(boolean smooth) {
        if (offset == 0) return;
        for (SwipeListener l : listeners) l.onStartClose(this);
        settle(false);
    }

    private void settle(boolean open) {
        moveTo(open ? -dragWidth() : 0);
        for (SwipeListener l : listeners) {
            if (open) l.onOpen(this);
            else l.onClose(this);
        }
    }

    private int dragWidth() {
        return dragView == null ? 0 : dragView.getWidth();
    }

    private View surface() {
        for (int i = getChildCount() - 1; i >= 0; i--) if (getChildAt(i) != dragView) return getChildAt(i);
        return null;
    }

    private void moveTo(float x) {
        offset = Math.max(-dragWidth(), Math.min(0, x));
        View surface = surface();
        if (surface != null) surface.setTranslationX(offset);
        if (dragView != null && showMode == ShowMode.PullOut) dragView.setTranslationX(dragWidth() + offset);
        for (SwipeListener l : listeners) l.onUpdate(this, (int) offset, 0);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        moveTo(offset);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = e.getX();
            downY = e.getY();
            startOffset = offset;
            dragging = false;
        } else if (e.getActionMasked() == MotionEvent.ACTION_MOVE && !dragging && dragView != null) {
            float dx = e.getX() - downX;
            if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(e.getY() - downY)) {
                dragging = true;
                getParent().requestDisallowInterceptTouchEvent(true);
                for (SwipeListener l : listeners) {
                    if (startOffset == 0) l.onStartOpen(this);
                    else l.onStartClose(this);
                }
            }
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                onInterceptTouchEvent(e);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging) onInterceptTouchEvent(e);
                if (dragging) moveTo(startOffset + e.getX() - downX);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!dragging) return super.onTouchEvent(e);
                dragging = false;
                for (SwipeListener l : listeners) l.onHandRelease(this, 0, 0);
                settle(offset < -dragWidth() / 2f);
                return true;
        }
        return super.onTouchEvent(e);
    }
}
