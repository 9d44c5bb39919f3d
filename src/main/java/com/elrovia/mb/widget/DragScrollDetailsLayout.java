/*
 * Two-page vertical container: the first two children are stacked, and the layout scrolls itself
 * between offset 0 (upper page) and its own height (lower page). Interception takes over a
 * vertical drag only when the visible page can no longer scroll that way, meaning upward on the
 * upper page at its bottom or downward on the lower page at its top. While dragging, the scroll
 * follows the finger. On release, an animation settles on one page, switching when the drag passed
 * a sixth of the height, and the listener hears of each page change.
 */
package com.elrovia.mb.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * 上下两页的商品详情布局: 第一个子控件为上页(商品信息), 第二个为下页(图文详情).
 * 上页滑到底后继续上拉切换到下页, 下页在顶部时下拉回到上页.
 */
public class DragScrollDetailsLayout extends ViewGroup {

    public enum CurrentTargetIndex {
        UPSTAIRS, DOWNSTAIRS
    }

    public interface OnSlideFinishListener {
        void onStatueChanged(CurrentTargetIndex currentTargetIndex);
    }

    /**
     * The distance a finger must move before a move counts as a drag.
     */
    private final int touchSlop;
    /**
     * Changed only in animateTo, as soon as an animation toward a page starts.
     */
    private CurrentTargetIndex current = CurrentTargetIndex.UPSTAIRS;
    private OnSlideFinishListener listener;
    /**
     * downY and startScroll are recorded on ACTION_DOWN during interception and then reused by
     * onTouchEvent for the whole gesture.
     */
    private float downY;
    private int startScroll;
    private boolean dragging;
    private ValueAnimator animator;

    public DragScrollDetailsLayout(Context context) {
        this(context, null);
    }

    public DragScrollDetailsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnSlideDetailsListener(OnSlideFinishListener listener) {
        this.listener = listener;
    }

    /**
     * 回到上页顶部
     */
    public void scrollToTop() {
        // Resets the inner scroll of every page before animating back to the upper page.
        for (int i = 0; i < getChildCount(); i++) toTop(getChildAt(i));
        animateTo(CurrentTargetIndex.UPSTAIRS);
    }

    private void toTop(View v) {
        // A RecyclerView jumps to its first item. A ViewGroup that cannot scroll up is searched
        // through its children. Anything else, including a scrolled ScrollView, is scrolled to 0
        // directly.
        if (v instanceof RecyclerView) {
            ((RecyclerView) v).scrollToPosition(0);
        } else if (v instanceof ViewGroup && !v.canScrollVertically(-1)) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) toTop(g.getChildAt(i));
        } else {
            v.scrollTo(0, 0);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        for (int i = 0; i < getChildCount(); i++) {
            // Each page is measured with the container's own specs, so a page can be as tall as
            // the container.
            getChildAt(i).measure(widthMeasureSpec, heightMeasureSpec);
        }
        // Takes the spec sizes directly, which suits an exact size such as match_parent.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int y = 0;
        // Only the first two children are placed, the second directly below the first. Any further
        // children are measured but get no layout.
        for (int i = 0; i < getChildCount() && i < 2; i++) {
            View child = getChildAt(i);
            child.layout(0, y, r - l, y + child.getMeasuredHeight());
            y += child.getMeasuredHeight();
        }
    }

    /**
     * 该控件或其中某个可见的子控件还能往 direction 方向滚动
     */
    private static boolean canScroll(View v, int direction) {
        // Hidden views don't count. Any visible descendant that can still scroll makes the whole
        // page count as scrollable, even one that is not under the finger.
        if (v.getVisibility() != VISIBLE) return false;
        if (v.canScrollVertically(direction)) return true;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                if (canScroll(g.getChildAt(i), direction)) return true;
            }
        }
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // With fewer than two pages the container never takes over a touch.
        if (getChildCount() < 2) return false;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                startScroll = getScrollY();
                // Reset on every new gesture, so the container never starts a gesture in the
                // dragging state.
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // dy is negative when the finger moves up.
                float dy = ev.getY() - downY;
                // Example with touchSlop 24: on the upper page the finger moves up 30 px (dy =
                // -30), nothing in the first page can scroll further down, so the drag is taken
                // over.
                if (current == CurrentTargetIndex.UPSTAIRS && dy < -touchSlop && !canScroll(getChildAt(0), 1)) {
                    dragging = true;
                } else if (current == CurrentTargetIndex.DOWNSTAIRS && dy > touchSlop && !canScroll(getChildAt(1), -1)) {
                    dragging = true;
                }
                break;
        }
        // Once this returns true, the children receive ACTION_CANCEL and the rest of the gesture
        // goes to onTouchEvent.
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Claiming the down event keeps later events coming here when no child took the
                // touch.
                return true;
            case MotionEvent.ACTION_MOVE:
                // Measured from the original down point, so the slop already travelled is applied
                // on the first move. Example: startScroll 0 and a finger 300 px higher give y =
                // 300.
                int y = startScroll - (int) (ev.getY() - downY);
                // Clamped to the range from 0 to the container's height, so the drag cannot go
                // past either page.
                scrollTo(0, Math.max(0, Math.min(y, getHeight())));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                // 拖动超过 1/6 高度就切换页面, 否则弹回
                int moved = getScrollY() - startScroll;
                CurrentTargetIndex target = current;
                // Example with a height of 1800: the threshold is 300, so moving 400 from the
                // upper page switches to the lower page, while moving 250 snaps back.
                if (current == CurrentTargetIndex.UPSTAIRS && moved > getHeight() / 6) {
                    target = CurrentTargetIndex.DOWNSTAIRS;
                } else if (current == CurrentTargetIndex.DOWNSTAIRS && -moved > getHeight() / 6) {
                    target = CurrentTargetIndex.UPSTAIRS;
                }
                animateTo(target);
                return true;
        }
        return super.onTouchEvent(ev);
    }

    private void animateTo(CurrentTargetIndex target) {
        // Cancelling the running animation keeps two animations from fighting over the scroll
        // position.
        if (animator != null) animator.cancel();
        // Animates from wherever the scroll currently is to 0 for the upper page or to the full
        // height for the lower page.
        animator = ValueAnimator.ofInt(getScrollY(), target == CurrentTargetIndex.UPSTAIRS ? 0 : getHeight());
        animator.setDuration(250);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                scrollTo(0, (int) animation.getAnimatedValue());
            }
        });
        animator.start();
        // The page state and the listener change as soon as the animation starts, not when it
        // ends. Settling on the same page does not call the listener.
        if (target != current) {
            current = target;
            if (listener != null) listener.onStatueChanged(current);
        }
    }
}
