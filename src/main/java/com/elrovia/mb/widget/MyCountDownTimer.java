/*
 * Counts down on the main thread, writing the remaining whole seconds into the given TextView on
 * each tick, then shows finishText and calls the optional listener.
 */
package com.elrovia.mb.widget;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.TextView;

import com.elrovia.mb.impl.CountDownTimerFinishedListener;

/**
 * 倒计时: 每秒把剩余秒数写到 TextView ("59s"), 结束时显示 finishText 并通知监听
 */
public class MyCountDownTimer extends CountDownTimer {

    private TextView textView;
    private String finishText;
    private CountDownTimerFinishedListener listener;

    /**
     * @param millisInFuture    总时长(毫秒)
     * @param countDownInterval 间隔(毫秒)
     * @param textView          显示倒计时的控件
     * @param finishText        结束后显示的文字
     */
    public MyCountDownTimer(Context context, long millisInFuture, long countDownInterval, TextView textView,
                            String finishText, CountDownTimerFinishedListener listener) {
        super(millisInFuture, countDownInterval);
        this.textView = textView;
        this.finishText = finishText;
        this.listener = listener;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Rounds up, so a positive remainder never shows as 0s: 59001 ms shows "60s" and 1 ms
        // shows "1s".
        textView.setText((millisUntilFinished + 999) / 1000 + "s");
    }

    @Override
    public void onFinish() {
        // Replaces the last seconds value; the listener may be null.
        textView.setText(finishText);
        if (listener != null) {
            listener.timeFinish();
        }
    }
}
