/*
 * Abstract subclass of CountDownTimer that only passes on the total time and tick interval in
 * milliseconds. start and cancel come from the platform class.
 */
package com.elrovia.mb.utils;

import android.os.CountDownTimer;

/**
 * 倒计时：子类实现 onTick 与 onFinish
 */
public abstract class CountDownTimerUtils extends CountDownTimer {

    public CountDownTimerUtils(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }
}
