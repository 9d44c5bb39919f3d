/*
 * Text view counting down to zero. setTime shows the remaining time at once, then a CountDownTimer
 * ticking once a second rewrites it as days plus HH:mm:ss and calls the stop listener when it
 * finishes. Only one timer is kept: starting a new one cancels the old one, and detaching from the
 * window cancels it too.
 */
package com.elrovia.mb.widget;

import android.content.Context;
import android.os.CountDownTimer;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * 活动倒计时: 显示 "x天 HH:mm:ss", 到 0 时通知监听
 */
public class CountTimerView extends AppCompatTextView {

    private CountDownTimer timer;
    private stopListener listener;

    public CountTimerView(Context context) {
        super(context);
    }

    public CountTimerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * @param millis 剩余毫秒数, 重复调用会重新开始计时
     */
    public void setTime(long millis) {
        if (timer != null) timer.cancel();
        // A negative value is clamped to 0. A zero timer finishes at once inside start, showing 0
        // and calling the listener.
        show(Math.max(millis, 0));
        timer = new CountDownTimer(Math.max(millis, 0), 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                show(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                show(0);
                if (listener != null) listener.onFinish();
            }
        };
        timer.start();
    }

    private void show(long millis) {
        long s = millis / 1000;
        // Example: 90061000 ms gives s = 90061, which is 1 day, 3661 s gives 1 h, 61 s gives 1 min
        // and 1 s, so "1天 01:01:01". Integer division floors, so 1999 ms shows one second.
        setText(String.format("%d天 %02d:%02d:%02d", s / 86400, s % 86400 / 3600, s % 3600 / 60, s % 60));
    }

    /**
     * 设置倒计时结束监听
     */
    public void setStopListener(stopListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // After the view is attached again the countdown does not resume; setTime must be called
        // again.
        if (timer != null) timer.cancel();
    }

    public interface stopListener {
        void onFinish();
    }
}
