package com.galdarix.hphzclient;

/**
 * The tests' application (Robolectric finds it by name): sets the default crash handler Android has.
 */
public class TestMyApplication extends MyApplication {
    @Override
    public void onCreate() {
        // Set before super.onCreate, so a default handler already exists when MyApplication
        // starts.
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> { });
        super.onCreate();
    }
}
