/*
 * Handler on the main looper that holds its Activity only through a weak reference; subclasses
 * override handleMessage.
 */
package com.elrovia.mb.widget;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.lang.ref.WeakReference;

/**
 * 主线程Handler, 只弱引用所在的Activity, 不阻止其回收; 使用时重写 handleMessage
 */
public class MyHandler extends Handler {

    /**
     * Subclasses call get() on this and must allow for null once the activity has been collected.
     */
    protected final WeakReference<Activity> mActivity;

    public MyHandler(Activity activity) {
        super(Looper.getMainLooper());
        mActivity = new WeakReference<>(activity);
    }
}
