/*
 * Lays out the first child at full width and any further children side by side to its right, then
 * reveals them by scrolling the layout itself: scrollX 0 is closed and scrollX equal to the summed
 * widths of the extra children is fully open. OnSwipeItemTouchListener, attached to a
 * RecyclerView, finds the SwipeItemLayout under a down event, starts dragging once a horizontal
 * move passes touch slop, and on release snaps the item open or closed with a 200ms animation. It
 * remembers one open item and closes it on the next touch outside that item's menu.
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
 * 侧滑菜单条目: 第一个子控件是内容, 其余子控件是排在内容右边的菜单(如删除按钮);
 * 左滑露出菜单. 列表用 {@link OnSwipeItemTouchListener} 处理手势.
 */
public class SwipeItemLayout extends ViewGroup {

    private ValueAnimator animator;

    public SwipeItemLayout(Context context) {
        super(context);
    }

    public SwipeItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // The content child is forced to the full width while menu children measure at their
            // own preferred width; all get unbounded height so the tallest can be found.
            int ws = i == 0 ? MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY) : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            child.measure(ws, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            height = Math.max(height, child.getMeasuredHeight());
        }
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
        // 菜单与内容等高
        for (int i = 1; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Each menu child keeps its first-pass width, now as an exact size, and takes this
            // layout's measured height, which resolveSize may have changed from the tallest
            // child's height.
            child.measure(MeasureSpec.makeMeasureSpec(child.getMeasuredWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int x = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Children are placed left to right from x 0: with 360px content and an 80px menu, the
            // menu occupies 360..440 and only comes into view as scrollX moves through 0..80.
            child.layout(x, 0, x + child.getMeasuredWidth(), getMeasuredHeight());
            x += child.getMeasuredWidth();
        }
    }

    /**
     * Sum of the measured widths of every child after the first; 0 when there is only a content
     * child, which keeps dragTo pinned at 0.
     */
    int getMenuWidth() {
        int w = 0;
        for (int i = 1; i < getChildCount(); i++) w += getChildAt(i).getMeasuredWidth();
        return w;
    }

    void dragTo(int x) {
        // Cancels a running snap animation so its updates cannot overwrite the position set by the
        // finger.
        if (animator != null) animator.cancel();
        // Clamps to 0..menu width, so dragging past either end stops at closed or fully open.
        scrollTo(Math.max(0, Math.min(x, getMenuWidth())), 0);
    }

    /**
     * The target is not clamped here; the listener passes only 0 or getMenuWidth().
     */
    void smoothTo(int x) {
        if (animator != null) animator.cancel();
        animator = ValueAnimator.ofInt(getScrollX(), x);
        animator.setDuration(200);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                scrollTo((int) animation.getAnimatedValue(), 0);
            }
        });
        animator.start();
    }

    boolean isOpen() {
        // Any partial scroll counts as open, including positions in the middle of a drag.
        return getScrollX() > 0;
    }

    /**
     * 加到 RecyclerView 上, 横向滑动条目时打开/关闭其菜单; 同一时间只打开一个条目
     */
    public static class OnSwipeItemTouchListener implements RecyclerView.OnItemTouchListener {

        private final int touchSlop;
        private SwipeItemLayout target, openItem;
        private float downX, downY;
        private int startScroll;
        private boolean dragging;

        public OnSwipeItemTouchListener(Context context) {
            touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        }

        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
            switch (e.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downX = e.getX();
                    downY = e.getY();
                    dragging = false;
                    View child = rv.findChildViewUnder(e.getX(), e.getY());
                    target = child instanceof SwipeItemLayout ? (SwipeItemLayout) child : null;
                    // The visible menu occupies the rightmost scrollX pixels of the item, so a
                    // touch x beyond width minus scrollX lands on it: with width 360 and scrollX
                    // 80, any x above 280 counts.
                    if (openItem != null && openItem.isOpen()) {
                        // 点在已打开条目的菜单上时交给菜单处理, 其他位置先关闭菜单
                        boolean onMenu = target == openItem && e.getX() > openItem.getWidth() - openItem.getScrollX();
                        if (!onMenu) {
                            openItem.smoothTo(0);
                            openItem = null;
                            target = null;
                            // Returning true takes the rest of this gesture from the list; with
                            // target null and dragging false, onTouchEvent ignores it, so the
                            // touch only closes the menu.
                            return true;
                        }
                    }
                    // Drag offsets are applied relative to the scroll at touch-down, so dragging
                    // an already open item continues from its open position.
                    if (target != null) startScroll = target.getScrollX();
                    return false;
                case MotionEvent.ACTION_MOVE:
                    float dx = e.getX() - downX, dy = e.getY() - downY;
                    // A drag starts only when horizontal travel exceeds both touch slop and
                    // vertical travel; otherwise the list keeps the gesture for vertical
                    // scrolling.
                    if (target != null && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy)) {
                        dragging = true;
                        // Stops ancestors of the RecyclerView from intercepting the rest of the
                        // horizontal drag.
                        rv.getParent().requestDisallowInterceptTouchEvent(true);
                        return true;
                    }
                    return false;
                default:
                    return false;
            }
        }

        @Override
        public void onTouchEvent(RecyclerView rv, MotionEvent e) {
            if (!dragging || target == null) return;
            switch (e.getActionMasked()) {
                case MotionEvent.ACTION_MOVE:
                    // Moving the finger left gives a negative dx and increases scrollX:
                    // startScroll 0 and dx -50 give dragTo(50).
                    target.dragTo(startScroll - (int) (e.getX() - downX));
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // Snaps to the nearer end: with a 160px menu, release at scrollX 81 opens it
                    // and release at 80 closes it.
                    boolean open = target.getScrollX() > target.getMenuWidth() / 2;
                    target.smoothTo(open ? target.getMenuWidth() : 0);
                    // Only an item left open is recorded, so at most one open item is tracked at a
                    // time.
                    openItem = open ? target : null;
                    dragging = false;
                    break;
            }
        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        }
    }
}
