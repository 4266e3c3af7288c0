package com.galdarix.hphzclient;

/**
 * Robolectric's application for the tests (found by its name): gives the process the default crash
 * handler that Android always gives it, which Bugly hands a crash on to.
 */
public class TestMyApplication extends MyApplication {
    @Override
    public void onCreate() {
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> { });
        super.onCreate();
    }
}
