/*
 * Draws text comments that scroll from right to left in stacked lines, redrawing every animation
 * frame while there is anything to show. Items queued in pending move into showing once onDraw
 * finds a line whose newest item has fully entered the view with a gap behind it. Each item's x
 * comes from the time since its start, so pausing freezes the clock at pausedAt and resume pushes
 * every start forward by the paused span. Nothing is drawn until start is called, and release
 * empties both queues and stops drawing until start is called again.
 */
package com.elrovia.mb.ui.activity.community.danmu;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * 文字弹幕: 弹幕从右向左滚过, 按行排开, 某行上一条完全进入屏幕后下一条才进该行;
 * start 后开始绘制, pause/resume 暂停继续, hide/show 隐藏显示, release 释放
 */
public class DanmakuView extends View {

    /**
     * onDraw converts this to pixels per millisecond using the screen density. At density 2 that
     * is 80 * 2 / 1000 = 0.16 px/ms, so an item takes 6750 ms plus its own width to cross a 1080
     * px view.
     */
    private static final float SPEED_DP_PER_SECOND = 80;

    /**
     * Items wait here in arrival order with no line yet. Only the head is polled, so every item
     * waits behind the one before it.
     */
    private final LinkedList<Danmaku> pending = new LinkedList<>();
    /**
     * Items on screen, each with its line, start time and measured width. onDraw removes an item
     * once it has fully left the left edge.
     */
    private final List<Item> showing = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * prepared gates all drawing, paused freezes the clock, and showDebugInfo adds the fps line.
     */
    private boolean prepared, paused, showDebugInfo;
    /**
     * While paused this is the frozen "now" used by onDraw, and resume uses it to measure how long
     * the pause lasted.
     */
    private long pausedAt;
    /**
     * frames counts draws since fpsStart, and fps is recomputed each time at least 1000 ms of that
     * window has passed.
     */
    private long frames, fpsStart;
    private float fps;

    public DanmakuView(Context context) {
        super(context);
    }

    public DanmakuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setShowDebugInfo(boolean showDebugInfo) {
        this.showDebugInfo = showDebugInfo;
    }

    /**
     * Replaces only the waiting queue; items already scrolling stay on screen.
     */
    public void setDanmakuSource(List<Danmaku> danmakus) {
        pending.clear();
        pending.addAll(danmakus);
        invalidate();
    }

    /**
     * Appends one item behind anything still waiting.
     */
    public void setDanmakuSource(Danmaku danmaku) {
        pending.add(danmaku);
        invalidate();
    }

    /**
     * The invalidate leads to the first onDraw, which keeps requesting frames for as long as there
     * is work to draw.
     */
    public void start() {
        prepared = true;
        paused = false;
        invalidate();
    }

    public boolean isPrepared() {
        return prepared;
    }

    /**
     * onDraw only requests the next frame when not paused, so recording pausedAt is enough to stop
     * the animation.
     */
    public void pause() {
        if (paused) return;
        paused = true;
        pausedAt = SystemClock.uptimeMillis();
    }

    public void resume() {
        if (!paused) return;
        // Shifting start keeps x where it froze. After a 3000 ms pause, an item that started at
        // 10000 now counts as starting at 13000.
        long pausedFor = SystemClock.uptimeMillis() - pausedAt;
        for (Item item : showing) item.start += pausedFor;
        paused = false;
        invalidate();
    }

    /**
     * Changes visibility only; queues, timing and pause state stay as they are.
     */
    public void hide() {
        setVisibility(INVISIBLE);
    }

    public void show() {
        setVisibility(VISIBLE);
        invalidate();
    }

