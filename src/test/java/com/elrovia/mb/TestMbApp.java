package com.elrovia.mb;

import com.facebook.soloader.SoLoader;

/**
 * MbApp for Robolectric: Robolectric gives the app no native library directory, so SoLoader (called
 * by Fresco.initialize) is put in its test mode first; everything else is MbApp's own start-up.
 */
public class TestMbApp extends MbApp {

    @Override
    public void onCreate() {
        SoLoader.setInTestMode();
        super.onCreate();
    }
}
