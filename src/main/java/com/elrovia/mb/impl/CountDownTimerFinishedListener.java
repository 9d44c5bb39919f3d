/*
 * One no-argument callback, timeFinish, that returns nothing to its caller.
 */
package com.elrovia.mb.impl;

//倒计时完成监听
public interface CountDownTimerFinishedListener {
    
    void timeFinish();
}
