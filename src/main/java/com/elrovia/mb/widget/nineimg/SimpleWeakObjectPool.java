/*
 * Holds up to a fixed number of objects as a stack of weak references, so pooled objects can still
 * be garbage collected while idle. put pushes onto the next slot and get pops the top, both under
 * the instance lock; curPointer is the index of the top slot, or -1 when empty.
 */
package com.elrovia.mb.widget.nineimg;

import java.lang.ref.WeakReference;
import java.lang.reflect.Array;

/**
 * 简单的对象池
 */
public final class SimpleWeakObjectPool<T> {
    private WeakReference<T>[] objsPool;
    private int size;
    private int curPointer = -1;

    @SuppressWarnings("unchecked")
    public SimpleWeakObjectPool(int poolSize) {
        this.size = poolSize;
        objsPool = (WeakReference<T>[]) Array.newInstance(WeakReference.class, poolSize);
    }

    public SimpleWeakObjectPool() {
        this(5);
    }

    public synchronized T get() {
        if (curPointer == -1 || curPointer > objsPool.length)
            return null;
        // The referent may already have been collected, so the result can be null even when the
        // pool is not empty; with three entries (curPointer 2), get reads slot 2 and leaves
        // curPointer at 1.
        T t = objsPool[curPointer].get();
        objsPool[curPointer] = null;
        curPointer--;
        return t;
    }

    public synchronized boolean put(T t) {
        if (curPointer == -1 || curPointer < objsPool.length - 1) {
            curPointer++;
            objsPool[curPointer] = new WeakReference<T>(t);
            return true;
        }
        // A full pool rejects the object and returns false; with the default size of 5, a sixth
        // put with no get in between fails.
        return false;
    }

    public void clearPool() {
        for (int i = 0; i < objsPool.length; i++) {
            // slots above the current pointer are empty
            if (objsPool[i] != null) {
                objsPool[i].clear();
            }
            objsPool[i] = null;
        }
        curPointer = -1;
    }

    /**
     * Reports the capacity given at construction, not how many objects are currently held.
     */
    public int size() {
        return objsPool == null ? 0 : objsPool.length;
    }
}
