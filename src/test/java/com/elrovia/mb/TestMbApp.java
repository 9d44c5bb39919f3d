package com.elrovia.mb;

import com.elrovia.mb.utils.Prefer;
import com.facebook.soloader.SoLoader;
import com.hwangjr.rxbus.RxBus;

import java.lang.reflect.Field;

/**
 * MbApp for Robolectric: Robolectric gives the app no native library directory, so SoLoader (called
 * by Fresco.initialize) is put in its test mode first, and each test's new application gets its own
 * Prefer (a process-wide singleton that would keep an earlier test's preferences) and its own RxBus
 * (an earlier test's screens are never destroyed: on a shared bus they would still answer this test's
 * events); everything else is MbApp's own start-up.
 */
public class TestMbApp extends MbApp {

    @Override
    public void onCreate() {
        SoLoader.setInTestMode();
        try {
            Field prefer = Prefer.class.getDeclaredField("mInstance");
            prefer.setAccessible(true);
            prefer.set(null, null);
            Field bus = RxBus.class.getDeclaredField("sBus");
            bus.setAccessible(true);
            bus.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        super.onCreate();
    }
}