    /**
     * Clears both queues and drawing state; start must be called again before anything is drawn.
     */
    public void release() {
        prepared = false;
        pending.clear();
        showing.clear();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!prepared) return;
        // A fixed now while paused keeps every x unchanged from frame to frame.
        long now = paused ? pausedAt : SystemClock.uptimeMillis();
        float speed = SPEED_DP_PER_SECOND * getResources().getDisplayMetrics().density / 1000f;
        // Each line is 1.5 times 16sp, and the number of lines is the floor of the height over
        // that, with at least 1. At 48 px per 16sp, lineHeight is 72, so a 300 px tall view gets 4
        // lines.
        float lineHeight = sp(16) * 1.5f;
        int lines = Math.max(1, (int) (getHeight() / lineHeight));
        // 把等待中的弹幕放进空闲的行
        while (!pending.isEmpty()) {
            // Each new item is added to showing right away, so its line counts as busy on the next
            // pass. At most one item enters a given line per frame, and the loop ends at the first
            // item that finds no free line.
            int line = freeLine(lines, now, speed);
            if (line < 0) break;
            Danmaku d = pending.poll();
            Item item = new Item();
            item.danmaku = d;
            item.line = line;
            // With start equal to now, the item begins with its left end at the right edge, x =
            // width.
            item.start = now;
            paint.setTextSize(sp(d.getTextSize()));
            // The width is measured once, at the item's own text size; freeLine and the off-screen
            // check both depend on it.
            item.width = paint.measureText(String.valueOf(d.getContent()));
            showing.add(item);
        }
        Iterator<Item> it = showing.iterator();
        while (it.hasNext()) {
            Item item = it.next();
            // Example at 0.16 px/ms: 2000 ms after start, x is width - 320.
            float x = getWidth() - (now - item.start) * speed;
            // The item is dropped only once its right end has passed the left edge, so partly
            // visible text is still drawn.
            if (x + item.width < 0) {
                it.remove();
                continue;
            }
            Danmaku d = item.danmaku;
            float y = (item.line + 1) * lineHeight - lineHeight / 4;
            paint.setTextSize(sp(d.getTextSize()));
            // The black outline is drawn first and the colored fill is drawn over it, so the
            // outline shows only as a border around the glyphs.
            if (d.getStrokeWidth() > 0) {
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(d.getStrokeWidth());
                paint.setColor(0xff000000);
                canvas.drawText(String.valueOf(d.getContent()), x, y, paint);
            }
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(d.getTextColor());
            canvas.drawText(String.valueOf(d.getContent()), x, y, paint);
        }
        // The fps is measured on the same clock as now, so the count does not advance while
        // paused.
        if (showDebugInfo) {
            frames++;
            if (now - fpsStart >= 1000) {
                fps = frames * 1000f / (now - fpsStart);
                frames = 0;
                fpsStart = now;
            }
            paint.setTextSize(sp(12));
            paint.setColor(0xffff0000);
            canvas.drawText(String.format("fps %.1f, %d", fps, showing.size()), 10, getHeight() - 10, paint);
        }
        // When nothing is waiting or showing, the frame loop stops; setDanmakuSource restarts it
        // through invalidate.
        if (!paused && (!showing.isEmpty() || !pending.isEmpty())) postInvalidateOnAnimation();
    }

    /**
     * 最后一条已经完全进入屏幕(尾部离右边有间隔)的行
     */
    private int freeLine(int lines, long now, float speed) {
        // Scans from the top and returns the first line where no item's right end plus a 16sp gap
        // is still past the right edge, or -1 if every line is busy. With width 1080, a 48 px gap
        // and a 200 px item, its line stays busy until the item has moved 248 px, about 1550 ms at
        // 0.16 px/ms.
        for (int line = 0; line < lines; line++) {
            boolean free = true;
            for (Item item : showing) {
                if (item.line == line && getWidth() - (now - item.start) * speed + item.width + sp(16) > getWidth()) {
                    free = false;
                    break;
                }
            }
            if (free) return line;
        }
        return -1;
    }

    /**
     * Converts sp to pixels using the current display metrics, so font scaling affects text size
     * and line height.
     */
    private float sp(int v) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, v, getResources().getDisplayMetrics());
    }

    /**
     * Per-item scroll state. start is an uptime in milliseconds and is shifted by resume; width is
     * in pixels.
     */
    private static class Item {
        Danmaku danmaku;
        int line;
        long start;
        float width;
    }
}
