/*
 * Animates hearts rising from the bottom centre: start posts a repeating runnable on a main-thread
 * handler that adds a heart every 600ms, each recording its start time, a random sideways drift
 * and a colour. onDraw derives each heart's position, size and alpha from elapsed time over
 * 2500ms, drops finished hearts, and asks for another frame while any remain. cancel, also run on
 * detach, stops the runnable and clears all hearts.
 */
package com.elrovia.mb.widget.like;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

/**
 * 直播点赞飘心: start() 后每隔一段时间从底部飘出一颗心, 向上飘动并渐隐; cancel() 停止
 */
public class KsgLikeView extends View {

    private static final long INTERVAL = 600;
    private static final long DURATION = 2500;
    private static final int[][] COLORS = {
            {0xffff5a5f, 0xffffb400, 0xff00c4ff, 0xff7ed321, 0xffbd10e0},
            {0xffff3b6f, 0xffff6f91, 0xffff9eb5, 0xffe91e63, 0xffff4081}};

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Heart> hearts = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final Random random = new Random();
    private int likeType;
    private boolean running;

    private final Runnable addHeart = new Runnable() {
        @Override
        public void run() {
            addHeart();
            // Reschedules only while running, so cancel between posts ends the chain.
            if (running) handler.postDelayed(this, INTERVAL);
        }
    };

    public KsgLikeView(Context context) {
        super(context);
    }

    public KsgLikeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * @param likeType 0 彩色心, 1 粉红色系的心
     */
    public void setLikeType(int likeType) {
        this.likeType = likeType;
    }

    public void start() {
        // Prevents a second chain of posts, which would double the rate.
        if (running) return;
        running = true;
        handler.post(addHeart);
    }

    public void cancel() {
        running = false;
        // Removes every pending callback and message on this handler, including any posted through
        // getHandlerTag.
        handler.removeCallbacksAndMessages(null);
        hearts.clear();
        invalidate();
    }

    /**
     * 立即飘出一颗心
     */
    protected void addHeart() {
        Heart heart = new Heart();
        heart.start = SystemClock.uptimeMillis();
        // Drift in -1..1 sets the direction and strength of the sideways swing.
        heart.drift = (random.nextFloat() - 0.5f) * 2;
        // Any likeType other than 1 uses the first palette.
        int[] palette = COLORS[likeType == 1 ? 1 : 0];
        heart.color = palette[random.nextInt(palette.length)];
        hearts.add(heart);
        invalidate();
    }

    public Handler getHandlerTag() {
        return handler;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        cancel();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        long now = SystemClock.uptimeMillis();
        // Heart size is a quarter of the smaller side: a 200x800 view gives 50.
        float size = Math.min(getWidth(), getHeight()) / 4f;
        Iterator<Heart> it = hearts.iterator();
        while (it.hasNext()) {
            Heart heart = it.next();
            // Progress t runs from 0 at creation to 1 after 2500ms; at 1 or more the heart is
            // removed through the iterator.
            float t = (now - heart.start) / (float) DURATION;
            if (t >= 1) {
                it.remove();
                continue;
            }
            // The sideways offset follows sin(πt): zero at start and end, peaking at drift times a
            // quarter of the width halfway.
            float cx = getWidth() / 2f + heart.drift * getWidth() / 4f * (float) Math.sin(t * Math.PI);
            // Rises linearly from height - size to size: with height 800 and size 50, from 750 to
            // 50.
            float cy = getHeight() - size - t * (getHeight() - 2 * size);
            paint.setColor(heart.color);
            paint.setAlpha((int) (255 * (1 - t)));
            // Grows from 0.6 to full size over the first quarter of its life, then holds that
            // size.
            drawHeart(canvas, cx, cy, size * (0.6f + 0.4f * Math.min(1, t * 4)));
        }
        // Frames keep coming only while hearts remain; addHeart's invalidate starts drawing again.
        if (!hearts.isEmpty()) postInvalidateOnAnimation();
    }

    private void drawHeart(Canvas canvas, float cx, float cy, float s) {
        path.reset();
        // Two cubic curves run from the bottom tip up to the top notch at cy - s/3 and back down.
        path.moveTo(cx, cy + s / 2);
        path.cubicTo(cx - s, cy - s / 4, cx - s / 2, cy - s, cx, cy - s / 3);
        path.cubicTo(cx + s / 2, cy - s, cx + s, cy - s / 4, cx, cy + s / 2);
        canvas.drawPath(path, paint);
    }

    private static class Heart {
        long start;
        float drift;
        int color;
    }
}
